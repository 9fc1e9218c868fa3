/*
 * Binds CaseDetailContract.View to the activity itself, so the presenter talks to the activity.
 */
package com.ralbevel.gjcase.module.cases.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseDetailModule {

    @Provides
    CaseDetailContract.View provideView(CaseDetailActivity activity) {
        return activity;
    }
}
