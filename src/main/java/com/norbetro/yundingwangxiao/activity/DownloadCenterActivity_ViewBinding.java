/*
 * Binds a TabLayout, a ViewPager and a TextView of a DownloadCenterActivity, and forwards clicks
 * on that TextView to the activity's onClick. Unbind nulls the three fields and detaches the
 * listener through a private copy of the view. It then drops target, so a second call throws.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class DownloadCenterActivity_ViewBinding<T extends DownloadCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.toolbar_right because unbind nulls that field before removing the
   * listener.
   */
  private View toolbarRightClickView;

  @UiThread
  public DownloadCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The lookup throws if the id is missing. The message names both the field and the method,
    // since this view serves both.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'onClick'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
    toolbarRightClickView = view;
    // The debounced listener forwards only the first of several rapid clicks to onClick, until the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_layout = null;
    target.viewPager = null;
    target.toolbar_right = null;

    // Detaching the listener drops the view's path back to the activity held inside the anonymous
    // listener.
    toolbarRightClickView.setOnClickListener(null);
    toolbarRightClickView = null;

    this.target = null;
  }
}
