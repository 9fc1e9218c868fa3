/*
 * Butter Knife binding for CaseDetailActivity. The constructor looks up the container, the toolbar
 * and the WebView by id under a root view and assigns them to the activity's fields. unbind clears
 * those fields again and can run only once.
 */
package com.ralbevel.gjcase.module.cases.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbevel.gjcase.R;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  private CaseDetailActivity target;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when a view with this id is missing
    // or of the wrong type.
    target.flParentContainer = Utils.findRequiredViewAsType(source, R.id.flParentContainer, "field 'flParentContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailActivity target = this.target;
    // A second unbind reaches this throw, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParentContainer = null;
    target.toolbar = null;
    target.webView = null;
  }
}
