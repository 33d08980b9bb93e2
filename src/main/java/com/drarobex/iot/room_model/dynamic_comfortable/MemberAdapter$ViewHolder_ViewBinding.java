/*
 * Finds a member row's name label, arrow icon and check icon inside the item view and assigns them
 * to the holder, failing if any id is absent from the layout; unbind clears them and refuses a
 * second call.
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

public class MemberAdapter$ViewHolder_ViewBinding<T extends MemberAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_Name, "field 'memberName'", TextView.class);
    target.goRight = Utils.findRequiredViewAsType(source, R.id.go_Right, "field 'goRight'", ImageView.class);
    target.isChoose = Utils.findRequiredViewAsType(source, R.id.is_Choose, "field 'isChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the holder drop its view references once unbound.
    target.memberName = null;
    target.goRight = null;
    target.isChoose = null;

    this.target = null;
  }
}
