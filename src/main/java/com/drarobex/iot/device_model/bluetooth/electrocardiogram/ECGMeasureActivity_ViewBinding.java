/*
 * Connects ECGMeasureActivity's view fields to the views in a given root, matched by id, and sends
 * clicks on the status label and the start button to onViewClicked. The constructor looks up each
 * view, casts it to the field's type, and keeps the two clickable views so that unbind can remove
 * their listeners. unbind then sets every field and the target to null, so a second call fails.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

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

/**
 * The type parameter lets the same bindings serve any subclass of ECGMeasureActivity.
 */
public class ECGMeasureActivity_ViewBinding<T extends ECGMeasureActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields are kept only so unbind can remove the click listeners, the first from the
   * status label and the second from the button.
   */
  private View view2131493015;

  private View view2131492916;

  @UiThread
  public ECGMeasureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or has another
    // type, so each field is non-null after construction.
    target.actionBarEcg = Utils.findRequiredViewAsType(source, R.id.actionBar_ecg, "field 'actionBarEcg'", ZActionBar.class);
    target.ecgName = Utils.findRequiredViewAsType(source, R.id.ecg_name, "field 'ecgName'", TextView.class);
    // Looked up once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ecg_device_status, "field 'ecgDeviceStatus' and method 'onViewClicked'");
    target.ecgDeviceStatus = Utils.castView(view, R.id.ecg_device_status, "field 'ecgDeviceStatus'", TextView.class);
    view2131493015 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ecgStatus = Utils.findRequiredViewAsType(source, R.id.ecg_status, "field 'ecgStatus'", RelativeLayout.class);
    target.ecgCurrentValue = Utils.findRequiredViewAsType(source, R.id.ecg_current_value, "field 'ecgCurrentValue'", TextView.class);
    target.ecgUnit = Utils.findRequiredViewAsType(source, R.id.ecg_unit, "field 'ecgUnit'", TextView.class);
    target.rlCurrentValue = Utils.findRequiredViewAsType(source, R.id.rl_current_value, "field 'rlCurrentValue'", RelativeLayout.class);
    target.chartMeasure = Utils.findRequiredViewAsType(source, R.id.chart_measure, "field 'chartMeasure'", LinearLayout.class);
    target.ecgTime = Utils.findRequiredViewAsType(source, R.id.ecg_time, "field 'ecgTime'", TextView.class);
    target.tvToRl = Utils.findRequiredViewAsType(source, R.id.tv_to_rl, "field 'tvToRl'", TextView.class);
    target.rlCurrentInfo = Utils.findRequiredViewAsType(source, R.id.rl_current_info, "field 'rlCurrentInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onViewClicked'");
    target.btEcg = Utils.castView(view, R.id.bt_ecg, "field 'btEcg'", Button.class);
    view2131492916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBarEcg = null;
    target.ecgName = null;
    target.ecgDeviceStatus = null;
    target.ecgStatus = null;
    target.ecgCurrentValue = null;
    target.ecgUnit = null;
    target.rlCurrentValue = null;
    target.chartMeasure = null;
    target.ecgTime = null;
    target.tvToRl = null;
    target.rlCurrentInfo = null;
    target.btEcg = null;

    // Removing the listeners stops the views from holding the anonymous classes that refer back to
    // the target.
    view2131493015.setOnClickListener(null);
    view2131493015 = null;
    view2131492916.setOnClickListener(null);
    view2131492916 = null;

    this.target = null;
  }
}
