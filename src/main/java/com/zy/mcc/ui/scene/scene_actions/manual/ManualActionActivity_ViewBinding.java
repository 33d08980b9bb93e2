/*
 * Binds ManualActionActivity's annotated fields to views found under a source view and routes
 * clicks on the back bar to onViewClicked; unbind reverses both. The one-argument constructor uses
 * the window's decor view as the source. Each lookup is required, so a layout missing one of these
 * ids fails at bind time, and the message quotes the field name. unbind may run only once, because
 * a second call finds target already cleared and throws.
 */
package com.zy.mcc.ui.scene.scene_actions.manual;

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

public class ManualActionActivity_ViewBinding implements Unbinder {
  private ManualActionActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back bar.
   */
  private View view2131296373;

  @UiThread
  public ManualActionActivity_ViewBinding(ManualActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualActionActivity_ViewBinding(final ManualActionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    view2131296373 = view;
    // Uses a debouncing listener, so rapid repeat taps on the back bar are suppressed rather than
    // each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.rvSceneAction = Utils.findRequiredViewAsType(source, R.id.rv_scene_action, "field 'rvSceneAction'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.rvSceneAction = null;
    target.layoutEmpty = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
