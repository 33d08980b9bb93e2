/*
 * Connects a MemberAdapter.ViewHolder to its row view. The constructor looks up the member name
 * text and the two icons by id and stores them in the holder's fields; findRequiredViewAsType
 * fails if a view is absent or of another type. unbind clears those fields once, and a second call
 * throws because target is already null.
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

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.memberName = Utils.findRequiredViewAsType(source, R.id.member_Name, "field 'memberName'", TextView.class);
    target.goRight = Utils.findRequiredViewAsType(source, R.id.go_Right, "field 'goRight'", ImageView.class);
    target.isChoose = Utils.findRequiredViewAsType(source, R.id.is_Choose, "field 'isChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.goRight = null;
    target.isChoose = null;
  }
}
