/*
 * Connects a BloodPressureDataDetailActivity to its nine views. The constructor finds each view by
 * id in the given root and assigns it to the matching activity field. unbind nulls every field and
 * drops the stored activity.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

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

public class BloodPressureDataDetailActivity_ViewBinding<T extends BloodPressureDataDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BloodPressureDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressChart.class);
    // systolicData is looked up under R.id.weight and diastolicData under R.id.fat. Those ids must
    // stay in the layout, or the lookup fails with an error naming the field.
    target.systolicData = Utils.findRequiredViewAsType(source, R.id.weight, "field 'systolicData'", TextView.class);
    target.diastolicData = Utils.findRequiredViewAsType(source, R.id.fat, "field 'diastolicData'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_Layout, "field 'dataLayout'", LinearLayout.class);
    target.systolicData_Data = Utils.findRequiredViewAsType(source, R.id.systolic_Data, "field 'systolicData_Data'", TextView.class);
    target.diastolicData_Data = Utils.findRequiredViewAsType(source, R.id.diastolic_Data, "field 'diastolicData_Data'", TextView.class);
    target.heartbeatData = Utils.findRequiredViewAsType(source, R.id.heartbeat_Data, "field 'heartbeatData'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    // circleProgress becomes null here, which is the condition ProgressRunable checks before each
    // step to end its loop.
    target.circleProgress = null;
    target.systolicData = null;
    target.diastolicData = null;
    target.dataLayout = null;
    target.systolicData_Data = null;
    target.diastolicData_Data = null;
    target.heartbeatData = null;
    target.timeData = null;

    this.target = null;
  }
}
