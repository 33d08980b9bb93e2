/*
 * Connects DynamicXinFengDetailActivity's action bar, wind image, power text, toggle image, three
 * speed labels and progress bar to views found in the source view. The toggle image is the only
 * view given a listener: a debouncing click listener that calls the activity's onClick, which
 * flips the power and sends the control command. unbind clears all eight fields, removes that
 * listener through the kept viewXinfengStatus reference and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.drarobex.iot.device_model.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.GoodProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicXinFengDetailActivity_ViewBinding<T extends DynamicXinFengDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the toggle view itself, so unbind can still clear its listener after
   * target.xinfengStatus has been nulled.
   */
  private View viewXinfengStatus;

  @UiThread
  public DynamicXinFengDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.windImg = Utils.findRequiredViewAsType(source, R.id.wind_img, "field 'windImg'", ImageView.class);
    target.powerStateText = Utils.findRequiredViewAsType(source, R.id.power_state_text, "field 'powerStateText'", TextView.class);
    View view;
    // Found once and used both as the xinfengStatus field and as the click source.
    view = Utils.findRequiredView(source, R.id.xinfeng_status, "field 'xinfengStatus' and method 'onClick'");
    target.xinfengStatus = Utils.castView(view, R.id.xinfeng_status, "field 'xinfengStatus'", ImageView.class);
    viewXinfengStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lowText = Utils.findRequiredViewAsType(source, R.id.low_text, "field 'lowText'", TextView.class);
    target.normalText = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'normalText'", TextView.class);
    target.highText = Utils.findRequiredViewAsType(source, R.id.high_text, "field 'highText'", TextView.class);
    target.goodProbress = Utils.findRequiredViewAsType(source, R.id.good_probress, "field 'goodProbress'", GoodProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.windImg = null;
    target.powerStateText = null;
    target.xinfengStatus = null;
    target.lowText = null;
    target.normalText = null;
    target.highText = null;
    target.goodProbress = null;

    viewXinfengStatus.setOnClickListener(null);
    viewXinfengStatus = null;

    this.target = null;
  }
}
