/*
 * Binds a HomeSceneAdapter.ViewHolder's image and name fields to the views with those ids in its
 * item view, and clears them again on unbind.
 */
package com.zy.mcc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class HomeSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSceneAdapter.ViewHolder target;

  @UiThread
  public HomeSceneAdapter$ViewHolder_ViewBinding(HomeSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails if the id is absent from source or the view found is not an ImageView.
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'sceneImg'", ImageView.class);
    target.sceneNameText = Utils.findRequiredViewAsType(source, R.id.scene_name_text, "field 'sceneNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSceneAdapter.ViewHolder target = this.target;
    // Unbind works only once, because target is nulled on the first call and a second call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneImg = null;
    target.sceneNameText = null;
  }
}
