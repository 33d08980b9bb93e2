/*
 * Fills the action bar and name field of RoomNameSetActivity by looking up their ids in the
 * content view, and clears them again on unbind. Binding must finish before initView uses these
 * fields.
 */
package com.drarobex.iot.room_model.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class RoomNameSetActivity_ViewBinding<T extends RoomNameSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RoomNameSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.roomNameEdit = Utils.findRequiredViewAsType(source, R.id.room_name_edit, "field 'roomNameEdit'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.roomNameEdit = null;

    // Releases this binding's own reference to the activity as well.
    this.target = null;
  }
}
