/*
 * Sets the model and view on a presenter that already exists, with the same two
 * PresenterMembersInjector calls that CaseDetailPresenter_Factory.get makes after construction.
 */
package com.ralbevel.gjcase.module.cases.detail;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseDetailPresenter_MembersInjector implements MembersInjector<CaseDetailPresenter> {
  private final Provider<CaseDetailModel> modelProvider;

  private final Provider<CaseDetailContract.View> viewProvider;

  public CaseDetailPresenter_MembersInjector(Provider<CaseDetailModel> modelProvider,
      Provider<CaseDetailContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CaseDetailPresenter> create(Provider<CaseDetailModel> modelProvider,
      Provider<CaseDetailContract.View> viewProvider) {
    return new CaseDetailPresenter_MembersInjector(modelProvider, viewProvider);
  }

  @Override
  public void injectMembers(CaseDetailPresenter instance) {
    // The model is set before the view, matching the order in the factory.
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
  }
}
