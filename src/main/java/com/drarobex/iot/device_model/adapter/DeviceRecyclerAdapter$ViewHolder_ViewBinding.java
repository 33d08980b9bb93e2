/*
 * Fills the view fields of a DeviceRecyclerAdapter.ViewHolder by looking up each view by id in the
 * row, and clears them again on unbind. ButterKnife.bind creates it from the holder's constructor,
 * and the instance keeps the holder in target until unbind.
 */
package com.drarobex.iot.device_model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class DeviceRecyclerAdapter$ViewHolder_ViewBinding<T extends DeviceRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has another type, so the layout
    // and the holder's fields must stay in step.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.togBtn = Utils.findRequiredViewAsType(source, R.id.tog_btn, "field 'togBtn'", ToggleButton.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
    target.deviceTypeText = Utils.findRequiredViewAsType(source, R.id.device_type_text, "field 'deviceTypeText'", TextView.class);
    target.deviceStateText = Utils.findRequiredViewAsType(source, R.id.device_state_text, "field 'deviceStateText'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceImg = null;
    target.togBtn = null;
    target.deviceNameText = null;
    target.deviceTypeText = null;
    target.deviceStateText = null;
    target.layout = null;
    target.view = null;

    this.target = null;
  }
}
