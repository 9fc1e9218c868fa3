/*
 * Shows a URL in a BridgeWebView with a title bar, back, close and share buttons. Intent extras,
 * filled in by BaseWebActivity_Builder, choose the URL, title, share text, share link and cache
 * mode. While pages load, WebViewUtils reports the list of page titles. That list becomes the
 * history used by onBackPressed to restore the title after going back. A fixed title from the
 * intent overrides page titles for the whole session. The JavaScript bridge answers the
 * "nativeHost" call with a fixed host identifier.
 */
package com.ralbevel.gjcase.module.baseWebView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.gjbaselib.utils.StringUtils;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.utils.ShareUtils;
import com.ralbevel.gjcase.utils.WebViewUtils;
import com.ybk.intent.inject.annotation.Extra;

import java.util.ArrayList;
import java.util.List;

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.webView)
    BridgeWebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rlWeb)
    RelativeLayout rlWeb;

    /**
     * Titles of the visited pages, oldest first; the last entry belongs to the current page.
     */
    private List<String> history;

    /**
     * Defaults to true, so the share button shows unless the intent sets the extra to false.
     */
    @Extra
    boolean share = true;

    @Extra
    String url;

    @Extra
    String shareUrl;

    @Extra
    String title;

    @Extra
    String content;

    @Extra
    int cacheMode = WebSettings.LOAD_DEFAULT;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is created before the web view is set up, so onBackPressed has a list to work
        // on even before any title callback.
        history = new ArrayList<>();

        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }

        // Settings (cacheMode), the progress bar and the page titles go through WebViewUtils; a
        // page's title shows only when the intent gave none, and its titles are the history.
        WebViewUtils.setupWebView(this, webView, url, progressBar, cacheMode, (titles, pageTitle) -> {
            history = titles;
            if (TextUtils.isEmpty(title)) {
                updateTitle(pageTitle);
            }
        });
        ivShare.setVisibility(share ? View.VISIBLE : View.GONE);

        webView.registerHandler("drivenCode", (data, callBackFunction) -> {

        });
        // Answers the page with the identifier of the native host
        webView.registerHandler("nativeHost", (data, callBackFunction) -> callBackFunction.onCallBack("app_example_Android"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewUtils.destroyWebView(webView, rlWeb);
    }

    public void updateTitle(String title) {
        // A title containing "http", such as a page whose title is its own address, is shown
        // blank. A null title is passed on to setText.
        if (title != null && title.contains("http")) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @OnClick({R.id.ivBack, R.id.ivClose, R.id.ivShare})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivShare:
                // The fallback is written back to the field, so later shares also use the page
                // URL.
                if (StringUtils.isEmpty(shareUrl)) shareUrl = url;
                // The share title is the text shown in the title bar, so it may differ from the
                // title extra.
                ShareUtils.newInstance(this, tvTitle.getText().toString(), content, shareUrl).showSharePanel();
                break;
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // With history [A, B, C], going back removes C and shows B as the title. With only [A],
        // the list is left as it is, because at least one title must remain to read.
        if (webView.canGoBack()) {
            webView.goBack();

            if (history.size() - 1 > 0) {
                history.remove(history.size() - 1);
                if (TextUtils.isEmpty(title)) {
                    updateTitle(history.get(history.size() - 1));
                }
            }

        } else {
            finish();
        }
    }
}
