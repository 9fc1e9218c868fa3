/*
 * Builds the presenter for injection. createPresenter calls the package-private constructor, then
 * injects the model and then the view from their providers. newInstance returns a presenter with
 * neither the model nor the view set, so its caller must inject both before any load.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseSearchResultListPresenter_Factory implements Factory<CaseSearchResultListPresenter> {
  private final Provider<CaseSearchResultListModel> modelProvider;

  private final Provider<CaseSearchResultListContract.ResultListView> viewProvider;

  /**
   * The providers are stored unresolved and are asked again on each createPresenter call. So every
   * get() yields a new presenter wired to whatever the providers return at that moment.
   */
  public CaseSearchResultListPresenter_Factory(Provider<CaseSearchResultListModel> modelProvider,
      Provider<CaseSearchResultListContract.ResultListView> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CaseSearchResultListPresenter get() {
    return createPresenter();
  }

  public CaseSearchResultListPresenter createPresenter() {
    CaseSearchResultListPresenter instance = new CaseSearchResultListPresenter();
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static CaseSearchResultListPresenter_Factory create(
      Provider<CaseSearchResultListModel> modelProvider,
      Provider<CaseSearchResultListContract.ResultListView> viewProvider) {
    return new CaseSearchResultListPresenter_Factory(modelProvider, viewProvider);
  }

  public static CaseSearchResultListPresenter newInstance() {
    return new CaseSearchResultListPresenter();
  }
}
