/*
 * Assigns AutoActionActivity's views to its fields by id, sends clicks on bar_back to
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor binds against the
 * window's decor view, so it works only once the content view is set. unbind sets target to null
 * first, so a second call throws IllegalStateException.
 */
package com.zy.mcc.ui.scene.scene_actions.auto;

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

public class AutoActionActivity_ViewBinding implements Unbinder {
  private AutoActionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the back view.
   */
  private View barBackView;

  @UiThread
  public AutoActionActivity_ViewBinding(AutoActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoActionActivity_ViewBinding(final AutoActionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in the same frame as a handled one,
    // so a fast double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'barRight'", TextView.class);
    target.rvAutoAction = Utils.findRequiredViewAsType(source, R.id.rv_auto_action, "field 'rvAutoAction'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.rvAutoAction = null;
    target.layoutEmpty = null;

    // Removing the listener drops its captured reference to target, so the back view no longer
    // holds the closed activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
