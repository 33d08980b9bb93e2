/*
 * Connects the heating device screen's bar, dial and status image to the views in its layout. It
 * also sends taps on the status image to onViewClicked. unbind nulls those fields and detaches the
 * listener, and a second call throws.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.view.CircleSeekControl;

public class DynamicDiNuanActivity_ViewBinding implements Unbinder {
  private DynamicDiNuanActivity target;

  /**
   * Held apart from the activity's field so its listener can still be removed after the field is
   * nulled.
   */
  private View airStatusView;

  @UiThread
  public DynamicDiNuanActivity_ViewBinding(DynamicDiNuanActivity target) {
    // Binds against the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDiNuanActivity_ViewBinding(final DynamicDiNuanActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.cscWarmer = Utils.findRequiredViewAsType(source, R.id.csc_warmer, "field 'cscWarmer'", CircleSeekControl.class);
    view = Utils.findRequiredView(source, R.id.air_status, "field 'airStatus' and method 'onViewClicked'");
    target.airStatus = Utils.castView(view, R.id.air_status, "field 'airStatus'", ImageView.class);
    airStatusView = view;
    // A debounced listener, so rapid double taps do not send two toggle commands.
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
    DynamicDiNuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.cscWarmer = null;
    target.airStatus = null;

    // The listener captures the activity, so removing it releases that reference.
    airStatusView.setOnClickListener(null);
    airStatusView = null;
  }
}
