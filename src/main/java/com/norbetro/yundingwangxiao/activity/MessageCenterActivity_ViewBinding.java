/*
 * ButterKnife view binding for MessageCenterActivity. The constructor looks up each required view
 * in source, assigns it to the activity's field and gives the four tabs debouncing click listeners
 * that forward to onClick. unbind nulls the fields, removes those listeners and marks the binding
 * cleared, so it can run only once.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * The tab views are kept so unbind can detach their listeners even after the activity's fields
   * are nulled.
   */
  private View systemViewRef;

  private View likeViewRef;

  private View orderViewRef;

  private View discussionViewRef;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws with this description in the message
    // instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tv_system' and method 'onClick'");
    target.tv_system = Utils.castView(view, R.id.tv_system, "field 'tv_system'", TextView.class);
    systemViewRef = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'onClick'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", TextView.class);
    likeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    orderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discussion, "field 'tv_discussion' and method 'onClick'");
    target.tv_discussion = Utils.castView(view, R.id.tv_discussion, "field 'tv_discussion'", TextView.class);
    discussionViewRef = view;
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
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tv_system = null;
    target.tv_like = null;
    target.tv_order = null;
    target.tv_discussion = null;

    // Removing each listener drops the anonymous listener objects that hold a reference to target.
    systemViewRef.setOnClickListener(null);
    systemViewRef = null;
    likeViewRef.setOnClickListener(null);
    likeViewRef = null;
    orderViewRef.setOnClickListener(null);
    orderViewRef = null;
    discussionViewRef.setOnClickListener(null);
    discussionViewRef = null;

    this.target = null;
  }
}
