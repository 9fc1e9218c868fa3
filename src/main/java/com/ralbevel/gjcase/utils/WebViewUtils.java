/*
 * Sets up a WebView in one call. It sets JavaScript, storage, caching and geolocation settings. A
 * WebViewClient keeps http and https in the view and hands other schemes to the system. A
 * WebChromeClient feeds page titles, location prompts and progress back to the app, and a touch
 * listener decides when a scrolling parent may take the gesture. On a BridgeWebView, JavaScript
 * bridge handlers are also registered, and the url is loaded last once everything is in place. The
 * shorter overloads pass a null progress bar, LOAD_DEFAULT caching and a null title callback, and
 * destroyWebView tears the view down.
 */
package com.ralbevel.gjcase.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralbevel.gjbaselib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WebViewUtils {

    public static void setupWebView(Context context, WebView webView, String url) {
        setupWebView(context, webView, url, null);
    }

    /**
     * LOAD_DEFAULT uses cached resources when they are valid and otherwise goes to the network.
     */
    public static void setupWebView(Context context, WebView webView, String url, ProgressBar progressBar) {
        setupWebView(context, webView, url, progressBar, WebSettings.LOAD_DEFAULT, null);
    }


    public static void setupWebView(Context context, WebView webView, String url, ProgressBar progressBar, int cache) {
        setupWebView(context, webView, url, progressBar, cache,null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public static void setupWebView(Context context, WebView webView, String url, ProgressBar progressBar, int cache, WebTitleCallback callback) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/sdcard/temp");
        webSettings.setDomStorageEnabled(true);//设置允许DOM存储

        // 设置自动打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationDatabasePath(context.getFilesDir().getPath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setLoadWithOverviewMode(true);
        // The cache mode is the caller's choice, for example LOAD_DEFAULT from the shorter
        // overloads.
        webSettings.setCacheMode(cache);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, https pages never load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself. Any other scheme,
                // such as tel: or mailto:, is sent to an outside activity with ACTION_VIEW.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If no app handles the scheme, the failure is dropped and true still keeps
                    // the WebView from trying to load the URL.
                    return true;
                }
                return true;
            }
        });

        // A list of every title received over this view's lifetime, empty ones included. It is
        // filled only when callback is non-null and is passed to the callback as the same live
        // list each time.
        List<String> titles = new ArrayList<>();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (callback != null) {
                    titles.add(title);
                    // Empty titles are recorded in the list but do not trigger the callback.
                    if (!StringUtils.isEmpty(title)) {
                        callback.onTitleReceived(titles, title);
                    }
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback cb) {
                super.onGeolocationPermissionsShowPrompt(origin, cb);
                // The prompt shows on every request. The final false in invoke means the choice is
                // not remembered, so the page is asked again next time.
                DialogUtils.showConfirmDialog(context, origin + " 请求获取您的位置信息，是否允许？", "拒绝", "允许", new DialogUtils.DialogButtonAdapter() {
                    @Override
                    public void onPositiveClick() {
                        cb.invoke(origin, true, false);
                    }

                    @Override
                    public void onNegativeClick() {
                        cb.invoke(origin, false, false);
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar shows the current value while below 100, for example 40, and hides
                    // at 100.
                    if (newProgress < 100) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            // dx and dy are the absolute distances from the touch-down point during the current
            // gesture.
            private float dx, dy;
            private float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // At touch-down the parent is told not to intercept, so it cannot take the
                        // gesture before its direction is known.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dx = Math.abs(event.getX() - downX);
                        dy = Math.abs(event.getY() - downY);
                        // A mostly horizontal move stays with the WebView. A mostly vertical one,
                        // or a tie where dx equals dy, is released to the parent, for example a
                        // vertical scroll container.
                        if (dx > dy) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Returning false lets the WebView's own touch handling still run.
                return false;
            }
        });

        if (webView instanceof BridgeWebView) {
            BridgeWebView bridgeWebView = (BridgeWebView) webView;
            bridgeWebView.registerHandler("drivenCode", (data, function) -> {

            });

            // The nativeHost handler replies with a fixed string, which page scripts can read
            // through the bridge.
            bridgeWebView.registerHandler("nativeHost", (data, function) -> function.onCallBack("app_goujia_Android"));

        }
        // Loading happens last so the clients and bridge handlers are in place before the first
        // request. A null url leaves the view set up but empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static void destroyWebView(WebView webView, ViewGroup parent) {
        // Nothing happens unless both the view and its parent are non-null.
        if (webView != null && parent != null) {
            webView.stopLoading();
            // The view is removed from its parent before destroy(), so it is out of the view
            // hierarchy when it is destroyed, as WebView.destroy expects.
            parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Receives every title recorded so far plus the newest non-empty one.
     */
    public interface WebTitleCallback {

        void onTitleReceived(List<String> titles, String title);
    }

}
