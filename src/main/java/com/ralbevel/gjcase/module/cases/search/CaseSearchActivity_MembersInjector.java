/*
 * Hands an activity the presenter that its provider yields, through the library helper. This must
 * happen before initData, which uses the presenter straight away.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseSearchActivity_MembersInjector implements MembersInjector<CaseSearchActivity> {
  private final Provider<CaseSearchPresenter> presenterProvider;

  public CaseSearchActivity_MembersInjector(Provider<CaseSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CaseSearchActivity> create(
      Provider<CaseSearchPresenter> presenterProvider) {
    return new CaseSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CaseSearchActivity instance) {
    // Each call asks the provider again, so the provider decides whether presenters are shared.
    LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
