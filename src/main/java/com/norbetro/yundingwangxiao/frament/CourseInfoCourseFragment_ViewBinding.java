/*
 * Connects the fragment's annotated view fields to the views with matching ids under source, and
 * routes clicks on linear_course and linear_rank to the fragment's onClick through a debouncing
 * listener. unbind nulls every field, removes both click listeners and drops the target, so a
 * second unbind throws.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norbetro.yundingwangxiao.R;

public class CourseInfoCourseFragment_ViewBinding<T extends CourseInfoCourseFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the linear_course view.
   */
  private View view2131296586;

  /**
   * Kept so unbind can remove the click listener from the linear_rank view.
   */
  private View view2131296626;

  @UiThread
  public CourseInfoCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linear_course, "field 'linear_course' and method 'onClick'");
    target.linear_course = Utils.castView(view, R.id.linear_course, "field 'linear_course'", LinearLayout.class);
    view2131296586 = view;
    // The debouncing listener drops repeated taps in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rank, "field 'linear_rank' and method 'onClick'");
    target.linear_rank = Utils.castView(view, R.id.linear_rank, "field 'linear_rank'", LinearLayout.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_discountMark = Utils.findRequiredViewAsType(source, R.id.tv_discountMark, "field 'tv_discountMark'", TextView.class);
    target.tv_Spec = Utils.findRequiredViewAsType(source, R.id.tv_Spec, "field 'tv_Spec'", TextView.class);
    target.tv_curriculumSpec = Utils.findRequiredViewAsType(source, R.id.tv_curriculumSpec, "field 'tv_curriculumSpec'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since every field was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flexbox_layout = null;
    target.recyclerView = null;
    target.tv_name = null;
    target.tv_introduce = null;
    target.linear_course = null;
    target.linear_rank = null;
    target.tv_discountMark = null;
    target.tv_Spec = null;
    target.tv_curriculumSpec = null;
    target.webView = null;

    // Clearing the listeners means these views no longer hold a reference back to the fragment.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;

    this.target = null;
  }
}
