/*
 * Base activity that links a presenter-driven LibActivity to app-wide services: onCreate injects
 * intent extras, registers with AppManager and then calls initData, and onDestroy unregisters and
 * closes the loading dialog. Each setContentView repaints the status bar, resume and pause are
 * reported to MobclickAgent, and activity results are passed to UMShareAPI. Loading and message
 * calls share one lazily built ProgressDialog, while page states are drawn by a PageStatusHelper
 * over the view from getContentView.
 */
package com.ralbevel.base.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.ralbevel.base.R;
import com.ralbevel.base.status.PageStatusHelper;
import com.ralbevel.base.util.AppManager;
import com.ralbevel.base.util.Logger;
import com.ralbevel.base.util.StatusBarUtil;
import com.ralbevel.gjbaselib.helper.DialogHelper;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.ybk.intent.inject.api.IntentInject;

public abstract class BaseActivity<P extends BasePresenter> extends LibActivity<P> {
    /**
     * Built by the first showLoadingDialog call and reused afterwards; hideLoading relies on it
     * staying null until then.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are injected and the activity registered before super.onCreate, and initData runs
        // only after super returns, so subclass setup sees both.
        IntentInject.inject(this);
        AppManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        Logger.log("++++++" + "onCreate" + getClass().getName());
        initData(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Runs after every layout is set, so overriding setStatusBarColor changes the colour for
        // each layout this activity inflates.
        setStatusBarColor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //设置状态栏颜色
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._ffffff));
    }

    /**
     * Looks up the platform status_bar_height dimension in pixels on KitKat and later; on older
     * versions the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is being torn down.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void showToastLong(String message) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, -1);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#9CE3FF"));
        TextView tv = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#2435a3"));
        snackbar.show();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // Clearing the title before handing the toolbar to the delegate keeps the activity label
        // from showing in it.
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Every setupToolbar overload ends in the four-argument form; the defaults are the ic_back
     * icon and a click that calls onBackPressed.
     */
    public void setupToolbar(Toolbar toolbar) {
        setupToolbar(toolbar, R.drawable.ic_back);
    }

    public void setupToolbar(Toolbar toolbar, View.OnClickListener clickListener) {
        setupToolbar(toolbar, R.drawable.ic_back, clickListener);
    }

    public void setupToolbar(Toolbar toolbar, int resId) {
        setupToolbar(toolbar, resId, (v) -> {
            onBackPressed();
        });
    }

    public void setupToolbar(Toolbar toolbar, int resId, View.OnClickListener clickListener) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(clickListener);
    }

    public abstract View getContentView();

    @Override
    protected DialogHelper createDialogHelper() {
        // Page states are drawn over whatever getContentView returns, so that view must exist when
        // the helper is built.
        return new PageStatusHelper(getContentView());
    }

    @Override
    public void showMessage(String message) {
        // Plain messages reuse the loading dialog, cancelable and with no cancel listener.
        showLoadingDialog(message, true, null);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        try {
            // cancelable and listener are applied only when the dialog is first built; later calls
            // reuse it with the first call's settings.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setOnCancelListener(listener);
            }
            // A null or empty message keeps the text from the previous call.
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            // Any exception from building or showing the dialog is printed and swallowed here.
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
