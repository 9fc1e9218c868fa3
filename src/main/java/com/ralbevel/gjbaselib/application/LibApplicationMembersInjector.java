/*
 * Fills the six injector fields of a LibApplication from six providers. create() and the
 * constructor only store the providers. injectMembers() then reads each provider once, in a fixed
 * order: activity, fragment, support fragment, service, broadcast receiver, content provider. It
 * passes each value to the matching static inject method, which writes the field directly. The
 * static inject methods can also be called on their own to set a single field without any
 * provider.
 */
package com.ralbevel.gjbaselib.application;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LibApplicationMembersInjector implements MembersInjector<LibApplication> {
    /**
     * Each provider feeds the LibApplication field of the same component kind, and the pairing is
     * fixed by which inject method injectMembers calls with it.
     */
    private final Provider<DispatchingAndroidInjector<Activity>> activityProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

    private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentProvider;

    private final Provider<DispatchingAndroidInjector<Service>> serviceProvider;

    private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverProvider;

    private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderProvider;

    /**
     * The providers are only stored here; they are not read until injectMembers() runs. Each injection
     * therefore pulls whatever the providers return at that moment.
     */
    public LibApplicationMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider, Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentProvider, Provider<DispatchingAndroidInjector<Service>> serviceProvider, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverProvider, Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderProvider) {
        this.activityProvider = activityProvider;
        this.fragmentProvider = fragmentProvider;
        this.supportFragmentProvider = supportFragmentProvider;
        this.serviceProvider = serviceProvider;
        this.broadcastReceiverProvider = broadcastReceiverProvider;
        this.contentProviderProvider = contentProviderProvider;
    }

    /**
     * Does the same as the constructor, but the result is typed as MembersInjector, so callers see
     * only injectMembers.
     */
    public static MembersInjector<LibApplication> create(Provider<DispatchingAndroidInjector<Activity>> activityProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider, Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentProvider, Provider<DispatchingAndroidInjector<Service>> serviceProvider, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverProvider, Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderProvider) {
        return new LibApplicationMembersInjector(activityProvider, fragmentProvider, supportFragmentProvider, serviceProvider, broadcastReceiverProvider, contentProviderProvider);
    }

    @Override
    public void injectMembers(LibApplication instance) {
        // Each get() happens here, at injection time, so a provider that builds a new object on
        // each call gives this application a fresh injector every time injectMembers runs. If one
        // provider throws, the fields before it are already set and the later ones keep their
        // previous values.
        injectActivityInjector(instance, activityProvider.get());
        injectFragmentInjector(instance, fragmentProvider.get());
        injectSupportFragmentInjector(instance, supportFragmentProvider.get());
        injectServiceInjector(instance, serviceProvider.get());
        injectBroadcastReceiverInjector(instance, broadcastReceiverProvider.get());
        injectContentProviderInjector(instance, contentProviderProvider.get());
    }

    /**
     * Writes the value as given, null included; calling it again overwrites the earlier injector.
     */
    public static void injectActivityInjector(LibApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(LibApplication instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectSupportFragmentInjector(LibApplication instance, DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector) {
        instance.supportFragmentInjector = supportFragmentInjector;
    }

    public static void injectServiceInjector(LibApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectBroadcastReceiverInjector(LibApplication instance, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    public static void injectContentProviderInjector(LibApplication instance, DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
        // Last of the six writes done by injectMembers; after it returns, every accessor on the
        // application returns what the providers supplied.
        instance.contentProviderInjector = contentProviderInjector;
    }
}
