/*
 * Short and long toasts shown on one context. The text and resource variants differ only in how
 * the message is given, and several names lead to the same short toast.
 */
package com.ralbevel.gjbaselib.utils;

import android.widget.Toast;

import com.ralbevel.gjbaselib.config.AppConfig;

/**
 * Toasts shown on the application context, so they outlive the screen that showed them.
 */
public final class ToastUtils {

    public static void show(String message) {
        Toast.makeText(AppConfig.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppConfig.getApplication(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastShort(String message) {
        show(message);
    }

    public static void showToast(String message) {
        // Unlike the other methods, this one uses the long duration.
        Toast.makeText(AppConfig.getApplication(), message, Toast.LENGTH_LONG).show();
    }
}
