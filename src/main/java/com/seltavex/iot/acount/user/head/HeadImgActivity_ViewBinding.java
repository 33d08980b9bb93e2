/*
 * Connects HeadImgActivity's actionBar and headRecyclerView fields to views found by id in the
 * given root view, and releases them again in unbind.
 */
package com.seltavex.iot.acount.user.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.view.ZActionBar;

public class HeadImgActivity_ViewBinding<T extends HeadImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeadImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ZActionBar.class);
    target.headRecyclerView = Utils.findRequiredViewAsType(source, R.id.head_recycler_view, "field 'headRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after the target was released, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.headRecyclerView = null;

    this.target = null;
  }
}
