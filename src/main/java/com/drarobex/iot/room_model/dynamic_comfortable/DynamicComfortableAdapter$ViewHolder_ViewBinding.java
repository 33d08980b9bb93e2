/*
 * Looks up the three views of a comfort-picture row inside the item view and stores them on the
 * holder's fields, failing at once if any required id is missing; unbind clears those fields
 * again.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

public class DynamicComfortableAdapter$ViewHolder_ViewBinding<T extends DynamicComfortableAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicComfortableAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.choosed = null;
    target.desc = null;

    this.target = null;
  }
}
