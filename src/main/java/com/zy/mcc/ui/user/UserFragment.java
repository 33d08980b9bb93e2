/*
 * Profile page fragment that shows the signed-in user's avatar, nickname and day count, and routes
 * taps on its entries to other screens. initView registers it with EventBus and onDestroy
 * unregisters it. In between, initData requests user info when the isLogin flag is set, on data
 * setup, whenever the page becomes visible and whenever a user-info-edited event arrives. The
 * avatar URL and nickname are read from SharedPreferences, while the day count comes from the
 * response. Seven service entries need the hasRoom flag and otherwise open AddHouseActivity.
 */
package com.zy.mcc.ui.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CircleImageView;
import com.seltavex.iot.common.view.SingleLineTextView;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventUserInfoEditToUserFragment;
import com.zy.mcc.bean.UserInfoSh;
import com.zy.mcc.tools.IntentUtils;
import com.zy.mcc.ui.device.dynamic.DynamicAirConditionerActivity;
import com.zy.mcc.ui.device.dynamic.DynamicDiNuanActivity;
import com.zy.mcc.ui.device.dynamic.DynamicXinFengActivity;
import com.zy.mcc.ui.message.ZyMessageActivity;
import com.zy.mcc.ui.scene.scenelist.SceneListActivity;
import com.zy.mcc.ui.user.devicemanage.DeviceListActivitySh;
import com.zy.mcc.ui.user.myhouse.MyHouseActivity;
import com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity;
import com.zy.mcc.ui.user.setting.SettingActivity;
import com.zy.mcc.ui.user.userinfoedit.UserInfoEditActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的
 */
public class UserFragment extends BaseFragment {


    /**
     * These fields are filled by UserFragment_ViewBinding from the fragment's root view and set
     * back to null by its unbind, so they are valid only while the view is bound.
     */
    @BindView(R.id.sltv_Nickname)
    SingleLineTextView sltvNickname;
    @BindView(R.id.sltv_Day_Number)
    SingleLineTextView sltvDayNumber;
    @BindView(R.id.ll_User_Info_Edit)
    LinearLayout llUserInfoEdit;
    @BindView(R.id.my_House)
    LinearLayout myHouse;
    @BindView(R.id.message_Center)
    LinearLayout messageCenter;
    @BindView(R.id.suggest_Complaint)
    LinearLayout suggestComplaint;
    @BindView(R.id.repair)
    LinearLayout repair;
    @BindView(R.id.property_Pay)
    LinearLayout propertyPay;
    @BindView(R.id.house_Inspection)
    LinearLayout houseInspection;
    @BindView(R.id.scene_Manage)
    LinearLayout sceneManage;
    @BindView(R.id.device_Manage)
    LinearLayout deviceManage;
    @BindView(R.id.iv_Setting)
    LinearLayout ivSetting;
    @BindView(R.id.my_Leave_Unused)
    LinearLayout myLeaveUnused;
    @BindView(R.id.iv_AirConditioner)
    LinearLayout ivAirConditioner;
    @BindView(R.id.iv_Xinfeng)
    LinearLayout ivXinfeng;
    @BindView(R.id.iv_Dunuan)
    LinearLayout ivDunuan;
    @BindView(R.id.civ_User)
    CircleImageView civUser;
    Unbinder unbinder;

    /**
     * Each call returns a new instance with no arguments.
     */
    public static Fragment getFragment() {
        return new UserFragment();
    }

    @Override
    protected void initView(View rootView) {
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {
        // Loads data only when the stored isLogin flag is true; otherwise the views keep what the
        // layout gives them.
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")){
            initData();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on each change to visible, so the avatar, nickname and day count are fetched
        // again whenever this page is shown.
        if (isVisibleToUser){
            if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")){
                initData();
            }
        }
    }

    private void initData() {

        // params is a map inherited from the base class; clearing it keeps fields left over from
        // an earlier call out of this request body.
        params.clear();
        // The request runs on the IO scheduler and the result arrives on the main thread, which
        // the view updates below need; addSubscribe hands the subscription to the base class.
        addSubscribe(HttpUtils.mService.getUserInfoSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserInfoSh>>(mActivity,customDialog) {
                    @Override
                    public void successful(BaseInfo<UserInfoSh> userInfoShBaseInfo) {
                        // validateCode, given the activity, calls back either successCallBack,
                        // which fills the views, or refreshToken, which restarts initData.
                        userInfoShBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                SharedPreferencesUtils.getInstance().getStringParam("memberPicture");
                                // Glide loads the stored avatar URL into civUser and shows
                                // zy_default_head if the load fails.
                                Glide.with(mActivity).load(SharedPreferencesUtils.getInstance().getStringParam("memberPicture")).
                                        error(R.drawable.zy_default_head).into(civUser);
                                sltvNickname.setText(SharedPreferencesUtils.getInstance().getStringParam("nickName"));
                                // The day count from the response's data is concatenated into a
                                // fixed sentence; for example, getDay() returning 30 puts "30"
                                // between the two fixed parts.
                                sltvDayNumber.setText("这是小冶管家陪伴您的第"+userInfoShBaseInfo.getData().getDay()+"天");
                            }

                            @Override
                            public void refreshToken() {
                                // Issues a brand-new request, so params are cleared again and the
                                // same callbacks apply.
                                initData();
                            }
                        });
                    }

                    @Override
                    public void error(int i, String s) {

                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user;
    }

    /**
     * No presenter is used; the request above goes straight through HttpUtils.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Each of the 14 ids here gets a debouncing listener in UserFragment_ViewBinding that calls
     * this method. Adding an entry needs an id here, a case below and a matching binding.
     */
    @OnClick({R.id.ll_User_Info_Edit, R.id.my_House, R.id.message_Center, R.id.suggest_Complaint, R.id.repair, R.id.property_Pay, R.id.house_Inspection, R.id.scene_Manage, R.id.device_Manage, R.id.iv_Setting, R.id.my_Leave_Unused, R.id.iv_AirConditioner, R.id.iv_Xinfeng, R.id.iv_Dunuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_User_Info_Edit:
                IntentUtil.startnofinish(mActivity,UserInfoEditActivity.class);
                break;
            case R.id.my_House:
                IntentUtil.startnofinish(mActivity,MyHouseActivity.class);
                break;
            case R.id.message_Center:
                // Unlike the other entries, this starts the activity directly with startActivity
                // instead of through IntentUtil.
                startActivity(new Intent(mActivity, ZyMessageActivity.class));
                break;
            case R.id.suggest_Complaint:
                // Pattern for the seven room-dependent entries: when the stored hasRoom flag is
                // false, the tap opens AddHouseActivity instead of the requested page.
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    // WebViewActivitySh receives the page address under the extra key "url".
                    IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class,
                            "url","https://app.vendor.example/complaintAdvice/detail");
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }
                break;
            case R.id.repair:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class,
                            "url","https://app.vendor.example/repair/detail");
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }
                break;
            case R.id.property_Pay:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    // The outer address carries a second address as a percent-encoded query
                    // parameter, so it must stay encoded to be read as one value.
                    IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class,
                            "url","https://app.vendor.example/third-part-service?url=http%3A%2F%2Fproperty.vendor.example%3A8088%2Fopensrv%2Fjfrec.html");
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }

                break;
            case R.id.house_Inspection:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class,
                            "url","https://app.vendor.example/inspectionHouse/record");
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }
                break;
            case R.id.scene_Manage:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    // Without braces, the two ifs chain onto the single start call. The scene list
                    // opens only when extPlatform equals the second string; any other value,
                    // including a missing one, makes the tap do nothing.
                    if (!"HOMELINK".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform")))
                        if ("ZJEIOT".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform")))
                    IntentUtil.startnofinish(mActivity,SceneListActivity.class);
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }
                break;
            case R.id.device_Manage:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    // Uses IntentUtils from this app's tools package, not the IntentUtil helper
                    // used by the other entries.
                    IntentUtils.startnofinish(mActivity,DeviceListActivitySh.class);
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }
                break;
            case R.id.iv_Setting:
                IntentUtil.startnofinish(mActivity,SettingActivity.class);

                break;
            case R.id.my_Leave_Unused:
                if (SharedPreferencesUtils.getInstance().getBooleanParam("hasRoom")){
                    IntentUtil.startnofinishwithbundle(mActivity,WebViewActivitySh.class,
                            "url","https://app.vendor.example/secondhand/my");
                }else {
                    IntentUtil.startnofinish(mActivity,AddHouseActivity.class);
                }

                break;
            // The three device pages open with no login or room check.
            case R.id.iv_AirConditioner:
                IntentUtil.startnofinish(mActivity,DynamicAirConditionerActivity.class);
                break;
            case R.id.iv_Xinfeng:
                IntentUtil.startnofinish(mActivity,DynamicXinFengActivity.class);
                break;
            case R.id.iv_Dunuan:
                IntentUtil.startnofinish(mActivity,DynamicDiNuanActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread for each posted EventUserInfoEditToUserFragment, reloading the
     * header after the user edits their info.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUserInfoEditToUserFragment eventUserInfoEditToUserFragment){
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
