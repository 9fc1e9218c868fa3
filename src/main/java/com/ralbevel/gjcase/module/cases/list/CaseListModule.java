package com.ralbevel.gjcase.module.cases.list;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseListModule {

    /**
     * Exposes the activity as the contract view, so the presenter depends only on CaseListContract.View.
     */
    @Provides
    CaseListContract.View provideView(CaseListActivity view) {
        return view;
    }
}
