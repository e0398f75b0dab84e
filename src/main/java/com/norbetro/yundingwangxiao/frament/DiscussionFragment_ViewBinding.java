/*
 * Binds views from DiscussionFragment's inflated layout to its fields and sends publish-button
 * taps to its onClick. The constructor finds each view by id and assigns it; unbind nulls those
 * fields, detaches the click listener and marks the binding cleared. The constructor must run
 * before the fragment touches any bound field, and unbind may run only once.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;

public class DiscussionFragment_ViewBinding<T extends DiscussionFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the publish view so unbind can remove the click listener it set.
     */
    private View view2131297007;

    @UiThread
    public DiscussionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is absent or the view is of
        // another type, so the layout must contain all five ids.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.edit_publish = Utils.findRequiredViewAsType(source, R.id.edit_publish, "field 'edit_publish'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
        target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        view2131297007 = view;
        // Butter Knife's debouncing listener ignores a tap that follows another too quickly, so a
        // double tap sends one publish request.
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
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeToLoadLayout = null;
        target.swipe_target = null;
        target.edit_publish = null;
        target.tv_publish = null;
        target.linear_no_data = null;

        // Detaching the listener stops the view from keeping a reference to the fragment after
        // unbinding.
        view2131297007.setOnClickListener(null);
        view2131297007 = null;

        this.target = null;
    }
}
