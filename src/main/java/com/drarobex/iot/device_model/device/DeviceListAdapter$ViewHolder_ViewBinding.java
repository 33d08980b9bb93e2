/*
 * Binds one device row's room name text, room header layout and device name text into a
 * DeviceListAdapter.ViewHolder. It fails at once if the row layout lacks any of the ids or holds a
 * view of another class. unbind nulls the three fields and then the target, so calling it again
 * throws.
 */
package com.drarobex.iot.device_model.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class DeviceListAdapter$ViewHolder_ViewBinding<T extends DeviceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.roomLayout = Utils.findRequiredViewAsType(source, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomNameText = null;
    target.roomLayout = null;
    target.deviceNameText = null;

    this.target = null;
  }
}
