/*
 * Shows the detail page of one product case. initData rejects a missing case id, with an error
 * message and finish, and otherwise sets up the toolbar and starts the presenter. When the load
 * succeeds, the presenter calls showProductCase, which stores the case, puts its project name in
 * the toolbar and loads its result image URL into the WebView. The stored case is then used to
 * fill the share panel from the options menu. onDestroy hands the WebView and its parent container
 * to WebViewUtils for teardown.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralbevel.base.ui.BaseActivity;
import com.ralbevel.gjcase.R;
import com.ralbevel.gjcase.module.cases.ProductCaseData;
import com.ralbevel.gjcase.utils.ShareUtils;
import com.ralbevel.gjcase.utils.WebViewUtils;
import com.ybk.intent.inject.annotation.Extra;

public class CaseDetailActivity extends BaseActivity<CaseDetailPresenter> implements CaseDetailContract.View {

    @BindView(R.id.flParentContainer)
    LinearLayout flParentContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Filled from the "id" intent extra by CaseDetailActivity_Builder.injectExtras. If that extra
     * is absent, the field keeps the long default 0.
     */
    @Extra
    long caseId;

    /**
     * Stays null until the first successful load, so the share menu has nothing to use before
     * then.
     */
    ProductCaseData productCase;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 0 is the value left when no id extra was injected, so it is treated as a case that does
        // not exist. The early return keeps presenter.onStart from running with it.
        if (caseId == 0L) {
            showErrorMessage("该案例不存在");
            finish();
            return;
        }
        setupToolbar(toolbar);
        presenter.onStart();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void showProductCase(ProductCaseData productCase) {

        // Kept in a field so that onOptionsItemSelected can build the share text after the page
        // has loaded.
        this.productCase = productCase;

        toolbar.setTitle(this.productCase.getPrjName());

        WebViewUtils.setupWebView(this, webView, this.productCase.getResultImageUrl());

        // Keep the parent from intercepting touches so the WebView gets them
        webView.setOnTouchListener((view, event) -> {
            // Asks every parent up the chain not to steal the gesture, so the WebView can scroll
            // inside the layout.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed, so the WebView still handles the touch
            // itself.
            return false;
        });
    }

    @Override
    public long getCaseId() {
        return caseId;
    }

    @Override
    public View getContentView() {
        return webView;
    }

    // 销毁Webview
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewUtils.destroyWebView(webView, flParentContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap before the case has loaded opens no share panel and only falls through to the
        // superclass.
        if (productCase != null) {
            ShareUtils.newInstance(this,
                    productCase.getPrjName() + " " + productCase.getHouseName() + " " + productCase.getArea(),
                    productCase.getGoodsName(),
                    productCase.getShareUrl(),
                    productCase.getLogoImageUrl()).showSharePanel();
        }

        return super.onOptionsItemSelected(item);
    }
}
