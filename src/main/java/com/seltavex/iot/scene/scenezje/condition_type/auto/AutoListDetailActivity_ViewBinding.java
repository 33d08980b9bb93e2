/*
 * Connects AutoListDetailActivity's bar, open and close fields to the views found by id under a
 * source view, and clears them again on unbind. The constructor fills all three fields at once.
 * unbind nulls them and drops the target, so a second unbind call fails.
 */
package com.seltavex.iot.scene.scenezje.condition_type.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ItemView;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;

public class AutoListDetailActivity_ViewBinding<T extends AutoListDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AutoListDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", ItemView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bar = null;
    target.open = null;
    target.close = null;

    this.target = null;
  }
}
