/*
 * Fills a TempDataAdapter row holder's icon, two text fields and container from a row view, and
 * clears them in unbind. A second unbind throws because target is null by then.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

/**
 * Fills the temperature row holder's view fields and clears them in unbind.
 */
public class TempDataAdapter$ViewHolder_ViewBinding<T extends TempDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TempDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The temperature text fields are read from the ecg_data and ecg_time ids of the shared row.
    // Each lookup is required, so a row without them makes binding throw.
    target.tempData = Utils.findRequiredViewAsType(source, R.id.ecg_data, "field 'tempData'", TextView.class);
    target.tempTime = Utils.findRequiredViewAsType(source, R.id.ecg_time, "field 'tempTime'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.tempData = null;
    target.tempTime = null;
    target.view = null;

    this.target = null;
  }
}
