/*
 * Connects a blood pressure record row's views to its ViewHolder fields and clears them again. The
 * constructor looks up each view by id in the row and stores it on the holder, and unbind nulls
 * those same four fields and drops the holder reference. unbind must therefore come after binding,
 * and it can run only once.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BloodPressureDetailDataAdapter$ViewHolder_ViewBinding<T extends BloodPressureDetailDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodPressureDetailDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.weightData = Utils.findRequiredViewAsType(source, R.id.weight_Data, "field 'weightData'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.weightData = null;
    target.time = null;
    target.view = null;

    this.target = null;
  }
}
