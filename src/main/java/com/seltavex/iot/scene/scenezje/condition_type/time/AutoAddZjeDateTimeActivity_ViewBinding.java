/*
 * Connects AutoAddZjeDateTimeActivity to its layout. The constructor looks up the action bar and
 * the RecyclerView in the given source view and stores them in the activity's fields, and unbind
 * later clears them. Construct it once per inflated layout before those fields are read, and
 * unbind it at most once.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoAddZjeDateTimeActivity_ViewBinding<T extends AutoAddZjeDateTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutoAddZjeDateTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.recycleView = null;

    this.target = null;
  }
}
