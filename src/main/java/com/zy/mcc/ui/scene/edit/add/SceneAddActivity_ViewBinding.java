/*
 * Connects the scene-creation screen's views to the fields of a SceneAddActivity and routes taps
 * on ten of them to the activity's single onViewClicked method. The constructor looks up each view
 * by id in the given root and stores it in the matching activity field. For each clickable view it
 * also keeps the view in a private field, so that unbind can later detach its listener. unbind
 * reverses this: it nulls every activity field, then removes and forgets each click listener, and
 * it may run only once per binding.
 */
package com.zy.mcc.ui.scene.edit.add;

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

public class SceneAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which marks the binding as cleared.
   */
  private SceneAddActivity target;

  /**
   * Each of the ten ...ClickView fields keeps a view that got a click listener, so unbind can
   * remove that listener without looking the view up again.
   */
  private View barBackClickView;

  private View barRightClickView;

  private View ivDeleteClickView;

  private View ivTriggerAddClickView;

  private View tvNoTriggerClickView;

  private View ivBoundaryAddClickView;

  private View tvNoBoundaryClickView;

  private View ivActionAddClickView;

  private View tvNoActionClickView;

  /**
   * Holds the scene icon container; taps on it are routed, while the ivSceneIcon image inside it
   * gets no listener of its own.
   */
  private View layoutSceneIconClickView;

  @UiThread
  public SceneAddActivity_ViewBinding(SceneAddActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the activity's content must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneAddActivity_ViewBinding(final SceneAddActivity target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view: it is found once, cast to the field
    // type, stored for unbind and given a listener.
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // requested type; the quoted text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", RelativeLayout.class);
    barBackClickView = view;
    // Every listener debounces taps and passes the tapped view to onViewClicked, which must tell
    // the ten sources apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and typed in one step and get no listener.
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
    // The trigger and boundary sections each bind an add icon, a header layout, a divider, a
    // RecyclerView, a content layout, a clickable tvNo text and an outer layout; the action
    // section binds the same set except the outer layout.
    view = Utils.findRequiredView(source, R.id.iv_trigger_add, "field 'ivTriggerAdd' and method 'onViewClicked'");
    target.ivTriggerAdd = Utils.castView(view, R.id.iv_trigger_add, "field 'ivTriggerAdd'", ImageView.class);
    ivTriggerAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutConditionAdd = Utils.findRequiredViewAsType(source, R.id.layout_condition_add, "field 'layoutConditionAdd'", LinearLayout.class);
    // Dividers are bound as plain View, so no cast is needed.
    target.triggerDivider = Utils.findRequiredView(source, R.id.trigger_divider, "field 'triggerDivider'");
    target.rvTrigger = Utils.findRequiredViewAsType(source, R.id.rv_trigger, "field 'rvTrigger'", RecyclerView.class);
    target.layoutTriggerContent = Utils.findRequiredViewAsType(source, R.id.layout_trigger_content, "field 'layoutTriggerContent'", RelativeLayout.class);
    // The tvNoTrigger text is clickable as well as the add icon, so a tap on either one reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_no_trigger, "field 'tvNoTrigger' and method 'onViewClicked'");
    target.tvNoTrigger = Utils.castView(view, R.id.tv_no_trigger, "field 'tvNoTrigger'", TextView.class);
    tvNoTriggerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTrigger = Utils.findRequiredViewAsType(source, R.id.layout_trigger, "field 'layoutTrigger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_boundary_add, "field 'ivBoundaryAdd' and method 'onViewClicked'");
    target.ivBoundaryAdd = Utils.castView(view, R.id.iv_boundary_add, "field 'ivBoundaryAdd'", ImageView.class);
    ivBoundaryAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBoundaryCondition = Utils.findRequiredViewAsType(source, R.id.title_boundary_condition, "field 'titleBoundaryCondition'", LinearLayout.class);
    target.boundaryConditionDivider = Utils.findRequiredView(source, R.id.boundary_condition_divider, "field 'boundaryConditionDivider'");
    target.rvBoundary = Utils.findRequiredViewAsType(source, R.id.rv_boundary, "field 'rvBoundary'", RecyclerView.class);
    target.layoutBoundaryConditionContent = Utils.findRequiredViewAsType(source, R.id.layout_boundary_condition_content, "field 'layoutBoundaryConditionContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_boundary, "field 'tvNoBoundary' and method 'onViewClicked'");
    target.tvNoBoundary = Utils.castView(view, R.id.tv_no_boundary, "field 'tvNoBoundary'", TextView.class);
    tvNoBoundaryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The boundary section's outer layout is a RelativeLayout, unlike the trigger section's
    // LinearLayout, so the two field types differ.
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
    target.ivSceneIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_icon, "field 'ivSceneIcon'", ImageView.class);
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
    SceneAddActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree, so any use of these
    // fields after unbind fails with a NullPointerException instead of reaching old views.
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
    target.ivSceneIcon = null;
    target.layoutSceneIcon = null;

    // Each anonymous listener holds the final target, so detaching the listeners also releases the
    // activity from these views before the stored views are forgotten.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barRightClickView.setOnClickListener(null);
    barRightClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    ivTriggerAddClickView.setOnClickListener(null);
    ivTriggerAddClickView = null;
    tvNoTriggerClickView.setOnClickListener(null);
    tvNoTriggerClickView = null;
    ivBoundaryAddClickView.setOnClickListener(null);
    ivBoundaryAddClickView = null;
    tvNoBoundaryClickView.setOnClickListener(null);
    tvNoBoundaryClickView = null;
    ivActionAddClickView.setOnClickListener(null);
    ivActionAddClickView = null;
    tvNoActionClickView.setOnClickListener(null);
    tvNoActionClickView = null;
    layoutSceneIconClickView.setOnClickListener(null);
    layoutSceneIconClickView = null;
  }
}
