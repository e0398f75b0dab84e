/*
 * Binds the views of MainActivity's layout into its fields and routes clicks on four of them to
 * the activity's single onClick method, using Butter Knife helpers. The constructor looks up every
 * view in the given source view and throws if one is missing or has the wrong type. It keeps a
 * private reference to each clickable view so unbind can later detach that view's listener. unbind
 * nulls the activity's view fields again and may run only once; a second call throws
 * IllegalStateException.
 */
package com.norbetro.yundingwangxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to the confirm text view.
   */
  private View affirmViewRef;

  private View cancelViewRef;

  private View backViewRef;

  private View onClickViewRef;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the field, stored
    // for unbind and given a listener.
    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'navigationBar'", BottomNavigationBar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.linear_drawerlayout_end = Utils.findRequiredViewAsType(source, R.id.linear_drawerlayout_end, "field 'linear_drawerlayout_end'", LinearLayout.class);
    target.recyclerView_end = Utils.findRequiredViewAsType(source, R.id.recyclerView_end, "field 'recyclerView_end'", RecyclerView.class);
    // If the id is absent from the layout, the description string goes into the exception message,
    // naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tv_affirm' and method 'onClick'");
    target.tv_affirm = Utils.castView(view, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    affirmViewRef = view;
    // The debouncing listener drops a second click that arrives before the main thread's next
    // pass, so a fast double tap reaches onClick once; onClick tells the four views apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_back, "field 'linear_back' and method 'onClick'");
    target.linear_back = Utils.castView(view, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_title is display-only, so it is looked up and type-checked in one call and gets no
    // listener or stored reference.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_onClick, "field 'linear_onClick' and method 'onClick'");
    target.linear_onClick = Utils.castView(view, R.id.linear_onClick, "field 'linear_onClick'", LinearLayout.class);
    onClickViewRef = view;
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
    // Guards against a second unbind, because the listener references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationBar = null;
    target.drawerLayout = null;
    target.linear_drawerlayout_end = null;
    target.recyclerView_end = null;
    target.tv_affirm = null;
    target.tv_cancel = null;
    target.linear_back = null;
    target.tv_title = null;
    target.linear_onClick = null;

    // Listeners are cleared before the references are dropped, so these views no longer hold
    // callbacks into the activity.
    affirmViewRef.setOnClickListener(null);
    affirmViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    onClickViewRef.setOnClickListener(null);
    onClickViewRef = null;

    this.target = null;
  }
}
