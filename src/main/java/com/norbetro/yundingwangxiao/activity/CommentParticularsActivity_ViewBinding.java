/*
 * Finds the six views of a CommentParticularsActivity: a CircleImageView avatar, four TextViews
 * and a RecyclerView. It writes them into the activity's fields, and unbind reverses this by
 * nulling each field and then target. No listeners are attached, so unbind has nothing to detach.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

public class CommentParticularsActivity_ViewBinding<T extends CommentParticularsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentParticularsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Must be constructed after the layout holding every id is inside source. Any missing id or
    // wrong view class throws, and the fields set before that point remain set.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.tv_memberName = Utils.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tv_memberName'", TextView.class);
    target.tv_forumContent = Utils.findRequiredViewAsType(source, R.id.tv_forumContent, "field 'tv_forumContent'", TextView.class);
    target.tv_relDate = Utils.findRequiredViewAsType(source, R.id.tv_relDate, "field 'tv_relDate'", TextView.class);
    target.tv_curriculumname = Utils.findRequiredViewAsType(source, R.id.tv_curriculumname, "field 'tv_curriculumname'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profile_image = null;
    target.tv_memberName = null;
    target.tv_forumContent = null;
    target.tv_relDate = null;
    target.tv_curriculumname = null;
    target.recyclerView = null;

    this.target = null;
  }
}
