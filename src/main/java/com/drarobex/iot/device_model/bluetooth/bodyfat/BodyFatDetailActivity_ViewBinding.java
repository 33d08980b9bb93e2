/*
 * Connects the body fat history screen's views to the activity: an action bar, week, month and
 * year tabs, two recycler lists, a calendar, a chart area and a test button. The three tabs and
 * the test button get debouncing click listeners that all call the activity's onViewClicked with
 * the clicked view, so that method must branch on the view id. The clickable views are also kept
 * here so unbind can detach their listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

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

public class BodyFatDetailActivity_ViewBinding<T extends BodyFatDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only for unbind, since the activity's matching fields are nulled before these are used.
   */
  private View weekClickView;

  private View monthClickView;

  private View yearClickView;

  private View testButtonClickView;

  @UiThread
  public BodyFatDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the stored field and the listener share the same
    // instance.
    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // An untyped lookup followed by a cast, because the same view also receives the listener.
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    weekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleViewDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Device_List, "field 'recycleViewDeviceList'", RecyclerView.class);
    target.chartsLayout = Utils.findRequiredViewAsType(source, R.id.charts_Layout, "field 'chartsLayout'", LinearLayout.class);
    // The field named calendar_View is bound to the calendar id.
    target.calendar_View = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar_View'", CalendarView.class);
    target.recycleViewDataList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Data_List, "field 'recycleViewDataList'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_Layout, "field 'calendarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    testButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing id anywhere aborts the constructor, and the views found up to that point stay
    // assigned.
    target.dataLineChart = Utils.findRequiredViewAsType(source, R.id.data_Line_Chart, "field 'dataLineChart'", DataLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.week = null;
    target.month = null;
    target.year = null;
    target.recycleViewDeviceList = null;
    target.chartsLayout = null;
    target.calendar_View = null;
    target.recycleViewDataList = null;
    target.calendarLayout = null;
    target.testButton = null;
    target.dataLineChart = null;

    // Listeners are removed through the saved views, because target.week and the other fields are
    // already null.
    weekClickView.setOnClickListener(null);
    weekClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    testButtonClickView.setOnClickListener(null);
    testButtonClickView = null;

    this.target = null;
  }
}
