package com.ralbevel.gjcase.module.cases.list;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseListModule {

    /**
     * Exposes the activity as the contract view, so the presenter depends only on View2.
     */
    @Provides
    CaseListContract.View2 provideView(CaseListActivity view) {
        return view;
    }
}
