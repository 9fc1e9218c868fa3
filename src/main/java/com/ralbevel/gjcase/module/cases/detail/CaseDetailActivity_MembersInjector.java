/*
 * Gives CaseDetailActivity its presenter by taking one from presenterProvider and passing it to
 * LibActivityMembersInjector, which writes the field.
 */
package com.ralbevel.gjcase.module.cases.detail;

import com.ralbevel.gjbaselib.ui.LibActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter, which CaseDetailActivity.initData reads.
 */
public final class CaseDetailActivity_MembersInjector implements MembersInjector<CaseDetailActivity> {
  /**
   * Asked for a presenter on each injectMembers call.
   */
  private final Provider<CaseDetailPresenter> presenterProvider;

  public CaseDetailActivity_MembersInjector(Provider<CaseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point, the same as calling the constructor.
   */
  public static MembersInjector<CaseDetailActivity> create(
      Provider<CaseDetailPresenter> presenterProvider) {
    return new CaseDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CaseDetailActivity instance) {
    // This must run before initData(), because initData() calls presenter.onStart().
    LibActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
