/*
 * Links the twelve child views of a room list row to the fields of a RoomAdapter.ViewHolder, and
 * later releases them. The constructor looks up each view by id under the row's root and casts it
 * to the field's type. unbind nulls every field and drops the holder, and it may run only once.
 */
package com.drarobex.iot.room_model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoomAdapter$ViewHolder_ViewBinding<T extends RoomAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public RoomAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the row layout must contain all twelve ids with matching types.
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    target.roomNameText = Utils.findRequiredViewAsType(source, R.id.room_name_text, "field 'roomNameText'", TextView.class);
    target.roomCountText = Utils.findRequiredViewAsType(source, R.id.room_count_text, "field 'roomCountText'", TextView.class);
    target.roomStateText = Utils.findRequiredViewAsType(source, R.id.room_state_text, "field 'roomStateText'", TextView.class);
    target.roomInfoLayout = Utils.findRequiredViewAsType(source, R.id.room_info_layout, "field 'roomInfoLayout'", LinearLayout.class);
    target.pmImg = Utils.findRequiredViewAsType(source, R.id.pm_img, "field 'pmImg'", ImageView.class);
    target.pmText = Utils.findRequiredViewAsType(source, R.id.pm_text, "field 'pmText'", TextView.class);
    target.temImg = Utils.findRequiredViewAsType(source, R.id.tem_img, "field 'temImg'", ImageView.class);
    target.temText = Utils.findRequiredViewAsType(source, R.id.tem_text, "field 'temText'", TextView.class);
    target.siduImg = Utils.findRequiredViewAsType(source, R.id.sidu_img, "field 'siduImg'", ImageView.class);
    target.siduText = Utils.findRequiredViewAsType(source, R.id.sidu_text, "field 'siduText'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roomImg = null;
    target.roomNameText = null;
    target.roomCountText = null;
    target.roomStateText = null;
    target.roomInfoLayout = null;
    target.pmImg = null;
    target.pmText = null;
    target.temImg = null;
    target.temText = null;
    target.siduImg = null;
    target.siduText = null;
    target.allLayout = null;

    this.target = null;
  }
}
