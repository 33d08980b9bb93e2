/*
 * Connects the air-conditioner screen's fields to views in its layout and sends taps on the
 * status, cold and hot images to the activity's onViewClicked. The constructor looks up each id
 * under the source view and casts it to the field's type. A missing id or a wrong view type fails
 * at bind time, so the layout must define every id used here. unbind later nulls the activity's
 * fields and detaches the three listeners, and it may run only once per binding.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.view.CircleSeekControl;

public class DynamicAirConditionerActivity_ViewBinding implements Unbinder {
  private DynamicAirConditionerActivity target;

  /**
   * These three views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View airStatusView;
  private View coldImgView;
  private View hotImgView;

  @UiThread
  public DynamicAirConditionerActivity_ViewBinding(DynamicAirConditionerActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicAirConditionerActivity_ViewBinding(final DynamicAirConditionerActivity target,
      View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // The quoted description appears in the exception thrown when the id is absent, so it names
    // both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.air_status, "field 'airStatus' and method 'onViewClicked'");
    target.airStatus = Utils.castView(view, R.id.air_status, "field 'airStatus'", ImageView.class);
    airStatusView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call. All three
    // listeners call the same onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cold_img, "field 'coldImg' and method 'onViewClicked'");
    target.coldImg = Utils.castView(view, R.id.cold_img, "field 'coldImg'", ImageView.class);
    coldImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_img, "field 'hotImg' and method 'onViewClicked'");
    target.hotImg = Utils.castView(view, R.id.hot_img, "field 'hotImg'", ImageView.class);
    hotImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lowText = Utils.findRequiredViewAsType(source, R.id.low_text, "field 'lowText'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'normalText'", TextView.class);
    target.highText = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'highText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.acCondition = Utils.findRequiredViewAsType(source, R.id.ac_condition, "field 'acCondition'", CircleSeekControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAirConditionerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.airStatus = null;
    target.coldImg = null;
    target.hotImg = null;
    target.lowText = null;
    target.normalText = null;
    target.highText = null;
    target.seekBar = null;
    target.acCondition = null;

    // Each listener captures the activity, so detaching it stops the views from keeping the
    // finished activity reachable.
    airStatusView.setOnClickListener(null);
    airStatusView = null;
    coldImgView.setOnClickListener(null);
    coldImgView = null;
    hotImgView.setOnClickListener(null);
    hotImgView = null;
  }
}
