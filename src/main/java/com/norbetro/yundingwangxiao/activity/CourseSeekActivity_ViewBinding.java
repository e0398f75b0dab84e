/*
 * Binds the search screen of a CourseSeekActivity: a SwipeToLoadLayout, an EditText, a
 * FlexboxLayout, a RecyclerView, several LinearLayouts and several TextViews. It wires three views
 * to the activity's onClick. The back layout is wired for clicks only and gets no field, so the
 * activity sees it only as the view passed to onClick. All three clickable views are kept here so
 * unbind can detach their listeners after the activity's fields are nulled. Binding must happen
 * once on the UI thread, and unbind once afterwards.
 */
package com.norbetro.yundingwangxiao.activity;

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
import com.google.android.flexbox.FlexboxLayout;
import com.norbetro.yundingwangxiao.R;

public class CourseSeekActivity_ViewBinding<T extends CourseSeekActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views solely so their listeners can be removed in
   * unbind.
   */
  private View deleteClickView;

  private View searchClickView;

  private View backClickView;

  @UiThread
  public CourseSeekActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.et_seek = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'et_seek'", EditText.class);
    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
    // The list is found under the id swipe_target, not an id matching its field name recyclerView.
    // The layout must give the list that exact id, or this lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.linear_hot = Utils.findRequiredViewAsType(source, R.id.linear_hot, "field 'linear_hot'", LinearLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    // Fetched once as a plain View and then cast, so the field and the listener refer to the same
    // object.
    view = Utils.findRequiredView(source, R.id.linear_delete, "field 'linear_delete' and method 'onClick'");
    target.linear_delete = Utils.castView(view, R.id.linear_delete, "field 'linear_delete'", LinearLayout.class);
    deleteClickView = view;
    // Delete, search and back all call the same onClick. The handler must branch on the clicked
    // view to decide what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two TextViews are bound as fields only, with no click handling.
    target.tv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_recommend, "field 'tv_hot_recommend'", TextView.class);
    target.tv_hit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tv_hit'", TextView.class);
    // Only the method is named in the message, because this view gets a listener but no field. It
    // is therefore not cast, and the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.linear_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Ten fields are nulled here. The back layout is not among them, because it never had a field.
    target.swipeToLoadLayout = null;
    target.et_seek = null;
    target.flexbox_layout = null;
    target.recyclerView = null;
    target.linear_hot = null;
    target.linear_content = null;
    target.linear_delete = null;
    target.tv_search = null;
    target.tv_hot_recommend = null;
    target.tv_hit = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    // backClickView is the only reference kept to the back layout, so this is the only place its
    // listener can be removed.
    backClickView.setOnClickListener(null);
    backClickView = null;

    // Cleared last; a second unbind then throws instead of touching already-null views.
    this.target = null;
  }
}
