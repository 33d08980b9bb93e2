/*
 * Connects the ten bound views of DynamicAirDetailActivity to views found by id in a source view,
 * and routes clicks on the power icon to its onClick. Each lookup fails if the id is missing or
 * the view has the wrong type. The clicked view is also kept in view2131492893 so unbind can
 * remove its listener. unbind nulls every field and throws IllegalStateException if called a
 * second time.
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
import com.seltavex.iot.common.view.CircleProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicAirDetailActivity_ViewBinding<T extends DynamicAirDetailActivity> implements Unbinder {
  protected T target;

  private View view2131492893;

  @UiThread
  public DynamicAirDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressBar.class);
    target.temSetText = Utils.findRequiredViewAsType(source, R.id.tem_set_text, "field 'temSetText'", TextView.class);
    target.temText = Utils.findRequiredViewAsType(source, R.id.tem_text, "field 'temText'", TextView.class);
    target.powerStateText = Utils.findRequiredViewAsType(source, R.id.power_state_text, "field 'powerStateText'", TextView.class);
    // airStatus is fetched as a plain View first because it is both a bound field and the click
    // source; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.air_status, "field 'airStatus' and method 'onClick'");
    target.airStatus = Utils.castView(view, R.id.air_status, "field 'airStatus'", ImageView.class);
    view2131492893 = view;
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so a quick double tap
    // does not send two toggle commands at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.coldImg = Utils.findRequiredViewAsType(source, R.id.cold_img, "field 'coldImg'", ImageView.class);
    target.hotImg = Utils.findRequiredViewAsType(source, R.id.hot_img, "field 'hotImg'", ImageView.class);
    target.windImg = Utils.findRequiredViewAsType(source, R.id.wind_img, "field 'windImg'", ImageView.class);
    target.wetImg = Utils.findRequiredViewAsType(source, R.id.wet_img, "field 'wetImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.circleProgress = null;
    target.temSetText = null;
    target.temText = null;
    target.powerStateText = null;
    target.airStatus = null;
    target.coldImg = null;
    target.hotImg = null;
    target.windImg = null;
    target.wetImg = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the target once its fields have been cleared.
    view2131492893.setOnClickListener(null);
    view2131492893 = null;

    this.target = null;
  }
}
