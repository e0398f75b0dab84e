/*
 * ButterKnife binding that fills ObligationFragment.recyclerView from the view with id
 * recyclerView when constructed, and clears it on unbind.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class ObligationFragment_ViewBinding<T extends ObligationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ObligationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source has no view with that id or the view is not a RecyclerView; the message
    // names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
