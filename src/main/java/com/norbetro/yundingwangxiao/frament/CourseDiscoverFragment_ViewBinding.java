/*
 * Binds CourseDiscoverFragment's view fields from the inflated layout and sends banner clicks to
 * its onClick through a debouncing listener. unbind clears the fields and the listener. A second
 * unbind throws because target is already null by then.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.norbetro.yundingwangxiao.R;

public class CourseDiscoverFragment_ViewBinding<T extends CourseDiscoverFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the banner view.
   */
  private View ivBannerPathView;

  @UiThread
  public CourseDiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout; the string names the
    // field in that error message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bannerPath, "field 'iv_bannerPath' and method 'onClick'");
    target.iv_bannerPath = Utils.castView(view, R.id.iv_bannerPath, "field 'iv_bannerPath'", ImageView.class);
    ivBannerPathView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not open the article twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
    target.content_recycleView = Utils.findRequiredViewAsType(source, R.id.content_recycleView, "field 'content_recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.iv_bannerPath = null;
    target.flexbox_layout = null;
    target.content_recycleView = null;

    ivBannerPathView.setOnClickListener(null);
    ivBannerPathView = null;

    this.target = null;
  }
}
