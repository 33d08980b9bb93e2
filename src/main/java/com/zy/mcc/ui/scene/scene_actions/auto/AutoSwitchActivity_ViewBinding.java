/*
 * Assigns AutoSwitchActivity's views to its fields and sends their clicks on. bar_back goes to the
 * no-argument onViewClicked, which finishes the screen. bt_on and bt_off go to
 * onViewClicked(View), which branches on the clicked view's id. unbind clears the fields and the
 * three listeners, and throws IllegalStateException if called a second time.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class AutoSwitchActivity_ViewBinding implements Unbinder {
  private AutoSwitchActivity target;

  private View barBackView;

  private View btOnView;

  private View btOffView;

  @UiThread
  public AutoSwitchActivity_ViewBinding(AutoSwitchActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoSwitchActivity_ViewBinding(final AutoSwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_on, "field 'btOn' and method 'onViewClicked'");
    target.btOn = Utils.castView(view, R.id.bt_on, "field 'btOn'", TextView.class);
    btOnView = view;
    // Both buttons share the View overload; p0 is the clicked view, and its id picks "1" or "0".
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_off, "field 'btOff' and method 'onViewClicked'");
    target.btOff = Utils.castView(view, R.id.bt_off, "field 'btOff'", TextView.class);
    btOffView = view;
    // Debouncing drops a second click in the same frame, so a quick double press posts one event.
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
    AutoSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.btOn = null;
    target.btOff = null;

    // Each stored view has its listener removed, so none of them keeps a reference to the activity
    // after unbind.
    barBackView.setOnClickListener(null);
    barBackView = null;
    btOnView.setOnClickListener(null);
    btOnView = null;
    btOffView.setOnClickListener(null);
    btOffView = null;
  }
}
