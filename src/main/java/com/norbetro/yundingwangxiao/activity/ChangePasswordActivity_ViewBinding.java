/*
 * Binds ChangePasswordActivity's three password EditText fields and its next button, whose
 * debounced click listener calls the activity's onClick. The button view is also kept privately so
 * unbind can remove the listener. unbind clears all four fields and throws if it is called a
 * second time.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Reference to the next button, held only until unbind detaches its listener.
   */
  private View nextViewRef;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If btn_next is missing or is not a Button, construction throws with this field description
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three password inputs are bound for reading only and get no listener.
    target.et_original_password = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'et_original_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from dereferencing the already-null nextViewRef.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_next = null;
    target.et_original_password = null;
    target.et_new_password = null;
    target.et_confirm_password = null;

    nextViewRef.setOnClickListener(null);
    nextViewRef = null;

    this.target = null;
  }
}
