/*
 * Fills a DeviceListByCatAdapter row holder's icon and name fields from the row view by id. unbind
 * clears those fields and the target, so calling it again throws.
 */
package com.drarobex.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeviceListByCatAdapter$ViewHolder_ViewBinding<T extends DeviceListByCatAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListByCatAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Runs when the holder's constructor calls ButterKnife.bind, so both fields are set before
    // onBindViewHolder uses them.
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
