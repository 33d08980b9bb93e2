/*
 * Connects AutoAddZjeDateActivity to its layout for ButterKnife. The constructor finds each bound
 * view by id, stores it in the activity's matching field, and routes taps on the date, start-time
 * and stop-time rows to the activity's onClick. Those three row views are kept here so unbind can
 * detach their listeners. unbind then clears every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoAddZjeDateActivity_ViewBinding<T extends AutoAddZjeDateActivity> implements Unbinder {
  protected T target;

  private View view2131492944;

  private View view2131493108;

  private View view2131493113;

  @UiThread
  public AutoAddZjeDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // Clickable rows are looked up as plain views first, so the same view can be cast into its
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onClick'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    view2131492944 = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap on the date row opens the repeat screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onClick'");
    target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", RelativeLayout.class);
    view2131493108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stopTimeText = Utils.findRequiredViewAsType(source, R.id.stop_time_text, "field 'stopTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_time_layout, "field 'stopTimeLayout' and method 'onClick'");
    target.stopTimeLayout = Utils.castView(view, R.id.stop_time_layout, "field 'stopTimeLayout'", RelativeLayout.class);
    view2131493113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTimePicker = Utils.findRequiredViewAsType(source, R.id.start_time_picker, "field 'startTimePicker'", TimePicker.class);
    target.stopTimePicker = Utils.findRequiredViewAsType(source, R.id.stop_time_picker, "field 'stopTimePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.timePicker = null;
    target.rightImg = null;
    target.dateText = null;
    target.dateLayout = null;
    target.startTimeText = null;
    target.startTimeLayout = null;
    target.stopTimeText = null;
    target.stopTimeLayout = null;
    target.startTimePicker = null;
    target.stopTimePicker = null;

    // Removing the listeners stops the row views from holding a reference to the activity after
    // unbinding.
    view2131492944.setOnClickListener(null);
    view2131492944 = null;
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
    view2131493113.setOnClickListener(null);
    view2131493113 = null;

    this.target = null;
  }
}
