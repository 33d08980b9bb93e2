/*
 * Binds the six views of a reminder row to the fields of DrugReminderActivityAdapter.ViewHolder
 * and clears them again. The constructor looks up each id in the row view; findRequiredViewAsType
 * fails when a view is missing or has another type, naming the quoted field in its message.
 */
package com.zy.mcc.ui.remind.drugreminder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DrugReminderActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrugReminderActivityAdapter.ViewHolder target;

  @UiThread
  public DrugReminderActivityAdapter$ViewHolder_ViewBinding(DrugReminderActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tvRemindDay = Utils.findRequiredViewAsType(source, R.id.tv_remind_day, "field 'tvRemindDay'", TextView.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.ivRemindStatus = Utils.findRequiredViewAsType(source, R.id.iv_remind_status, "field 'ivRemindStatus'", ImageView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugReminderActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind on this object fails at the check
    // above.
    this.target = null;

    target.tvInstructions = null;
    target.tvRemindDay = null;
    target.tvRemindTime = null;
    target.ivRemindStatus = null;
    target.tvDrugName = null;
    target.rlItem = null;
  }
}
