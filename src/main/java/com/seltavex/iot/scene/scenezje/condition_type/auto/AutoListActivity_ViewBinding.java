/*
 * Connects AutoListActivity's RecyclerView and action bar to their views for ButterKnife, failing
 * at bind time if either id is missing or has another view class. unbind nulls both fields and the
 * stored activity, and a second call throws because target is already null.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoListActivity_ViewBinding<T extends AutoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.bar = null;

    this.target = null;
  }
}
