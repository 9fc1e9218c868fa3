/*
 * Swaps a page's content for one shared state view and back again. Every public show method
 * funnels into show, which inflates the state view on first use, refills all its parts on each
 * call and sets the showing flag. Dismiss restores the content only while that flag is set. Error
 * and empty pages differ only in their text, and each gets a retry button only when a listener is
 * passed.
 */
package com.ralbevel.base.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevel.base.R;
import com.ralbevel.gjbaselib.helper.DialogHelper;
import com.ralbevel.gjbaselib.viewswap.ViewReplacer;
import com.ralbevel.gjbaselib.viewswap.ViewReplacerImpl;

/**
 * Shows loading, empty and error pages (view_page_state) in place of the content view, and puts
 * the content back on dismiss. Without a content view (splash, web pages) every call does nothing.
 */
public class PageStatusHelper implements DialogHelper {

    private static final String RETRY_TEXT = "重新加载";

    private final ViewReplacer replacer;
    /**
     * Inflated on the first show and reused afterwards, so its texts and listener are overwritten
     * on every call rather than built anew.
     */
    private View stateView;
    /**
     * True from a show until dismiss; it guards restore, so dismissing twice, or before any show,
     * does nothing.
     */
    private boolean showing;

    public PageStatusHelper(View content) {
        // A null content view leaves replacer null, which makes show return at once and keeps
        // showing false, so dismiss never reaches restore.
        replacer = content == null ? null : new ViewReplacerImpl(content);
    }

    @Override
    public void showState(int resId, String title, String extras, String buttonText, View.OnClickListener listener) {
        show(false, resId, title, extras, buttonText, listener);
    }

    @Override
    public void showLoading() {
        show(true, 0, null, null, null, null);
    }

    @Override
    public void setRetryListener(View.OnClickListener retryListener) {
        // Shows the network error page straight away with the retry button wired to retryListener,
        // rather than storing the listener for later.
        showErrorWithAction("网络状态异常，请刷新重试", retryListener);
    }

    @Override
    public void showError(String message) {
        showErrorWithAction(message, null);
    }

    @Override
    public void showErrorWithAction(String message, View.OnClickListener listener) {
        show(false, 0, message, null, listener == null ? null : RETRY_TEXT, listener);
    }

    @Override
    public void showEmpty(String message) {
        showEmptyWithAction(message, null);
    }

    @Override
    public void showEmptyWithAction(String message, View.OnClickListener listener) {
        show(false, 0, message, null, listener == null ? null : RETRY_TEXT, listener);
    }

    @Override
    public void dismiss() {
        if (showing) {
            replacer.restore();
            showing = false;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Parts left empty (resId 0, empty text) are hidden; the progress bar shows only for loading.
     */
    private void show(boolean loading, int resId, String title, String text, String buttonText, View.OnClickListener listener) {
        if (replacer == null) {
            return;
        }
        if (stateView == null) {
            stateView = replacer.inflate(R.layout.view_page_state);
        }
        stateView.findViewById(R.id.pbState).setVisibility(loading ? View.VISIBLE : View.GONE);
        ImageView image = stateView.findViewById(R.id.ivState);
        image.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            image.setImageResource(resId);
        }
        setText(R.id.tvStateTitle, title);
        setText(R.id.tvStateText, text);
        // A null listener clears any click handler left from an earlier page, since the same
        // button is reused.
        setText(R.id.btnState, buttonText).setOnClickListener(listener);
        replacer.setView(stateView);
        showing = true;
    }

    private TextView setText(int id, String text) {
        TextView view = stateView.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }
}
