/*
 * Connects TriggerTypeChoseActivity's view fields and its onViewClicked handler to the activity
 * layout. The constructor finds each required view in the source. It stores barBack, barTitle,
 * layoutTimed and layoutDevice in the activity, and puts a debouncing click listener on the back
 * bar and the three choice rows. The clickable views are also kept here, so unbind() can remove
 * their listeners and clear every reference, and it may be called only once.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class TriggerTypeChoseActivity_ViewBinding implements Unbinder {
  private TriggerTypeChoseActivity target;

  private View barBackView;
  private View layoutTimedView;
  private View layoutDeviceView;
  private View layoutManualView;

  @UiThread
  public TriggerTypeChoseActivity_ViewBinding(TriggerTypeChoseActivity target) {
    // With no source given, the search runs on the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TriggerTypeChoseActivity_ViewBinding(final TriggerTypeChoseActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, so the same instance can be cast for the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_timed, "field 'layoutTimed' and method 'onViewClicked'");
    target.layoutTimed = Utils.castView(view, R.id.layout_timed, "field 'layoutTimed'", RelativeLayout.class);
    layoutTimedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device, "field 'layoutDevice' and method 'onViewClicked'");
    target.layoutDevice = Utils.castView(view, R.id.layout_device, "field 'layoutDevice'", RelativeLayout.class);
    layoutDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_manual has no field in the activity, so only the listener is set, and the view is
    // kept here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.layout_manual, "method 'onViewClicked'");
    layoutManualView = view;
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
    TriggerTypeChoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.layoutTimed = null;
    target.layoutDevice = null;

    // Each listener holds the activity, so clearing them stops the views from keeping the activity
    // alive after unbind.
    barBackView.setOnClickListener(null);
    barBackView = null;
    layoutTimedView.setOnClickListener(null);
    layoutTimedView = null;
    layoutDeviceView.setOnClickListener(null);
    layoutDeviceView = null;
    layoutManualView.setOnClickListener(null);
    layoutManualView = null;
  }
}
