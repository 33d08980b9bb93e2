/*
 * ButterKnife binding for ZyCommunityMessageFragment. The constructor finds the list, the empty
 * layout and the refresh layout by id in the fragment's root view and assigns them, throwing if
 * one is missing or has another type. unbind sets them to null and works only once.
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

public class ZyCommunityMessageFragment_ViewBinding implements Unbinder {
  private ZyCommunityMessageFragment target;

  @UiThread
  public ZyCommunityMessageFragment_ViewBinding(ZyCommunityMessageFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception if this lookup fails.
    target.rvCommunityMessage = Utils.findRequiredViewAsType(source, R.id.rv_community_message, "field 'rvCommunityMessage'", RecyclerView.class);
    target.layoutNoMsg = Utils.findRequiredViewAsType(source, R.id.layout_no_msg, "field 'layoutNoMsg'", LinearLayout.class);
    target.communityRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_refresh_layout, "field 'communityRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZyCommunityMessageFragment target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunityMessage = null;
    target.layoutNoMsg = null;
    target.communityRefreshLayout = null;
  }
}
