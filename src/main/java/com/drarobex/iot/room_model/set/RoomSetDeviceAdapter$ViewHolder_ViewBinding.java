/*
 * Fills a RoomSetDeviceAdapter row holder's device name, room name and check image fields from the
 * row view, and clears them on unbind.
 */
package com.drarobex.iot.room_model.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

/**
 * Each lookup fails if its id is missing from the row layout or the view there has a different
 * type.
 */
public class RoomSetDeviceAdapter$ViewHolder_ViewBinding<T extends RoomSetDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoomSetDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
    target.deviceRoomNameText = Utils.findRequiredViewAsType(source, R.id.device_room_name_text, "field 'deviceRoomNameText'", TextView.class);
    target.roomSetImg = Utils.findRequiredViewAsType(source, R.id.room_set_img, "field 'roomSetImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the target is dropped only after its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceNameText = null;
    target.deviceRoomNameText = null;
    target.roomSetImg = null;

    this.target = null;
  }
}
