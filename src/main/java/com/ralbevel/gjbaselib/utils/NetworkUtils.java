/*
 * Checks connectivity through the system ConnectivityManager, reached via the application kept in
 * AppConfig.
 */
package com.ralbevel.gjbaselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbevel.gjbaselib.config.AppConfig;

public final class NetworkUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppConfig.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network counts as offline, as does one that is not yet connected.
        return info != null && info.isConnected();
    }
}
