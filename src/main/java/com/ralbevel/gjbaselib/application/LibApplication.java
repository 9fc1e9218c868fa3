package com.ralbevel.gjbaselib.application;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.ralbevel.gjbaselib.utils.AppInitializer;

import dagger.android.o;
import dagger.android.r;
import dagger.android.s;
import dagger.android.support.h;
import dagger.android.t;
import dagger.android.u;
import dagger.android.v;

import javax.inject.Inject;

public class LibApplication extends Application
        implements r, s, h, t, u, v {

    /**
     * Package-private on purpose: LibApplicationMembersInjector assigns these fields directly from
     * the same package, so they must not be made private.
     */
    @Inject o<Activity> activityInjector;
    @Inject o<Fragment> fragmentInjector;
    @Inject o<android.support.v4.app.Fragment> supportFragmentInjector;
    @Inject o<Service> serviceInjector;
    @Inject o<BroadcastReceiver> broadcastReceiverInjector;
    @Inject o<ContentProvider> contentProviderInjector;

    @Override public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    /**
     * Each accessor returns its field as is, so it gives null if called before the members
     * injector has run on this instance.
     */
    @Override public dagger.android.d_2<Activity> b() {
        return activityInjector;
    }

    @Override public dagger.android.d_2<Fragment> c() {
        return fragmentInjector;
    }

    @Override public dagger.android.d_2<android.support.v4.app.Fragment> d() {
        return supportFragmentInjector;
    }

    @Override public dagger.android.d_2<Service> e() {
        return serviceInjector;
    }

    @Override public dagger.android.d_2<BroadcastReceiver> f() {
        return broadcastReceiverInjector;
    }

    @Override public dagger.android.d_2<ContentProvider> g() {
        return contentProviderInjector;
    }
}
