/*
 * Dagger factory for the case list presenter. get builds a presenter with its no-argument
 * constructor, then injects the model and the view through the base-library injector. newInstance
 * skips that step, so the caller must set the model and view before use.
 */
package com.ralbevel.gjcase.module.cases.list;

import com.ralbevel.gjbaselib.mvp.PresenterMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseListPresenterFactory implements Factory<CaseListPresenter> {
  private final Provider<CaseListModel> modelProvider;

  private final Provider<CaseListContract.View> viewProvider;

  public CaseListPresenterFactory(Provider<CaseListModel> modelProvider, Provider<CaseListContract.View> viewProvider) {  
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CaseListPresenter get() {  
    CaseListPresenter instance = new CaseListPresenter();
    // The model is injected before the view, in the same order the members injector uses.
    PresenterMembersInjector.injectModel(instance, modelProvider.get());
    PresenterMembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static CaseListPresenterFactory create(Provider<CaseListModel> modelProvider, Provider<CaseListContract.View> viewProvider) {  
    return new CaseListPresenterFactory(modelProvider, viewProvider);
  }

  public static CaseListPresenter newInstance() {  
    return new CaseListPresenter();
  }
}
