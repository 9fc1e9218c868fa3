/*
 * Contract for switching a page between content and state screens: loading, error, empty (each
 * optionally with a click action), custom state, dismiss and a showing check.
 */
package com.ralbevel.gjbaselib.viewswap;

import android.view.View;

public interface PageStateView {

    void showState(int resId, String title, String extras, String buttonText, View.OnClickListener listener);

    void showLoading();

    void setRetryListener(View.OnClickListener retryListener);

    void showError(String message);

    void showErrorWithAction(String message, View.OnClickListener listener);

    void showEmpty(String message);

    void showEmptyWithAction(String message, View.OnClickListener listener);

    void dismiss();

    boolean isShowing();
}
