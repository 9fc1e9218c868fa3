/*
 * Base activity for MVP screens that sets up the layout, dependency injection, view binding and a
 * page-state helper, then routes BaseView calls to that helper or to toasts. onCreate runs these
 * steps in a fixed order: inject the presenter, set the content view from getLayoutId(), bind
 * views, and only then ask the subclass for its PageStateView. That way the helper can use views
 * that are already bound. Every state method dereferences the helper, so none of them may run
 * before onCreate completes. On destroy the injected presenter is told to release itself.
 */
package com.ralbevel.gjbaselib.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;

import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.mvp.Presenter;
import com.ralbevel.gjbaselib.utils.ToastUtils;
import com.ralbevel.gjbaselib.viewswap.PageStateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * <p>
 * 外观化界面行为，本类的目的是：为常用页提供能外观化页行为
 *
 * <p>
 * 目前 页行为为4种：正常、加载、空、错误。各状态下均能有交互操作。
 * <p>
 * 包含一下功能：<br>
 * <ul>
 * <li>业务逻辑相关的：{@link Presenter}</li>
 * <li>与界面相关的：{@link BaseView}</li>
 * <li>与资源相关的：{@link Activity}</li>
 * </ul>
 */
public abstract class LibActivity<P extends Presenter> extends RxAppCompatActivity implements BaseView {


    /**
     * 外观化界面辅助操作功能
     */
    private PageStateView dialogHelper;
    /**
     * P层
     */
    @Inject
    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure is printed and swallowed, so the activity still opens with presenter left
            // null; onDestroy checks for that.
            AndroidInjection.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before ButterKnife.bind, which looks up views in the content view set here.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Created last so the subclass can build it from bound views; until this line runs,
        // dialogHelper is null and the state methods below would throw NullPointerException.
        dialogHelper = createDialogHelper();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * 创建操作页
     */
    protected abstract PageStateView createDialogHelper();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Skipped when injection failed or nothing was bound to presenter.
            presenter.onDestroyPresenter();
        }
    }

    @Override
    public void showLoading() {
        // Pure delegation: the helper decides how the loading, empty and error states are drawn.
        dialogHelper.showLoading();
    }

    @Override
    public void showEmpty(String title) {
        dialogHelper.showEmpty(title);
    }

    @Override
    public void showError(String title) {
        dialogHelper.showError(title);
    }

    @Override
    public void showEmptyWithAction(String message, View.OnClickListener listener) {
        dialogHelper.showEmptyWithAction(message, listener);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        dialogHelper.setRetryListener(listener);
    }

    @Override
    public void showErrorWithAction(String message, View.OnClickListener listener) {
        dialogHelper.showErrorWithAction(message, listener);
    }

    @Override
    public void showState(int resId, String title, String msg, String btnMsg, View.OnClickListener listener) {
        dialogHelper.showState(resId, title, msg, btnMsg, listener);
    }

    @Override
    public void dismiss() {
        dialogHelper.dismiss();
    }

    @Override
    public boolean isShowing() {
        return dialogHelper.isShowing();
    }


    @Override
    public void showErrorMessage(String s) {
        // Shown as a toast, leaving the page-state view as it is.
        ToastUtils.showText(s);
    }

    @Override
    public void showToastRes(int res) {
        ToastUtils.showRes(res);
    }

    @Override
    public Context getAppContext() {
        // Returns the application context, which outlives this activity; getViewContext returns
        // the activity itself for UI work.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
