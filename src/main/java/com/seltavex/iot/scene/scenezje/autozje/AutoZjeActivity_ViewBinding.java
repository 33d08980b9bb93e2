/*
 * Connects AutoZjeActivity's four view fields to their views and routes clicks on add_auto_layout
 * and back_img to the activity's onClick. Each clickable view is kept in a field so unbind can
 * detach its listener. unbind then nulls every field.
 */
package com.seltavex.iot.scene.scenezje.autozje;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoZjeActivity_ViewBinding<T extends AutoZjeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add_auto_layout view so unbind can remove its click listener.
   */
  private View view2131492890;

  private View view2131492907;

  @UiThread
  public AutoZjeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.addAuto = Utils.findRequiredViewAsType(source, R.id.add_auto, "field 'addAuto'", TextView.class);
    // A single lookup supplies both the addAutoLayout field and the click target. castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.add_auto_layout, "field 'addAutoLayout' and method 'onClick'");
    target.addAutoLayout = Utils.castView(view, R.id.add_auto_layout, "field 'addAutoLayout'", LinearLayout.class);
    view2131492890 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one fast double
    // tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    // back_img is only wired to a click. The activity has no field for it, so this view is kept
    // only in view2131492907.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131492907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds `target` null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.addAuto = null;
    target.addAutoLayout = null;
    target.recycleView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131492890.setOnClickListener(null);
    view2131492890 = null;
    view2131492907.setOnClickListener(null);
    view2131492907 = null;

    this.target = null;
  }
}
