/*
 * Dagger factory for CaseDetailPresenter. get builds a bare presenter with newInstance and then
 * sets its model and view from the two providers, in that order, before handing it out.
 */
package com.ralbevel.gjcase.module.cases.detail;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseDetailPresenter_Factory implements Factory<CaseDetailPresenter> {
  private final Provider<CaseDetailModel> modelProvider;

  private final Provider<CaseDetailContract.View> viewProvider;

  public CaseDetailPresenter_Factory(Provider<CaseDetailModel> modelProvider,
      Provider<CaseDetailContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CaseDetailPresenter get() {
    CaseDetailPresenter instance = newInstance();
    // Both providers are asked again on every get call, so each presenter is given whatever model
    // and view they return at that moment.
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static CaseDetailPresenter_Factory create(Provider<CaseDetailModel> modelProvider,
      Provider<CaseDetailContract.View> viewProvider) {
    return new CaseDetailPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Returns a presenter whose model and view are still unset; callers that use this directly must
   * inject both before onStart.
   */
  public static CaseDetailPresenter newInstance() {
    return new CaseDetailPresenter();
  }
}
