/*
 * Connects the ECG detail screen's view fields to views looked up by resource id inside a given
 * root view, and later clears them. The constructor fills every field on the target activity, and
 * unbind sets the same fields back to null before dropping the target. The target reference is the
 * only state, and its null value marks the bindings as already cleared, so unbind can run only
 * once per binding.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

/**
 * Generic in T so the same binding accepts ECGDataDetailActivity or any subclass of it while still
 * writing its fields directly.
 */
public class ECGDataDetailActivity_ViewBinding<T extends ECGDataDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread; source is the root view searched for every id below, and target
   * receives the found views.
   */
  @UiThread
  public ECGDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup requires the view to exist under source and be of the given class,
    // otherwise Butter Knife throws, naming the quoted field in its message.
    target.actionBarEcgResult = Utils.findRequiredViewAsType(source, R.id.actionBar_ecg_result, "field 'actionBarEcgResult'", ZActionBar.class);
    target.mms = Utils.findRequiredViewAsType(source, R.id.mms, "field 'mms'", TextView.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", TextView.class);
    target.rlResultHeader = Utils.findRequiredViewAsType(source, R.id.rl_result_header, "field 'rlResultHeader'", RelativeLayout.class);
    target.chartMeasureResult = Utils.findRequiredViewAsType(source, R.id.chart_measure_result, "field 'chartMeasureResult'", LinearLayout.class);
    target.seekEcg = Utils.findRequiredViewAsType(source, R.id.seek_ecg, "field 'seekEcg'", SeekBar.class);
    target.ecgResultTitle = Utils.findRequiredViewAsType(source, R.id.ecg_result_title, "field 'ecgResultTitle'", TextView.class);
    target.ecgAverageValue = Utils.findRequiredViewAsType(source, R.id.ecg_average_value, "field 'ecgAverageValue'", TextView.class);
    target.averageEcg = Utils.findRequiredViewAsType(source, R.id.average_ecg, "field 'averageEcg'", RelativeLayout.class);
    // The dividers are bound as plain View, so only their presence is checked, not their class.
    target.scanDivider1 = Utils.findRequiredView(source, R.id.scan_divider1, "field 'scanDivider1'");
    target.ecgMaxValue = Utils.findRequiredViewAsType(source, R.id.ecg_max_value, "field 'ecgMaxValue'", TextView.class);
    target.maxEcg = Utils.findRequiredViewAsType(source, R.id.max_ecg, "field 'maxEcg'", RelativeLayout.class);
    target.scanDivider2 = Utils.findRequiredView(source, R.id.scan_divider2, "field 'scanDivider2'");
    target.ecgMinValue = Utils.findRequiredViewAsType(source, R.id.ecg_min_value, "field 'ecgMinValue'", TextView.class);
    target.minEcg = Utils.findRequiredViewAsType(source, R.id.min_ecg, "field 'minEcg'", RelativeLayout.class);
    target.scanDivider3 = Utils.findRequiredView(source, R.id.scan_divider3, "field 'scanDivider3'");
    target.ecgMeasureTime = Utils.findRequiredViewAsType(source, R.id.ecg_measure_time, "field 'ecgMeasureTime'", TextView.class);
    target.timeEcg = Utils.findRequiredViewAsType(source, R.id.time_ecg, "field 'timeEcg'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBarEcgResult = null;
    target.mms = null;
    target.mv = null;
    target.rlResultHeader = null;
    target.chartMeasureResult = null;
    target.seekEcg = null;
    target.ecgResultTitle = null;
    target.ecgAverageValue = null;
    target.averageEcg = null;
    target.scanDivider1 = null;
    target.ecgMaxValue = null;
    target.maxEcg = null;
    target.scanDivider2 = null;
    target.ecgMinValue = null;
    target.minEcg = null;
    target.scanDivider3 = null;
    target.ecgMeasureTime = null;
    target.timeEcg = null;
    target.time = null;

    // Cleared last, after every field, so the guard above stops any later unbind call.
    this.target = null;
  }
}
