/*
 * Binds the two views of MyNotesActivity from its layout into the activity's fields and clears
 * them on unbind. Binding needs the content view to exist already, and unbind may run only once.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.norbetro.yundingwangxiao.R;

public class MyNotesActivity_ViewBinding<T extends MyNotesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyNotesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws here, so layout mistakes show up when the
    // activity binds.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
