/*
 * Wires a list row's view fields to the child views of its inflated layout, and later releases
 * them. The constructor looks up each field by resource id inside the source view and assigns it
 * to the holder. unbind nulls every field again and drops the holder reference, so a second unbind
 * call fails.
 */
package com.seltavex.iot.scene.scenezje.manualzje.editscene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.scene.R;

public class EditZjeManualActionAdapter$ViewHolder_ViewBinding<T extends EditZjeManualActionAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which also marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public EditZjeManualActionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view or the view found is
    // not of the requested class. The quoted field name goes into that error message.
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_Icon, "field 'deviceIcon'", ImageView.class);
    target.deviceRoom = Utils.findRequiredViewAsType(source, R.id.device_Room, "field 'deviceRoom'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.deviceDesc = Utils.findRequiredViewAsType(source, R.id.device_Desc, "field 'deviceDesc'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", LinearLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceIcon = null;
    target.deviceRoom = null;
    target.divider = null;
    target.deviceName = null;
    target.deviceDesc = null;
    target.rightImg = null;
    target.device = null;
    target.view = null;

    this.target = null;
  }
}
