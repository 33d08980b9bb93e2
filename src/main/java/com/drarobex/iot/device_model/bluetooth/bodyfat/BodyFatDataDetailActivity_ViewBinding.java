/*
 * Fills the eight view fields of the body fat data detail screen from the source view by id and
 * clears them again on unbind, with no click handling. Each lookup throws if the id is missing or
 * the view is of another type, and the message names the field. The weight_Data and fat_Data
 * fields are looked up under the systolic_Data and diastolic_Data ids, so those ids must stay in
 * the layout.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.CircleProgressChart;
import com.seltavex.iot.common.view.ZActionBar;

public class BodyFatDataDetailActivity_ViewBinding<T extends BodyFatDataDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BodyFatDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressChart.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.fat = Utils.findRequiredViewAsType(source, R.id.fat, "field 'fat'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_Layout, "field 'dataLayout'", LinearLayout.class);
    target.weight_Data = Utils.findRequiredViewAsType(source, R.id.systolic_Data, "field 'weight_Data'", TextView.class);
    target.fat_Data = Utils.findRequiredViewAsType(source, R.id.diastolic_Data, "field 'fat_Data'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.circleProgress = null;
    target.weight = null;
    target.fat = null;
    target.dataLayout = null;
    target.weight_Data = null;
    target.fat_Data = null;
    target.timeData = null;

    this.target = null;
  }
}
