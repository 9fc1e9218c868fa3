/*
 * Resolves the view contract by asking activityProvider for the activity and passing it to the
 * module's provideView. Each get() repeats that lookup. A null result throws a
 * NullPointerException with the message shown instead of reaching the presenter.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaseSearchResultListModule_ProvideViewFactory implements Factory<CaseSearchResultListContract.ResultListView> {
  private final CaseSearchResultListModule module;

  private final Provider<CaseSearchResultListActivity> activityProvider;

  public CaseSearchResultListModule_ProvideViewFactory(CaseSearchResultListModule module,
      Provider<CaseSearchResultListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CaseSearchResultListContract.ResultListView get() {
    return provideView();
  }

  public CaseSearchResultListContract.ResultListView provideView() {
    return Preconditions.checkNotNull(module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaseSearchResultListModule_ProvideViewFactory create(CaseSearchResultListModule module,
      Provider<CaseSearchResultListActivity> activityProvider) {
    return new CaseSearchResultListModule_ProvideViewFactory(module, activityProvider);
  }

  /**
   * Static variant for callers that already hold the module and the activity. It skips the
   * provider but keeps the same null check.
   */
  public static CaseSearchResultListContract.ResultListView proxyProvideView(
      CaseSearchResultListModule instance, CaseSearchResultListActivity activity) {
    return Preconditions.checkNotNull(instance.provideView(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
