/*
 * Connects SceneDeviceListActivity's annotated view fields and its back-bar handler to views in
 * the layout, and undoes that on unbind. The one-argument constructor searches the activity's
 * decor view. The two-argument one looks up each required view by id, casts it and stores it in
 * the target, then wires the back bar to onViewClicked. unbind clears the fields and the listener
 * and may run only once.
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

public class SceneDeviceListActivity_ViewBinding implements Unbinder {
  private SceneDeviceListActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View barBackView;

  @UiThread
  public SceneDeviceListActivity_ViewBinding(SceneDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDeviceListActivity_ViewBinding(final SceneDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this field description if the layout lacks the id, so a renamed id breaks when
    // the screen binds, not later.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDeviceListActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.layoutEmpty = null;
    target.barTitle = null;
    target.barRight = null;
    target.rvDeviceList = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
