/*
 * Connects RoomSetActivity's view fields to the layout and sends clicks on the add-picture image
 * and the name row to its onClick. The constructor looks up each view by id and fails if a view is
 * missing or of the wrong type. It keeps the two clickable views so unbind can detach their
 * listeners, then clears every field and the target.
 */
package com.drarobex.iot.room_model.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class RoomSetActivity_ViewBinding<T extends RoomSetActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add_img view so unbind can remove its click listener.
   */
  private View view2131492894;

  /**
   * Holds the room_name_layout view for the same reason.
   */
  private View view2131493258;

  @UiThread
  public RoomSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, so a renamed or removed
    // view fails at bind time rather than later.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view2131492894 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // starts only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_name_layout, "field 'roomNameLayout' and method 'onClick'");
    target.roomNameLayout = Utils.castView(view, R.id.room_name_layout, "field 'roomNameLayout'", RelativeLayout.class);
    view2131493258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_recycler_view, "field 'deviceRecyclerView'", RecyclerView.class);
    target.deviceCountText = Utils.findRequiredViewAsType(source, R.id.device_count_text, "field 'deviceCountText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.roomImg = null;
    target.addImg = null;
    target.roomNameText = null;
    target.roomNameLayout = null;
    target.deviceRecyclerView = null;
    target.deviceCountText = null;

    view2131492894.setOnClickListener(null);
    view2131492894 = null;
    view2131493258.setOnClickListener(null);
    view2131493258 = null;

    this.target = null;
  }
}
