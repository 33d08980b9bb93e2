/*
 * Wires the blood sugar test screen's views into fields of the given activity and routes clicks on
 * six of them to the activity's single onViewClicked method. The constructor looks up each view by
 * id in the source view, casts it and stores it on the target. For clickable views it also keeps
 * the view in a private field, so unbind can later detach its listener. unbind reverses all of
 * this: it nulls every target field, clears the six listeners and drops the target, so a second
 * call throws.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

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
import com.seltavex.iot.common.view.CircleProgressSetMaxBar;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodSugarTestActivity_ViewBinding<T extends BloodSugarTestActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them, after it has
   * already nulled the target's own fields.
   */
  private View nofoodStatusClickView;

  private View foodStatusClickView;

  private View testButtonClickView;

  private View retestButtonClickView;

  private View submitButtonClickView;

  private View deviceStatusLayoutClickView;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * message names the field. Binding stops at the first failure, leaving the earlier fields
   * assigned.
   */
  @UiThread
  public BloodSugarTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused holder for views that need both a field and a listener, so the listener is attached
    // to the same instance that is stored.
    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_Name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_Status, "field 'deviceStatus'", TextView.class);
    // findRequiredView followed by castView, rather than one typed lookup, because the untyped
    // view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.nofood_Status, "field 'nofoodStatus' and method 'onViewClicked'");
    target.nofoodStatus = Utils.castView(view, R.id.nofood_Status, "field 'nofoodStatus'", TextView.class);
    nofoodStatusClickView = view;
    // All six listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id. The debouncing listener ignores clicks that arrive before it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.food_Status, "field 'foodStatus' and method 'onViewClicked'");
    target.foodStatus = Utils.castView(view, R.id.food_Status, "field 'foodStatus'", TextView.class);
    foodStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressSetMaxBar.class);
    target.temSetText = Utils.findRequiredViewAsType(source, R.id.tem_set_text, "field 'temSetText'", TextView.class);
    target.bloodSugarData = Utils.findRequiredViewAsType(source, R.id.blood_sugar_Data, "field 'bloodSugarData'", TextView.class);
    target.timeData = Utils.findRequiredViewAsType(source, R.id.time_Data, "field 'timeData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    testButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.retest_Button, "field 'retestButton' and method 'onViewClicked'");
    // Field types differ: testButton is cast to Button, while retestButton and submitButton are
    // cast to TextView. A change of widget class in the layout must still match these casts.
    target.retestButton = Utils.castView(view, R.id.retest_Button, "field 'retestButton'", TextView.class);
    retestButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_Button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_Button, "field 'submitButton'", TextView.class);
    submitButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.testLayout = Utils.findRequiredViewAsType(source, R.id.test_Layout, "field 'testLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_Status_Layout, "field 'deviceStatusLayout' and method 'onViewClicked'");
    target.deviceStatusLayout = Utils.castView(view, R.id.device_Status_Layout, "field 'deviceStatusLayout'", LinearLayout.class);
    deviceStatusLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.nofoodStatus = null;
    target.foodStatus = null;
    target.circleProgress = null;
    target.temSetText = null;
    target.bloodSugarData = null;
    target.timeData = null;
    target.testButton = null;
    target.retestButton = null;
    target.submitButton = null;
    target.testLayout = null;
    target.deviceStatusLayout = null;

    // Listener removal goes through the saved views, because the matching target fields were
    // nulled just above.
    nofoodStatusClickView.setOnClickListener(null);
    nofoodStatusClickView = null;
    foodStatusClickView.setOnClickListener(null);
    foodStatusClickView = null;
    testButtonClickView.setOnClickListener(null);
    testButtonClickView = null;
    retestButtonClickView.setOnClickListener(null);
    retestButtonClickView = null;
    submitButtonClickView.setOnClickListener(null);
    submitButtonClickView = null;
    deviceStatusLayoutClickView.setOnClickListener(null);
    deviceStatusLayoutClickView = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
