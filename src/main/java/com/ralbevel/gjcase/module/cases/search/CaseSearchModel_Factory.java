/*
 * Creates a fresh model on each get, while create always returns the one shared, stateless
 * factory.
 */
package com.ralbevel.gjcase.module.cases.search;

import dagger.internal.Factory;

public final class CaseSearchModel_Factory implements Factory<CaseSearchModel> {
    private static final CaseSearchModel_Factory INSTANCE = new CaseSearchModel_Factory();

    public CaseSearchModel_Factory() {
    }

    @Override
    public CaseSearchModel get() {
        return new CaseSearchModel();
    }

    public static CaseSearchModel_Factory create() {
        return INSTANCE;
    }
}
