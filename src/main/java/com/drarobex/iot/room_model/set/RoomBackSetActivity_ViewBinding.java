/*
 * Fills the action bar and RecyclerView fields of RoomBackSetActivity by looking up their ids in
 * the content view, and clears them again on unbind. The constructor must run before the activity
 * uses the fields.
 */
package com.drarobex.iot.room_model.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class RoomBackSetActivity_ViewBinding<T extends RoomBackSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoomBackSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.recycleView = null;

    // Also drops this binding's own reference to the activity.
    this.target = null;
  }
}
