/*
 * Dagger members injector for the case list activity. It pulls a presenter and a product case
 * adapter from its providers. It hands each to the shared base-library injectors, which set the
 * activity's presenter and list adapter fields.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.base.ui.BaseListActivity_MembersInjector;
import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseListActivityMembersInjector implements MembersInjector<CaseListActivity> {
  private final Provider<CaseListPresenter> presenterProvider;

  private final Provider<ProductCaseAdapter<CaseListActivity>> adapterProvider;

  public CaseListActivityMembersInjector(
      Provider<CaseListPresenter> presenterProvider,
      Provider<ProductCaseAdapter<CaseListActivity>> adapterProvider) {  
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CaseListActivity> create(
      Provider<CaseListPresenter> presenterProvider,
      Provider<ProductCaseAdapter<CaseListActivity>> adapterProvider) {  
    return new CaseListActivityMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CaseListActivity instance) {  
    // The presenter is injected before the adapter. Each provider is asked at injection time, not
    // when the injector is built.
    LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseListActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}
