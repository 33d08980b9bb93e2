/*
 * Connects the views of BloodSugarDetailActivity's layout to its fields and routes clicks on the
 * week, month, year and test views to target.onViewClicked. The constructor looks up each view by
 * id and casts it to the field's type. For the four clickable views, it also keeps the view in a
 * field of its own and installs a debouncing listener. unbind reverses this: it nulls every target
 * field, removes the four listeners, drops the kept views and clears target, after which a further
 * unbind throws.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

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

public class BloodSugarDetailActivity_ViewBinding<T extends BloodSugarDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept so that unbind can remove the listeners; the target fields are nulled first, so
   * these are the only remaining handles on the clickable views.
   */
  private View weekClickedView;
  private View monthClickedView;
  private View yearClickedView;
  private View testClickedView;

  @UiThread
  public BloodSugarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // Reused for each clickable view: it is found once, cast into the field and then given a
    // listener.
    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent;
    // castView does the same when the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onViewClicked'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    weekClickedView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four views share one handler; target tells them apart by the clicked view passed in.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleViewDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Device_List, "field 'recycleViewDeviceList'", RecyclerView.class);
    target.chartsLayout = Utils.findRequiredViewAsType(source, R.id.charts_Layout, "field 'chartsLayout'", LinearLayout.class);
    // The field name calendar_View differs from the id calendar; the string only names the field
    // in error messages.
    target.calendar_View = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar_View'", CalendarView.class);
    target.recycleViewDataList = Utils.findRequiredViewAsType(source, R.id.recycle_View_Data_List, "field 'recycleViewDataList'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_Layout, "field 'calendarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.test_Button, "field 'testButton' and method 'onViewClicked'");
    target.testButton = Utils.castView(view, R.id.test_Button, "field 'testButton'", Button.class);
    testClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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

    // Removing the listeners drops their hold on target, which each anonymous listener captured as
    // a final reference.
    weekClickedView.setOnClickListener(null);
    weekClickedView = null;
    monthClickedView.setOnClickListener(null);
    monthClickedView = null;
    yearClickedView.setOnClickListener(null);
    yearClickedView = null;
    testClickedView.setOnClickListener(null);
    testClickedView = null;

    this.target = null;
  }
}
