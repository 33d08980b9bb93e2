/*
 * Connects a BloodPressureDetailActivity to its views and click handling. The constructor looks up
 * the title bar, chart, lists, calendar and layouts by id. For the week, month and year labels and
 * the test button, it also installs a click listener that forwards to target.onViewClicked. Each
 * clickable view is kept in a private field, so unbind can detach its listener after clearing the
 * activity's fields.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.CalendarView;
import com.seltavex.iot.common.view.DataLineChart;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodPressureDetailActivity_ViewBinding<T extends BloodPressureDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields hold week, month, year and the test button, in that order of assignment.
   */
  private View view2131493297;

  private View view2131493107;

  private View view2131493308;

  private View view2131493253;

  @UiThread
  public BloodPressureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // The lookup is split into findRequiredView and castView so the untyped view can get a
    // listener as well as be stored as a TextView. Either step fails with an error naming the
    // field if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    view2131493297 = view;
    // All four listeners call the same onViewClicked, so that method must tell the sources apart
    // from v. DebouncingOnClickListener ignores further clicks on any debounced view until the UI
    // thread runs the re-enable step queued by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so each listener keeps a reference to the
        // activity until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    view2131493107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    view2131493308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataLineChart = Utils.findRequiredViewAsType(source, R.id.data_Line_Chart, "field 'dataLineChart'", DataLineChart.class);
    target.recycleViewDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Device_List, "field 'recycleViewDeviceList'", RecyclerView.class);
    target.chartsLayout = Utils.findRequiredViewAsType(source, R.id.charts_Layout, "field 'chartsLayout'", LinearLayout.class);
    target.calendar_View = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar_View'", CalendarView.class);
    target.recycleViewDataList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Data_List, "field 'recycleViewDataList'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_Layout, "field 'calendarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    view2131493253 = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.week = null;
    target.month = null;
    target.year = null;
    target.dataLineChart = null;
    target.recycleViewDeviceList = null;
    target.chartsLayout = null;
    target.calendar_View = null;
    target.recycleViewDataList = null;
    target.calendarLayout = null;
    target.testButton = null;

    // Removing the listeners drops their references to the activity. The stored view fields are
    // then nulled, so this binding holds no views either.
    view2131493297.setOnClickListener(null);
    view2131493297 = null;
    view2131493107.setOnClickListener(null);
    view2131493107 = null;
    view2131493308.setOnClickListener(null);
    view2131493308 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;

    this.target = null;
  }
}
