/*
 * Binds the two views of a RoomBackAdapterSh row, the background image and its check box, into the
 * ViewHolder's fields by resource id, and clears them again on unbind. A missing view makes the
 * lookup throw rather than leave a null field.
 */
package com.zy.mcc.ui.room.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomBackAdapterSh$ViewHolder_ViewBinding implements Unbinder {
  private RoomBackAdapterSh.ViewHolder target;

  @UiThread
  public RoomBackAdapterSh$ViewHolder_ViewBinding(RoomBackAdapterSh.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRoomBack = Utils.findRequiredViewAsType(source, R.id.iv_room_back, "field 'ivRoomBack'", ImageView.class);
    target.checkBoxRoomBack = Utils.findRequiredViewAsType(source, R.id.checkbox_room_back, "field 'checkBoxRoomBack'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBackAdapterSh.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomBack = null;
    target.checkBoxRoomBack = null;
  }
}
