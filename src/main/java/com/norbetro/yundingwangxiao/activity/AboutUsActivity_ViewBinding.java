/*
 * Fills AboutUsActivity's view fields from its layout and sends clicks on three LinearLayout rows
 * to the activity's onClick. It uses Butter Knife helpers that throw if a required view is absent
 * or has another type. Each clickable row is also held privately so unbind can clear its listener.
 * unbind nulls every bound field and may run only once.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener set on the about-app row.
   */
  private View aboutAppViewRef;

  private View cooperationViewRef;

  private View contactViewRef;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the same
    // View is needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.linear_about_app, "field 'linear_about_app' and method 'onClick'");
    target.linear_about_app = Utils.castView(view, R.id.linear_about_app, "field 'linear_about_app'", LinearLayout.class);
    aboutAppViewRef = view;
    // Each row gets its own debounced listener, but all of them forward to the same onClick, which
    // receives the tapped row as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_ways_of_cooperation, "field 'linear_ways_of_cooperation' and method 'onClick'");
    target.linear_ways_of_cooperation = Utils.castView(view, R.id.linear_ways_of_cooperation, "field 'linear_ways_of_cooperation'", LinearLayout.class);
    cooperationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contact_information, "field 'linear_contact_information' and method 'onClick'");
    target.linear_contact_information = Utils.castView(view, R.id.linear_contact_information, "field 'linear_contact_information'", LinearLayout.class);
    contactViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_title and tv_wechat are bound for display only and get no listener, so unbind has no
    // stored reference of theirs to clear.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here avoids calling setOnClickListener on
    // null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_about_app = null;
    target.linear_ways_of_cooperation = null;
    target.linear_contact_information = null;
    target.tv_title = null;
    target.tv_wechat = null;

    aboutAppViewRef.setOnClickListener(null);
    aboutAppViewRef = null;
    cooperationViewRef.setOnClickListener(null);
    cooperationViewRef = null;
    contactViewRef.setOnClickListener(null);
    contactViewRef = null;

    this.target = null;
  }
}
