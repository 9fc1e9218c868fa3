/*
 * Puts six Dagger android dispatching injectors into a GJApplication. One is for each component
 * kind: activities, framework fragments, support fragments, services, broadcast receivers and
 * content providers. The providers are stored at construction. Each provider is read only when
 * injectMembers runs, and each result is handed to the matching static setter on
 * LibApplicationMembersInjector, which fills in the fields inherited from the library application
 * class.
 */
package com.ralbevel.gjcase.application;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.ralbevel.gjbaselib.application.LibApplicationMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Only a reference to each provider is kept here, so each injector is built or fetched when
 * injection happens, not when this object is created.
 */
public final class GJApplicationMembersInjector implements MembersInjector<GJApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  public GJApplicationMembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
  }

  /**
   * A static factory with the same six providers in the same order as the constructor; it returns
   * the interface type.
   */
  public static MembersInjector<GJApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider) {
    return new GJApplicationMembersInjector(
        activityInjectorProvider,
        fragmentInjectorProvider,
        supportFragmentInjectorProvider,
        serviceInjectorProvider,
        broadcastReceiverInjectorProvider,
        contentProviderInjectorProvider);
  }

  @Override
  public void injectMembers(GJApplication instance) {
    LibApplicationMembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    LibApplicationMembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    LibApplicationMembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    LibApplicationMembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    LibApplicationMembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    LibApplicationMembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
  }
}
