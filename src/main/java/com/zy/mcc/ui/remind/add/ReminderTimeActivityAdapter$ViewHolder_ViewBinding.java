/*
 * Fills the time text and delete icon fields of a reminder-time row holder from its item view, and
 * nulls them on unbind. Because the target reference is cleared on the first unbind, a second
 * unbind throws.
 */
package com.zy.mcc.ui.remind.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ReminderTimeActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReminderTimeActivityAdapter.ViewHolder target;

  @UiThread
  public ReminderTimeActivityAdapter$ViewHolder_ViewBinding(ReminderTimeActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderTimeActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.tvTime = null;
    target.ivDelete = null;
  }
}
