/*
 * Binds a RoomDetailFragment's view fields to views looked up by id in an inflated layout, and
 * routes clicks on four of those views to the fragment's onClick. The constructor fills every
 * target field from source; for each clickable view it also keeps the raw view in a private field
 * so that unbind can detach the listener later. unbind reverses all of this by nulling the
 * target's fields, clearing the four listeners and dropping the target, and it may run only once
 * per binding.
 */
package com.drarobex.iot.room_model.detail.zje;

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

/**
 * T lets a subclass of RoomDetailFragment be bound through the same fields; the binding keeps a
 * reference to the target until unbind.
 */
public class RoomDetailFragment_ViewBinding<T extends RoomDetailFragment> implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks this to detect a second call.
   */
  protected T target;

  /**
   * Raw reference to the add-device view, kept only so unbind can remove the click listener set in
   * the constructor; the next three fields do the same for their views.
   */
  private View addDeviceLayoutView;

  private View backLayoutView;

  private View dynamicComfortableView;

  private View moreLayoutView;

  /**
   * Must run on the UI thread. Each required lookup throws, with the quoted field name in its
   * message, when the id is missing from source or the view has the wrong type. A layout change
   * therefore fails here instead of leaving a null field to break later.
   */
  @UiThread
  public RoomDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found as a plain View first so that one instance
    // gets both the typed field and the listener.
    View view;
    target.roomImg = Utils.findRequiredViewAsType(source, R.id.room_img, "field 'roomImg'", ImageView.class);
    target.roomNameText2 = Utils.findRequiredViewAsType(source, R.id.room_name_text_2, "field 'roomNameText2'", TextView.class);
    target.pmImg = Utils.findRequiredViewAsType(source, R.id.pm_img, "field 'pmImg'", ImageView.class);
    target.pmText = Utils.findRequiredViewAsType(source, R.id.pm_text, "field 'pmText'", TextView.class);
    target.pmStateText = Utils.findRequiredViewAsType(source, R.id.pm_state_text, "field 'pmStateText'", TextView.class);
    target.temImg = Utils.findRequiredViewAsType(source, R.id.tem_img, "field 'temImg'", ImageView.class);
    target.temText = Utils.findRequiredViewAsType(source, R.id.tem_text, "field 'temText'", TextView.class);
    target.siduImg = Utils.findRequiredViewAsType(source, R.id.sidu_img, "field 'siduImg'", ImageView.class);
    target.siduText = Utils.findRequiredViewAsType(source, R.id.sidu_text, "field 'siduText'", TextView.class);
    target.temStateText = Utils.findRequiredViewAsType(source, R.id.tem_state_text, "field 'temStateText'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.detailImgLayout = Utils.findRequiredViewAsType(source, R.id.detail_img_layout, "field 'detailImgLayout'", RelativeLayout.class);
    target.deviceCountText = Utils.findRequiredViewAsType(source, R.id.device_count_text, "field 'deviceCountText'", TextView.class);
    target.deviceCountLayout = Utils.findRequiredViewAsType(source, R.id.device_count_layout, "field 'deviceCountLayout'", RelativeLayout.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_recycler_view, "field 'deviceRecyclerView'", RecyclerView.class);
    // The description names both the field and the onClick method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.add_device_layout, "field 'addDeviceLayout' and method 'onClick'");
    target.addDeviceLayout = Utils.castView(view, R.id.add_device_layout, "field 'addDeviceLayout'", LinearLayout.class);
    addDeviceLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick on the fragment, which has to tell them
        // apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.backImg1 = Utils.findRequiredViewAsType(source, R.id.back_img_1, "field 'backImg1'", ImageView.class);
    target.backImg2 = Utils.findRequiredViewAsType(source, R.id.back_img_2, "field 'backImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomNameText1 = Utils.findRequiredViewAsType(source, R.id.room_name_text_1, "field 'roomNameText1'", TextView.class);
    target.dynamicComfortableText = Utils.findRequiredViewAsType(source, R.id.dynamic_Comfortable_Text, "field 'dynamicComfortableText'", ImageView.class);
    target.dynamicComfortableTextBlack = Utils.findRequiredViewAsType(source, R.id.dynamic_Comfortable_Text_Black, "field 'dynamicComfortableTextBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_Comfortable, "field 'dynamicComfortable' and method 'onClick'");
    target.dynamicComfortable = Utils.castView(view, R.id.dynamic_Comfortable, "field 'dynamicComfortable'", RelativeLayout.class);
    dynamicComfortableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moreImg1 = Utils.findRequiredViewAsType(source, R.id.more_img_1, "field 'moreImg1'", ImageView.class);
    target.moreImg2 = Utils.findRequiredViewAsType(source, R.id.more_img_2, "field 'moreImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onClick'");
    target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides unbind has to call this version so that the fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this guard, a second call would reach addDeviceLayoutView, which is already null,
    // and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from holding references to views of a layout it may
    // no longer show.
    target.roomImg = null;
    target.roomNameText2 = null;
    target.pmImg = null;
    target.pmText = null;
    target.pmStateText = null;
    target.temImg = null;
    target.temText = null;
    target.siduImg = null;
    target.siduText = null;
    target.temStateText = null;
    target.statusLayout = null;
    target.detailImgLayout = null;
    target.deviceCountText = null;
    target.deviceCountLayout = null;
    target.deviceRecyclerView = null;
    target.addDeviceLayout = null;
    target.scrollView = null;
    target.backImg1 = null;
    target.backImg2 = null;
    target.backLayout = null;
    target.roomNameText1 = null;
    target.dynamicComfortableText = null;
    target.dynamicComfortableTextBlack = null;
    target.dynamicComfortable = null;
    target.moreImg1 = null;
    target.moreImg2 = null;
    target.moreLayout = null;
    target.titleLayout = null;
    target.view = null;

    // Each anonymous listener captures target, so removing it keeps the view from holding the
    // fragment reachable.
    addDeviceLayoutView.setOnClickListener(null);
    addDeviceLayoutView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    dynamicComfortableView.setOnClickListener(null);
    dynamicComfortableView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;

    this.target = null;
  }
}
