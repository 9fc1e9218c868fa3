/*
 * Fills the model and then the view into an existing presenter from two providers. It uses the
 * same PresenterMembersInjector calls that the presenter factory makes after construction.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseSearchResultListPresenter_MembersInjector implements MembersInjector<CaseSearchResultListPresenter> {
  private final Provider<CaseSearchResultListModel> modelProvider;

  private final Provider<CaseSearchResultListContract.ResultListView> viewProvider;

  public CaseSearchResultListPresenter_MembersInjector(
      Provider<CaseSearchResultListModel> modelProvider,
      Provider<CaseSearchResultListContract.ResultListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CaseSearchResultListPresenter> create(
      Provider<CaseSearchResultListModel> modelProvider,
      Provider<CaseSearchResultListContract.ResultListView> viewProvider) {
    return new CaseSearchResultListPresenter_MembersInjector(modelProvider, viewProvider);
  }

  /**
   * Each call resolves both providers again, so injecting twice replaces the model and view
   * already set.
   */
  @Override
  public void injectMembers(CaseSearchResultListPresenter instance) {
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
  }
}
