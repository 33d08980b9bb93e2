/*
 * ButterKnife Unbinder for AddZjeManualActivity. The constructor looks up each bound view by id in
 * source, casts it and stores it in the activity's field. It also wires the icon and add-action
 * views to onViewClicked through debouncing listeners, and unbind undoes all of this once.
 */
package com.seltavex.iot.scene.scenezje.manualzje.addzjescene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AddZjeManualActivity_ViewBinding<T extends AddZjeManualActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The icon view, kept so unbind can detach its click listener.
   */
  private View view2131493159;

  /**
   * The add-action layout, kept for the same reason.
   */
  private View view2131492888;

  @UiThread
  public AddZjeManualActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.barAddZje = Utils.findRequiredViewAsType(source, R.id.bar_add_zje, "field 'barAddZje'", ZActionBar.class);
    view = Utils.findRequiredView(source, R.id.zje_scene_Icon, "field 'zjeSceneIcon' and method 'onViewClicked'");
    target.zjeSceneIcon = Utils.castView(view, R.id.zje_scene_Icon, "field 'zjeSceneIcon'", ImageView.class);
    view2131493159 = view;
    // The debouncing listener drops clicks that arrive too soon after an accepted one, so a double
    // tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addZjeSceneName = Utils.findRequiredViewAsType(source, R.id.add_zje_scene_name, "field 'addZjeSceneName'", EditText.class);
    target.rvZjeAction = Utils.findRequiredViewAsType(source, R.id.rv_zje_action, "field 'rvZjeAction'", RecyclerView.class);
    target.tvAddAction = Utils.findRequiredViewAsType(source, R.id.tv_add_action, "field 'tvAddAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_action_layout, "field 'addActionLayout' and method 'onViewClicked'");
    target.addActionLayout = Utils.castView(view, R.id.add_action_layout, "field 'addActionLayout'", LinearLayout.class);
    view2131492888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barAddZje = null;
    target.zjeSceneIcon = null;
    target.addZjeSceneName = null;
    target.rvZjeAction = null;
    target.tvAddAction = null;
    target.addActionLayout = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    view2131493159.setOnClickListener(null);
    view2131493159 = null;
    view2131492888.setOnClickListener(null);
    view2131492888 = null;

    this.target = null;
  }
}
