/*
 * Binds views from DownloadPerformFragment's layout to its fields and sends delete-button taps to
 * its onClick. The constructor looks up all five views by id, keeps the delete view and attaches a
 * debouncing click listener. unbind nulls the fields, removes that listener and clears target, so
 * a second unbind throws. Bound fields are valid only between construction and unbind.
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

public class DownloadPerformFragment_ViewBinding<T extends DownloadPerformFragment> implements Unbinder {
    protected T target;

    /**
     * The delete view is held so unbind can detach its click listener.
     */
    private View view2131296924;

    @UiThread
    public DownloadPerformFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type.
        target.linear_buttom = Utils.findRequiredViewAsType(source, R.id.linear_buttom, "field 'linear_buttom'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131296924 = view;
        // The debouncing listener ignores a tap that follows another too quickly, so one tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the bindings have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linear_buttom = null;
        target.recyclerView = null;
        target.checkbox = null;
        target.tv_delete = null;
        target.linear_no_data = null;

        // Removing the listener stops the view from holding the fragment after unbinding.
        view2131296924.setOnClickListener(null);
        view2131296924 = null;

        this.target = null;
    }
}
