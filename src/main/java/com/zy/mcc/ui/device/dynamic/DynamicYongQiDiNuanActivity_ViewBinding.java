/*
 * Connects DynamicYongQiDiNuanActivity's view fields to the views in its layout, and sends taps on
 * the air-status image to the activity's onViewClicked. The constructor finds each required view
 * by id. unbind clears all seven fields and removes that one click listener, then drops the target
 * so it cannot run a second time.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.view.CircleSeekControl;

public class DynamicYongQiDiNuanActivity_ViewBinding implements Unbinder {
  private DynamicYongQiDiNuanActivity target;

  private View airStatusView;

  @UiThread
  public DynamicYongQiDiNuanActivity_ViewBinding(DynamicYongQiDiNuanActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicYongQiDiNuanActivity_ViewBinding(final DynamicYongQiDiNuanActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    // A missing id or, after the cast, a view that is not an ImageView throws while binding, so
    // this layout must contain air_status.
    view = Utils.findRequiredView(source, R.id.air_status, "field 'airStatus' and method 'onViewClicked'");
    target.airStatus = Utils.castView(view, R.id.air_status, "field 'airStatus'", ImageView.class);
    // Kept separately because unbind clears target.airStatus but still needs the view to remove
    // its listener.
    airStatusView = view;
    // The debouncing listener ignores a repeat tap that comes before the previous one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLower = Utils.findRequiredViewAsType(source, R.id.iv_lower, "field 'ivLower'", ImageView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.ivHigher = Utils.findRequiredViewAsType(source, R.id.iv_higher, "field 'ivHigher'", ImageView.class);
    target.cscWarmer = Utils.findRequiredViewAsType(source, R.id.csc_warmer, "field 'cscWarmer'", CircleSeekControl.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicYongQiDiNuanActivity target = this.target;
    // Throws if unbind has already run, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.airStatus = null;
    target.ivLower = null;
    target.tvTempValue = null;
    target.ivHigher = null;
    target.cscWarmer = null;
    target.view = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    airStatusView.setOnClickListener(null);
    airStatusView = null;
  }
}
