/*
 * Butter Knife binding for DeviceActionActivity. The constructor looks up each bound view in the
 * source tree and assigns it to the activity's fields, throwing if a view is missing or of the
 * wrong type. It also wires the back bar to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.zy.mcc.ui.scene.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class DeviceActionActivity_ViewBinding implements Unbinder {
  private DeviceActionActivity target;

  private View barBackView;

  @UiThread
  public DeviceActionActivity_ViewBinding(DeviceActionActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActionActivity_ViewBinding(final DeviceActionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    // Kept so unbind can detach the click listener.
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.rvDeviceActions = Utils.findRequiredViewAsType(source, R.id.rv_device_actions, "field 'rvDeviceActions'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActionActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.rvDeviceActions = null;
    target.layoutEmpty = null;
    target.tips = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
