/*
 * Sets the activity on an adapter that already exists, taking it from the provider on each call.
 * This is the same step that the factory's get performs right after constructing an adapter.
 */
package com.ralbevel.gjcase.module.cases.search;

import com.ralbevel.gjbaselib.adapter.LibAdapterMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseSearchAdapter_MembersInjector implements MembersInjector<CaseSearchAdapter> {
  private final Provider<CaseSearchActivity> activityProvider;

  public CaseSearchAdapter_MembersInjector(Provider<CaseSearchActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<CaseSearchAdapter> create(
      Provider<CaseSearchActivity> activityProvider) {
    return new CaseSearchAdapter_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(CaseSearchAdapter instance) {
    LibAdapterMembersInjector.injectActivity(instance, activityProvider.get());
  }
}
