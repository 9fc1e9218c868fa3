/*
 * Dagger members injector that sets the model and the view on an existing case list presenter. It
 * takes both from its providers when injectMembers runs, using the base-library presenter
 * injector.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseListPresenterMembersInjector implements MembersInjector<CaseListPresenter> {
  private final Provider<CaseListModel> modelProvider;

  private final Provider<CaseListContract.View> viewProvider;

  public CaseListPresenterMembersInjector(Provider<CaseListModel> modelProvider, Provider<CaseListContract.View> viewProvider) {  
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CaseListPresenter> create(Provider<CaseListModel> modelProvider, Provider<CaseListContract.View> viewProvider) {  
    return new CaseListPresenterMembersInjector(modelProvider, viewProvider);
  }

  @Override
  public void injectMembers(CaseListPresenter instance) {  
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
  }
}
