/*
 * Connects an activity's view fields to the views in a layout and routes three button clicks to
 * the activity. The constructor looks up each view by id, casts it and stores it on the target; it
 * also keeps the three clickable views so it can detach their listeners later. unbind() reverses
 * this: it nulls every field on the target, clears the listeners, and then nulls its own target
 * reference. After that, any further unbind call fails. Calls are expected on the UI thread.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.CircleProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

public class TempMeasureActivity_ViewBinding<T extends TempMeasureActivity> implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind() and null afterwards,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is held here only so unbind() can remove its click listener; the other
   * views are reached through the target's fields.
   */
  private View view2131493245;

  private View view2131493243;

  private View view2131493248;

  @UiThread
  public TempMeasureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // class, and the quoted description names the field in that error, so a layout change fails at
    // bind time rather than later.
    target.tempMeasureTitle = Utils.findRequiredViewAsType(source, R.id.temp_measure_title, "field 'tempMeasureTitle'", ZActionBar.class);
    target.tempWaitName = Utils.findRequiredViewAsType(source, R.id.temp_wait_name, "field 'tempWaitName'", TextView.class);
    target.tempDeviceStatus = Utils.findRequiredViewAsType(source, R.id.temp_device_status, "field 'tempDeviceStatus'", TextView.class);
    target.tempStatus = Utils.findRequiredViewAsType(source, R.id.temp_status, "field 'tempStatus'", RelativeLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressBar.class);
    target.temSetText = Utils.findRequiredViewAsType(source, R.id.tem_set_text, "field 'temSetText'", TextView.class);
    target.temText = Utils.findRequiredViewAsType(source, R.id.tem_text, "field 'temText'", TextView.class);
    target.tempProgress = Utils.findRequiredViewAsType(source, R.id.temp_progress, "field 'tempProgress'", RelativeLayout.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
    target.tempAverageValue = Utils.findRequiredViewAsType(source, R.id.temp_average_value, "field 'tempAverageValue'", TextView.class);
    target.averageTemp = Utils.findRequiredViewAsType(source, R.id.average_temp, "field 'averageTemp'", RelativeLayout.class);
    // The divider views are bound as plain View with no cast, so any view type under that id is
    // accepted.
    target.scanDivider1 = Utils.findRequiredView(source, R.id.scan_divider1, "field 'scanDivider1'");
    target.tempMaxValue = Utils.findRequiredViewAsType(source, R.id.temp_max_value, "field 'tempMaxValue'", TextView.class);
    target.maxTemp = Utils.findRequiredViewAsType(source, R.id.max_temp, "field 'maxTemp'", RelativeLayout.class);
    target.scanDivider2 = Utils.findRequiredView(source, R.id.scan_divider2, "field 'scanDivider2'");
    target.tempMinValue = Utils.findRequiredViewAsType(source, R.id.temp_min_value, "field 'tempMinValue'", TextView.class);
    target.minTemp = Utils.findRequiredViewAsType(source, R.id.min_temp, "field 'minTemp'", RelativeLayout.class);
    target.scanDivider3 = Utils.findRequiredView(source, R.id.scan_divider3, "field 'scanDivider3'");
    target.tempMeasureTime = Utils.findRequiredViewAsType(source, R.id.temp_measure_time, "field 'tempMeasureTime'", TextView.class);
    target.timeTemp = Utils.findRequiredViewAsType(source, R.id.time_temp, "field 'timeTemp'", RelativeLayout.class);
    // Looking the view up first and casting it separately lets the same object become the Button
    // field, the stored listener view and the click source; the description mentions both the
    // field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.temp_start_measure, "field 'tempStartMeasure' and method 'onViewClicked'");
    target.tempStartMeasure = Utils.castView(view, R.id.temp_start_measure, "field 'tempStartMeasure'", Button.class);
    view2131493245 = view;
    // The debouncing listener passes the clicked view to onViewClicked, so one handler can tell
    // start, restart and submit apart by the view's id; a rapid second click is ignored until the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_restart_measure, "field 'tempRestartMeasure' and method 'onViewClicked'");
    target.tempRestartMeasure = Utils.castView(view, R.id.temp_restart_measure, "field 'tempRestartMeasure'", Button.class);
    view2131493243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_submit_measure, "field 'tempSubmitMeasure' and method 'onViewClicked'");
    target.tempSubmitMeasure = Utils.castView(view, R.id.temp_submit_measure, "field 'tempSubmitMeasure'", Button.class);
    view2131493248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is bound without a click listener, so unbind() only nulls the field.
    target.tempEndMeasure = Utils.findRequiredViewAsType(source, R.id.temp_end_measure, "field 'tempEndMeasure'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time reaches this check and throws instead of dereferencing the
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tempMeasureTitle = null;
    target.tempWaitName = null;
    target.tempDeviceStatus = null;
    target.tempStatus = null;
    target.circleProgress = null;
    target.temSetText = null;
    target.temText = null;
    target.tempProgress = null;
    target.resultTitle = null;
    target.tempAverageValue = null;
    target.averageTemp = null;
    target.scanDivider1 = null;
    target.tempMaxValue = null;
    target.maxTemp = null;
    target.scanDivider2 = null;
    target.tempMinValue = null;
    target.minTemp = null;
    target.scanDivider3 = null;
    target.tempMeasureTime = null;
    target.timeTemp = null;
    target.tempStartMeasure = null;
    target.tempRestartMeasure = null;
    target.tempSubmitMeasure = null;
    target.tempEndMeasure = null;

    // Removing the listeners matters because each anonymous listener captures target, so a button
    // kept alive elsewhere would otherwise keep the activity reachable.
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493243.setOnClickListener(null);
    view2131493243 = null;
    view2131493248.setOnClickListener(null);
    view2131493248 = null;

    this.target = null;
  }
}
