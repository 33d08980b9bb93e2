/*
 * Binds the home fragment's layout to the fragment's fields and click handling, and later undoes
 * that binding. The constructor looks up each view by id under the given root, casts it to the
 * field's type and stores it on the fragment. Nine of those views also get a debounced click
 * listener, and each raw view is kept in a private field so its listener can be removed later.
 * unbind must be called once, after the constructor, and it clears both the fragment's fields and
 * the listeners.
 */
package com.zy.mcc.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.VerticalSwipeRefreshLayout;
import com.zy.mcc.R;
import com.zy.mcc.view.RobotView;

/**
 * One instance covers one bind and one unbind and cannot be reused, since target is never set
 * again after unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Views that received a click listener, kept as plain View so unbind can detach the listeners
   * after it has already nulled the fragment's own fields.
   */
  private View tvItemClickView;
  private View ivAddClickView;
  private View layoutRoomMoreClickView;
  private View noticeLayoutClickView;
  private View layoutWeatherClickView;
  private View layoutSceneMoreClickView;
  private View tvPropertyClickView;
  private View tvCommunityClickView;
  private View tvHealthClickView;

  /**
   * Must run on the main thread because it touches views; source is the root that every id is
   * looked up under.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, and the quoted text names the field in that message.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    // Clickable views are fetched untyped first, so the same object can be cast into the field and
    // also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_item, "field 'tvItem' and method 'onClick'");
    target.tvItem = Utils.castView(view, R.id.tv_item, "field 'tvItem'", TextView.class);
    tvItemClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a fast double tap calls onClick once. The flag is shared by all these listeners, so taps
    // on two different views in the same frame also run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call the same target.onClick. It must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need only one typed lookup and no private reference.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.tvTem = Utils.findRequiredViewAsType(source, R.id.tv_tem, "field 'tvTem'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvClothes = Utils.findRequiredViewAsType(source, R.id.tv_clothes, "field 'tvClothes'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // Lookup order has no effect, because each call searches source on its own, so these lines can
    // be reordered.
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.recyclerViewScene = Utils.findRequiredViewAsType(source, R.id.recyclerView_scene, "field 'recyclerViewScene'", RecyclerView.class);
    target.layoutScene = Utils.findRequiredViewAsType(source, R.id.layout_scene, "field 'layoutScene'", RelativeLayout.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_room_more, "field 'layoutRoomMore' and method 'onClick'");
    target.layoutRoomMore = Utils.castView(view, R.id.layout_room_more, "field 'layoutRoomMore'", LinearLayout.class);
    layoutRoomMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivHouseType = Utils.findRequiredViewAsType(source, R.id.iv_house_type, "field 'ivHouseType'", ImageView.class);
    target.layoutRoomPoint = Utils.findRequiredViewAsType(source, R.id.layout_room_point, "field 'layoutRoomPoint'", LinearLayout.class);
    target.layoutRoom = Utils.findRequiredViewAsType(source, R.id.layout_room, "field 'layoutRoom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onClick'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    tvPropertyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewProperty = Utils.findRequiredViewAsType(source, R.id.recyclerView_property, "field 'recyclerViewProperty'", RecyclerView.class);
    // viewCall is bound to the view_notice id as a plain View, with no cast.
    target.viewCall = Utils.findRequiredView(source, R.id.view_notice, "field 'viewCall'");
    target.sbNotice = Utils.findRequiredViewAsType(source, R.id.sb_notice, "field 'sbNotice'", UPMarqueeView.class);
    // callLayout takes the notice_layout id, and its click still goes to the shared onClick.
    view = Utils.findRequiredView(source, R.id.notice_layout, "field 'callLayout' and method 'onClick'");
    target.callLayout = Utils.castView(view, R.id.notice_layout, "field 'callLayout'", RelativeLayout.class);
    noticeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutProperty = Utils.findRequiredViewAsType(source, R.id.layout_property, "field 'layoutProperty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'onClick'");
    target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    tvCommunityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewCommunity = Utils.findRequiredViewAsType(source, R.id.recyclerView_community, "field 'recyclerViewCommunity'", RecyclerView.class);
    target.layoutCommunity = Utils.findRequiredViewAsType(source, R.id.layout_community, "field 'layoutCommunity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_health, "field 'tvHealth' and method 'onClick'");
    target.tvHealth = Utils.castView(view, R.id.tv_health, "field 'tvHealth'", TextView.class);
    tvHealthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewHealth = Utils.findRequiredViewAsType(source, R.id.recyclerView_health, "field 'recyclerViewHealth'", RecyclerView.class);
    target.layoutHealth = Utils.findRequiredViewAsType(source, R.id.layout_health, "field 'layoutHealth'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // mRobotView comes from the hpv id.
    target.mRobotView = Utils.findRequiredViewAsType(source, R.id.hpv, "field 'mRobotView'", RobotView.class);
    view = Utils.findRequiredView(source, R.id.layout_weather, "field 'layoutWeather' and method 'onClick'");
    target.layoutWeather = Utils.castView(view, R.id.layout_weather, "field 'layoutWeather'", RelativeLayout.class);
    layoutWeatherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the nine clickable views, so the fragment's onClick must also recognise
    // the layout_scene_more id.
    view = Utils.findRequiredView(source, R.id.layout_scene_more, "field 'layoutSceneMore' and method 'onClick'");
    target.layoutSceneMore = Utils.castView(view, R.id.layout_scene_more, "field 'layoutSceneMore'", LinearLayout.class);
    layoutSceneMoreClickView = view;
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
    // Copies target into a local so the field can be cleared first while the rest of the method
    // still works on the fragment. A second call then sees null and throws IllegalStateException.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment holds no views once
    // its layout is gone.
    target.ivItem = null;
    target.tvItem = null;
    target.ivAdd = null;
    target.layoutItem = null;
    target.tvTem = null;
    target.tvWind = null;
    target.ivWeather = null;
    target.tvClothes = null;
    target.tvLimit = null;
    target.llWeather = null;
    target.layoutTitle = null;
    target.tvScene = null;
    target.recyclerViewScene = null;
    target.layoutScene = null;
    target.tvRoom = null;
    target.layoutRoomMore = null;
    target.viewPager = null;
    target.ivHouseType = null;
    target.layoutRoomPoint = null;
    target.layoutRoom = null;
    target.tvProperty = null;
    target.recyclerViewProperty = null;
    target.viewCall = null;
    target.sbNotice = null;
    target.callLayout = null;
    target.layoutProperty = null;
    target.tvCommunity = null;
    target.recyclerViewCommunity = null;
    target.layoutCommunity = null;
    target.tvHealth = null;
    target.recyclerViewHealth = null;
    target.layoutHealth = null;
    target.swipeRefreshLayout = null;
    target.mRobotView = null;
    target.layoutWeather = null;
    target.layoutSceneMore = null;

    // Each anonymous listener captures target, so a view that outlived the binding would otherwise
    // keep the fragment reachable. Removing the listener drops that reference.
    tvItemClickView.setOnClickListener(null);
    tvItemClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
    layoutRoomMoreClickView.setOnClickListener(null);
    layoutRoomMoreClickView = null;
    noticeLayoutClickView.setOnClickListener(null);
    noticeLayoutClickView = null;
    layoutWeatherClickView.setOnClickListener(null);
    layoutWeatherClickView = null;
    layoutSceneMoreClickView.setOnClickListener(null);
    layoutSceneMoreClickView = null;
    tvPropertyClickView.setOnClickListener(null);
    tvPropertyClickView = null;
    tvCommunityClickView.setOnClickListener(null);
    tvCommunityClickView = null;
    tvHealthClickView.setOnClickListener(null);
    tvHealthClickView = null;
  }
}
