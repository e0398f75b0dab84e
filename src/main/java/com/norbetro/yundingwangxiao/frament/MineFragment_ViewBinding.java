/*
 * Wires MineFragment's views to a layout root and routes their clicks to the fragment. The
 * constructor looks up each required view, stores it in the matching target field where one
 * exists, and attaches a debouncing listener that forwards every click to the same target.onClick.
 * The view references kept in this class exist only so unbind can later detach those listeners.
 * Build once on the UI thread, then call unbind at most once, since a second call throws.
 */
package com.norbetro.yundingwangxiao.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

/**
 * The type parameter lets the constructor write directly into the fragment's package-visible
 * fields without casts.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null it is set to there doubles as the "already
   * unbound" marker.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener; they are
   * assigned only in the constructor and cleared only in unbind.
   */
  private View view2131296715;

  private View view2131296581;

  private View view2131296612;

  private View view2131296611;

  private View view2131296613;

  private View view2131296593;

  private View view2131296566;

  private View view2131296615;

  private View view2131296535;

  private View view2131296614;

  private View view2131296628;

  private View view2131297039;

  private View view2131296610;

  /**
   * Each lookup fails fast if the id is missing from source or the view has the wrong class, with
   * the quoted description in the error. The order of lookups does not matter, but every lookup
   * must succeed, so a layout lacking any listed id breaks binding entirely.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One local is reused for every clickable view: fetched, cast into the target field,
    // remembered in a field, then given its listener.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profile_image' and method 'onClick'");
    target.profile_image = Utils.castView(view, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view2131296715 = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. Every listener
    // here calls the single target.onClick, which must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "field 'linear_clear_cache' and method 'onClick'");
    target.linear_clear_cache = Utils.castView(view, R.id.linear_clear_cache, "field 'linear_clear_cache'", LinearLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_notes, "field 'linear_my_notes' and method 'onClick'");
    target.linear_my_notes = Utils.castView(view, R.id.linear_my_notes, "field 'linear_my_notes'", LinearLayout.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_discussion, "field 'linear_my_discussion' and method 'onClick'");
    target.linear_my_discussion = Utils.castView(view, R.id.linear_my_discussion, "field 'linear_my_discussion'", LinearLayout.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_order, "field 'linear_my_order' and method 'onClick'");
    target.linear_my_order = Utils.castView(view, R.id.linear_my_order, "field 'linear_my_order'", LinearLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_feedback, "field 'linear_feedback' and method 'onClick'");
    target.linear_feedback = Utils.castView(view, R.id.linear_feedback, "field 'linear_feedback'", LinearLayout.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about_us, "field 'linear_about_us' and method 'onClick'");
    target.linear_about_us = Utils.castView(view, R.id.linear_about_us, "field 'linear_about_us'", LinearLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_new_versions, "field 'linear_new_versions' and method 'onClick'");
    target.linear_new_versions = Utils.castView(view, R.id.linear_new_versions, "field 'linear_new_versions'", LinearLayout.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_information, "field 'iv_information' and method 'onClick'");
    target.iv_information = Utils.castView(view, R.id.iv_information, "field 'iv_information'", ImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_question, "field 'linear_my_question' and method 'onClick'");
    target.linear_my_question = Utils.castView(view, R.id.linear_my_question, "field 'linear_my_question'", LinearLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three text views get no listener, so no view reference is kept for them and unbind
    // only clears the target fields.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_login_id = Utils.findRequiredViewAsType(source, R.id.tv_login_id, "field 'tv_login_id'", TextView.class);
    target.tv_new_versions = Utils.findRequiredViewAsType(source, R.id.tv_new_versions, "field 'tv_new_versions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_service, "field 'linear_service' and method 'onClick'");
    target.linear_service = Utils.castView(view, R.id.linear_service, "field 'linear_service'", LinearLayout.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only gets a click handler and has no target field, so unbind detaches its listener
    // but has no fragment field to clear.
    view = Utils.findRequiredView(source, R.id.linear_my_courses, "method 'onClick'");
    view2131296610 = view;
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
    // Reads the field into a local so the null check and the clearing below act on one consistent
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.profile_image = null;
    target.linear_clear_cache = null;
    target.linear_my_notes = null;
    target.linear_my_discussion = null;
    target.linear_my_order = null;
    target.linear_feedback = null;
    target.linear_about_us = null;
    target.linear_new_versions = null;
    target.iv_information = null;
    target.linear_my_question = null;
    target.tv_name = null;
    target.tv_login_id = null;
    target.tv_new_versions = null;
    target.linear_service = null;
    target.tv_switch = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the fragment; each reference is then dropped.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;

    // Cleared last so any later unbind call hits the null check above and throws.
    this.target = null;
  }
}
