/*
 * Looks up eight views of the temperature record screen in the given root view and stores each in
 * a field of the activity. unbind sets the same fields back to null so the activity no longer
 * holds the views. The constructor has to run before the activity reads any of these fields, and
 * each binding can be unbound only once.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

/**
 * Fills the temperature record screen's view fields and clears them in unbind.
 */
public class TempDataDetailActivity_ViewBinding<T extends TempDataDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public TempDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when source has no view with this id,
    // and the quoted field name goes into that message. The other seven lookups behave the same
    // way.
    target.tempDataDetailTitle = Utils.findRequiredViewAsType(source, R.id.temp_data_detail_title, "field 'tempDataDetailTitle'", ZActionBar.class);
    target.tempChart = Utils.findRequiredViewAsType(source, R.id.temp_chart, "field 'tempChart'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dataDetailMeasureTime = Utils.findRequiredViewAsType(source, R.id.data_detail_measure_time, "field 'dataDetailMeasureTime'", TextView.class);
    target.dataDetailAverageValue = Utils.findRequiredViewAsType(source, R.id.data_detail_average_value, "field 'dataDetailAverageValue'", TextView.class);
    target.dataDetailMaxValue = Utils.findRequiredViewAsType(source, R.id.data_detail_max_value, "field 'dataDetailMaxValue'", TextView.class);
    target.dataDetailMinValue = Utils.findRequiredViewAsType(source, R.id.data_detail_min_value, "field 'dataDetailMinValue'", TextView.class);
    target.seekTemp = Utils.findRequiredViewAsType(source, R.id.seek_temp, "field 'seekTemp'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tempDataDetailTitle = null;
    target.tempChart = null;
    target.time = null;
    target.dataDetailMeasureTime = null;
    target.dataDetailAverageValue = null;
    target.dataDetailMaxValue = null;
    target.dataDetailMinValue = null;
    target.seekTemp = null;

    // Cleared only after every field is nulled, so the check above catches any later call.
    this.target = null;
  }
}
