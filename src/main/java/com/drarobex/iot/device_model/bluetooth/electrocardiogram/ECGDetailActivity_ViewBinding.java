/*
 * Connects an ECGDetailActivity to its layout. The constructor looks up eleven views in source and
 * stores each one in the activity's matching field. It gives the week, month, year and start
 * buttons a listener that calls the activity's onViewClicked with the tapped view. Those four
 * views are also kept in this object's own fields. That lets unbind null the activity's fields,
 * detach the four listeners and then drop target, so a second unbind fails.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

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

/**
 * Binds every view field of an ECGDetailActivity and wires its click handlers; unbind() reverses
 * both.
 */
public class ECGDetailActivity_ViewBinding<T extends ECGDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, so null means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The ecg_week view, kept so unbind can remove its click listener after the activity's ecgWeek
   * field is nulled.
   */
  private View view2131493030;

  /**
   * The ecg_month view, held for the same listener removal.
   */
  private View view2131493020;

  /**
   * The ecg_year view, held for the same listener removal.
   */
  private View view2131493031;

  /**
   * The ecg_start_Button view, held for the same listener removal.
   */
  private View view2131493025;

  /**
   * Runs on the UI thread. target is final because each anonymous listener captures it. Every
   * lookup is a required one, so a layout lacking any of these ids makes construction throw, and
   * the quoted text names the field in that error.
   */
  @UiThread
  public ECGDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ecgBar = Utils.findRequiredViewAsType(source, R.id.ecg_bar, "field 'ecgBar'", ZActionBar.class);
    target.recycleEcgDeviceList = Utils.findRequiredViewAsType(source, R.id.recycle_ecg_device_list, "field 'recycleEcgDeviceList'", RecyclerView.class);
    target.ecgDataChart = Utils.findRequiredViewAsType(source, R.id.ecg_data_chart, "field 'ecgDataChart'", DataLineChart.class);
    target.recycleEcgDataList = Utils.findRequiredViewAsType(source, R.id.recycle_ecg_data_List, "field 'recycleEcgDataList'", RecyclerView.class);
    target.ecgCalendar = Utils.findRequiredViewAsType(source, R.id.ecg_calendar, "field 'ecgCalendar'", CalendarView.class);
    target.ecgCalendarLayout = Utils.findRequiredViewAsType(source, R.id.ecg_calendar_Layout, "field 'ecgCalendarLayout'", LinearLayout.class);
    target.ecgChartsLayout = Utils.findRequiredViewAsType(source, R.id.ecg_charts_Layout, "field 'ecgChartsLayout'", LinearLayout.class);
    // A clickable view is found once, cast into the activity's field, saved here and given a
    // listener. The description names both the field and the method because the view serves both.
    view = Utils.findRequiredView(source, R.id.ecg_week, "field 'ecgWeek' and method 'onViewClicked'");
    target.ecgWeek = Utils.castView(view, R.id.ecg_week, "field 'ecgWeek'", TextView.class);
    view2131493030 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled. All four buttons share the activity's onViewClicked, which receives the view and
    // can tell them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_month, "field 'ecgMonth' and method 'onViewClicked'");
    target.ecgMonth = Utils.castView(view, R.id.ecg_month, "field 'ecgMonth'", TextView.class);
    view2131493020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_year, "field 'ecgYear' and method 'onViewClicked'");
    target.ecgYear = Utils.castView(view, R.id.ecg_year, "field 'ecgYear'", TextView.class);
    view2131493031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg_start_Button, "field 'ecgStartButton' and method 'onViewClicked'");
    target.ecgStartButton = Utils.castView(view, R.id.ecg_start_Button, "field 'ecgStartButton'", Button.class);
    view2131493025 = view;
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
    // Reading target into a local first lets a repeated unbind throw instead of running on fields
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ecgBar = null;
    target.recycleEcgDeviceList = null;
    target.ecgDataChart = null;
    target.recycleEcgDataList = null;
    target.ecgCalendar = null;
    target.ecgCalendarLayout = null;
    target.ecgChartsLayout = null;
    target.ecgWeek = null;
    target.ecgMonth = null;
    target.ecgYear = null;
    target.ecgStartButton = null;

    // The listeners captured target, so removing them stops these views from keeping the activity
    // reachable through this binding.
    view2131493030.setOnClickListener(null);
    view2131493030 = null;
    view2131493020.setOnClickListener(null);
    view2131493020 = null;
    view2131493031.setOnClickListener(null);
    view2131493031 = null;
    view2131493025.setOnClickListener(null);
    view2131493025 = null;

    // Cleared last; from here on unbind throws.
    this.target = null;
  }
}
