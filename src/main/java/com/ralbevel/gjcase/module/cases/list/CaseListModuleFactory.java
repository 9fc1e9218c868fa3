/*
 * Dagger wiring that exposes the case list activity as the contract view. get asks the activity
 * provider for the activity and passes it through the module's provideView. createView does the
 * same with an activity passed in directly.
 */
package com.ralbevel.gjcase.module.cases.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that turns the module's provideView into a CaseListContract.View provider.
 */
public final class CaseListModuleFactory implements Factory<CaseListContract.View> {
  private final CaseListModule module;

  private final Provider<CaseListActivity> activityProvider;

  public CaseListModuleFactory(CaseListModule module, Provider<CaseListActivity> activityProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CaseListContract.View get() {  
    // checkNotNull throws with the given message if provideView returns null, so a null view is
    // never handed to the presenter.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaseListModuleFactory create(CaseListModule module, Provider<CaseListActivity> activityProvider) {  
    return new CaseListModuleFactory(module, activityProvider);
  }

    public static CaseListContract.View createView(CaseListModule instance, CaseListActivity view) {
    return Preconditions.checkNotNull(
        instance.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
