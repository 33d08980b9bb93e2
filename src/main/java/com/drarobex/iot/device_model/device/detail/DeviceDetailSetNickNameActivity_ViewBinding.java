/*
 * Connects the action bar and the name EditText of DeviceDetailSetNickNameActivity to views found
 * by id in a source view, and clears them again. The constructor fails if either view is missing
 * or has the wrong type.
 */
package com.drarobex.iot.device_model.device.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class DeviceDetailSetNickNameActivity_ViewBinding<T extends DeviceDetailSetNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceDetailSetNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.deviceNickNameEdit = Utils.findRequiredViewAsType(source, R.id.device_nick_name_edit, "field 'deviceNickNameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.deviceNickNameEdit = null;

    // Clearing target is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
