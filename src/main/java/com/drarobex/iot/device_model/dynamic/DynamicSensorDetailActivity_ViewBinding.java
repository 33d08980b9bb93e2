/*
 * Connects DynamicSensorDetailActivity's action bar and four reading text views to views found in
 * the source view, each through a required lookup. unbind nulls those five fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.drarobex.iot.device_model.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicSensorDetailActivity_ViewBinding<T extends DynamicSensorDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what rejects a second call.
   */
  protected T target;

  @UiThread
  public DynamicSensorDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.temper = Utils.findRequiredViewAsType(source, R.id.temper, "field 'temper'", TextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", TextView.class);
    target.pm = Utils.findRequiredViewAsType(source, R.id.pm, "field 'pm'", TextView.class);
    target.co = Utils.findRequiredViewAsType(source, R.id.co, "field 'co'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.temper = null;
    target.humidity = null;
    target.pm = null;
    target.co = null;

    this.target = null;
  }
}
