/*
 * Binds the device name, room name and selection icon views of a RoomSetAdapterSh row into its
 * ViewHolder by resource id, throwing if any is missing. On unbind it nulls the fields so the
 * holder no longer holds the views.
 */
package com.zy.mcc.ui.room.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomSetAdapterSh$ViewHolder_ViewBinding implements Unbinder {
  private RoomSetAdapterSh.ViewHolder target;

  @UiThread
  public RoomSetAdapterSh$ViewHolder_ViewBinding(RoomSetAdapterSh.ViewHolder target, View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivRoomSet = Utils.findRequiredViewAsType(source, R.id.iv_room_set, "field 'ivRoomSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetAdapterSh.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvRoomName = null;
    target.ivRoomSet = null;
  }
}
