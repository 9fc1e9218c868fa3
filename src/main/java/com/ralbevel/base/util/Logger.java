/*
 * Writes debug-level messages to logcat under one fixed tag.
 */
package com.ralbevel.base.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
