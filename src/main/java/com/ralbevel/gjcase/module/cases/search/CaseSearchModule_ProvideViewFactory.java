/*
 * Supplies the View interface by asking the module for it with the activity from the provider.
 * Both get and the static proxy reject a null result by throwing a NullPointerException with the
 * given message, so callers never receive a null view.
 */
package com.ralbevel.gjcase.module.cases.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaseSearchModule_ProvideViewFactory implements Factory<CaseSearchContract.View> {
  private final CaseSearchModule module;
  private final Provider<CaseSearchActivity> activityProvider;

  public CaseSearchModule_ProvideViewFactory(
      CaseSearchModule module, Provider<CaseSearchActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CaseSearchContract.View get() {
    // provideView returns the activity itself, so this fails only if the provider yields null.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaseSearchModule_ProvideViewFactory create(
      CaseSearchModule module, Provider<CaseSearchActivity> activityProvider) {
    return new CaseSearchModule_ProvideViewFactory(module, activityProvider);
  }

  /** Proxies {@link CaseSearchModule#provideView(CaseSearchActivity)}. */
  public static CaseSearchContract.View proxyProvideView(
      CaseSearchModule instance, CaseSearchActivity activity) {
    return Preconditions.checkNotNull(
        instance.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
