/*
 * Binds and releases QuestionFragment's views in the Butter Knife style. The constructor looks up
 * each view id under the given root view and assigns it to the matching field of the target.
 * unbind later nulls those same fields. The target is held until unbind, which may run once; a
 * second call throws.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.ShadowLayout;

public class QuestionFragment_ViewBinding<T extends QuestionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type. The quoted field name only
    // appears in the error raised when it does not.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_my_answer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tv_my_answer'", TextView.class);
    target.tv_my_answer_title = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_title, "field 'tv_my_answer_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_correct_answer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tv_correct_answer'", TextView.class);
    target.wvAnswer = Utils.findRequiredViewAsType(source, R.id.wv_answer, "field 'wvAnswer'", WebView.class);
    target.tv_correct_answer_title = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer_title, "field 'tv_correct_answer_title'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tv_analysis'", TextView.class);
    target.tv_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_analysis_title, "field 'tv_analysis_title'", TextView.class);
    target.linear_analysis = Utils.findRequiredViewAsType(source, R.id.linear_analysis, "field 'linear_analysis'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.sl_submitMultiple = Utils.findRequiredViewAsType(source, R.id.sl_submitMultiple, "field 'sl_submitMultiple'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its view references. This list must cover the same
    // fields the constructor assigns.
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_my_answer = null;
    target.tv_my_answer_title = null;
    target.tv_content = null;
    target.tv_correct_answer = null;
    target.wvAnswer = null;
    target.tv_correct_answer_title = null;
    target.tv_analysis = null;
    target.tv_analysis_title = null;
    target.linear_analysis = null;
    target.scrollView = null;
    target.sl_submitMultiple = null;

    // Clearing target marks the bindings as released for the check above.
    this.target = null;
  }
}
