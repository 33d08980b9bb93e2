/*
 * Binds the four views of an AutoTriggerAdapter row holder to ids in the shared row layout and
 * releases them on unbind. All lookups are required, so a missing id fails when the holder is
 * constructed. After the first unbind the target reference is null, and any further call throws.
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

public class AutoTriggerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoTriggerAdapter.ViewHolder target;

  @UiThread
  public AutoTriggerAdapter$ViewHolder_ViewBinding(AutoTriggerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSceneAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_add_icon, "field 'ivSceneAddIcon'", ImageView.class);
    // The id names and field names differ; the pairing must stay in step with the holder's
    // @BindView annotations.
    target.tvSceneConditionActionName = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_name, "field 'tvSceneConditionActionName'", TextView.class);
    target.tvSceneConditionActionValue = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_value, "field 'tvSceneConditionActionValue'", TextView.class);
    target.tvSceneConditionActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_desc, "field 'tvSceneConditionActionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoTriggerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneAddIcon = null;
    target.tvSceneConditionActionName = null;
    target.tvSceneConditionActionValue = null;
    target.tvSceneConditionActionDesc = null;
  }
}
