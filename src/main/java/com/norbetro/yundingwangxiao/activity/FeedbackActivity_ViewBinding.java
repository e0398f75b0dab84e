/*
 * Binds a FeedbackActivity's list, text inputs, labels and two clickable views. Clicks on the
 * plus-sign layout and on the submit button go to the activity's onClick. Lookups run in the order
 * written, so a missing id stops binding with earlier fields set, later ones still null, and any
 * listeners already attached left in place. The two clickable views are kept here because unbind
 * clears the activity's fields before detaching listeners.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views, used only by unbind to remove their listeners.
   */
  private View plusSignClickView;

  private View submitClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched once as a View and then cast, so the field and the listener share one object. The
    // message lists both uses.
    view = Utils.findRequiredView(source, R.id.linear_plus_sign, "field 'linear_plus_sign' and method 'onClick'");
    target.linear_plus_sign = Utils.castView(view, R.id.linear_plus_sign, "field 'linear_plus_sign'", LinearLayout.class);
    plusSignClickView = view;
    // Both this listener and the submit one call the same onClick. The handler tells the plus sign
    // from submit by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are bound as fields only. Since they come after the plus-sign listener is
    // set, a failure here leaves that listener attached.
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    // Cast to Button rather than TextView. If the layout gives this id a view of another class,
    // the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last lookup. If it throws, the constructor never completes, so no binding object exists
    // on which unbind could be called.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Seven fields are cleared, matching the seven set in the constructor.
    target.recyclerView = null;
    target.linear_plus_sign = null;
    target.et_feedback = null;
    target.tv_feedback = null;
    target.tv_img_num = null;
    target.btn_submit = null;
    target.ed_phone = null;

    // Removed through the private copies because target.linear_plus_sign and target.btn_submit are
    // already null at this point.
    plusSignClickView.setOnClickListener(null);
    plusSignClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    // Cleared last so that a repeated unbind throws at the check above.
    this.target = null;
  }
}
