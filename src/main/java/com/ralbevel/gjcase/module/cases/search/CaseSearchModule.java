/*
 * Lets the search activity be injected wherever the screen's View interface is needed.
 */
package com.ralbevel.gjcase.module.cases.search;

import dagger.Module;
import dagger.Provides;

@Module
public class CaseSearchModule {

    @Provides
    CaseSearchContract.View provideView(CaseSearchActivity activity) {
        return activity;
    }

}
