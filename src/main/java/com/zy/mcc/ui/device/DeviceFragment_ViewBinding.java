/*
 * Connects DeviceFragment to its layout. It finds the RecyclerView and the refresh layout, and
 * sends clicks on the add_device view to onViewClicked. unbind releases all three again and throws
 * if it is called twice.
 */
package com.zy.mcc.ui.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.VerticalSwipeRefreshLayout;
import com.zy.mcc.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View addDeviceView;


  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_Device, "field 'rvDevice'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    View view;

    view = Utils.findRequiredView(source, R.id.add_device, "method 'onViewClicked'");
    // Kept in a field so that unbind can detach the click listener later.
    addDeviceView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open room selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.swipeRefreshLayout = null;


    // Clearing the listener drops the reference that the anonymous listener holds to the fragment.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;

  }
}
