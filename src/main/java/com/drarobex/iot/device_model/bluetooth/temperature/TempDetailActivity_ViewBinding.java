/*
 * Binds the views of a TempDetailActivity layout to the activity's fields. It also routes taps on
 * the week, month and year labels and the start button to the activity's onViewClicked. The
 * constructor looks up each view by resource id inside the source view and keeps the four
 * clickable views in its own fields so unbind can detach their listeners later. unbind nulls every
 * bound field on the target, removes the listeners and drops the target, so it can run only once
 * per binding.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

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

public class TempDetailActivity_ViewBinding<T extends TempDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the temp_week view so unbind can remove its click listener; the three fields below do
   * the same for the month, year and start views.
   */
  private View view2131493250;

  private View view2131493241;

  private View view2131493251;

  private View view2131493244;

  @UiThread
  public TempDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tempBar = Utils.findRequiredViewAsType(source, R.id.temp_bar, "field 'tempBar'", ZActionBar.class);
    view = Utils.findRequiredView(source, R.id.temp_week, "field 'tempWeek' and method 'onViewClicked'");
    target.tempWeek = Utils.castView(view, R.id.temp_week, "field 'tempWeek'", TextView.class);
    view2131493250 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread gets to the reset it
    // posts, so a fast double tap reaches onViewClicked once; the anonymous class captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_month, "field 'tempMonth' and method 'onViewClicked'");
    target.tempMonth = Utils.castView(view, R.id.temp_month, "field 'tempMonth'", TextView.class);
    view2131493241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_year, "field 'tempYear' and method 'onViewClicked'");
    target.tempYear = Utils.castView(view, R.id.temp_year, "field 'tempYear'", TextView.class);
    view2131493251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only assigned to fields, with no listeners, so unbind needs no
    // stored reference for them.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tempDataChart = Utils.findRequiredViewAsType(source, R.id.temp_data_chart, "field 'tempDataChart'", DataLineChart.class);
    target.recycleTempDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_temp_device_list, "field 'recycleTempDeviceList'", RecyclerView.class);
    target.tempChartsLayout = Utils.findRequiredViewAsType(source, R.id.temp_charts_Layout, "field 'tempChartsLayout'", LinearLayout.class);
    target.tempCalendar = Utils.findRequiredViewAsType(source, R.id.temp_calendar, "field 'tempCalendar'", CalendarView.class);
    target.recycleTempDataList = Utils.findRequiredViewAsType(source, R.id.recycle_temp_data_List, "field 'recycleTempDataList'", RecyclerView.class);
    target.tempCalendarLayout = Utils.findRequiredViewAsType(source, R.id.temp_calendar_Layout, "field 'tempCalendarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.temp_start_Button, "field 'tempStartButton' and method 'onViewClicked'");
    target.tempStartButton = Utils.castView(view, R.id.temp_start_Button, "field 'tempStartButton'", Button.class);
    view2131493244 = view;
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
    // A cleared target marks this binding as already unbound, so a second unbind fails here rather
    // than dereferencing nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tempBar = null;
    target.tempWeek = null;
    target.tempMonth = null;
    target.tempYear = null;
    target.text = null;
    target.tempDataChart = null;
    target.recycleTempDeviceList = null;
    target.tempChartsLayout = null;
    target.tempCalendar = null;
    target.recycleTempDataList = null;
    target.tempCalendarLayout = null;
    target.tempStartButton = null;

    // Removing the listeners breaks the chain from each view back to the activity through the
    // captured target before the stored view references are dropped.
    view2131493250.setOnClickListener(null);
    view2131493250 = null;
    view2131493241.setOnClickListener(null);
    view2131493241 = null;
    view2131493251.setOnClickListener(null);
    view2131493251 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;

    // Nulling the target last makes it the flag that the guard above checks.
    this.target = null;
  }
}
