/*
 * Fills the activity's presenter and adapter from two providers, using the shared injector helpers
 * of the base libraries. create is the entry point, and injectMembers does the work.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import com.ralbevel.base.ui.BaseListActivity_MembersInjector;
import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;
import com.ralbevel.gjcase.module.cases.list.ProductCaseAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects presenter and adapter into the activity. initListData reads both, so injection must finish
 * before it runs.
 */
public final class CaseSearchResultListActivity_MembersInjector implements MembersInjector<CaseSearchResultListActivity> {
  /**
   * The providers are asked once per injectMembers call. Whether each get() returns a fresh object
   * depends on how the provider is bound.
   */
  private final Provider<CaseSearchResultListPresenter> presenterProvider;

  private final Provider<ProductCaseAdapter<CaseSearchResultListActivity>> adapterProvider;

  public CaseSearchResultListActivity_MembersInjector(
      Provider<CaseSearchResultListPresenter> presenterProvider,
      Provider<ProductCaseAdapter<CaseSearchResultListActivity>> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Takes the two providers and holds them without calling get(), so nothing is built until
   * injectMembers runs.
   */
  public static MembersInjector<CaseSearchResultListActivity> create(
      Provider<CaseSearchResultListPresenter> presenterProvider,
      Provider<ProductCaseAdapter<CaseSearchResultListActivity>> adapterProvider) {
    return new CaseSearchResultListActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CaseSearchResultListActivity instance) {
    LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseListActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}
