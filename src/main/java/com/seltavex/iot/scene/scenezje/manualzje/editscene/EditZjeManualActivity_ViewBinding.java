/*
 * Connects EditZjeManualActivity's fields and click handlers to the views under a given root view.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The icon, add-automation layout, delete and title views also get a
 * DebouncingOnClickListener; the first three pass the clicked view to onViewClicked(View), which
 * switches on its id, and the title calls the no-argument onViewClicked(). unbind() clears the
 * fields and listeners and may run only once.
 */
package com.seltavex.iot.scene.scenezje.manualzje.editscene;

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

public class EditZjeManualActivity_ViewBinding<T extends EditZjeManualActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View sceneIconView;

  private View addAutoLayoutView;

  private View deleteSceneView;

  private View actionTitleView;

  @UiThread
  public EditZjeManualActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    view = Utils.findRequiredView(source, R.id.scene_Icon, "field 'sceneIcon' and method 'onViewClicked'");
    target.sceneIcon = Utils.castView(view, R.id.scene_Icon, "field 'sceneIcon'", ImageView.class);
    sceneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAction = Utils.findRequiredViewAsType(source, R.id.add_action, "field 'addAction'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    // addAuto is bound as a field only; clicks on the surrounding layout reach the handler.
    target.addAuto = Utils.findRequiredViewAsType(source, R.id.add_auto, "field 'addAuto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_auto_layout, "field 'addAutoLayout' and method 'onViewClicked'");
    target.addAutoLayout = Utils.castView(view, R.id.add_auto_layout, "field 'addAutoLayout'", LinearLayout.class);
    addAutoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_Scene, "field 'deleteScene' and method 'onViewClicked'");
    target.deleteScene = Utils.castView(view, R.id.delete_Scene, "field 'deleteScene'", TextView.class);
    deleteSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_title, "field 'actionTitle' and method 'onViewClicked'");
    target.actionTitle = Utils.castView(view, R.id.action_title, "field 'actionTitle'", TextView.class);
    actionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title calls the no-argument overload, which starts the tap-count gesture rather than
        // the id switch.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.sceneIcon = null;
    target.addAction = null;
    target.recycleView = null;
    target.addAuto = null;
    target.addAutoLayout = null;
    target.deleteScene = null;
    target.actionTitle = null;

    sceneIconView.setOnClickListener(null);
    sceneIconView = null;
    addAutoLayoutView.setOnClickListener(null);
    addAutoLayoutView = null;
    deleteSceneView.setOnClickListener(null);
    deleteSceneView = null;
    actionTitleView.setOnClickListener(null);
    actionTitleView = null;

    // Clearing target last marks these bindings as released.
    this.target = null;
  }
}
