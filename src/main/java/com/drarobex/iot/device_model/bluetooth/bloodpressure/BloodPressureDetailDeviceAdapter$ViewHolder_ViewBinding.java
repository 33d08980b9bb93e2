/*
 * Connects a device row's picture, name and container views to its ViewHolder fields by id. unbind
 * later nulls those three fields and the held target, so the holder keeps no views.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BloodPressureDetailDeviceAdapter$ViewHolder_ViewBinding<T extends BloodPressureDetailDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodPressureDetailDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.devicePic = Utils.findRequiredViewAsType(source, R.id.device_Pic, "field 'devicePic'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    // A missing id, or a view of another type at that id, makes the lookup throw with the quoted
    // field name in its message.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with target already null, and it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devicePic = null;
    target.deviceName = null;
    target.view = null;

    this.target = null;
  }
}
