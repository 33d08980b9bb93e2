/*
 * Binds the live-measurement screen's views to the activity's fields and routes the stop button to
 * onViewClicked(). The constructor looks up each required view by id, casts it and assigns it. The
 * constructor also keeps the stop button so unbind() can later detach its listener. unbind() nulls
 * the fields and the listener, then clears the target; a second call throws.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class TempMeasuringActivity_ViewBinding<T extends TempMeasuringActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the stop button's click listener.
   */
  private View view2131493247;

  @UiThread
  public TempMeasuringActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tempMeasuringTitle = Utils.findRequiredViewAsType(source, R.id.temp_measuring_title, "field 'tempMeasuringTitle'", ZActionBar.class);
    target.tempMeasuringName = Utils.findRequiredViewAsType(source, R.id.temp_measuring_name, "field 'tempMeasuringName'", TextView.class);
    target.tempMeasuringStatus = Utils.findRequiredViewAsType(source, R.id.temp_measuring_status, "field 'tempMeasuringStatus'", TextView.class);
    target.rlMeasuringStatus = Utils.findRequiredViewAsType(source, R.id.rl_measuring_status, "field 'rlMeasuringStatus'", RelativeLayout.class);
    target.tvCurrentTempValue = Utils.findRequiredViewAsType(source, R.id.tv_current_temp_value, "field 'tvCurrentTempValue'", TextView.class);
    target.llCurrentTemp = Utils.findRequiredViewAsType(source, R.id.ll_current_temp, "field 'llCurrentTemp'", RelativeLayout.class);
    target.dlcCurrentTemp = Utils.findRequiredViewAsType(source, R.id.dlc_current_temp, "field 'dlcCurrentTemp'", LinearLayout.class);
    // The description names both the field and the handler, so a missing id in the layout produces
    // an error that points at both.
    view = Utils.findRequiredView(source, R.id.temp_stop_measure, "field 'tempStopMeasure' and method 'onViewClicked'");
    target.tempStopMeasure = Utils.castView(view, R.id.temp_stop_measure, "field 'tempStopMeasure'", Button.class);
    view2131493247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no arguments and
        // serves this one button only.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() stops here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tempMeasuringTitle = null;
    target.tempMeasuringName = null;
    target.tempMeasuringStatus = null;
    target.rlMeasuringStatus = null;
    target.tvCurrentTempValue = null;
    target.llCurrentTemp = null;
    target.dlcCurrentTemp = null;
    target.tempStopMeasure = null;

    // Removing the listener drops the captured target reference held by the button.
    view2131493247.setOnClickListener(null);
    view2131493247 = null;

    this.target = null;
  }
}
