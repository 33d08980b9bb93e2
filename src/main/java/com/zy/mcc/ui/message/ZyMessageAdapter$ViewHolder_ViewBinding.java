/*
 * Connects the three text views of a ZyMessageAdapter.ViewHolder to views in an inflated row,
 * looking each one up by id. If a view is missing or has the wrong type, it fails with the quoted
 * field name. unbind clears those fields and the target reference, so a second call throws
 * IllegalStateException because the target is already null.
 */
package com.zy.mcc.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ZyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZyMessageAdapter.ViewHolder target;

  @UiThread
  public ZyMessageAdapter$ViewHolder_ViewBinding(ZyMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.messageText = null;
    target.timeText = null;
  }
}
