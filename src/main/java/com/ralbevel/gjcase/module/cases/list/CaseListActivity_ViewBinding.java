/*
 * Binds CaseListActivity's view fields and click handling to the layout. The constructor looks up
 * each required view by id and assigns it to the matching field. It gives ivScrollToTop, ivSelect,
 * btnOk and btnOrder a debouncing listener that forwards to the activity's click method. unbind
 * reverses this: it clears every field and detaches the four listeners, and it may run only once
 * per binding.
 */
package com.ralbevel.gjcase.module.cases.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbevel.customview.refresh.PtrDefaultFrameLayout;
import com.ralbevel.gjcase.R;

public class CaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private CaseListActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them. btnOk and btnOrder have no field
   * on the activity and are reached only through these.
   */
  private View ivScrollToTopView;
  private View ivSelectView;
  private View btnOkView;
  private View btnOrderView;

  @UiThread
  public CaseListActivity_ViewBinding(CaseListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout,
    // including the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseListActivity_ViewBinding(final CaseListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.ptrDefaultFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrDefaultFrameLayout, "field 'ptrDefaultFrameLayout'", PtrDefaultFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
    // Views that carry both a field and a click handler are found first and cast separately, so
    // the same view reference can also receive the listener.
    view = Utils.findRequiredView(source, R.id.ivScrollToTop, "field 'ivScrollToTop' and method 'click'");
    target.ivScrollToTop = Utils.castView(view, R.id.ivScrollToTop, "field 'ivScrollToTop'", ImageView.class);
    ivScrollToTopView = view;
    // The debouncing listener ignores a rapid second click, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'click'");
    target.ivSelect = Utils.castView(view, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.recyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'", RecyclerView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerViewArea, "field 'recyclerViewArea'", RecyclerView.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layoutArea, "field 'layoutArea'", LinearLayout.class);
    target.recyclerViewStyle = Utils.findRequiredViewAsType(source, R.id.recyclerViewStyle, "field 'recyclerViewStyle'", RecyclerView.class);
    target.layoutStyle = Utils.findRequiredViewAsType(source, R.id.layoutStyle, "field 'layoutStyle'", LinearLayout.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'layoutTag'", LinearLayout.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recyclerViewTag, "field 'recyclerViewTag'", RecyclerView.class);
    // btnOk and btnOrder have only a click handler, so the error description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'click'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrder, "method 'click'");
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before anything else. A repeated call therefore hits
    // the exception instead of touching the fields a second time.
    CaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ptrDefaultFrameLayout = null;
    target.recyclerView = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.layoutContainer = null;
    target.ivScrollToTop = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivSelect = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.recyclerViewPrice = null;
    target.layoutPrice = null;
    target.recyclerViewArea = null;
    target.layoutArea = null;
    target.recyclerViewStyle = null;
    target.layoutStyle = null;
    target.layoutTag = null;
    target.recyclerViewTag = null;

    // Listeners are removed from the kept views so they no longer call into the activity, and then
    // the references are dropped.
    ivScrollToTopView.setOnClickListener(null);
    ivScrollToTopView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
