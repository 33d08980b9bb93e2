/*
 * Binds the holder's icon ImageView from the item view and clears it on unbind. A second unbind
 * throws IllegalStateException because the first one sets target to null.
 */
package com.zy.mcc.ui.scene.icon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class SceneIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneIconAdapter.ViewHolder target;

  @UiThread
  public SceneIconAdapter$ViewHolder_ViewBinding(SceneIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // This fails when the item layout has no scene_Icon view of type ImageView.
    target.sceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_Icon, "field 'sceneIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneIcon = null;
  }
}
