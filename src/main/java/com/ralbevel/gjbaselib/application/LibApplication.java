/*
 * Application that exposes one Dagger Android dispatching injector for each component kind:
 * activities, framework and support fragments, services, broadcast receivers and content
 * providers. Those components can then find their injector through the application. The six fields
 * are filled from outside, for example by LibApplicationMembersInjector, and each accessor returns
 * its field as is, so it returns null until that injection has run. onCreate hands the application
 * to AppInitializer only after the platform setup in super.onCreate().
 */
package com.ralbevel.gjbaselib.application;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.ralbevel.gjbaselib.utils.AppInitializer;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasContentProviderInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.HasServiceInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class LibApplication extends Application
        implements HasActivityInjector, HasFragmentInjector, HasSupportFragmentInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasContentProviderInjector {

    /**
     * Package-private rather than private so that LibApplicationMembersInjector, in this package,
     * can assign these fields directly.
     */
    @Inject DispatchingAndroidInjector<Activity> activityInjector;
    @Inject DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector;
    @Inject DispatchingAndroidInjector<Service> serviceInjector;
    @Inject DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;
    @Inject DispatchingAndroidInjector<ContentProvider> contentProviderInjector;

    @Override public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    @Override public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override public AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }

    @Override public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    @Override public AndroidInjector<ContentProvider> contentProviderInjector() {
        return contentProviderInjector;
    }
}
