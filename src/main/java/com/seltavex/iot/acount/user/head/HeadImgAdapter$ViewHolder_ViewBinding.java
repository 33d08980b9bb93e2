/*
 * Attaches a grid cell's icon and check-mark image views to the holder's sceneIcon and view fields
 * by id, and detaches them in unbind.
 */
package com.seltavex.iot.acount.user.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.acount.R;

public class HeadImgAdapter$ViewHolder_ViewBinding<T extends HeadImgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeadImgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the item layout as ImageViews, or the lookup throws.
    target.sceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_Icon, "field 'sceneIcon'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sceneIcon = null;
    target.view = null;

    this.target = null;
  }
}
