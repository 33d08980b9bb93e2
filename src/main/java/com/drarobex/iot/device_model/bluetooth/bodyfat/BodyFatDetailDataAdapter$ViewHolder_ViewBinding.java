/*
 * Binds one body fat list row's icon, two text fields and clickable container to a ViewHolder and
 * clears them on unbind. ButterKnife.bind in the holder's constructor uses this class, so the ids
 * here must exist in the row layout.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;

public class BodyFatDetailDataAdapter$ViewHolder_ViewBinding<T extends BodyFatDetailDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BodyFatDetailDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.weightData = Utils.findRequiredViewAsType(source, R.id.weight_Data, "field 'weightData'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The row container is the view the adapter attaches its click handler to.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.weightData = null;
    target.time = null;
    target.view = null;

    this.target = null;
  }
}
