/*
 * Wires the views of one automation-list row into the adapter's ViewHolder fields and clears them
 * again: the constructor fills five fields from the row view by id, and unbind sets the same five
 * back to null.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class AutoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoListAdapter.ViewHolder target;

  @UiThread
  public AutoListAdapter$ViewHolder_ViewBinding(AutoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the quoted field in the message, so a row layout missing any of these ids fails as
    // soon as the row is created.
    target.icAuto = Utils.findRequiredViewAsType(source, R.id.ic_auto, "field 'icAuto'", ImageView.class);
    target.tvAutoName = Utils.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.tvAutoStatus = Utils.findRequiredViewAsType(source, R.id.tv_auto_status, "field 'tvAutoStatus'", TextView.class);
    target.stSwitch = Utils.findRequiredViewAsType(source, R.id.st_switch, "field 'stSwitch'", ImageView.class);
    target.autoRight = Utils.findRequiredViewAsType(source, R.id.auto_right, "field 'autoRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeat call hits the check above and throws
    // instead of silently succeeding.
    this.target = null;

    target.icAuto = null;
    target.tvAutoName = null;
    target.tvAutoStatus = null;
    target.stSwitch = null;
    target.autoRight = null;
  }
}
