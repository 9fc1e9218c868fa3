/*
 * Binds the views of BaseWebActivity by id and routes clicks on the share, back and close buttons
 * to its click method. The views are looked up in the window's decor view. Butter Knife's
 * required-view lookups throw if an id is missing or a view has the wrong type. The three
 * clickable views are kept here so that unbind can remove their listeners. unbind also clears the
 * activity's view fields and may run only once.
 */
package com.ralbevel.gjcase.module.baseWebView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralbevel.gjcase.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * ivShareView, ivBackView and ivCloseView are the click-bound views; unbind needs them to remove
   * their listeners.
   */
  private View ivShareView;

  private View ivBackView;

  private View ivCloseView;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Uses the window's decor view as the root, so the layout must be set on the activity before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivShare is both a field and a click target, so it is found once and then cast; ivBack and
    // ivClose are only click targets and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'click'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // Butter Knife's debouncing listener drops further clicks until the next frame, so a double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rlWeb, "field 'rlWeb'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'click'");
    ivCloseView = view;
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
    BaseWebActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.webView = null;
    target.progressBar = null;
    target.rlWeb = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
