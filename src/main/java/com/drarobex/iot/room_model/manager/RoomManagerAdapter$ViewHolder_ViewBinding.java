/*
 * Finds the four views of one room row (delete image, name text, arrow, drag image) in the given
 * row view and stores them in the holder. Each lookup throws if the row layout lacks that id.
 * unbind sets all four to null and throws if it is called a second time.
 */
package com.drarobex.iot.room_model.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;

public class RoomManagerAdapter$ViewHolder_ViewBinding<T extends RoomManagerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoomManagerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roomDeleteImg = Utils.findRequiredViewAsType(source, R.id.room_delete_img, "field 'roomDeleteImg'", ImageView.class);
    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.roomRight = Utils.findRequiredViewAsType(source, R.id.room_right, "field 'roomRight'", ImageView.class);
    target.roomTuoImg = Utils.findRequiredViewAsType(source, R.id.room_tuo_img, "field 'roomTuoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomDeleteImg = null;
    target.roomNameText = null;
    target.roomRight = null;
    target.roomTuoImg = null;

    this.target = null;
  }
}
