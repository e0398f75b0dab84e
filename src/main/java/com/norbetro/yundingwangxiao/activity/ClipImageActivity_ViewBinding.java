/*
 * Binds a ClipViewLayout and two TextView buttons of a ClipImageActivity. Clicks on both buttons
 * go to the activity's single onclick method, which receives the clicked view and must tell the
 * two apart by it. The clicked views are also kept in private fields, because unbind nulls the
 * activity's fields before it detaches their listeners.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.imageView.ClipViewLayout;

public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ok view after binding so its listener can still be removed in unbind. target.bt_ok
   * cannot be used for this, since unbind nulls it first.
   */
  private View okClickView;

  private View cancelClickView;

  @UiThread
  public ClipImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.clipViewCircle = Utils.findRequiredViewAsType(source, R.id.clipView_circle, "field 'clipViewCircle'", ClipViewLayout.class);
    // The view is fetched once as a plain View and then cast. That way the same object fills the
    // field and receives the listener. The message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onclick'");
    target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", TextView.class);
    okClickView = view;
    // After one click, DebouncingOnClickListener ignores further clicks on any view that uses it
    // until the main thread runs the re-enable step it posts. A quick double tap therefore reaches
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onclick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clipViewCircle = null;
    target.bt_ok = null;
    target.btn_cancel = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // target. The view then no longer keeps the activity reachable after unbind.
    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    this.target = null;
  }
}
