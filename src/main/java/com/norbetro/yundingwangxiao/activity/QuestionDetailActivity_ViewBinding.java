/*
 * Wires QuestionDetailActivity's views. Eight fields are filled from the layout. Five clickable
 * views (catalogue, parse, sheet, submit, collect) all forward to one onClick, which has to tell
 * them apart by view id. Each clickable view is also kept in its own reference field so unbind can
 * detach its listener; unbind then nulls everything and may run only once.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per click target, kept only for unbind.
   */
  private View catalogueViewRef;

  private View analysisViewRef;

  private View sheetViewRef;

  private View submitViewRef;

  private View collectViewRef;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rv_answer_sheet = Utils.findRequiredViewAsType(source, R.id.rv_answer_sheet, "field 'rv_answer_sheet'", RecyclerView.class);
    target.fl_catalogue = Utils.findRequiredViewAsType(source, R.id.fl_catalogue, "field 'fl_catalogue'", FrameLayout.class);
    // A view that is both a field and a click target is found once and then cast to the field's
    // type. The description names both uses, so an error message says which one needed the view.
    view = Utils.findRequiredView(source, R.id.tv_catalogue, "field 'tv_catalogue' and method 'onClick'");
    target.tv_catalogue = Utils.castView(view, R.id.tv_catalogue, "field 'tv_catalogue'", TextView.class);
    catalogueViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_parse and tv_sheet are click targets only. They get no field on the activity and
    // afterwards are reached only through these reference fields.
    view = Utils.findRequiredView(source, R.id.tv_parse, "method 'onClick'");
    analysisViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheet, "method 'onClick'");
    sheetViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    collectViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here instead of reaching
    // the already cleared reference fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_num = null;
    target.viewPager = null;
    target.rv_answer_sheet = null;
    target.fl_catalogue = null;
    target.tv_catalogue = null;
    target.tv_submit = null;
    target.tv_collect = null;

    // Detaching each listener first cuts the path from the views to the anonymous listeners, which
    // hold target.
    catalogueViewRef.setOnClickListener(null);
    catalogueViewRef = null;
    analysisViewRef.setOnClickListener(null);
    analysisViewRef = null;
    sheetViewRef.setOnClickListener(null);
    sheetViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    collectViewRef.setOnClickListener(null);
    collectViewRef = null;

    this.target = null;
  }
}
