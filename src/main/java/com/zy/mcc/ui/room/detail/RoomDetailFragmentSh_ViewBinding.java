/*
 * Connects RoomDetailFragmentSh's fields to the views in its layout by id, and routes clicks on
 * five of those views to target.onClick. Each click view is also kept in a field of this binding,
 * so unbind can detach its listener. The constructor runs first, and unbind undoes it exactly
 * once: it nulls every target field, clears the listeners and drops the stored views. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.zy.mcc.ui.room.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.mcc.R;

public class RoomDetailFragmentSh_ViewBinding implements Unbinder {
  private RoomDetailFragmentSh target;

  /**
   * These five View fields exist only so unbind can remove their click listeners later. They hold
   * the same objects that target sees where a target field exists.
   */
  private View layoutAddDeviceView;

  private View layoutRoomBackView;

  private View layoutRoomMoreView;

  private View imgAddDeviceView;

  private View refreshWeatherView;

  /**
   * findRequiredViewAsType throws when the id is missing from source or the view has another type.
   * The description string passed to it names the field in that error.
   */
  @UiThread
  public RoomDetailFragmentSh_ViewBinding(final RoomDetailFragmentSh target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: a view is found, optionally cast into a target
    // field, stored in its own binding field, and then given a listener.
    View view;
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    // The field is named tvRoomName1 but is bound to R.id.tv_room_name.
    target.tvRoomName1 = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName1'", TextView.class);
    target.ivTem = Utils.findRequiredViewAsType(source, R.id.iv_tem, "field 'ivTem'", ImageView.class);
    target.tvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tvTem'", TextView.class);
    target.ivSidu = Utils.findRequiredViewAsType(source, R.id.iv_sidu, "field 'ivSidu'", ImageView.class);
    target.tvSidu = Utils.findRequiredViewAsType(source, R.id.tv_sidu, "field 'tvSidu'", TextView.class);
    target.ivPm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'ivPm'", ImageView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.detailImgLayout = Utils.findRequiredViewAsType(source, R.id.detail_img_layout, "field 'detailImgLayout'", RelativeLayout.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    target.layoutDeviceCount = Utils.findRequiredViewAsType(source, R.id.layout_device_count, "field 'layoutDeviceCount'", LinearLayout.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_recycler_view, "field 'deviceRecyclerView'", RecyclerView.class);
    // findRequiredView followed by castView is used here because this view is needed twice: as a
    // typed field on the target and as the untyped click source stored in layoutAddDeviceView.
    view = Utils.findRequiredView(source, R.id.layout_add_device, "field 'layoutAddDevice' and method 'onClick'");
    target.layoutAddDevice = Utils.castView(view, R.id.layout_add_device, "field 'layoutAddDevice'", LinearLayout.class);
    layoutAddDeviceView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // re-enable. This keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick with the clicked view, so that method
        // must tell the views apart by their id.
        target.onClick(p0);
      }
    });
    target.ivRoomBack = Utils.findRequiredViewAsType(source, R.id.iv_room_back, "field 'ivRoomBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_room_back, "field 'layoutRoomBack' and method 'onClick'");
    target.layoutRoomBack = Utils.castView(view, R.id.layout_room_back, "field 'layoutRoomBack'", RelativeLayout.class);
    layoutRoomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRoomMore = Utils.findRequiredViewAsType(source, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_room_more, "field 'layoutRoomMore' and method 'onClick'");
    target.layoutRoomMore = Utils.castView(view, R.id.layout_room_more, "field 'layoutRoomMore'", RelativeLayout.class);
    layoutRoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // The target field called view is bound to R.id.view as a RelativeLayout. It is separate from
    // the local view variable used for the click wiring.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_device, "field 'imgAddDevice' and method 'onClick'");
    target.imgAddDevice = Utils.castView(view, R.id.img_add_device, "field 'imgAddDevice'", ImageView.class);
    imgAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refresh_Weather gets a click handler but no target field, so refreshWeatherView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.refresh_Weather, "method 'onClick'");
    refreshWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailFragmentSh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.ivRoom = null;
    target.tvRoomName1 = null;
    target.ivTem = null;
    target.tvTem = null;
    target.ivSidu = null;
    target.tvSidu = null;
    target.ivPm = null;
    target.tvPm = null;
    target.statusLayout = null;
    target.detailImgLayout = null;
    target.tvDeviceCount = null;
    target.layoutDeviceCount = null;
    target.deviceRecyclerView = null;
    target.layoutAddDevice = null;
    target.ivRoomBack = null;
    target.layoutRoomBack = null;
    target.ivRoomMore = null;
    target.layoutRoomMore = null;
    target.layoutTitle = null;
    target.view = null;
    target.imgAddDevice = null;

    // Removing each listener breaks the link from the view back to the fragment through
    // target.onClick. Dropping the stored views then releases the binding's own references to
    // them.
    layoutAddDeviceView.setOnClickListener(null);
    layoutAddDeviceView = null;
    layoutRoomBackView.setOnClickListener(null);
    layoutRoomBackView = null;
    layoutRoomMoreView.setOnClickListener(null);
    layoutRoomMoreView = null;
    imgAddDeviceView.setOnClickListener(null);
    imgAddDeviceView = null;
    refreshWeatherView.setOnClickListener(null);
    refreshWeatherView = null;
  }
}
