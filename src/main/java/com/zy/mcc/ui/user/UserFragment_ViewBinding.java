/*
 * Connects UserFragment's fields to views in its root view and wires its click handler. The
 * constructor looks up each view by id and fails at once when one is missing or of the wrong type,
 * then stores it in the fragment. For the 14 clickable entries it also keeps a private reference
 * and attaches a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fragment's fields, removing every listener and dropping its own references, and it
 * may run only once.
 */
package com.zy.mcc.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.iot.common.view.CircleImageView;
import com.seltavex.iot.common.view.SingleLineTextView;
import com.zy.mcc.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UserFragment target;

  /**
   * Private copies of the clickable views, kept so unbind can still remove their listeners after
   * the fragment's fields have been nulled.
   */
  private View llUserInfoEditView;
  private View myHouseView;
  private View messageCenterView;
  private View suggestComplaintView;
  private View repairView;
  private View propertyPayView;
  private View houseInspectionView;
  private View sceneManageView;
  private View deviceManageView;
  private View ivSettingView;
  private View myLeaveUnusedView;
  private View ivAirConditionerView;
  private View ivXinfengView;
  private View ivDunuanView;

  /**
   * Must run on the UI thread; source is the fragment's inflated root, and every id below must
   * exist in it.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SingleLineTextView;
    // the quoted text names the field in that error.
    target.sltvNickname = Utils.findRequiredViewAsType(source, R.id.sltv_Nickname, "field 'sltvNickname'", SingleLineTextView.class);
    target.sltvDayNumber = Utils.findRequiredViewAsType(source, R.id.sltv_Day_Number, "field 'sltvDayNumber'", SingleLineTextView.class);
    View view;
    // Clickable entries are found and cast in two steps because the same View is stored in the
    // field, kept in llUserInfoEditView and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_User_Info_Edit, "field 'llUserInfoEdit' and method 'onViewClicked'");
    target.llUserInfoEdit = Utils.castView(view, R.id.ll_User_Info_Edit, "field 'llUserInfoEdit'", LinearLayout.class);
    llUserInfoEditView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener until
    // its posted re-enable runs on the main thread, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must remove it.
        target.onViewClicked(p0);
      }
    });
    // The avatar view is bound without a listener, since its id is not among the click ids.
    target.civUser = Utils.findRequiredViewAsType(source, R.id.civ_User, "field 'civUser'", CircleImageView.class);
    // Same find, cast, keep and listen steps for the house entry; the remaining entries below
    // repeat them unchanged.
    view = Utils.findRequiredView(source, R.id.my_House, "field 'myHouse' and method 'onViewClicked'");
    target.myHouse = Utils.castView(view, R.id.my_House, "field 'myHouse'", LinearLayout.class);
    myHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_Center, "field 'messageCenter' and method 'onViewClicked'");
    target.messageCenter = Utils.castView(view, R.id.message_Center, "field 'messageCenter'", LinearLayout.class);
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_Complaint, "field 'suggestComplaint' and method 'onViewClicked'");
    target.suggestComplaint = Utils.castView(view, R.id.suggest_Complaint, "field 'suggestComplaint'", LinearLayout.class);
    suggestComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair, "field 'repair' and method 'onViewClicked'");
    target.repair = Utils.castView(view, R.id.repair, "field 'repair'", LinearLayout.class);
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.property_Pay, "field 'propertyPay' and method 'onViewClicked'");
    target.propertyPay = Utils.castView(view, R.id.property_Pay, "field 'propertyPay'", LinearLayout.class);
    propertyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_Inspection, "field 'houseInspection' and method 'onViewClicked'");
    target.houseInspection = Utils.castView(view, R.id.house_Inspection, "field 'houseInspection'", LinearLayout.class);
    houseInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scene entry's listener only forwards the tap; the platform checks happen in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.scene_Manage, "field 'sceneManage' and method 'onViewClicked'");
    target.sceneManage = Utils.castView(view, R.id.scene_Manage, "field 'sceneManage'", LinearLayout.class);
    sceneManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_Manage, "field 'deviceManage' and method 'onViewClicked'");
    target.deviceManage = Utils.castView(view, R.id.device_Manage, "field 'deviceManage'", LinearLayout.class);
    deviceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_Setting, "field 'ivSetting'", LinearLayout.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_Leave_Unused, "field 'myLeaveUnused' and method 'onViewClicked'");
    target.myLeaveUnused = Utils.castView(view, R.id.my_Leave_Unused, "field 'myLeaveUnused'", LinearLayout.class);
    myLeaveUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three device entries are the last bindings; their ids must stay in step with the
    // @OnClick list in UserFragment.
    view = Utils.findRequiredView(source, R.id.iv_AirConditioner, "field 'ivAirConditioner' and method 'onViewClicked'");
    target.ivAirConditioner = Utils.castView(view, R.id.iv_AirConditioner, "field 'ivAirConditioner'", LinearLayout.class);
    ivAirConditionerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Xinfeng, "field 'ivXinfeng' and method 'onViewClicked'");
    target.ivXinfeng = Utils.castView(view, R.id.iv_Xinfeng, "field 'ivXinfeng'", LinearLayout.class);
    ivXinfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Dunuan, "field 'ivDunuan' and method 'onViewClicked'");
    target.ivDunuan = Utils.castView(view, R.id.iv_Dunuan, "field 'ivDunuan'", LinearLayout.class);
    ivDunuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later call fail the check above.
    this.target = null;

    // Nulls every bound field so the fragment holds no views from a destroyed layout.
    target.sltvNickname = null;
    target.sltvDayNumber = null;
    target.llUserInfoEdit = null;
    target.civUser = null;
    target.myHouse = null;
    target.messageCenter = null;
    target.suggestComplaint = null;
    target.repair = null;
    target.propertyPay = null;
    target.houseInspection = null;
    target.sceneManage = null;
    target.deviceManage = null;
    target.ivSetting = null;
    target.myLeaveUnused = null;
    target.ivAirConditioner = null;
    target.ivXinfeng = null;
    target.ivDunuan = null;

    // Removing each listener drops the view's hold on target through the captured listener, then
    // the private reference is dropped too.
    llUserInfoEditView.setOnClickListener(null);
    llUserInfoEditView = null;
    myHouseView.setOnClickListener(null);
    myHouseView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    suggestComplaintView.setOnClickListener(null);
    suggestComplaintView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    propertyPayView.setOnClickListener(null);
    propertyPayView = null;
    houseInspectionView.setOnClickListener(null);
    houseInspectionView = null;
    sceneManageView.setOnClickListener(null);
    sceneManageView = null;
    deviceManageView.setOnClickListener(null);
    deviceManageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    myLeaveUnusedView.setOnClickListener(null);
    myLeaveUnusedView = null;
    ivAirConditionerView.setOnClickListener(null);
    ivAirConditionerView = null;
    ivXinfengView.setOnClickListener(null);
    ivXinfengView = null;
    // The last entry is cleared the same way; an entry added to the constructor needs a matching
    // pair of lines here.
    ivDunuanView.setOnClickListener(null);
    ivDunuanView = null;
  }
}
