/*
 * Connects an ECGResultActivity to its layout. The constructor stores nine views in the activity's
 * fields and gives the restart and submit buttons a debouncing listener that calls onViewClicked
 * with the tapped view. Those two buttons are kept here as well, so unbind can null the activity's
 * fields, remove both listeners and then drop target.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

/**
 * Binds the ECG result screen's views and routes both buttons to onViewClicked.
 */
public class ECGResultActivity_ViewBinding<T extends ECGResultActivity> implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  protected T target;

  /**
   * The restart button, kept only to remove its listener in unbind.
   */
  private View view2131493022;

  /**
   * The submit button, kept for the same reason.
   */
  private View view2131493027;

  /**
   * Each lookup is required, so a layout missing any of these ids makes construction throw with
   * the quoted field named. target is final so the listeners can capture it.
   */
  @UiThread
  public ECGResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBarEcgResult = Utils.findRequiredViewAsType(source, R.id.actionBar_ecg_result, "field 'actionBarEcgResult'", ZActionBar.class);
    target.chartMeasureResult = Utils.findRequiredViewAsType(source, R.id.chart_measure_result, "field 'chartMeasureResult'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ecgMeasureTime = Utils.findRequiredViewAsType(source, R.id.ecg_measure_time, "field 'ecgMeasureTime'", TextView.class);
    target.ecgAverageValue = Utils.findRequiredViewAsType(source, R.id.ecg_average_value, "field 'ecgAverageValue'", TextView.class);
    target.ecgMaxValue = Utils.findRequiredViewAsType(source, R.id.ecg_max_value, "field 'ecgMaxValue'", TextView.class);
    target.ecgMinValue = Utils.findRequiredViewAsType(source, R.id.ecg_min_value, "field 'ecgMinValue'", TextView.class);
    // These two views are looked up once and serve both as a field and as a click route. A tap
    // reaches onViewClicked, which picks restart or submit by id.
    view = Utils.findRequiredView(source, R.id.ecg_restart_measure, "field 'ecgRestartMeasure' and method 'onViewClicked'");
    target.ecgRestartMeasure = Utils.castView(view, R.id.ecg_restart_measure, "field 'ecgRestartMeasure'", Button.class);
    view2131493022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_submit_measure, "field 'ecgSubmitMeasure' and method 'onViewClicked'");
    target.ecgSubmitMeasure = Utils.castView(view, R.id.ecg_submit_measure, "field 'ecgSubmitMeasure'", Button.class);
    view2131493027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBarEcgResult = null;
    target.chartMeasureResult = null;
    target.time = null;
    target.ecgMeasureTime = null;
    target.ecgAverageValue = null;
    target.ecgMaxValue = null;
    target.ecgMinValue = null;
    target.ecgRestartMeasure = null;
    target.ecgSubmitMeasure = null;

    // Removing the listeners drops their hold on the activity through target.
    view2131493022.setOnClickListener(null);
    view2131493022 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;

    this.target = null;
  }
}
