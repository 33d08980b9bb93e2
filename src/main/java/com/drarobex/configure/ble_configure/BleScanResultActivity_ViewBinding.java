/*
 * Binds the activity's action bar and device RecyclerView fields by resource id from the given
 * source view, and throws if either is missing or has another type. unbind clears both fields and
 * then its target, so a second unbind call throws IllegalStateException.
 */
package com.drarobex.configure.ble_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.configure.R;
import com.seltavex.iot.common.view.ZActionBar;

public class BleScanResultActivity_ViewBinding<T extends BleScanResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BleScanResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bleDeviceList = Utils.findRequiredViewAsType(source, R.id.actionbar_device_list, "field 'bleDeviceList'", ZActionBar.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bleDeviceList = null;
    target.rvDeviceList = null;

    this.target = null;
  }
}
