/*
 * Fills the week row holder's text and checkbox fields from an item view and clears them on
 * unbind. Both lookups are required, and a second unbind throws.
 */
package com.zy.mcc.ui.scene.timer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class WeekDaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekDaysAdapter.ViewHolder target;

  @UiThread
  public WeekDaysAdapter$ViewHolder_ViewBinding(WeekDaysAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.cBTimeSelect = Utils.findRequiredViewAsType(source, R.id.cb_time_select, "field 'cBTimeSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekDaysAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.cBTimeSelect = null;
  }
}
