/*
 * Generated ButterKnife binder for a room device row: the constructor finds six views by id in the
 * source view and stores them in the holder's fields, and unbind nulls them again. A binder can be
 * unbound only once.
 */
package com.zy.mcc.ui.room.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomDeviceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomDeviceDetailAdapter.ViewHolder target;

  @UiThread
  public RoomDeviceDetailAdapter$ViewHolder_ViewBinding(RoomDeviceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.ivTog = Utils.findRequiredViewAsType(source, R.id.iv_tog, "field 'ivTog'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceRoomName = Utils.findRequiredViewAsType(source, R.id.tv_device_room_name, "field 'tvDeviceRoomName'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDeviceDetailAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDevice = null;
    target.ivTog = null;
    target.tvDeviceName = null;
    target.tvDeviceRoomName = null;
    target.tvDeviceState = null;
    target.layout = null;
  }
}
