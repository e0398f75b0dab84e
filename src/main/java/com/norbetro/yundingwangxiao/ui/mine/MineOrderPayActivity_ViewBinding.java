/*
 * Binds the pay screen's views to the activity's fields and routes clicks on the three
 * payment-method rows and the pay button to target.onClick. DebouncingOnClickListener wraps each
 * click handler, so rapid repeat taps are filtered before they reach onClick. The clickable views
 * are also kept in private fields, so unbind can detach their listeners after it nulls the
 * target's view fields. The constructor must run on the UI thread after the layout is inflated,
 * and unbind may run only once.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class MineOrderPayActivity_ViewBinding<T extends MineOrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields hold the views that got click listeners, so unbind can clear those
   * listeners even though the target's references are already null.
   */
  private View view2131296640;

  private View view2131296652;

  private View view2131296643;

  private View view2131296997;

  @UiThread
  public MineOrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_courseCover = Utils.findRequiredViewAsType(source, R.id.iv_courseCover, "field 'iv_courseCover'", ImageView.class);
    target.tv_courseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tv_courseName'", TextView.class);
    target.tv_description1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tv_description1'", TextView.class);
    target.tv_description2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tv_description2'", TextView.class);
    target.tv_description3 = Utils.findRequiredViewAsType(source, R.id.tv_description3, "field 'tv_description3'", TextView.class);
    target.tv_description4 = Utils.findRequiredViewAsType(source, R.id.tv_description4, "field 'tv_description4'", TextView.class);
    target.tv_coursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tv_coursePrice'", TextView.class);
    target.tv_courseTypeName = Utils.findRequiredViewAsType(source, R.id.tv_courseTypeName, "field 'tv_courseTypeName'", TextView.class);
    target.iv_aLiPay = Utils.findRequiredViewAsType(source, R.id.iv_aLiPay, "field 'iv_aLiPay'", ImageView.class);
    target.iv_weChatPay = Utils.findRequiredViewAsType(source, R.id.iv_weChatPay, "field 'iv_weChatPay'", ImageView.class);
    target.iv_codePay = Utils.findRequiredViewAsType(source, R.id.iv_codePay, "field 'iv_codePay'", ImageView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Bound as a plain View because no specific type is needed.
    target.v_code = Utils.findRequiredView(source, R.id.v_code, "field 'v_code'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_payWay = Utils.findRequiredViewAsType(source, R.id.ll_payWay, "field 'll_payWay'", LinearLayout.class);
    // The same lookup supplies both the field and the click target; castView then checks that the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_aLiPay, "field 'll_aLiPay' and method 'onClick'");
    target.ll_aLiPay = Utils.castView(view, R.id.ll_aLiPay, "field 'll_aLiPay'", LinearLayout.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_aLiPay = Utils.findRequiredView(source, R.id.v_aLiPay, "field 'v_aLiPay'");
    view = Utils.findRequiredView(source, R.id.ll_weChatPay, "field 'll_weChatPay' and method 'onClick'");
    target.ll_weChatPay = Utils.castView(view, R.id.ll_weChatPay, "field 'll_weChatPay'", LinearLayout.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_weChatPay = Utils.findRequiredView(source, R.id.v_weChatPay, "field 'v_weChatPay'");
    view = Utils.findRequiredView(source, R.id.ll_codePay, "field 'll_codePay' and method 'onClick'");
    target.ll_codePay = Utils.castView(view, R.id.ll_codePay, "field 'll_codePay'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button gets only a click listener and no activity field, so it is reachable here
    // only through the stored view.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_courseCover = null;
    target.tv_courseName = null;
    target.tv_description1 = null;
    target.tv_description2 = null;
    target.tv_description3 = null;
    target.tv_description4 = null;
    target.tv_coursePrice = null;
    target.tv_courseTypeName = null;
    target.iv_aLiPay = null;
    target.iv_weChatPay = null;
    target.iv_codePay = null;
    target.et_code = null;
    target.v_code = null;
    target.tv_price = null;
    target.ll_payWay = null;
    target.ll_aLiPay = null;
    target.v_aLiPay = null;
    target.ll_weChatPay = null;
    target.v_weChatPay = null;
    target.ll_codePay = null;

    // Removing the listeners drops the anonymous classes that reference the activity through the
    // final target parameter.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
