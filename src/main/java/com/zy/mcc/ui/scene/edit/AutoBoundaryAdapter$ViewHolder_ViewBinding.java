/*
 * Binds the four views of an AutoBoundaryAdapter row holder to ids in the row layout and clears
 * them again on unbind. Every lookup is required, so a row layout missing any of these ids fails
 * when the holder is built. unbind can run only once; a second call throws because the target
 * reference is cleared first.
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

public class AutoBoundaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoBoundaryAdapter.ViewHolder target;

  @UiThread
  public AutoBoundaryAdapter$ViewHolder_ViewBinding(AutoBoundaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSceneAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_scene_add_icon, "field 'ivSceneAddIcon'", ImageView.class);
    // The field names differ from the ids; this id pairing has to match the @BindView annotations
    // on the holder.
    target.tvSceneConditionActionName = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_name, "field 'tvSceneConditionActionName'", TextView.class);
    target.tvSceneConditionActionValue = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_value, "field 'tvSceneConditionActionValue'", TextView.class);
    target.tvSceneConditionActionDesc = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_desc, "field 'tvSceneConditionActionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBoundaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSceneAddIcon = null;
    target.tvSceneConditionActionName = null;
    target.tvSceneConditionActionValue = null;
    target.tvSceneConditionActionDesc = null;
  }
}
