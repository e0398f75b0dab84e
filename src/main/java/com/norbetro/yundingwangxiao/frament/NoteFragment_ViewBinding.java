/*
 * Connects NoteFragment's annotated fields to views found in the given root view and clears them
 * on unbind. Each lookup is required: a missing id or a wrong view type throws an error naming the
 * field. The action button also gets a debouncing click listener that forwards to target.onClick.
 * It is kept in actionButtonView so unbind can detach it.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;

public class NoteFragment_ViewBinding<T extends NoteFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View actionButtonView;

  @UiThread
  public NoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_button, "field 'action_button' and method 'onClick'");
    target.action_button = Utils.castView(view, R.id.action_button, "field 'action_button'", FloatingActionButton.class);
    actionButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.action_button = null;
    target.linear_no_data = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;

    this.target = null;
  }
}
