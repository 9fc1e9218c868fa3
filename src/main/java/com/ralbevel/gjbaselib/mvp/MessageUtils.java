/*
 * Static toast helpers. Both ignore the view argument and pass the text or resource id straight to
 * ToastUtils.
 */
package com.ralbevel.gjbaselib.mvp;

import com.ralbevel.gjbaselib.utils.ToastUtils;

public abstract class MessageUtils {
    public static void showToast(BaseView view, String message) {
        ToastUtils.show(message);
    }

    public static void showToastRes(BaseView view, int resId) {
        ToastUtils.show(resId);
    }
}
