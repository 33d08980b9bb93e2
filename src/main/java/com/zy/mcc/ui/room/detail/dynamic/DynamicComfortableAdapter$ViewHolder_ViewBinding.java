/*
 * Attaches the three views of one adapter row to the fields of
 * DynamicComfortableAdapter.ViewHolder, then detaches them on unbind by nulling the same fields.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DynamicComfortableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicComfortableAdapter.ViewHolder target;

  @UiThread
  public DynamicComfortableAdapter$ViewHolder_ViewBinding(DynamicComfortableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id in the row layout and a view of the given class; the quoted text
    // names the field in the error raised otherwise.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicComfortableAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.choosed = null;
    target.desc = null;
  }
}
