/*
 * Connects SceneIconActivity's `bar` and `recycleView` fields to their views in `source`. unbind
 * clears both fields so the activity no longer holds them.
 */
package com.seltavex.iot.scene.scene_icon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class SceneIconActivity_ViewBinding<T extends SceneIconActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SceneIconActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once only. A second call finds `target` already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.recycleView = null;

    this.target = null;
  }
}
