/*
 * Links the search screen's views to its fields and its cancel button to click, and unbind undoes
 * both. The one-argument constructor searches the window's decor view, so the content view must be
 * set first. Each lookup throws if an id is missing or its view has the wrong type. unbind may run
 * only once.
 */
package com.ralbevel.gjcase.module.cases.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbevel.gjcase.R;

public class CaseSearchActivity_ViewBinding implements Unbinder {
  private CaseSearchActivity target;

  private View cancelView;

  @UiThread
  public CaseSearchActivity_ViewBinding(CaseSearchActivity target) {
    // The decor view holds the whole window, so every id in the activity layout is found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseSearchActivity_ViewBinding(final CaseSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etSearchCase = Utils.findRequiredViewAsType(source, R.id.etSearchCase, "field 'etSearchCase'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tabHotSearch = Utils.findRequiredViewAsType(source, R.id.tabHotSearch, "field 'tabHotSearch'", FlexboxLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.layoutReplace = Utils.findRequiredViewAsType(source, R.id.layoutReplace, "field 'layoutReplace'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'click'");
    // The view is kept only so unbind can detach its listener.
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so one double tap does not call finish twice.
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
    CaseSearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etSearchCase = null;
    target.nestedScrollView = null;
    target.tabHotSearch = null;
    target.tvHot = null;
    target.layoutReplace = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
