/*
 * Finds the three views of a DeviceFragmentAdapter.ViewHolder in its item view and assigns them to
 * the holder's fields. unbind clears the same fields again.
 */
package com.zy.mcc.ui.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.SingleLineTextView;
import com.zy.mcc.R;

public class DeviceFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceFragmentAdapter.ViewHolder target;

  @UiThread
  public DeviceFragmentAdapter$ViewHolder_ViewBinding(DeviceFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the item layout or names a view of
    // another type. The message names the field, so the layout must contain all three ids.
    target.sltvCategoryName = Utils.findRequiredViewAsType(source, R.id.sltv_Category_Name, "field 'sltvCategoryName'", SingleLineTextView.class);
    target.sltvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.sltv_Device_Number, "field 'sltvDeviceNumber'", SingleLineTextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_Category, "field 'ivCategory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragmentAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sltvCategoryName = null;
    target.sltvDeviceNumber = null;
    target.ivCategory = null;
  }
}
