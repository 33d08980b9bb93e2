/*
 * Finds the activity's RecyclerView and ZActionBar by id in the source view and assigns them to
 * its fields. findRequiredViewAsType fails with the field name in its message if a view is missing
 * or has the wrong type.
 */
package com.seltavex.iot.scene.scenezje.condition_type.manual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class ManualListActivity_ViewBinding<T extends ManualListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManualListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls both fields and then drops the target, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.bar = null;

    this.target = null;
  }
}
