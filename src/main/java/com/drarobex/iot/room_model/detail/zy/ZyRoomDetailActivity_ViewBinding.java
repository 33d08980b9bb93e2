/*
 * Stores the room detail screen's guide overlay and view pager in the activity's fields when
 * constructed, and nulls both again in unbind.
 */
package com.drarobex.iot.room_model.detail.zy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

/**
 * Binds the guide overlay and the pager of activity_zy_room_detail; either id missing throws at
 * creation.
 */
public class ZyRoomDetailActivity_ViewBinding<T extends ZyRoomDetailActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  protected T target;

  @UiThread
  public ZyRoomDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guidanceLayout = Utils.findRequiredViewAsType(source, R.id.guidance_layout, "field 'guidanceLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidanceLayout = null;
    target.viewPager = null;

    // Cleared last, after both fields, so the null check above rejects any later call.
    this.target = null;
  }
}
