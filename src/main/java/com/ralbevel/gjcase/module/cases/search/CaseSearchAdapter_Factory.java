/*
 * Supplies search adapters. get builds one and gives it the activity from the provider, while
 * newInstance returns a bare adapter with no activity set. The activity's initData creates its own
 * adapter with new, so that instance takes neither path.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.gjbaselib.adapter.LibAdapterMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseSearchAdapter_Factory implements Factory<CaseSearchAdapter> {
    private final Provider<CaseSearchActivity> activityProvider;

    public CaseSearchAdapter_Factory(Provider<CaseSearchActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public CaseSearchAdapter get() {
        CaseSearchAdapter instance = new CaseSearchAdapter();
        // The activity is set only after construction, so the adapter's constructor cannot use it.
        LibAdapterMembersInjector.injectActivity(instance, activityProvider.get());
        return instance;
    }

    public static CaseSearchAdapter_Factory create(
      Provider<CaseSearchActivity> activityProvider) {
        return new CaseSearchAdapter_Factory(activityProvider);
    }

    /** Proxies {@link CaseSearchAdapter#CaseSearchAdapter()}. */
    public static CaseSearchAdapter newInstance() {
        return new CaseSearchAdapter();
    }
}
