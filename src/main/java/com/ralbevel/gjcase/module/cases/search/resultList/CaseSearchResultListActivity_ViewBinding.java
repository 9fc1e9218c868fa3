/*
 * Connects the activity's bound fields and its click handler to views in the layout. The
 * constructor looks up each required view, stores three of them in the activity and routes taps on
 * tvSearchCase and ivLeft to click. unbind reverses all of it.
 */
package com.ralbevel.gjcase.module.cases.search.resultList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjcase.R;

public class CaseSearchResultListActivity_ViewBinding implements Unbinder {
  private CaseSearchResultListActivity target;

  private View tvSearchCaseView;

  private View ivLeftView;

  @UiThread
  public CaseSearchResultListActivity_ViewBinding(CaseSearchResultListActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseSearchResultListActivity_ViewBinding(final CaseSearchResultListActivity target,
      View source) {
    this.target = target;

    target.ptrDefaultFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrDefaultFrameLayout, "field 'ptrDefaultFrameLayout'", PtrDefaultFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // tvSearchCase is both a bound field and a click source, so the raw view is also kept in
    // tvSearchCaseView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tvSearchCase, "field 'tvSearchCase' and method 'click'");
    target.tvSearchCase = Utils.castView(view, R.id.tvSearchCase, "field 'tvSearchCase'", TextView.class);
    tvSearchCaseView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'click'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseSearchResultListActivity target = this.target;
    // A second unbind finds target null and throws, which guards against clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrDefaultFrameLayout = null;
    target.recyclerView = null;
    target.tvSearchCase = null;

    tvSearchCaseView.setOnClickListener(null);
    tvSearchCaseView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
