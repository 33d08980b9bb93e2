/*
 * Connects a BinddedDeviceAdapter.ViewHolder to its row views. The constructor finds the icon and
 * name views by id and stores them in the holder's fields. unbind clears those fields and its own
 * target, so it can succeed only once.
 */
package com.drarobex.iot.device_model.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BinddedDeviceAdapter$ViewHolder_ViewBinding<T extends BinddedDeviceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BinddedDeviceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout lacks the id or
    // the view has another type.
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_Icon, "field 'deviceIcon'", ImageView.class);
    target.catName = Utils.findRequiredViewAsType(source, R.id.cat_Name, "field 'catName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceIcon = null;
    target.catName = null;

    this.target = null;
  }
}
