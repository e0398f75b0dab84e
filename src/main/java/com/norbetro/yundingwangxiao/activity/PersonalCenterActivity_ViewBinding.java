/*
 * Binds the avatar and two text views into PersonalCenterActivity. Clicks on the avatar row and
 * the password row are routed to its onClick. The clicked views are kept so unbind can detach
 * their listeners and drop every reference.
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
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set below.
   */
  private View headClickView;

  private View changePasswordClickView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_head, "method 'onClick'");
    headClickView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so one
    // tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_change_password, "method 'onClick'");
    changePasswordClickView = view;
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

    target.iv_head = null;
    target.tv_name = null;
    target.tv_username = null;

    // Each listener is removed before its reference is cleared. The views can outlive the binding,
    // and a remaining listener would still call into the old target.
    headClickView.setOnClickListener(null);
    headClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;

    this.target = null;
  }
}
