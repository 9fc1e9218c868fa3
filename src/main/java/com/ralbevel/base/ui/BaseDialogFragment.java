/*
 * Dialog-fragment counterpart of BaseActivity, giving a LibDialogFragment the same loading dialog,
 * message, snackbar and page-status handling. Once the view exists, onViewCreated injects intent
 * extras and calls initViews. The ProgressDialog and the snackbar are both built on getActivity,
 * so they need the fragment to be attached to a host activity.
 */
package com.ralbevel.base.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.ralbevel.base.status.PageStatusHelper;
import com.ralbevel.base.util.Logger;
import com.ralbevel.gjbaselib.helper.DialogHelper;
import com.ralbevel.gjbaselib.mvp.BasePresenter;
import com.ralbevel.gjbaselib.ui.LibDialogFragment;
import com.ybk.intent.inject.api.IntentInject;

public abstract class BaseDialogFragment<P extends BasePresenter> extends LibDialogFragment<P> {
    /**
     * Built lazily on the host activity by showLoadingDialog; null until the first call.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("++++++" + getClass().getName());
        // Injection runs after super.onViewCreated and before initViews, so subclass view setup
        // can read the injected extras.
        IntentInject.inject(this);
        initViews(view, savedInstanceState);
    }

    public abstract View getContentView();

    @Override
    protected DialogHelper createDialogHelper() {
        // Page states are drawn over the view getContentView returns.
        return new PageStatusHelper(getContentView());
    }

    @Override
    public void showMessage(String message) {
        showLoadingDialog(message, true, null);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        try {
            if (progressDialog == null) {
                // cancelable and listener take effect only on first creation; later calls reuse
                // that dialog with its original settings.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setOnCancelListener(listener);
            }
            // A null or empty message keeps the previous text.
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the platform status bar height in pixels on KitKat and later, otherwise 0.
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
    public void showToastLong(String message) {
        // Anchored to the host activity's content view, not to this dialog's own view.
        TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), message, -1);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#9CE3FF"));
        TextView tv = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#2435a3"));
        snackbar.show();
    }
}
