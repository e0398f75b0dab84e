/*
 * Binds the order fragment's refresh layout and list views from the inflated layout and clears
 * them again. The constructor fails through findRequiredViewAsType if either view is missing or
 * has the wrong type. unbind may run only once.
 */
package com.norbetro.yundingwangxiao.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norbetro.yundingwangxiao.R;

public class MineOrderFragment_ViewBinding<T extends MineOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.srl_order = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srl_order'", SmartRefreshLayout.class);
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_order = null;
    target.rv_order = null;
  }
}
