/*
 * Wires ZyRoomDetailFragment's 23 view fields and its click handler to an inflated layout, and
 * later undoes that wiring. The constructor looks up each id under source, fails if the view is
 * missing or of the wrong class, and writes the fragment's fields directly. Four clickable layouts
 * also get listeners that forward to target.onClick. Those views are kept so unbind can detach
 * their listeners. unbind clears every field and listener, and each binding may be unbound only
 * once.
 */
package com.drarobex.iot.room_model.detail.zy;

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

import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.view.MyScrollView;

public class ZyRoomDetailFragment_ViewBinding<T extends ZyRoomDetailFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clicked views are stored separately because unbind must still reach them after the
   * target's fields are nulled.
   */
  private View addDeviceClickView;

  private View backClickView;

  private View dynamicComfortableClickView;

  private View moreClickView;

  /**
   * Must run on the main thread. source is the root of the fragment's inflated layout, and every
   * lookup searches under it.
   */
  @UiThread
  public ZyRoomDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not an ImageView. The quoted text names the
    // field in that error message.
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    target.ivTem = Utils.findRequiredViewAsType(source, R.id.iv_tem, "field 'ivTem'", ImageView.class);
    target.tvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tvTem'", TextView.class);
    target.ivSidu = Utils.findRequiredViewAsType(source, R.id.iv_sidu, "field 'ivSidu'", ImageView.class);
    target.tvSidu = Utils.findRequiredViewAsType(source, R.id.tv_sidu, "field 'tvSidu'", TextView.class);
    target.ivPm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'ivPm'", ImageView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", RelativeLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    // One local is reused for each of the four clickable views in turn.
    View view;
    // The view is fetched first as a plain View so the same reference can be cast into the field
    // and also receive a listener. The message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.layout_add_device, "field 'layoutAddDevice' and method 'onClick'");
    target.layoutAddDevice = Utils.castView(view, R.id.layout_add_device, "field 'layoutAddDevice'", LinearLayout.class);
    addDeviceClickView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, and this
    // applies to all such listeners together. A fast double tap on more therefore opens the popup
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDynamicComfortable = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_Comfortable, "field 'tvDynamicComfortable'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_Comfortable, "field 'dynamicComfortable' and method 'onClick'");
    target.dynamicComfortable = Utils.castView(view, R.id.dynamic_Comfortable, "field 'dynamicComfortable'", RelativeLayout.class);
    dynamicComfortableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layoutMore' and method 'onClick'");
    target.layoutMore = Utils.castView(view, R.id.layout_more, "field 'layoutMore'", RelativeLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  /**
   * An override in a subclass must call this method, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment outlive its view hierarchy without holding the old
    // views.
    target.ivRoom = null;
    target.tvRoomName = null;
    target.tvDeviceCount = null;
    target.ivTem = null;
    target.tvTem = null;
    target.ivSidu = null;
    target.tvSidu = null;
    target.ivPm = null;
    target.tvPm = null;
    target.layoutStatus = null;
    target.layoutDetail = null;
    target.tvDevice = null;
    target.rvDevice = null;
    target.layoutAddDevice = null;
    target.ivBack = null;
    target.layoutBack = null;
    target.tvDynamicComfortable = null;
    target.dynamicComfortable = null;
    target.ivMore = null;
    target.layoutMore = null;
    target.layoutTitle = null;
    target.scrollView = null;
    target.view = null;

    // Removing the listeners drops each view's reference to its listener, and through it to the
    // target fragment.
    addDeviceClickView.setOnClickListener(null);
    addDeviceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    dynamicComfortableClickView.setOnClickListener(null);
    dynamicComfortableClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;

    // Clears the marker that the check at the top of unbind tests.
    this.target = null;
  }
}
