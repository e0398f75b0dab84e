/*
 * Binds AnswerReportActivity's report screen: twelve display views (ten text views, a RecyclerView
 * and an icon) are looked up with type checks. Four more views also get debounced click listeners
 * that all call the activity's onClick. The constructor fails with an exception naming the field
 * if any id is missing from the source view or maps to another type. The four clickable views are
 * kept in private fields so that unbind, which may run only once, can detach their listeners
 * before it clears the target's fields and its own reference.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;

public class AnswerReportActivity_ViewBinding<T extends AnswerReportActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Retained only for unbind, which clears this view's click listener.
   */
  private View checkWrongViewRef;

  private View allAnalyticalViewRef;

  private View backListViewRef;

  private View itemViewRef;

  @UiThread
  public AnswerReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound first; their order has no effect because each lookup is
    // independent of the others.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_buyNumbe = Utils.findRequiredViewAsType(source, R.id.tv_buyNumbe, "field 'tv_buyNumbe'", TextView.class);
    target.tv_mistakes_statistics = Utils.findRequiredViewAsType(source, R.id.tv_mistakes_statistics, "field 'tv_mistakes_statistics'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // Clickable views need both the typed field and the raw View, so lookup and cast are split and
    // the View then receives the listener.
    view = Utils.findRequiredView(source, R.id.linear_check_wrong, "field 'linear_check_wrong' and method 'onClick'");
    target.linear_check_wrong = Utils.castView(view, R.id.linear_check_wrong, "field 'linear_check_wrong'", LinearLayout.class);
    checkWrongViewRef = view;
    // The debouncing listener ignores a further click that comes before the main thread's next
    // pass, so one fast double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_all_analytical, "field 'linear_all_analytical' and method 'onClick'");
    target.linear_all_analytical = Utils.castView(view, R.id.linear_all_analytical, "field 'linear_all_analytical'", LinearLayout.class);
    allAnalyticalViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_list, "field 'tv_back_list' and method 'onClick'");
    target.tv_back_list = Utils.castView(view, R.id.tv_back_list, "field 'tv_back_list'", TextView.class);
    backListViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // linear_item also routes to onClick; the activity tells the four sources apart by the View
    // argument.
    view = Utils.findRequiredView(source, R.id.linear_item, "field 'linear_item' and method 'onClick'");
    target.linear_item = Utils.castView(view, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    itemViewRef = view;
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
    // Throws on a repeated unbind instead of failing later on the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.tv_grade = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_type = null;
    target.tv_buyNumbe = null;
    target.tv_mistakes_statistics = null;
    target.recyclerView = null;
    target.iv_icon = null;
    target.linear_check_wrong = null;
    target.linear_all_analytical = null;
    target.tv_back_list = null;
    target.linear_item = null;

    // Only the four clickable views hold listeners, so only they need setOnClickListener(null).
    checkWrongViewRef.setOnClickListener(null);
    checkWrongViewRef = null;
    allAnalyticalViewRef.setOnClickListener(null);
    allAnalyticalViewRef = null;
    backListViewRef.setOnClickListener(null);
    backListViewRef = null;
    itemViewRef.setOnClickListener(null);
    itemViewRef = null;

    this.target = null;
  }
}
