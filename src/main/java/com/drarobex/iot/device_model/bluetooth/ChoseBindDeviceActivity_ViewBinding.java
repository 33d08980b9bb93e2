/*
 * Connects a ChoseBindDeviceActivity to its title bar and device RecyclerView. The constructor
 * looks up both by id in the given root view and assigns them to the activity's fields. unbind
 * sets them back to null and drops the activity reference.
 */
package com.drarobex.iot.device_model.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class ChoseBindDeviceActivity_ViewBinding<T extends ChoseBindDeviceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoseBindDeviceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bindDeviceBar = Utils.findRequiredViewAsType(source, R.id.bind_device_bar, "field 'bindDeviceBar'", ZActionBar.class);
    target.rvBindedDevice = Utils.findRequiredViewAsType(source, R.id.rv_binded_device, "field 'rvBindedDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindDeviceBar = null;
    target.rvBindedDevice = null;

    this.target = null;
  }
}
