/*
 * Wires a SceneDeviceListAdapter.ViewHolder to the views of one list item. The constructor looks
 * up four child views in the source view by id and assigns them to the holder's fields, and
 * unbind() clears those fields again. Each lookup throws if the id is missing or the view is of
 * another type, so the item layout must contain all four views.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class SceneDeviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneDeviceListAdapter.ViewHolder target;

  @UiThread
  public SceneDeviceListAdapter$ViewHolder_ViewBinding(SceneDeviceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.roomLayout = Utils.findRequiredViewAsType(source, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    target.ivDevicePic = Utils.findRequiredViewAsType(source, R.id.iv_Device_Pic, "field 'ivDevicePic'", ImageView.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDeviceListAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNameText = null;
    target.roomLayout = null;
    target.ivDevicePic = null;
    target.deviceNameText = null;
  }
}
