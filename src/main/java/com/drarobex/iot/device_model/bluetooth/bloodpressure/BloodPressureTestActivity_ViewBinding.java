/*
 * Connects the blood pressure test screen's views to the activity's fields and routes clicks on
 * the device status area and on the test, retest and submit buttons to the activity's
 * onViewClicked, which receives the clicked view. The constructor looks up every view by id in
 * source, and for the four clickable ones it keeps the View so unbind can later remove their
 * listeners. unbind nulls every activity field, detaches those listeners and forgets the activity;
 * it must follow a successful construction, and calling it twice throws.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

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
import com.seltavex.iot.common.view.CircleProgressChart;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodPressureTestActivity_ViewBinding<T extends BloodPressureTestActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views only so that unbind can clear their listeners after
   * the activity's own fields are nulled.
   */
  private View deviceStatusLayoutView;

  private View testButtonView;

  private View retestButtonView;

  private View submitButtonView;

  /**
   * Must run on the UI thread. If a required id is missing from source, the lookup throws, and its
   * message carries the quoted field and method names.
   */
  @UiThread
  public BloodPressureTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_Status, "field 'deviceStatus'", TextView.class);
    View view;
    // The view is looked up as a plain View first and cast afterwards, so one reference serves
    // both the typed field and the listener cleanup.
    view = Utils.findRequiredView(source, R.id.device_Status_Layout, "field 'deviceStatusLayout' and method 'onViewClicked'");
    target.deviceStatusLayout = Utils.castView(view, R.id.device_Status_Layout, "field 'deviceStatusLayout'", LinearLayout.class);
    deviceStatusLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts after each accepted click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressChart.class);
    target.diastolic = Utils.findRequiredViewAsType(source, R.id.diastolic, "field 'diastolic'", TextView.class);
    target.systolic = Utils.findRequiredViewAsType(source, R.id.systolic, "field 'systolic'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_Layout, "field 'dataLayout'", LinearLayout.class);
    target.systolicData = Utils.findRequiredViewAsType(source, R.id.systolic_Data, "field 'systolicData'", TextView.class);
    target.diastolicData = Utils.findRequiredViewAsType(source, R.id.diastolic_Data, "field 'diastolicData'", TextView.class);
    target.heartbeatData = Utils.findRequiredViewAsType(source, R.id.heartbeat_Data, "field 'heartbeatData'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
    // All four clickable views share one callback, so onViewClicked must tell them apart by the
    // view it is given.
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retest_Button, "field 'retestButton' and method 'onViewClicked'");
    // retestButton and submitButton are cast to TextView, so the layout views at those ids must be
    // TextViews or subclasses of TextView.
    target.retestButton = Utils.castView(view, R.id.retest_Button, "field 'retestButton'", TextView.class);
    retestButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_Button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_Button, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testLayout = Utils.findRequiredViewAsType(source, R.id.test_Layout, "field 'testLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.deviceStatusLayout = null;
    target.circleProgress = null;
    target.diastolic = null;
    target.systolic = null;
    target.dataLayout = null;
    target.systolicData = null;
    target.diastolicData = null;
    target.heartbeatData = null;
    target.timeData = null;
    target.testButton = null;
    target.retestButton = null;
    target.submitButton = null;
    target.testLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it after unbind.
    deviceStatusLayoutView.setOnClickListener(null);
    deviceStatusLayoutView = null;
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    retestButtonView.setOnClickListener(null);
    retestButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    this.target = null;
  }
}
