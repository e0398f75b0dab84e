/*
 * Looks up nine views in a layout by resource id and writes them into the fields of a
 * ChooseSubjectActivity, then clears those fields again in unbind. The constructor must run on the
 * UI thread with a source view that already contains every listed id. No click listeners are set,
 * so unbind only has to null fields. Unbind works exactly once: it nulls target at the end, and a
 * second call throws.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class ChooseSubjectActivity_ViewBinding<T extends ChooseSubjectActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the same activity. A null value marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public ChooseSubjectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or the found view is not of the
    // given class, the lookup throws. Binding then stops partway, with the earlier fields already
    // set. The quoted text is the field name used in that error message.
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    target.linear_layout1 = Utils.findRequiredViewAsType(source, R.id.linear_layout1, "field 'linear_layout1'", LinearLayout.class);
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.item_recyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'item_recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws rather than returning quietly, so a repeated unbind shows up as an error instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_layout = null;
    target.linear_layout1 = null;
    target.linear_item = null;
    target.recyclerView = null;
    target.item_recyclerView = null;
    target.tv_title = null;
    target.tv_title1 = null;
    target.tv_name = null;
    target.tv_remark = null;

    // Cleared last, after the activity's fields, so the null check above catches any later call.
    this.target = null;
  }
}
