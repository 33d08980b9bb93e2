/*
 * Butter Knife binding for the adapter's ViewHolder: it assigns tvActionName from the item view,
 * throwing if the view is missing or not a TextView. unbind nulls that field and throws on a
 * second call.
 */
package com.zy.mcc.ui.scene.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DeviceActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceActionAdapter.ViewHolder target;

  @UiThread
  public DeviceActionAdapter$ViewHolder_ViewBinding(DeviceActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionName = null;
  }
}
