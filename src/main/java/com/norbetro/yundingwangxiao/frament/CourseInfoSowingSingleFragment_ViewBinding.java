/*
 * Binds the four view fields of CourseInfoSowingSingleFragment to views looked up by id in the
 * given layout, and sets them back to null on unbind. Each lookup uses findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;

public class CourseInfoSowingSingleFragment_ViewBinding<T extends CourseInfoSowingSingleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseInfoSowingSingleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.hot_recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hot_recyclerView'", RecyclerView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.hot_recyclerView = null;
    target.tv_recommend = null;

    this.target = null;
  }
}
