/*
 * Wires the views of BloodSugarDataDetailActivity's layout into its fields and clears them again.
 * The constructor looks up seven views by id and assigns each one to the matching field of target.
 * unbind sets those fields to null and forgets target, so it may be called only once.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.CircleProgressSetMaxBar;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodSugarDataDetailActivity_ViewBinding<T extends BloodSugarDataDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BloodSugarDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is missing or the view has a different type.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.nofoodStatus = Utils.findRequiredViewAsType(source, R.id.nofood_Status, "field 'nofoodStatus'", TextView.class);
    target.foodStatus = Utils.findRequiredViewAsType(source, R.id.food_Status, "field 'foodStatus'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressSetMaxBar.class);
    target.temSetText = Utils.findRequiredViewAsType(source, R.id.tem_set_text, "field 'temSetText'", TextView.class);
    target.bloodSugarData = Utils.findRequiredViewAsType(source, R.id.blood_sugar_Data, "field 'bloodSugarData'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.nofoodStatus = null;
    target.foodStatus = null;
    target.circleProgress = null;
    target.temSetText = null;
    target.bloodSugarData = null;
    target.timeData = null;

    this.target = null;
  }
}
