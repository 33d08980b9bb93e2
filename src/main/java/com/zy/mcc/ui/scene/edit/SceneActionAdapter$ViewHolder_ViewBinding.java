/*
 * Wires the four views of one scene-action list row into a SceneActionAdapter.ViewHolder by
 * looking each up by id in the row view, and clears them again on unbind.
 */
package com.zy.mcc.ui.scene.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class SceneActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneActionAdapter.ViewHolder target;

  @UiThread
  public SceneActionAdapter$ViewHolder_ViewBinding(SceneActionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted field name goes into that error message.
    target.ivSceneAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_add_icon, "field 'ivSceneAddIcon'", ImageView.class);
    target.tvSceneConditionActionName = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_name, "field 'tvSceneConditionActionName'", TextView.class);
    target.tvSceneConditionActionValue = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_value, "field 'tvSceneConditionActionValue'", TextView.class);
    target.tvSceneConditionActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_desc, "field 'tvSceneConditionActionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActionAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneAddIcon = null;
    target.tvSceneConditionActionName = null;
    target.tvSceneConditionActionValue = null;
    target.tvSceneConditionActionDesc = null;
  }
}
