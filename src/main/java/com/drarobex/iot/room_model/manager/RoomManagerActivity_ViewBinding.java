/*
 * Links RoomManagerActivity's annotated fields to views in the given root view and sends clicks on
 * the add-room row and the back image to the activity's onClick. Each view is looked up with
 * ButterKnife's required lookups, which throw when an id is missing from the layout. Clicks pass
 * through DebouncingOnClickListener, which drops rapid repeated clicks. unbind nulls the fields,
 * removes both listeners and can only run once.
 */
package com.drarobex.iot.room_model.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class RoomManagerActivity_ViewBinding<T extends RoomManagerActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131493246;

  private View view2131492910;

  @UiThread
  public RoomManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_recycler_view, "field 'roomRecyclerView'", RecyclerView.class);
    // room_add_layout is both a bound field and a click target, so it is looked up once as a plain
    // View and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.room_add_layout, "field 'roomAddLayout' and method 'onClick'");
    target.roomAddLayout = Utils.castView(view, R.id.room_add_layout, "field 'roomAddLayout'", LinearLayout.class);
    view2131493246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131492910 = view;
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
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.roomRecyclerView = null;
    target.roomAddLayout = null;

    view2131493246.setOnClickListener(null);
    view2131493246 = null;
    view2131492910.setOnClickListener(null);
    view2131492910 = null;

    this.target = null;
  }
}
