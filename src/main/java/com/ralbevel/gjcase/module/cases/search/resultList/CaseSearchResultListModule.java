/*
 * Binds the result list view contract to the activity itself, so the presenter talks to that
 * activity.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseSearchResultListModule {

    @Provides
    CaseSearchResultListContract.ResultListView provideView(CaseSearchResultListActivity activity) {
        return activity;
    }
}
