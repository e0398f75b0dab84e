/*
 * Binds the order screen's two tab labels, their indicator views and the ViewPager into the
 * activity. It also attaches debounced click listeners to the two tab frames, both forwarding to
 * the activity's onClick. The frames are kept in fields so unbind can detach those listeners,
 * clear the target's view fields and then drop the target. Calling unbind twice throws.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class MineOrderActivity_ViewBinding<T extends MineOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the wait-pay frame.
   */
  private View view2131296471;

  /**
   * Holds the paid frame for the same reason, so its listener can be detached later.
   */
  private View view2131296469;

  @UiThread
  public MineOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_waitPay = Utils.findRequiredViewAsType(source, R.id.tv_waitPay, "field 'tv_waitPay'", TextView.class);
    target.v_waitPay = Utils.findRequiredView(source, R.id.v_waitPay, "field 'v_waitPay'");
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.v_paid = Utils.findRequiredView(source, R.id.v_paid, "field 'v_paid'");
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_waitPay, "method 'onClick'");
    view2131296471 = view;
    // The debouncing listener filters out rapid repeated taps before the activity's onClick sees
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_paid, "method 'onClick'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_waitPay = null;
    target.v_waitPay = null;
    target.tv_paid = null;
    target.v_paid = null;
    target.vp_order = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;

    this.target = null;
  }
}
