/*
 * ButterKnife binding for ZyHomeMessageFragment. The constructor looks up the recycler view, the
 * empty layout and the refresh layout by id and assigns them, throwing on a missing or mistyped
 * view. unbind sets them to null once and fails if called again.
 */
package com.zy.mcc.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class ZyHomeMessageFragment_ViewBinding implements Unbinder {
  private ZyHomeMessageFragment target;

  @UiThread
  public ZyHomeMessageFragment_ViewBinding(ZyHomeMessageFragment target, View source) {
    this.target = target;

    // The field description becomes part of the exception message if the lookup fails.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'messageRecyclerView'", RecyclerView.class);
    target.layoutNoMsg = Utils.findRequiredViewAsType(source, R.id.layout_no_msg, "field 'layoutNoMsg'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyHomeMessageFragment target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerView = null;
    target.layoutNoMsg = null;
    target.swipeRefreshLayout = null;
  }
}
