/*
 * Binds TimeChoseActivity's annotated fields to views found under a source view, and routes clicks
 * on the back bar, the save button and the repeat-days row to onViewClicked. Each required lookup
 * throws an exception naming the field when the view is absent or of the wrong type. The three
 * clickable views are kept so unbind can detach their listeners. unbind also nulls every bound
 * field and may run only once.
 */
package com.zy.mcc.ui.scene.timer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;
import com.zy.mcc.view.wheel.WheelView;

public class TimeChoseActivity_ViewBinding implements Unbinder {
  private TimeChoseActivity target;

  private View barBackView;

  private View barRightView;

  private View layoutDaysView;

  @UiThread
  public TimeChoseActivity_ViewBinding(TimeChoseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeChoseActivity_ViewBinding(final TimeChoseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    // The view is kept in a field so unbind can later remove the listener set on the next line.
    barBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_days, "field 'layoutDays' and method 'onViewClicked'");
    target.layoutDays = Utils.castView(view, R.id.layout_days, "field 'layoutDays'", RelativeLayout.class);
    layoutDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChoseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.wvHour = null;
    target.wvMinute = null;
    target.tvTimes = null;
    target.layoutDays = null;
    target.root = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    layoutDaysView.setOnClickListener(null);
    layoutDaysView = null;
  }
}
