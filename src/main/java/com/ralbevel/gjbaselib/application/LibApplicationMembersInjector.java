package com.ralbevel.gjbaselib.application;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.o;
import dagger.g_2;

import javax.inject.Provider;

/**
 * Writes LibApplication's six package-private fields directly, so this class must stay in the same
 * package.
 */
public final class LibApplicationMembersInjector implements g_2<LibApplication> {
    private final Provider<o<Activity>> activityProvider;

    private final Provider<o<Fragment>> fragmentProvider;

    private final Provider<o<android.support.v4.app.Fragment>> supportFragmentProvider;

    private final Provider<o<Service>> serviceProvider;

    private final Provider<o<BroadcastReceiver>> broadcastReceiverProvider;

    private final Provider<o<ContentProvider>> contentProviderProvider;

    /**
     * The providers are only stored here; they are not read until a() runs. Each injection
     * therefore pulls whatever the providers return at that moment.
     */
    public LibApplicationMembersInjector(Provider<o<Activity>> activityProvider, Provider<o<Fragment>> fragmentProvider, Provider<o<android.support.v4.app.Fragment>> supportFragmentProvider, Provider<o<Service>> serviceProvider, Provider<o<BroadcastReceiver>> broadcastReceiverProvider, Provider<o<ContentProvider>> contentProviderProvider) {
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
        this.supportFragmentProvider = supportFragmentProvider;
        this.serviceProvider = serviceProvider;
        this.broadcastReceiverProvider = broadcastReceiverProvider;
        this.contentProviderProvider = contentProviderProvider;
    }

    /**
     * Equivalent to calling the constructor with the same six providers.
     */
    public static g_2<LibApplication> create(Provider<o<Activity>> activityProvider, Provider<o<Fragment>> fragmentProvider, Provider<o<android.support.v4.app.Fragment>> supportFragmentProvider, Provider<o<Service>> serviceProvider, Provider<o<BroadcastReceiver>> broadcastReceiverProvider, Provider<o<ContentProvider>> contentProviderProvider) {
        return new LibApplicationMembersInjector(activityProvider, fragmentProvider, supportFragmentProvider, serviceProvider, broadcastReceiverProvider, contentProviderProvider);
    }

    /**
     * The six assignments touch separate fields and none reads another, so their order does not
     * matter. Calling this again on the same instance replaces all six values.
     */
    @Override
    public void a(LibApplication instance) {
        injectActivityInjector(instance, activityProvider.b());
        injectFragmentInjector(instance, fragmentProvider.b());
        injectSupportFragmentInjector(instance, supportFragmentProvider.b());
        injectServiceInjector(instance, serviceProvider.b());
        injectBroadcastReceiverInjector(instance, broadcastReceiverProvider.b());
        injectContentProviderInjector(instance, contentProviderProvider.b());
    }

    /**
     * The static setters assign without any check. A null passed here makes the matching
     * LibApplication accessor return null.
     */
    public static void injectActivityInjector(LibApplication instance, o<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(LibApplication instance, o<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectSupportFragmentInjector(LibApplication instance, o<android.support.v4.app.Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void injectServiceInjector(LibApplication instance, o<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectBroadcastReceiverInjector(LibApplication instance, o<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    public static void injectContentProviderInjector(LibApplication instance, o<ContentProvider> contentProviderInjector) {
        instance.contentProviderInjector = contentProviderInjector;
    }
}
