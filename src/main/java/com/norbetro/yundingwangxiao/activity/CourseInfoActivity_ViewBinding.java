/*
 * Binds a CourseInfoActivity's player view, tab strip, pager, price text and four LinearLayouts.
 * Three of those layouts also forward clicks to the activity's onClick. All three share that one
 * handler, so onClick must tell them apart by the clicked view. The clickable views are stored
 * separately from the activity's fields because unbind nulls those fields before removing
 * listeners. Unbind may run once; a second call throws.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;

public class CourseInfoActivity_ViewBinding<T extends CourseInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clickable view purely so unbind can detach its listener.
   * None is read anywhere else in this class.
   */
  private View immediatelyOpenedClickView;

  private View backClickView;

  private View serviceClickView;

  @UiThread
  public CourseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The player is found under the id video_view, while the field is called playerView. The error
    // message quotes the field name, so a missing id is reported by field rather than by id.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", AliyunVodPlayerView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The id is fetched once as a View, so that exactly this object is both cast into the field
    // and given the listener. The message covers both uses.
    view = Utils.findRequiredView(source, R.id.linear_immediately_opened, "field 'linear_immediately_opened' and method 'onClick'");
    target.linear_immediately_opened = Utils.castView(view, R.id.linear_immediately_opened, "field 'linear_immediately_opened'", LinearLayout.class);
    immediatelyOpenedClickView = view;
    // Debounced, so after one tap further taps on any debounced view are ignored until the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Bound as a field only, with no click handling, unlike the other three layouts.
    target.linear_vide_placeholder_figure = Utils.findRequiredViewAsType(source, R.id.linear_vide_placeholder_figure, "field 'linear_vide_placeholder_figure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_back, "field 'linear_back' and method 'onClick'");
    target.linear_back = Utils.castView(view, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_service, "field 'linear_service' and method 'onClick'");
    target.linear_service = Utils.castView(view, R.id.linear_service, "field 'linear_service'", LinearLayout.class);
    serviceClickView = view;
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

    // Fields are cleared first. Listener removal below goes through the private copies, so nulling
    // these does not lose the views that still need detaching.
    target.playerView = null;
    target.tab_layout = null;
    target.viewPager = null;
    target.linear_immediately_opened = null;
    target.tv_price = null;
    target.linear_vide_placeholder_figure = null;
    target.linear_back = null;
    target.linear_service = null;

    // Each listener holds target, so it is removed before the stored view is dropped. Otherwise
    // the view would keep the activity reachable.
    immediatelyOpenedClickView.setOnClickListener(null);
    immediatelyOpenedClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;

    // Cleared last so that any further unbind call hits the null check and throws.
    this.target = null;
  }
}
