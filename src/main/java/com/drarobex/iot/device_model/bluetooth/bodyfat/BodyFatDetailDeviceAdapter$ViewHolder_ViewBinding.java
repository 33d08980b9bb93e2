/*
 * Binds the image, name and clickable row container of one body-fat device list row into the
 * matching ViewHolder fields by resource id, and clears them again on unbind.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BodyFatDetailDeviceAdapter$ViewHolder_ViewBinding<T extends BodyFatDetailDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BodyFatDetailDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.devicePic = Utils.findRequiredViewAsType(source, R.id.device_Pic, "field 'devicePic'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls the target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devicePic = null;
    target.deviceName = null;
    target.view = null;

    this.target = null;
  }
}
