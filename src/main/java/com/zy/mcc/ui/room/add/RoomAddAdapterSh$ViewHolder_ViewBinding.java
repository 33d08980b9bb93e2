/*
 * Connects RoomAddAdapterSh.ViewHolder's name label and add icon to the item layout's views by id
 * when constructed. unbind clears both fields and this binding's link to the holder. Each lookup
 * requires its view to exist with the expected type. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.zy.mcc.ui.room.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomAddAdapterSh$ViewHolder_ViewBinding implements Unbinder {
  private RoomAddAdapterSh.ViewHolder target;

  @UiThread
  public RoomAddAdapterSh$ViewHolder_ViewBinding(RoomAddAdapterSh.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivRoomAdd = Utils.findRequiredViewAsType(source, R.id.iv_room_add, "field 'ivRoomAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAddAdapterSh.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.ivRoomAdd = null;
  }
}
