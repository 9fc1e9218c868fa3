/*
 * Fills in the model and the view on a presenter that already exists, asking each provider again
 * on every call. This is the same step that the factory's get performs right after constructing a
 * presenter. It must finish before onStart or watchSearchInput runs, because both use the model
 * and the view.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseSearchPresenter_MembersInjector implements MembersInjector<CaseSearchPresenter> {
  private final Provider<CaseSearchModel> modelProvider;
  private final Provider<CaseSearchContract.View> viewProvider;

  public CaseSearchPresenter_MembersInjector(
      Provider<CaseSearchModel> modelProvider, Provider<CaseSearchContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CaseSearchPresenter> create(
      Provider<CaseSearchModel> modelProvider, Provider<CaseSearchContract.View> viewProvider) {
    return new CaseSearchPresenter_MembersInjector(modelProvider, viewProvider);
  }

  @Override
  public void injectMembers(CaseSearchPresenter instance) {
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
  }
}
