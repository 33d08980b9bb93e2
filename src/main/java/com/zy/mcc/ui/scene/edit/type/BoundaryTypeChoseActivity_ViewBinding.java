/*
 * Connects the limit-type activity's fields and clicks to its layout. The constructor finds every
 * required view in the given root and writes it into the activity's package-visible fields. The
 * back, time-slot and device rows get debounced click listeners that all call onViewClicked; the
 * image and text views are bound but get no listener. unbind clears the fields, detaches those
 * three listeners and throws if it runs twice.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class BoundaryTypeChoseActivity_ViewBinding implements Unbinder {
  private BoundaryTypeChoseActivity target;

  private View barBackView;

  /**
   * The views that have listeners are kept here because unbind sets the activity's fields to null
   * before it detaches the listeners.
   */
  private View layoutTimeSlotView;

  private View layoutDeviceView;

  @UiThread
  public BoundaryTypeChoseActivity_ViewBinding(BoundaryTypeChoseActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundaryTypeChoseActivity_ViewBinding(final BoundaryTypeChoseActivity target, View source
      ) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, raises an error that quotes this description,
    // naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // Clicks reach onViewClicked through a debouncing listener, which ignores a click that comes
    // too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.ivTimeSlot = Utils.findRequiredViewAsType(source, R.id.iv_time_slot, "field 'ivTimeSlot'", ImageView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_slot, "field 'layoutTimeSlot' and method 'onViewClicked'");
    // The time-slot row gets a listener even when it is dimmed for a timer trigger; the activity
    // ignores that click itself.
    target.layoutTimeSlot = Utils.castView(view, R.id.layout_time_slot, "field 'layoutTimeSlot'", RelativeLayout.class);
    layoutTimeSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeviceTriggered = Utils.findRequiredViewAsType(source, R.id.iv_device_triggered, "field 'ivDeviceTriggered'", ImageView.class);
    target.tvDeviceTriggered = Utils.findRequiredViewAsType(source, R.id.tv_device_triggered, "field 'tvDeviceTriggered'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_device, "field 'layoutDevice' and method 'onViewClicked'");
    target.layoutDevice = Utils.castView(view, R.id.layout_device, "field 'layoutDevice'", RelativeLayout.class);
    layoutDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundaryTypeChoseActivity target = this.target;
    // Setting target to null before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.ivTimeSlot = null;
    target.tvTimeSlot = null;
    target.layoutTimeSlot = null;
    target.ivDeviceTriggered = null;
    target.tvDeviceTriggered = null;
    target.layoutDevice = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    layoutTimeSlotView.setOnClickListener(null);
    layoutTimeSlotView = null;
    layoutDeviceView.setOnClickListener(null);
    layoutDeviceView = null;
  }
}
