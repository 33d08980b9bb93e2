/*
 * Binds this screen's toggle image and action bar from the layout and sends toggle taps to
 * onViewClicked through a debouncing listener that drops rapid repeat clicks. unbind detaches that
 * listener and clears every field so the screen's views are no longer held.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.ZActionBar;

public class DynamicMoreSettingActivity_ViewBinding<T extends DynamicMoreSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131492972;

  @UiThread
  public DynamicMoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.control_Dynamic, "field 'controlDynamic' and method 'onViewClicked'");
    target.controlDynamic = Utils.castView(view, R.id.control_Dynamic, "field 'controlDynamic'", ImageView.class);
    view2131492972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.controlDynamic = null;
    target.bar = null;

    view2131492972.setOnClickListener(null);
    view2131492972 = null;

    this.target = null;
  }
}
