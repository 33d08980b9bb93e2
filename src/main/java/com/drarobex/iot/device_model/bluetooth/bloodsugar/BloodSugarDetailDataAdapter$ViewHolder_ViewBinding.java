/*
 * Binds the four views of one data-list row to the fields of
 * BloodSugarDetailDataAdapter.ViewHolder and clears them on unbind. Each lookup throws if the row
 * layout lacks the id or the view has a different type. unbind nulls the fields and target, so a
 * second call throws IllegalStateException.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BloodSugarDetailDataAdapter$ViewHolder_ViewBinding<T extends BloodSugarDetailDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BloodSugarDetailDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.weightData = Utils.findRequiredViewAsType(source, R.id.weight_Data, "field 'weightData'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The field view is the row's RelativeLayout, which the adapter uses as the click area.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.weightData = null;
    target.time = null;
    target.view = null;

    this.target = null;
  }
}
