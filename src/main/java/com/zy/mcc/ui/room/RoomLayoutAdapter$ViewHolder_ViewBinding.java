/*
 * Binds the two child views of RoomLayoutAdapter.ViewHolder. The constructor looks up tv_room_name
 * and iv_room_add in the item view and fails if either is missing or has the wrong type, and
 * unbind sets them back to null. Because target is cleared on the first unbind, a second one
 * throws IllegalStateException.
 */
package com.zy.mcc.ui.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomLayoutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomLayoutAdapter.ViewHolder target;

  @UiThread
  public RoomLayoutAdapter$ViewHolder_ViewBinding(RoomLayoutAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivRoomAdd = Utils.findRequiredViewAsType(source, R.id.iv_room_add, "field 'ivRoomAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLayoutAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.ivRoomAdd = null;
  }
}
