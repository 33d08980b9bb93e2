/*
 * Fills the image and check box fields of a RoomBackAdapter.ViewHolder by looking up their ids in
 * the item view, then clears them again on unbind. The constructor does the binding, and unbind
 * may be called only once per binding.
 */
package com.drarobex.iot.room_model.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

public class RoomBackAdapter$ViewHolder_ViewBinding<T extends RoomBackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoomBackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roomBackImg = Utils.findRequiredViewAsType(source, R.id.room_back_img, "field 'roomBackImg'", ImageView.class);
    target.roomBackCheckBox = Utils.findRequiredViewAsType(source, R.id.room_back_check_box, "field 'roomBackCheckBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomBackImg = null;
    target.roomBackCheckBox = null;

    // Dropping the reference lets the holder be collected even while this binding object is still
    // held.
    this.target = null;
  }
}
