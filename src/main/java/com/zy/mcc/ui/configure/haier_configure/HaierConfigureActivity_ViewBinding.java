/*
 * Looks up the activity's device list, action bar and empty-state text view by id, stores them in
 * its fields, and nulls them again on unbind.
 */
package com.zy.mcc.ui.configure.haier_configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;

public class HaierConfigureActivity_ViewBinding implements Unbinder {
  private HaierConfigureActivity target;

  @UiThread
  public HaierConfigureActivity_ViewBinding(HaierConfigureActivity target) {
    // The one-argument form searches the window's decor view, so it finds the views only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaierConfigureActivity_ViewBinding(HaierConfigureActivity target, View source) {
    this.target = target;

    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.layoutNo = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layoutNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaierConfigureActivity target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevices = null;
    target.bar = null;
    target.layoutNo = null;
  }
}
