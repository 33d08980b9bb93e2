/*
 * Wires the four views of one device list row into a BleDeviceAdapter.ViewHolder's fields by
 * resource id, and clears them again. The constructor looks up each id under the given source
 * view, and ButterKnife's Utils throws if a view is missing or has another type. unbind nulls the
 * fields and then its own target, so a second unbind call throws IllegalStateException.
 */
package com.drarobex.configure.ble_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.configure.R;

public class BleDeviceAdapter$ViewHolder_ViewBinding<T extends BleDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BleDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bleDeviceName = Utils.findRequiredViewAsType(source, R.id.ble_device_name, "field 'bleDeviceName'", TextView.class);
    target.bleDevice = Utils.findRequiredViewAsType(source, R.id.ble_device, "field 'bleDevice'", RelativeLayout.class);
    target.bleDeviceAddress = Utils.findRequiredViewAsType(source, R.id.ble_device_address, "field 'bleDeviceAddress'", TextView.class);
    target.cbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.cb_device_select, "field 'cbDeviceSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bleDeviceName = null;
    target.bleDevice = null;
    target.bleDeviceAddress = null;
    target.cbDeviceSelect = null;

    this.target = null;
  }
}
