/*
 * Binds TestLibraryFragment's view fields and click handlers from an inflated layout, and clears
 * them again on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment. The two clickable rows get debounced listeners that forward to onClicks. unbind nulls
 * every bound field and detaches those listeners, and it may run only once.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class TestLibraryFragment_ViewBinding<T extends TestLibraryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener set on it; linearChoiceSubjectView has the same
   * role.
   */
  private View linearMoreView;

  private View linearChoiceSubjectView;

  @UiThread
  public TestLibraryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw if the id is missing or the view has the wrong
    // type; the string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_more, "field 'linear_more' and method 'onClicks'");
    target.linear_more = Utils.castView(view, R.id.linear_more, "field 'linear_more'", LinearLayout.class);
    linearMoreView = view;
    // The listener is debounced, so a rapid second tap is ignored. Both rows route to the same
    // onClicks, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_choice_subject, "field 'linear_choice_subject' and method 'onClicks'");
    target.linear_choice_subject = Utils.castView(view, R.id.linear_choice_subject, "field 'linear_choice_subject'", LinearLayout.class);
    linearChoiceSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questionCount = Utils.findRequiredViewAsType(source, R.id.tv_questionCount, "field 'tv_questionCount'", TextView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.linear_more = null;
    target.iv_more = null;
    target.linear_choice_subject = null;
    target.relativeLayout = null;
    target.tv_title = null;
    target.tv_questionCount = null;
    target.tv_accuracy = null;

    // Removing the listeners stops these views from holding on to the fragment after unbind.
    linearMoreView.setOnClickListener(null);
    linearMoreView = null;
    linearChoiceSubjectView.setOnClickListener(null);
    linearChoiceSubjectView = null;

    this.target = null;
  }
}
