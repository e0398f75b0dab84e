/*
 * Connects CourseRecommendFragment to its layout. Views are looked up by id and stored in the
 * fragment's fields, and eight clickable views are routed to the fragment's single onClick method.
 * The constructor does all the binding; unbind sets the fields to null and removes every click
 * listener. After that, the binding cannot be used again.
 */
package com.norbetro.yundingwangxiao.frament;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.ShadowLayout;
import com.norbetro.yundingwangxiao.widgets.card.SpeedRecyclerView;

public class CourseRecommendFragment_ViewBinding<T extends CourseRecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener. Three of
   * them are click targets that have no field on the fragment.
   */
  private View view2131296977;

  private View view2131296646;

  private View view2131297025;

  private View view2131296549;

  private View view2131296550;

  private View view2131296542;

  private View view2131296961;

  private View view2131296644;

  /**
   * target is final because each anonymous listener captures it and calls target.onClick. The
   * fragment must therefore tell the eight clicks apart by the id of the view it receives.
   */
  @UiThread
  public CourseRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SpeedRecyclerView.class);
    target.content_recycleView = Utils.findRequiredViewAsType(source, R.id.content_recycleView, "field 'content_recycleView'", RecyclerView.class);
    // findRequiredView and castView are used in two steps because the untyped view is also needed
    // for the listener and for the private field.
    view = Utils.findRequiredView(source, R.id.tv_mineCourse, "field 'tvMineCourse' and method 'onClick'");
    target.tvMineCourse = Utils.castView(view, R.id.tv_mineCourse, "field 'tvMineCourse'", TextView.class);
    view2131296977 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMineCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_mineCourseCover, "field 'ivMineCourseCover'", ImageView.class);
    target.tvMineCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_mineCourseTitle, "field 'tvMineCourseTitle'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    target.tvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_tag4, "field 'tvTag4'", TextView.class);
    target.tvAlreadyStudiedPercentage = Utils.findRequiredViewAsType(source, R.id.tv_alreadyStudiedPercentage, "field 'tvAlreadyStudiedPercentage'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llMineCourseTitle = Utils.findRequiredViewAsType(source, R.id.ll_mineCourseTitle, "field 'llMineCourseTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mineCourse, "field 'llMineCourse' and method 'onClick'");
    target.llMineCourse = Utils.castView(view, R.id.ll_mineCourse, "field 'llMineCourse'", LinearLayout.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTeacherHeadPortraitLiveToday = Utils.findRequiredViewAsType(source, R.id.iv_teacherHeadPortraitLiveToday, "field 'ivTeacherHeadPortraitLiveToday'", ImageView.class);
    target.tvTitleLiveToday = Utils.findRequiredViewAsType(source, R.id.tv_titleLiveToday, "field 'tvTitleLiveToday'", TextView.class);
    target.tvLiveTimeToday = Utils.findRequiredViewAsType(source, R.id.tv_liveTimeToday, "field 'tvLiveTimeToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reserveToday, "field 'tvReserveToday' and method 'onClick'");
    target.tvReserveToday = Utils.castView(view, R.id.tv_reserveToday, "field 'tvReserveToday'", TextView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlayStatusToday = Utils.findRequiredViewAsType(source, R.id.tv_playStatusToday, "field 'tvPlayStatusToday'", TextView.class);
    target.tvReserveCountToday = Utils.findRequiredViewAsType(source, R.id.tv_reserveCountToday, "field 'tvReserveCountToday'", TextView.class);
    // slLive is the project's own ShadowLayout type, and recyclerView above is a
    // SpeedRecyclerView. The fragment's fields must declare those types for the casts to succeed.
    target.slLive = Utils.findRequiredViewAsType(source, R.id.sl_live, "field 'slLive'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_qualityCourseLeft, "field 'iv_qualityCourseLeft' and method 'onClick'");
    target.iv_qualityCourseLeft = Utils.castView(view, R.id.iv_qualityCourseLeft, "field 'iv_qualityCourseLeft'", ImageView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qualityCourseRight, "field 'iv_qualityCourseRight' and method 'onClick'");
    target.iv_qualityCourseRight = Utils.castView(view, R.id.iv_qualityCourseRight, "field 'iv_qualityCourseRight'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_mineCourse, tv_liveMore and ll_liveItem only get the click handler. The fragment has no
    // field for them, so only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.iv_mineCourse, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveMore, "method 'onClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liveItem, "method 'onClick'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target is used so the fields can be cleared before this.target itself is set
    // to null.
    T target = this.target;
    // Calling unbind a second time fails here, because the final line below has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.content_recycleView = null;
    target.tvMineCourse = null;
    target.ivMineCourseCover = null;
    target.tvMineCourseTitle = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.tvTag4 = null;
    target.tvAlreadyStudiedPercentage = null;
    target.tvStyle = null;
    target.llMineCourseTitle = null;
    target.llMineCourse = null;
    target.ivTeacherHeadPortraitLiveToday = null;
    target.tvTitleLiveToday = null;
    target.tvLiveTimeToday = null;
    target.tvReserveToday = null;
    target.tvPlayStatusToday = null;
    target.tvReserveCountToday = null;
    target.slLive = null;
    target.iv_qualityCourseLeft = null;
    target.iv_qualityCourseRight = null;

    // Removing each listener breaks the link from the views, through the captured target, back to
    // the fragment. Each view field is then cleared.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;

    this.target = null;
  }
}
