/*
 * Base Fragment for MVP screens: it inflates the layout, injects and binds once the view exists,
 * and forwards BaseView calls to a page-state helper or to toasts. onCreateView inflates
 * getLayoutId() unattached and stores it in rootView. onViewCreated then injects the presenter,
 * binds views against that view and asks the subclass for its PageStateView, strictly in that
 * order. Until that last step the helper is null, so state methods must not be called earlier.
 * onDestroy lets the presenter release itself.
 */
package com.ralbevel.gjbaselib.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralbevel.gjbaselib.mvp.BaseView;
import com.ralbevel.gjbaselib.mvp.Presenter;
import com.ralbevel.gjbaselib.utils.ToastUtils;
import com.ralbevel.gjbaselib.viewswap.PageStateView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.android.support.AndroidSupportInjection;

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
 * <li>与资源相关的：{@link Context}</li>
 * </ul>
 */
public abstract class LibFragment<P extends Presenter> extends RxFragment implements BaseView{

    /**
     * fragment布局View
     */
    public View rootView;
    /**
     * 外观化界面辅助操作功能
     */
    private PageStateView dialogHelper;
    /**
     * P层
     */
    @Inject
    public P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A failure is only printed, so the fragment carries on with presenter null; onDestroy
            // checks for that.
            AndroidSupportInjection.inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds against the inflated view, so binding targets must be in the getLayoutId() layout.
        ButterKnife.bind(this, view);
        // Created after binding so the subclass can use bound views; replaced whenever the view is
        // recreated.
        dialogHelper = createDialogHelper();
    }

    /**
     * 创建操作页
     */
    protected abstract PageStateView createDialogHelper();

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Skipped when injection left presenter null.
            presenter.onDestroyPresenter();
        }
    }

    @Override
    public void showLoading() {
        // Throws NullPointerException if reached before onViewCreated has set the helper, as do
        // the other helper calls below.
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
        // Toast feedback that leaves the page-state view alone.
        ToastUtils.showText(s);
    }

    @Override
    public void showToastRes(int res) {
        ToastUtils.showRes(res);
    }

    @Override
    public Context getViewContext() {
        // getContext() is null while the fragment is detached from its host.
        return getContext();
    }

    @Override
    public Context getAppContext() {
        // getActivity() is null while detached, so calling this then throws a NullPointerException.
        return getActivity().getApplicationContext();
    }
}
