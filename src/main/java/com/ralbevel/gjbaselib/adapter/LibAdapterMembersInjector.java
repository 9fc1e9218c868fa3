/*
 * Hands the host activity to a LibAdapter by writing its protected field from the same package.
 */
package com.ralbevel.gjbaselib.adapter;

import android.app.Activity;

/**
 * 为{@link LibAdapter}注入所在的Activity
 */
public final class LibAdapterMembersInjector {

    /**
     * Writes the field directly, so this class must stay in the same package as LibAdapter.
     */
    public static void injectActivity(LibAdapter instance, Activity activity) {
        instance.activity = activity;
    }
}
