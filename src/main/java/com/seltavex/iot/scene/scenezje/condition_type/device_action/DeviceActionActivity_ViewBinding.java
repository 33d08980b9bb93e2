/*
 * Connects DeviceActionActivity's bar and recycleView fields to the views with ids bar and
 * recycle_View under a source view, and fails if either view is missing or of another type. unbind
 * nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.seltavex.iot.scene.scenezje.condition_type.device_action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class DeviceActionActivity_ViewBinding<T extends DeviceActionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceActionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.recycleView = null;

    this.target = null;
  }
}
