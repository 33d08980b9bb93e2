/*
 * Connects the sensor screen's bar and four reading text views to their views in the layout. The
 * screen has no click bindings, so unbind only nulls those fields and throws if it is called a
 * second time.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;

public class DynamicSensorActivity_ViewBinding implements Unbinder {
  private DynamicSensorActivity target;

  @UiThread
  public DynamicSensorActivity_ViewBinding(DynamicSensorActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicSensorActivity_ViewBinding(DynamicSensorActivity target, View source) {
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
    DynamicSensorActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.temper = null;
    target.humidity = null;
    target.pm = null;
    target.co = null;
  }
}
