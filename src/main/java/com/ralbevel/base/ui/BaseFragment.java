/*
 * Base fragment for LibFragment screens with the same loading dialog, snackbar and page-status
 * wiring as BaseActivity. onViewCreated injects intent extras and then calls the abstract
 * initViews, so subclasses set up their views with extras already filled. Dialogs and snackbars
 * are built on getActivity, and onDestroy dismisses any loading dialog still showing.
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
import com.ralbevel.gjbaselib.ui.LibFragment;
import com.ybk.intent.inject.api.IntentInject;

public abstract class BaseFragment<P extends BasePresenter> extends LibFragment<P> {
    /**
     * Created by the first showLoadingDialog call and reused until the fragment is destroyed.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("++++++" + getClass().getName());
        IntentInject.inject(this);
        initViews(view, savedInstanceState);
    }

    public abstract View getContentView();

    @Override
    protected DialogHelper createDialogHelper() {
        // Page states are drawn over the view getContentView returns, so it must exist when the
        // helper is built.
        return new PageStatusHelper(getContentView());
    }

    /**
     * Called from onViewCreated after intent extras are injected.
     */
    public abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void showMessage(String message) {
        // Messages go through the loading dialog, cancelable and with no cancel listener.
        showLoadingDialog(message, true, null);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        try {
            if (progressDialog == null) {
                // cancelable and listener are fixed when the dialog is first built; a later call
                // with other values does not change them.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelable);
                progressDialog.setOnCancelListener(listener);
            }
            // A null or empty message leaves the previous text in place.
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            // Exceptions from building or showing the dialog are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void showToastLong(String message) {
        // Needs an attached fragment, since getActivity supplies the content view the snackbar
        // sits on.
        TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), message, -1);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#9CE3FF"));
        TextView tv = snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#2435a3"));
        snackbar.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists yet or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the system status_bar_height in pixels on KitKat and later, otherwise 0.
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
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog belongs to the host activity's window, which outlives the fragment.
        hideLoading();
    }

}
