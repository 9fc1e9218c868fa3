/*
 * Dagger factory that supplies the contract's View by asking the module to convert the activity
 * that activityProvider gives. The static provideView is the common path for both get and direct
 * callers, and it rejects a null result.
 */
package com.ralbevel.gjcase.module.cases.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaseDetailModule_ProvideViewFactory implements Factory<CaseDetailContract.View> {
  private final CaseDetailModule module;

  private final Provider<CaseDetailActivity> activityProvider;

  public CaseDetailModule_ProvideViewFactory(
      CaseDetailModule module, Provider<CaseDetailActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CaseDetailContract.View get() {
    // The activity is fetched from the provider on each get call and is not cached here.
    return provideView(module, activityProvider.get());
  }

  public static CaseDetailModule_ProvideViewFactory create(
      CaseDetailModule module, Provider<CaseDetailActivity> activityProvider) {
    return new CaseDetailModule_ProvideViewFactory(module, activityProvider);
  }

  public static CaseDetailContract.View provideView(
      CaseDetailModule instance, CaseDetailActivity activity) {
    // Throws a NullPointerException with this message if the module returns null. Because the
    // module returns its argument, that happens only when the provider yields a null activity.
    return Preconditions.checkNotNull(
        instance.provideView(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
