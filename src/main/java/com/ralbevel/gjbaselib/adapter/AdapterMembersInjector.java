/*
 * Sets the view layer on a BaseAdapter from outside, standing in for injection into the adapter's
 * protected field.
 */
package com.ralbevel.gjbaselib.adapter;

import com.ralbevel.gjbaselib.mvp.BaseView;

/**
 * 为{@link BaseAdapter}注入View层
 */
public final class AdapterMembersInjector {

    /**
     * Writes the field directly, so this class must stay in the same package as BaseAdapter.
     */
    public static <T, V extends BaseView> void injectMembers(BaseAdapter<T, V> instance, V view) {
        instance.view = view;
    }
}
