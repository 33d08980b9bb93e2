/*
 * Binds the picture, name and click area of one device-list row to the fields of
 * BloodSugarDetailDeviceAdapter.ViewHolder, and clears them on unbind. A missing id or a wrong
 * view type makes the constructor throw. unbind nulls the three fields and target, so calling it
 * twice throws IllegalStateException.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BloodSugarDetailDeviceAdapter$ViewHolder_ViewBinding<T extends BloodSugarDetailDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodSugarDetailDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.devicePic = Utils.findRequiredViewAsType(source, R.id.device_Pic, "field 'devicePic'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    // Here view is a LinearLayout, unlike the RelativeLayout of the data-list row.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devicePic = null;
    target.deviceName = null;
    target.view = null;

    this.target = null;
  }
}
