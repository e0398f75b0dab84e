/*
 * Binds the upgrade-details activity's price texts, web view and payment row from the given source
 * view into the target's fields, and unbind clears them again. findRequiredViewAsType throws when
 * an id is missing or has a different view type, naming the field in its message. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class MineCourseUpgradeDetailsActivity_ViewBinding<T extends MineCourseUpgradeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCourseUpgradeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.wvCourseUpgradeDetails = Utils.findRequiredViewAsType(source, R.id.wv_courseUpgradeDetails, "field 'wvCourseUpgradeDetails'", WebView.class);
    target.linear_immediate_payment = Utils.findRequiredViewAsType(source, R.id.linear_immediate_payment, "field 'linear_immediate_payment'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOriginalPrice = null;
    target.tvMoney = null;
    target.wvCourseUpgradeDetails = null;
    target.linear_immediate_payment = null;

    // Dropping target is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
