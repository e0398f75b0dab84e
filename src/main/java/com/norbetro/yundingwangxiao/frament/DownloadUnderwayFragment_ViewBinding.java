/*
 * Binds the download-list fragment's views into the target's fields and sends delete clicks to the
 * fragment's onClick; unbind reverses all of it.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class DownloadUnderwayFragment_ViewBinding<T extends DownloadUnderwayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still remove the click listener after target.tv_delete has been set to
   * null.
   */
  private View tvDeleteView;

  @UiThread
  public DownloadUnderwayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.linear_buttom = Utils.findRequiredViewAsType(source, R.id.linear_buttom, "field 'linear_buttom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    View view;
    // The view is looked up as a plain View so one reference serves both the cast field and the
    // listener; findRequiredView throws, naming the field and method, if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_buttom = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.tv_delete = null;
    target.linear_no_data = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    this.target = null;
  }
}
