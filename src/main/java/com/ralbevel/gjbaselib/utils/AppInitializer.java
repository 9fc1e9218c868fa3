/*
 * Startup hook that records the application in AppConfig; call it before anything reads
 * AppConfig.getApplication.
 */
package com.ralbevel.gjbaselib.utils;

import android.app.Application;

import com.ralbevel.gjbaselib.config.AppConfig;

/**
 * 应用启动时的初始化
 */
public final class AppInitializer {

    /**
     * Keeps the application in AppConfig, where ToastUtils, NetworkUtils and the others read it.
     */
    public static void init(Application application) {
        AppConfig.getBuilder().setApplication(application);
    }
}
