/*
 * Wires the body-fat test screen's views into the activity's fields and attaches click handling to
 * four of them: the test, retest and submit buttons and the device status row. Every one of these
 * clicks goes to the same target.onViewClicked, which has to tell them apart by the clicked view.
 * The constructor must run after the layout is inflated, because each lookup is required and fails
 * when an id is absent. unbind reverses all of this and may be called only once.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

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

public class BodyFatTestActivity_ViewBinding<T extends BodyFatTestActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so that unbind can remove their click listeners later.
   */
  private View testButtonView;

  private View retestButtonView;

  private View submitButtonView;

  private View deviceStatusLayoutView;

  @UiThread
  public BodyFatTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_Status, "field 'deviceStatus'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressChart.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.fat = Utils.findRequiredViewAsType(source, R.id.fat, "field 'fat'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_Layout, "field 'dataLayout'", LinearLayout.class);
    target.weightData = Utils.findRequiredViewAsType(source, R.id.weight_Data, "field 'weightData'", TextView.class);
    target.fatData = Utils.findRequiredViewAsType(source, R.id.fat_Data, "field 'fatData'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener; the message names both so that a
    // missing id reports what depended on it.
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    testButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retest_Button, "field 'retestButton' and method 'onViewClicked'");
    // The retest and submit controls are cast to TextView, not Button, so their layout views only
    // need to be TextView subclasses.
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
    view = Utils.findRequiredView(source, R.id.device_Status_Layout, "field 'deviceStatusLayout' and method 'onViewClicked'");
    target.deviceStatusLayout = Utils.castView(view, R.id.device_Status_Layout, "field 'deviceStatusLayout'", LinearLayout.class);
    deviceStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.circleProgress = null;
    target.weight = null;
    target.fat = null;
    target.dataLayout = null;
    target.weightData = null;
    target.fatData = null;
    target.timeData = null;
    target.testButton = null;
    target.retestButton = null;
    target.submitButton = null;
    target.testLayout = null;
    target.deviceStatusLayout = null;

    // Each listener captures the activity as target, so detaching it stops the views from keeping
    // the activity reachable once it is unbound.
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    retestButtonView.setOnClickListener(null);
    retestButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    deviceStatusLayoutView.setOnClickListener(null);
    deviceStatusLayoutView = null;

    this.target = null;
  }
}
