/*
 * Binds the views of the SceneUpdateActivity layout into the activity's fields with ButterKnife's
 * helpers, and sends clicks on seven of them to the activity's single onViewClicked method. The
 * constructor looks up each required id under the source view and casts it to the field's type.
 * For each clickable view it also keeps the view in a matching field, so that unbind can detach
 * its listener later. unbind may run only once: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.zy.mcc.ui.scene.edit.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class SceneUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the binding was already
   * cleared.
   */
  private SceneUpdateActivity target;

  /**
   * Each of the ...ClickView fields keeps a view that got a click listener, so unbind can remove
   * that listener. All seven are set in the constructor and nulled in unbind.
   */
  private View barBackClickView;

  private View barRightClickView;

  private View ivDeleteClickView;

  private View ivActionAddClickView;

  private View tvNoActionClickView;

  private View btDeleteClickView;

  private View layoutSceneIconClickView;

  @UiThread
  public SceneUpdateActivity_ViewBinding(SceneUpdateActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw because the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneUpdateActivity_ViewBinding(final SceneUpdateActivity target, View source) {
    // Stored before any lookup so that unbind can tell that a live binding exists.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, and the description string
    // only feeds that error message. castView then checks the view's runtime type against the
    // field type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so a fast double tap reaches onViewClicked once. All seven clickable views share
    // this handler, which tells them apart by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are bound with findRequiredViewAsType, which does the lookup and the
    // type check in one call and needs no extra field here.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.bar_right, "field 'barRight'", TextView.class);
    barRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSceneName = Utils.findRequiredViewAsType(source, R.id.et_scene_name, "field 'etSceneName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSceneName = Utils.findRequiredViewAsType(source, R.id.layout_scene_name, "field 'layoutSceneName'", LinearLayout.class);
    target.ivTriggerAdd = Utils.findRequiredViewAsType(source, R.id.iv_trigger_add, "field 'ivTriggerAdd'", ImageView.class);
    target.layoutConditionAdd = Utils.findRequiredViewAsType(source, R.id.layout_condition_add, "field 'layoutConditionAdd'", LinearLayout.class);
    // Dividers are bound as plain View, so no cast or type check is applied to them.
    target.triggerDivider = Utils.findRequiredView(source, R.id.trigger_divider, "field 'triggerDivider'");
    target.rvTrigger = Utils.findRequiredViewAsType(source, R.id.rv_trigger, "field 'rvTrigger'", RecyclerView.class);
    target.layoutTriggerContent = Utils.findRequiredViewAsType(source, R.id.layout_trigger_content, "field 'layoutTriggerContent'", RelativeLayout.class);
    target.tvNoTrigger = Utils.findRequiredViewAsType(source, R.id.tv_no_trigger, "field 'tvNoTrigger'", TextView.class);
    target.layoutTrigger = Utils.findRequiredViewAsType(source, R.id.layout_trigger, "field 'layoutTrigger'", LinearLayout.class);
    target.ivBoundaryAdd = Utils.findRequiredViewAsType(source, R.id.iv_boundary_add, "field 'ivBoundaryAdd'", ImageView.class);
    target.titleBoundaryCondition = Utils.findRequiredViewAsType(source, R.id.title_boundary_condition, "field 'titleBoundaryCondition'", LinearLayout.class);
    target.boundaryConditionDivider = Utils.findRequiredView(source, R.id.boundary_condition_divider, "field 'boundaryConditionDivider'");
    target.rvBoundary = Utils.findRequiredViewAsType(source, R.id.rv_boundary, "field 'rvBoundary'", RecyclerView.class);
    target.layoutBoundaryConditionContent = Utils.findRequiredViewAsType(source, R.id.layout_boundary_condition_content, "field 'layoutBoundaryConditionContent'", RelativeLayout.class);
    target.tvNoBoundary = Utils.findRequiredViewAsType(source, R.id.tv_no_boundary, "field 'tvNoBoundary'", TextView.class);
    target.layoutBoundaryCondition = Utils.findRequiredViewAsType(source, R.id.layout_boundary_condition, "field 'layoutBoundaryCondition'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_action_add, "field 'ivActionAdd' and method 'onViewClicked'");
    target.ivActionAdd = Utils.castView(view, R.id.iv_action_add, "field 'ivActionAdd'", ImageView.class);
    ivActionAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutActionAdd = Utils.findRequiredViewAsType(source, R.id.layout_action_add, "field 'layoutActionAdd'", LinearLayout.class);
    target.actionDivider = Utils.findRequiredView(source, R.id.action_divider, "field 'actionDivider'");
    target.rvAction = Utils.findRequiredViewAsType(source, R.id.rv_action, "field 'rvAction'", RecyclerView.class);
    target.layoutActionContent = Utils.findRequiredViewAsType(source, R.id.layout_action_content, "field 'layoutActionContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_action, "field 'tvNoAction' and method 'onViewClicked'");
    target.tvNoAction = Utils.castView(view, R.id.tv_no_action, "field 'tvNoAction'", TextView.class);
    tvNoActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_scene, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_save_scene, "field 'btDelete'", TextView.class);
    btDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSceneIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_icon, "field 'ivSceneIcon'", ImageView.class);
    // The surrounding layout receives the icon clicks, while ivSceneIcon, bound just above, has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.layout_scene_icon, "field 'layoutSceneIcon' and method 'onViewClicked'");
    target.layoutSceneIcon = Utils.castView(view, R.id.layout_scene_icon, "field 'layoutSceneIcon'", LinearLayout.class);
    layoutSceneIconClickView = view;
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
    // The target is copied to a local and the field is nulled before clearing, so a repeat call
    // finds null and throws instead of clearing twice.
    SceneUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the view tree, and any later use of these
    // fields in the activity gets null.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.etSceneName = null;
    target.ivDelete = null;
    target.layoutSceneName = null;
    target.ivTriggerAdd = null;
    target.layoutConditionAdd = null;
    target.triggerDivider = null;
    target.rvTrigger = null;
    target.layoutTriggerContent = null;
    target.tvNoTrigger = null;
    target.layoutTrigger = null;
    target.ivBoundaryAdd = null;
    target.titleBoundaryCondition = null;
    target.boundaryConditionDivider = null;
    target.rvBoundary = null;
    target.layoutBoundaryConditionContent = null;
    target.tvNoBoundary = null;
    target.layoutBoundaryCondition = null;
    target.ivActionAdd = null;
    target.layoutActionAdd = null;
    target.actionDivider = null;
    target.rvAction = null;
    target.layoutActionContent = null;
    target.tvNoAction = null;
    target.btDelete = null;
    target.ivSceneIcon = null;
    target.layoutSceneIcon = null;

    // Each listener is removed before its stored view is released; the anonymous listeners hold
    // the activity, so detaching them drops the views' reference to it.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barRightClickView.setOnClickListener(null);
    barRightClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    ivActionAddClickView.setOnClickListener(null);
    ivActionAddClickView = null;
    tvNoActionClickView.setOnClickListener(null);
    tvNoActionClickView = null;
    btDeleteClickView.setOnClickListener(null);
    btDeleteClickView = null;
    layoutSceneIconClickView.setOnClickListener(null);
    layoutSceneIconClickView = null;
  }
}
