/*
 * Binds the picture, name and row layout of one device list item to a
 * TempDeviceAdapter.ViewHolder. The constructor fails at once if an id is missing or the view has
 * another type. unbind nulls those fields and the target, and the null check makes a second call
 * throw.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class TempDeviceAdapter$ViewHolder_ViewBinding<T extends TempDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TempDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.devicePic = Utils.findRequiredViewAsType(source, R.id.device_Pic, "field 'devicePic'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set only in the constructor and cleared only at the end of unbind, so null
    // here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devicePic = null;
    target.deviceName = null;
    target.view = null;

    this.target = null;
  }
}
