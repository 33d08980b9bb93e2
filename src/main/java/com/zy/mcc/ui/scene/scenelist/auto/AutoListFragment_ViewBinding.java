/*
 * Binds the fragment's list, empty layout and refresh layout fields from its root view by id, and
 * unbind nulls them again; a missing or mistyped view makes the constructor throw.
 */
package com.zy.mcc.ui.scene.scenelist.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class AutoListFragment_ViewBinding implements Unbinder {
  private AutoListFragment target;

  @UiThread
  public AutoListFragment_ViewBinding(AutoListFragment target, View source) {
    this.target = target;

    target.rvAutoScene = Utils.findRequiredViewAsType(source, R.id.rv_auto_scene, "field 'rvAutoScene'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.srlAutoList = Utils.findRequiredViewAsType(source, R.id.srl_auto_list, "field 'srlAutoList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoListFragment target = this.target;
    // Clearing target before the fields means a second unbind reaches this check and throws rather
    // than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAutoScene = null;
    target.layoutEmpty = null;
    target.srlAutoList = null;
  }
}
