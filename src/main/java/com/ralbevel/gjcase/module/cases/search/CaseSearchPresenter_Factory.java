/*
 * Builds a presenter and then fills in its model and its view from the providers, in that order.
 * onStart and watchSearchInput both use the model and the view. A presenter from newInstance skips
 * this step and so has neither set.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseSearchPresenter_Factory implements Factory<CaseSearchPresenter> {
  private final Provider<CaseSearchModel> modelProvider;
  private final Provider<CaseSearchContract.View> viewProvider;

  public CaseSearchPresenter_Factory(
      Provider<CaseSearchModel> modelProvider, Provider<CaseSearchContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CaseSearchPresenter get() {
    CaseSearchPresenter instance = new CaseSearchPresenter();
    // The model and the view are set only after construction, so the presenter's constructor
    // cannot use them.
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static CaseSearchPresenter_Factory create(
      Provider<CaseSearchModel> modelProvider, Provider<CaseSearchContract.View> viewProvider) {
    return new CaseSearchPresenter_Factory(modelProvider, viewProvider);
  }

  /** Proxies {@link CaseSearchPresenter#CaseSearchPresenter()}. */
  public static CaseSearchPresenter newInstance() {
    return new CaseSearchPresenter();
  }
}
