/*
 * ButterKnife view binding for MyDiscussionActivity. The constructor assigns the pager and the two
 * tab labels to the activity's fields and gives each label a debouncing click listener that
 * forwards to onClick. unbind nulls the fields, detaches the listeners and marks the binding
 * cleared.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class MyDiscussionActivity_ViewBinding<T extends MyDiscussionActivity> implements Unbinder {
  protected T target;

  /**
   * The label views are kept so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View commentsViewRef;

  private View replyViewRef;

  @UiThread
  public MyDiscussionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ViewPager with this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tv_comments' and method 'onClick'");
    target.tv_comments = Utils.castView(view, R.id.tv_comments, "field 'tv_comments'", TextView.class);
    commentsViewRef = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onClick'");
    target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    replyViewRef = view;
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
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tv_comments = null;
    target.tv_reply = null;

    // Detaching the listeners drops their references to target along with the views.
    commentsViewRef.setOnClickListener(null);
    commentsViewRef = null;
    replyViewRef.setOnClickListener(null);
    replyViewRef = null;

    this.target = null;
  }
}
