/*
 * Connects CatActivity's list and title-bar fields to the inflated layout by looking each up by id
 * in the constructor. unbind clears both fields and then its own target reference.
 */
package com.drarobex.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.ZActionBar;

public class CatActivity_ViewBinding<T extends CatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ZActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.bar = null;

    this.target = null;
  }
}
