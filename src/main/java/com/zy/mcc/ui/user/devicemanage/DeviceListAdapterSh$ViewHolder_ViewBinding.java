/*
 * Generated ButterKnife binding that fills the four view fields of a device row's ViewHolder from
 * the row view by id. findRequiredViewAsType throws when a view is missing or has the wrong type,
 * so the row layout must define all four ids. unbind nulls those fields and drops the target.
 */
package com.zy.mcc.ui.user.devicemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DeviceListAdapterSh$ViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapterSh.ViewHolder target;

  @UiThread
  public DeviceListAdapterSh$ViewHolder_ViewBinding(DeviceListAdapterSh.ViewHolder target,
      View source) {
    this.target = target;

    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.roomLayout = Utils.findRequiredViewAsType(source, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    target.ivDevicePic = Utils.findRequiredViewAsType(source, R.id.iv_Device_Pic, "field 'ivDevicePic'", ImageView.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapterSh.ViewHolder target = this.target;
    // A null target means unbind already ran; a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameText = null;
    target.roomLayout = null;
    target.ivDevicePic = null;
    target.deviceNameText = null;
  }
}
