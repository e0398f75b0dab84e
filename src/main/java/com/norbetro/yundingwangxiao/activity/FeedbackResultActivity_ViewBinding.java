/*
 * Binds the single btn_study Button of a FeedbackResultActivity and forwards its clicks to the
 * activity's onClick. Unbind nulls the field, detaches the listener through the stored view and
 * clears target, so it can run only once.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class FeedbackResultActivity_ViewBinding<T extends FeedbackResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can still remove its listener after target.btn_study has been
   * nulled.
   */
  private View studyClickView;

  @UiThread
  public FeedbackResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast to Button. A missing id or a different view class
    // throws here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btn_study' and method 'onClick'");
    target.btn_study = Utils.castView(view, R.id.btn_study, "field 'btn_study'", Button.class);
    studyClickView = view;
    // Debounced, so only the first of several rapid taps reaches onClick until the main thread
    // re-enables clicks.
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
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_study = null;

    studyClickView.setOnClickListener(null);
    studyClickView = null;

    this.target = null;
  }
}
