/*
 * Screen contract that presenters and observers drive, adding toasts, messages, a loading dialog
 * and context access to PageStateView's page states. isShowing is declared again here, and
 * DefaultObserver and ListObserver read it before showing loading or error UI.
 */
package com.ralbevel.gjbaselib.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ralbevel.gjbaselib.viewswap.PageStateView;

/**
 * view接口,定义了view的状态信息
 */
public interface BaseView extends PageStateView {

    void showMessage(String message);

    void showErrorMessage(String message);

    void showToastRes(int messageId);

    void showToastLong(String message);

    void hideLoading();

    /**
     * 显示加载对话框
     *
     * @param message 消息
     */
    void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener);

    Context getAppContext();

    Context getViewContext();

    Activity getActivity();

    /**
     * 展示状态
     */
    @Override
    boolean isShowing();
}
