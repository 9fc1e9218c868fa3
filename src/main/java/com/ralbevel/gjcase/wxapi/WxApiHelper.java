/*
 * Reports whether one fixed app package is installed. A single shared instance, created eagerly,
 * asks the package manager of the application that AppConfig holds.
 */
package com.ralbevel.gjcase.wxapi;

import android.content.pm.PackageManager;

import com.ralbevel.gjbaselib.config.AppConfig;

/**
 * 微信相关
 */
public class WxApiHelper {

    private static final WxApiHelper INSTANCE = new WxApiHelper();

    public static WxApiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the WeChat app (package com.tencent.mm) is installed.
     */
    public boolean isWXAppInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means the package is installed. Flag 0 asks for no extra details.
            AppConfig.getApplication().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
