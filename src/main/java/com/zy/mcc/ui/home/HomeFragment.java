/*
 * Drives the app's home screen: a weather strip, a community-notice marquee, up to six scene
 * shortcuts, a pager of floor plans and three grids of service menus, all filled by HomePresenter
 * through the HomeContract.View callbacks. initView builds the adapters, click listeners and AIUI
 * voice agent, and initEventAndData reads the saved login and location before calling getData,
 * which fetches weather and then either the user's items or a logged-out fallback. When
 * showUserItemList gets an item, it saves that item's fields to SharedPreferences and requests
 * rooms, scenes, devices, menus and messages, each answered by its own show method. The fields
 * itemId, hasRoom, isLogin and isLoadFinish are shared by the click handlers, and roomChange,
 * raised by EventBus events, makes onResume reload rooms and devices. Speech started from
 * RobotView goes to the AIUI agent, whose listener hands NLP results to processResult for scene,
 * device or service actions.
 */
package com.zy.mcc.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.iot.aep.component.router.Router;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.bumptech.glide.Glide;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.seltavex.iot.acount.login.ZjeLoginAdapterImpl;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.VerticalSwipeRefreshLayout;
import com.zy.mcc.App;
import com.zy.mcc.R;
import com.zy.mcc.alibitch.AliRequest;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.bean.CommunityMessageInfo;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.EventAddHouseToMyHouse;
import com.zy.mcc.bean.EventAliSceneToHome;
import com.zy.mcc.bean.EventDunamicEvaluateToRoomDetail;
import com.zy.mcc.bean.EventItemSetToDeviceList;
import com.zy.mcc.bean.EventRegisterDeviceToHome;
import com.zy.mcc.bean.EventRoomAddToRoomOrHome;
import com.zy.mcc.bean.EventRoomChangeToHome;
import com.zy.mcc.bean.EventToRefreshSceneList;
import com.zy.mcc.bean.MessageItem;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.ServiceItemInfo;
import com.zy.mcc.bean.ServiceMenuInfo;
import com.zy.mcc.bean.ServiceMenuListInfo;
import com.zy.mcc.bean.UpgradeInfoSh;
import com.zy.mcc.bean.UserHouseInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemInfoSh;
import com.zy.mcc.bean.WeatherInfoSh;
import com.zy.mcc.receiver.JPushManager;
import com.zy.mcc.tools.CheckPermissionUtils;
import com.zy.mcc.tools.NotificationSetUtil;
import com.zy.mcc.tools.UpdateService;
import com.zy.mcc.ui.configure.room_chose.RoomChoseActivity;
import com.zy.mcc.ui.home.service.HomeServiceMoreActivity;
import com.zy.mcc.ui.home.weather.WeatherActivity;
import com.zy.mcc.ui.login.login.ZyLoginActivity;
import com.zy.mcc.ui.message.ZyMessageActivity;
import com.zy.mcc.ui.remind.drugreminder.DrugReminderActivity;
import com.zy.mcc.ui.room.RoomLayoutActivity;
import com.zy.mcc.ui.room.detail.RoomDetailActivitySh;
import com.zy.mcc.ui.scene.scenelist.SceneListActivity;
import com.zy.mcc.ui.user.WebViewActivitySh;
import com.zy.mcc.ui.user.myhouse.addhouse.AddHouseActivity;
import com.zy.mcc.view.HomeAddPopView;
import com.zy.mcc.view.HomeItemPopView;
import com.zy.mcc.view.NoVerticalScrollGridlayoutManager;
import com.zy.mcc.view.RobotView;
import com.zy.mcc.view.TagView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View,
        RobotView.OnSpeakListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the builder of the latest version-update dialog; showUpdateInfo replaces it on each
     * call that shows a dialog.
     */
    private StandardDialog.Builder dialog;
    //语音
    private SpeechRecognizer mIat;//语音识别器对象
    /**
     * Set true by event 11 and false by event 12 in mAIUIListener.
     */
    private boolean isRecording;//判断麦克风是否开始录制的标志位
    /**
     * Becomes true on the wake event (4) and is reset to false when the state event reports 2, the
     * ready state.
     */
    private boolean isWakeUp = false;

    /**
     * Last state reported by event 3 in mAIUIListener; startRecord sends a wake message first
     * unless this equals 3, the working state.
     */
    private int mAIUIState = 1;// 闲置状态

    //编译通过代替findViewById
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_item)
    ImageView ivItem;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_tem)
    TextView tvTem;
    @BindView(R.id.tv_clothes)
    TextView tvClothes;
    /**
     * Notice marquee whose pages are built in addCommunityMessage, one page per three messages.
     */
    @BindView(R.id.sb_notice)
    UPMarqueeView sbNotice;
    @BindView(R.id.layout_weather)
    RelativeLayout layoutWeather;
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R.id.recyclerView_scene)
    RecyclerView recyclerViewScene;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.layout_room_more)
    LinearLayout layoutRoomMore;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.hpv)
    RobotView mRobotView;
    @BindView(R.id.recyclerView_property)
    RecyclerView recyclerViewProperty;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.layout_property)
    RelativeLayout layoutProperty;
    @BindView(R.id.recyclerView_community)
    RecyclerView recyclerViewCommunity;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.layout_community)
    RelativeLayout layoutCommunity;
    @BindView(R.id.recyclerView_health)
    RecyclerView recyclerViewHealth;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.layout_health)
    RelativeLayout layoutHealth;
    //无app用户首页
    @BindView(R.id.layout_scene_more)
    LinearLayout layoutSceneMore;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.layout_scene)
    RelativeLayout layoutScene;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_room_point)
    LinearLayout layoutRoomPoint;
    @BindView(R.id.layout_room)
    RelativeLayout layoutRoom;
    @BindView(R.id.swipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_house_type)
    ImageView ivHouseType;
    /**
     * Notice row; hidden when logged out or without an item, and shown again when
     * addCommunityMessage receives at least one message.
     */
    @BindView(R.id.notice_layout)
    RelativeLayout callLayout;
    /**
     * Companion view of the notice row; besides addCommunityMessage, showServiceMenuList hides it
     * when the property menu is empty and shows it when that menu has items and hasRoom is true.
     */
    @BindView(R.id.view_notice)
    View viewCall;

    Unbinder unbinder;

    //适配器
    private HomeSceneAdapter sceneAdapter;
    /**
     * The three menu adapters share one class and get one group each in showServiceMenuList:
     * property (transaction type 1), community (2) and health (3 or any other type).
     */
    private HomeServiceMenuAdapter menuPropertyAdapter;
    private HomeServiceMenuAdapter menuCommunityAdapter;
    private HomeServiceMenuAdapter menuHealthAdapter;
    /**
     * Index i matches pager page i; the dots are rebuilt in showAllUserRoom and recoloured in
     * onPageSelected.
     */
    private List<ImageView> mRoomPointViews;//房间布局小圆点

    //数据源
    private List<ServiceItemInfo> servicePropertyInfos;
    private List<ServiceItemInfo> serviceCommunityInfos;
    private List<ServiceItemInfo> serviceHealthInfos;
    /**
     * Scenes shown in the grid, in adapter order, so the scene click listener can index it by
     * position; it holds at most six scenes from the server, six placeholder entries built from
     * "1" to "6", or the single placeholder built from "7".
     */
    private List<SceneInformation> sceneListShes;
    /**
     * Rooms by floor key, replaced in showAllUserRoom; key "0" gets no pager page but is sent to
     * RoomLayoutActivity as roomZeroValue, while other keys are looked up as the string form of
     * selectFloorPosition.
     */
    private Map<String, UserHouseInfoSh> mRoomMap;
    /**
     * Latest menu groups from showServiceMenuList, searched by the communityServices voice intent;
     * null until the first menu response arrives.
     */
    private List<ServiceMenuInfo> mMenuList;

    private HomeAddPopView homeAddPopView;
    private HomeRoomAdapter homeRoomAdapter;

    private HomeItemPopView homeItemPopView;
    /**
     * Last weather result, passed to WeatherActivity; null until showWeather runs, which needs a
     * saved longitude and latitude.
     */
    private WeatherInfoSh weatherInfoShValue;

    /**
     * One-based index of the shown floor page (page position plus one); 0 means no floor, as set
     * when the room map is empty.
     */
    private int selectFloorPosition = 0;
    /**
     * hasRoom gates most clicks and is mirrored to SharedPreferences; roomChange is raised by room
     * EventBus events and cleared in showAllUserRoom; isGetBos and isGetEos record speech start
     * and end within one working state.
     */
    private boolean hasDevice = false, roomChange = false, hasRoom = false, isGetBos, isGetEos;
    /**
     * itemId is the current item used by every presenter request; typeArrayString is the JSON text
     * from setTypeArray, sent only with property web pages.
     */
    private String itemId, longitude, latitude, typeArrayString, userId;
    /**
     * isLogin is read once in initEventAndData; isLoadFinish turns true at the first
     * showUserItemList and is not reset in this class.
     */
    private boolean isLogin, isLoadFinish;

    /**
     * Copy of the last non-empty device list, passed to RoomDetailActivitySh; null until such a
     * list arrives.
     */
    private List<UserItemDeviceListByRoomSh> userItemDeviceListByRoomShes;//设备列表

    /**
     * Created in speechRecognitionInit, then destroyed and set to null in onDestroyView, so
     * startRecord and stopRecord return early afterwards.
     */
    private AIUIAgent mAIUIAgent;//语音呼叫

    /*提供实例化对象得方法*/
    public static Fragment getFragment() {
        // Each call gives a new fragment without arguments.
        return new HomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter getPresenter() {
        // The presenter is bound to the host activity and to this fragment as its view; its
        // results come back through the show methods below.
        return new HomePresenter(mActivity, this);
    }

    @Override
    public void showLoad() {
    }

    @Override
    public void showNoData(String s) {
    }

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroyView; the @Subscribe methods near the end get events
        // only while registered.
        EventBus.getDefault().register(this);


        // The saved flags start false, so other readers see no room or device until
        // showUserItemList and showUserDeviceList store fresh values.
        SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", false);

        SharedPreferencesUtils.getInstance().putBooleanParam("hasDevice", false);
        sceneAdapter = new HomeSceneAdapter(mActivity);
        menuPropertyAdapter = new HomeServiceMenuAdapter(mActivity);
        menuCommunityAdapter = new HomeServiceMenuAdapter(mActivity);
        menuHealthAdapter = new HomeServiceMenuAdapter(mActivity);
        mRoomPointViews = new ArrayList<>();
        servicePropertyInfos = new ArrayList<>();
        serviceCommunityInfos = new ArrayList<>();
        serviceHealthInfos = new ArrayList<>();
        sceneListShes = new ArrayList<>();
        mRoomMap = new HashMap<>();

        //场景列表
        GridLayoutManager managerScene = new GridLayoutManager(mActivity, 3);
        recyclerViewScene.setLayoutManager(managerScene);

        // Each of the three service grids uses four columns.
        NoVerticalScrollGridlayoutManager managerCommunity = new NoVerticalScrollGridlayoutManager(mActivity, 4);
        NoVerticalScrollGridlayoutManager managerProperty = new NoVerticalScrollGridlayoutManager(mActivity, 4);
        NoVerticalScrollGridlayoutManager managerHealth = new NoVerticalScrollGridlayoutManager(mActivity, 4);
        recyclerViewCommunity.setLayoutManager(managerCommunity);
        recyclerViewProperty.setLayoutManager(managerProperty);
        recyclerViewHealth.setLayoutManager(managerHealth);

        recyclerViewScene.setAdapter(sceneAdapter);
        recyclerViewCommunity.setAdapter(menuCommunityAdapter);
        recyclerViewProperty.setAdapter(menuPropertyAdapter);
        recyclerViewHealth.setAdapter(menuHealthAdapter);

        //下拉刷新控件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();

            }
        });

        //首页服务点击事件
        menuPropertyAdapter.setItemClickListener(new HomeServiceMenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final ServiceItemInfo serviceItemInfo) {
                if (isLogin) {//已登录
                    if (isLoadFinish) {//首页数据加载完成才往下走
                        if (hasRoom) {
                            if ("1".equals(serviceItemInfo.getStatus())) {
                                if (serviceItemInfo.getService_effect() != null && serviceItemInfo.getService_effect().length() > 0) {
                                    if ("1".equals(serviceItemInfo.getRedirect_type())) {
                                        // Only property pages carry the extra "type" with
                                        // typeArrayString, which is null until setTypeArray runs.
                                        IntentUtil.startnofinishwithbundle(mActivity, WebViewActivitySh.class,
                                                "url", serviceItemInfo.getService_effect(), "type", typeArrayString);
                                    } else if ("2".equals(serviceItemInfo.getRedirect_type())) {
                                        // ACTION_DIAL opens the dialer with the number from
                                        // service_effect filled in, without placing the call.
                                        Intent intent = new Intent("android.intent.action.DIAL");
                                        intent.setData(Uri.parse("tel:" + serviceItemInfo.getService_effect()));
                                        startActivity(intent);
                                    } else if ("3".equals(serviceItemInfo.getRedirect_type())) {
                                        IntentUtil.startnofinish(mActivity, DrugReminderActivity.class);
                                    }
                                    // Reached for every redirect type, including types that open
                                    // nothing.
                                    serviceStatistic(mActivity, serviceItemInfo.getName());
                                } else {
                                    ToastUtils.showShort("服务正在建设中~");
                                }
                            } else if ("0".equals(serviceItemInfo.getStatus())) {
                                ToastUtils.showShort("服务被禁用");
                            }
                        } else {
                            IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                        }

                    }
                } else {//未登录去登录
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
            }
        });

        // Same checks as the property listener, except that there is no "type" extra and redirect
        // type 3 opens nothing.
        menuHealthAdapter.setItemClickListener(new HomeServiceMenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final ServiceItemInfo serviceItemInfo) {
                if (isLogin) {
                    if (isLoadFinish) {
                        if (hasRoom) {
                            if ("1".equals(serviceItemInfo.getStatus())) {
                                if (serviceItemInfo.getService_effect() != null && serviceItemInfo.getService_effect().length() > 0) {
                                    if ("1".equals(serviceItemInfo.getRedirect_type())) {
                                        IntentUtil.startnofinishwithbundle(mActivity, WebViewActivitySh.class,
                                                "url", serviceItemInfo.getService_effect());
                                    } else if ("2".equals(serviceItemInfo.getRedirect_type())) {
                                        Intent intent = new Intent("android.intent.action.DIAL");
                                        intent.setData(Uri.parse("tel:" + serviceItemInfo.getService_effect()));
                                        startActivity(intent);
                                    }
                                    serviceStatistic(mActivity, serviceItemInfo.getName());
                                } else {
                                    ToastUtils.showShort("服务正在建设中~");
                                }
                            } else if ("0".equals(serviceItemInfo.getStatus())) {
                                ToastUtils.showShort("服务被禁用");
                            }
                        } else {
                            IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                        }

                    }
                } else {//未登录去登录
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }

            }
        });

        // Same checks as the property listener, including redirect type 3, but without the "type"
        // extra.
        menuCommunityAdapter.setItemClickListener(new HomeServiceMenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final ServiceItemInfo serviceItemInfo) {
                if (isLogin) {
                    if (isLoadFinish) {
                        if (hasRoom) {
                            if ("1".equals(serviceItemInfo.getStatus())) {
                                if (serviceItemInfo.getService_effect() != null && serviceItemInfo.getService_effect().length() > 0) {
                                    if ("1".equals(serviceItemInfo.getRedirect_type())) {
                                        IntentUtil.startnofinishwithbundle(mActivity, WebViewActivitySh.class,
                                                "url", serviceItemInfo.getService_effect());

                                    } else if ("2".equals(serviceItemInfo.getRedirect_type())) {
                                        Intent intent = new Intent("android.intent.action.DIAL");
                                        intent.setData(Uri.parse("tel:" + serviceItemInfo.getService_effect()));
                                        startActivity(intent);
                                    } else if ("3".equals(serviceItemInfo.getRedirect_type())) {
                                        IntentUtil.startnofinish(mActivity, DrugReminderActivity.class);
                                    }
                                    serviceStatistic(mActivity, serviceItemInfo.getName());
                                } else {
                                    ToastUtils.showShort("服务正在建设中~");
                                }
                            } else if ("0".equals(serviceItemInfo.getStatus())) {
                                ToastUtils.showShort("服务被禁用");
                            }
                        } else {
                            IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                        }

                    }
                } else {//未登录去登录
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
            }
        });

        // Scene clicks check login through ZjeLoginAdapterImpl rather than the isLogin field, then
        // wait for the first item load and require a room.
        sceneAdapter.setItemClickListener(new HomeSceneAdapter.ItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (ZjeLoginAdapterImpl.getInstance().isLogin() == true) {//已登录去执行场景
                    if (isLoadFinish) {
                        if (hasRoom) {
                            // A default scene type of 7 has no id to execute; it opens
                            // SceneListActivity only when extPlatform is ZJEIOT, and HOMELINK or
                            // any other value does nothing.
                            if ("7".equals(sceneListShes.get(position).getDefaultSceneType())) {//默认添加的场景无id执行
                                if (!"HOMELINK".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform"))) {
                                    if ("ZJEIOT".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform"))) {
                                        IntentUtil.startnofinish(mActivity, SceneListActivity.class);
                                    }
                                }
                            } else {
                                // Scenes with a missing or empty id are ignored; others run
                                // against the current itemId, with the scene name passed along.
                                if (sceneListShes.get(position).getId() != null
                                        && sceneListShes.get(position).getId().length() > 0) {
                                    mPresenter.executeScene(itemId, sceneListShes.get(position).getId(),
                                            sceneListShes.get(position).getSceneName());
                                }

                            }
                        } else {
                            IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                        }

                    }
                } else {//未登录去登录
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
            }
        });

        // The robot view's speak callbacks map to startRecord and stopRecord.
        mRobotView.setOnSpeakListener(this);
        initPopView();

        // Creates the voice agent; until it exists, startRecord and stopRecord return at once.
        speechRecognitionInit();
    }

    //判断是否为数字
    public boolean isNumeric(String str) {
        // Matches an optional minus sign, one or more digits, an optional dot and further digits,
        // and matches() needs the whole string: "26", "-3.5" and "7." pass, while ".5", "1e3" and
        // words fail.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles one NLP result: it shows the recognized text, then, if a semantic array exists,
     * reads the intent and slots of its first entry and runs a scene, device or service action;
     * otherwise it shows the text of the answer object. Missing keys make org.json throw
     * JSONException, which the caller in mAIUIListener catches and turns into the retry message.
     */
    private void processResult(JSONObject resultJson) throws JSONException {
        // text is kept for the callbacks below, which put it in front of every result message.
        String text = resultJson.getString("text");
        String answer = "";
        mRobotView.setVoiceContent(text);
        // Scans the keys only to learn whether "semantic" exists; semanticArray stays null when it
        // is absent.
        Iterator it = resultJson.keys();
        String semantic = null;
        JSONArray semanticArray = null;
        while (it.hasNext()) {
            semantic = (String) it.next();
            if ("semantic".equals(semantic)) {
                semanticArray = resultJson.getJSONArray("semantic");
            }
        }
        if (semanticArray != null) {
            JSONObject semanticObject = null;
            // Only the first semantic entry is used; an empty array makes get(0) throw.
            semanticObject = (JSONObject) semanticArray.get(0);
            if (semanticObject != null) {
                String intent = semanticObject.getString("intent");
                String slot = null;
                JSONArray slotArray = semanticObject.getJSONArray("slots");
                if (slotArray != null) {
                    String mSceneSlots = "";//场景名称
                    String mAttrSlots = "";//设备属性
                    String mDeviceSlots = "";//设备名称
                    String mDeviceNameSlots = "";//设备原始名称
                    String mActionSlots = "";//操作状态
                    String mNumSlots = "";//数字（音量、色温、温度、风速一些）
                    String mZoneSlots = "";//区域
                    String mComSlots = "";//物业
                    JSONObject slotObject = null;
                    // Slots are read by name; a later slot with the same name overwrites an
                    // earlier one, and unknown names are ignored.
                    for (int i = 0; i < slotArray.length(); i++) {
                        slotObject = (JSONObject) slotArray.get(i);
                        slot = slotObject.getString("name");
                        switch (slot) {
                            case "scene":
                                mSceneSlots = slotObject.getString("value");
                                break;
                            case "community":
                                mComSlots = slotObject.getString("value");
                                break;
                            case "device":
                                // For a device, normValue goes to mDeviceSlots and the spoken
                                // value to mDeviceNameSlots, which is the name shown in the
                                // success message.
                                mDeviceSlots = slotObject.getString("normValue");
                                mDeviceNameSlots = slotObject.getString("value");
                                break;
                            case "zone":
                                mZoneSlots = slotObject.getString("value");
                                break;
                            case "attr":
                                mAttrSlots = slotObject.getString("normValue");
                                break;
                            case "action":
                                mActionSlots = slotObject.getString("normValue");
                                break;
                            case "num":
                                //value为数字时直接使用，否则取normValue
                                if (isNumeric(slotObject.getString("value"))) {
                                    // Example: a value of "26" passes isNumeric and is used as is;
                                    // a number written in words fails, and normValue is taken
                                    // instead.
                                    mNumSlots = slotObject.getString("value");
                                } else {
                                    mNumSlots = slotObject.getString("normValue");
                                }
                                break;
                        }
                    }
                    // The attribute is appended to the action: action "A" with attribute "B" gives
                    // "AB", and with no action the result is just the attribute.
                    if (!mAttrSlots.isEmpty()) {
                        mActionSlots = mActionSlots + mAttrSlots;
                    }
                    if ("sceneControl".equals(intent)) {//场景控制意图识别
                        // Only the scene slot is used; the callback shows the recognized text plus
                        // a success line or the error text.
                        mPresenter.executeManualByVoice(mSceneSlots, new VoiceControlCallback() {
                            @Override
                            public void onSuccess(String aString) {
                                String mResultString = text + "\n场景执行成功";
                                mRobotView.setVoiceContent(mResultString);
                            }

                            @Override
                            public void onFailure(String string) {
                                String finalString = text + "\n" + string;
                                mRobotView.setVoiceContent(finalString);
                            }
                        });
                    } else if ("deviceControl".equals(intent)) {//设备控制意图识别
                        // Copied to a final local so the anonymous callback can read it.
                        final String finalDeviceName = mDeviceNameSlots;
                        // The argument order is action, spoken device name, normalized device
                        // name, zone and number.
                        mPresenter.controlDeviceByVoice(mActionSlots, mDeviceNameSlots, mDeviceSlots, mZoneSlots, mNumSlots, new VoiceControlCallback() {
                            @Override
                            public void onSuccess(String aString) {
                                String mResultString = text + "\n" + finalDeviceName + "操作成功";
                                mRobotView.setVoiceContent(mResultString);
                            }

                            @Override
                            public void onFailure(String string) {
                                String finalString = text + "\n" + string;
                                mRobotView.setVoiceContent(finalString);
                            }
                        });
                    } else if ("communityServices".equals(intent)) {//物业社区服务意图识别
                        // Looks for the first service, in menu and item order, whose name equals
                        // the community slot, and applies the same status and redirect rules as
                        // the grid clicks, writing the outcome under the recognized text; with no
                        // match, only the recognized text stays shown.
                        for (ServiceMenuInfo serviceMenu : mMenuList) {
                            List<ServiceItemInfo> serviceItemInfoList = serviceMenu.getItem();
                            for (ServiceItemInfo serviceItemInfo : serviceItemInfoList) {
                                if (mComSlots.equals(serviceItemInfo.getName())) {
                                    if ("1".equals(serviceItemInfo.getStatus())) {
                                        if (serviceItemInfo.getService_effect() != null && serviceItemInfo.getService_effect().length() > 0) {
                                            if ("1".equals(serviceItemInfo.getRedirect_type())) {
                                                voicePageJump(serviceItemInfo.getService_effect());
                                                String mResultString = text + "\n打开成功";
                                                mRobotView.setVoiceContent(mResultString);
                                            } else if ("2".equals(serviceItemInfo.getRedirect_type())) {
                                                Intent intent1 = new Intent("android.intent.action.DIAL");
                                                intent1.setData(Uri.parse("tel:" + serviceItemInfo.getService_effect()));
                                                startActivity(intent1);
                                                String mResultString = text + "\n打开成功";
                                                mRobotView.setVoiceContent(mResultString);
                                            } else if ("3".equals(serviceItemInfo.getRedirect_type())) {
                                                Intent intent2 = new Intent(mActivity, DrugReminderActivity.class);
                                                startActivity(intent2);
                                                String mResultString = text + "\n打开成功";
                                                mRobotView.setVoiceContent(mResultString);
                                            }
                                        } else {
                                            String mResultString = text + "\n服务正在建设中~";
                                            mRobotView.setVoiceContent(mResultString);
                                        }
                                    } else if ("0".equals(serviceItemInfo.getStatus())) {
                                        String mResultString = text + "\n服务被禁用";
                                        mRobotView.setVoiceContent(mResultString);
                                    }
                                    // Returning after the first match means a later service with
                                    // the same name is never handled.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without a semantic array, the answer object's text is shown under the recognized
            // text.
            JSONObject answerObject = resultJson.getJSONObject("answer");
            answer = answerObject.getString("text");
            String mResultString = text + "\n" + answer;
            mRobotView.setVoiceContent(mResultString);
        }
    }

    /**
     * Voice counterpart of redirect type 1, opening the URL without the "type" extra.
     */
    private void voicePageJump(final String mString) {
        IntentUtil.startnofinishwithbundle(mActivity, WebViewActivitySh.class,
                "url", mString);
    }

    //语音识别初始化
    private void speechRecognitionInit() {
        // mAIUIListener is a field initialised when the fragment is constructed, so it is already
        // set when the agent is created here; a first message is then sent to the new agent.
        String aiuiParams = getAIUIParams();
        //创建AIUIAgent
        mAIUIAgent = AIUIAgent.createAgent(mActivity, aiuiParams, mAIUIListener);
        AIUIMessage startMsg = new AIUIMessage(5, 0, 0, null, null);
        mAIUIAgent.sendMessage(startMsg);
    }

    /**
     * 获取AIUI参数
     */
    private String getAIUIParams() {
        // Reads cfg/aiui_phone.cfg from assets, decodes it with the default charset and returns it
        // re-serialised by JSONObject. On IOException the result is the empty string; on
        // JSONException it is the raw file text, because params was assigned before parsing.
        String params = "";
        AssetManager assetManager = getResources().getAssets();
        try {
            InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
            // The buffer is sized by available() and filled by a single read call.
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            params = new String(buffer);
            JSONObject paramsJson = new JSONObject(params);
            params = paramsJson.toString();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    //AIUI事件监听器
    private final AIUIListener mAIUIListener = new AIUIListener() {
        // Event types are handled as marked on each case; only type 1 carries recognition results,
        // and types 3 and 6 update the state and speech flags read by startRecord and the sleep
        // case.
        @Override
        public void onEvent(AIUIEvent event) {
            String result;
            String cntId;
            JSONObject bizParamJson;
            Log.d("mAIUIListener", "on event: " + event.eventType);
            switch (event.eventType) {
                case 13:    // 已连接服务器
                    Log.d("mAIUIListener", "已连接服务器");
                    break;
                case 14:    // 与服务器断开连接
                    mRobotView.setVoiceContent("与服务器断开连接了");
                    break;
                case 4:    // 唤醒
                    isWakeUp = true;
                    break;
                case 1:    // 结果
                    try {
                        // Result path: event.info holds data[0], whose params give the sub type
                        // and whose content[0].cnt_id names a byte array in event.data; those
                        // bytes are decoded as UTF-8 JSON, and for sub nlp its intent string is
                        // parsed again and handed to processResult.
                        JSONObject bizParamJson1 = new JSONObject(event.info);
                        JSONArray data = bizParamJson1.getJSONArray("data");
                        JSONObject data_obj = data.getJSONObject(0);
                        bizParamJson = data_obj.getJSONObject("params");
                        JSONArray content = data_obj.getJSONArray("content");
                        JSONObject cnt_obj = content.getJSONObject(0);
                        if (cnt_obj.has("cnt_id")) {
                            cntId = cnt_obj.getString("cnt_id");
                            byte[] buffer = event.data.getByteArray(cntId);
                            // A missing byte array makes requireNonNull throw, which the catch
                            // below turns into the retry message, like any other failure in this
                            // block.
                            result = new String(Objects.requireNonNull(buffer), StandardCharsets.UTF_8);
                            event.data.getString("sid");
                            Log.d("mAIUIListener", "tag=" + event.data.getString("tag"));
                            Log.d("mAIUIListener", "time--- " + event.data.getLong("eos_rslt", -1) + "ms");
                            // An empty result is dropped without changing the robot view.
                            if (TextUtils.isEmpty(result))
                                return;
                            JSONObject cntJson = new JSONObject(result);
                            Log.d("mAIUIListener", "cntJson--- " + cntJson.toString());
                            //可能会有多个sub内容共存，判断是否有需要的内容
                            if ("nlp".equals(bizParamJson.optString("sub"))) {
                                //在互动文本中获取语义结果
                                String aString = cntJson.optString("intent");
                                Log.d("mAIUIListener", "resultStr--- " + aString);
                                //解析结果
                                JSONObject resultJson = new JSONObject(aString);
                                processResult(resultJson);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mRobotView.setVoiceContent("出了一点问题，请重试哦");
                        Log.d("mAIUIListener", "e.getLocalizedMessage()--- " + e.getLocalizedMessage());
                    }
                    break;
                case 2:    // 错误
                    Log.d("mAIUIListener", "EVENT_ERROR--- ");
                    mRobotView.setVoiceContent("请检查网络是否连接正常");
                    break;
                case 6:    // VAD事件
                    // arg1 values 0 and 2 mark speech start and end; any other value carries a
                    // level in arg2 that is drawn as the voice wave.
                    if (0 == event.arg1) {
                        Log.d("mAIUIListener", "找到vad_bos");
                        isGetBos = true;
                    } else if (2 == event.arg1) {
                        Log.d("mAIUIListener", "找到vad_eos");
                        isGetEos = true;
                    } else {
                        Log.d("mAIUIListener", "event.arg2---" + event.arg2);
                        int arg2 = event.arg2;
                        mRobotView.setVoiceWave(arg2);//声纹波动
                    }
                    break;
                case 11:    // 开始录音
                    Log.d("mAIUIListener", "已开始录音");
                    mRobotView.setVoiceContent("正在识别···");
                    isRecording = true;
                    break;
                case 12:    // 停止录音
                    Log.d("mAIUIListener", "已停止录音");
                    isRecording = false;
                    break;
                case 3:    // 状态事件
                    // Keeps arg1 for startRecord; entering the working state 3 clears both speech
                    // flags, so each interaction is judged on its own.
                    mAIUIState = event.arg1;
                    if (1 == mAIUIState) {
                        // 闲置状态，AIUI未开启
                        Log.d("mAIUIListener", "STATE_IDLE");
                    } else if (2 == mAIUIState) {
                        // AIUI已就绪，等待唤醒
                        isWakeUp = false;
                        Log.d("mAIUIListener", "STATE_READY");
                    } else if (3 == mAIUIState) {
                        // AIUI工作中，可进行交互
                        Log.d("mAIUIListener", "STATE_WORKING");
                        isGetEos = false;
                        isGetBos = false;
                    }
                    break;
                case 8:    // 命令返回
                    // Command results are only logged; nothing reaches the screen.
                    if (13 == event.arg1) {
                        int dtype = event.data.getInt("sync_dtype", -1);
                        int retCode = event.arg2;
                        if (dtype == 3) {
                            if (retCode == 0) {
                                String sid = event.data.getString("sid");
                                Log.d("mAIUIListener", "sid---" + sid);
                                String tag = event.data.getString("tag");
                                long timeSpent = event.data.getLong("time_spent", -1);
                                if (-1 != timeSpent) {
                                    Log.d("mAIUIListener", "timeSpent---" + timeSpent + "ms");
                                }
                                Log.d("mAIUIListener", "上传成功，sid=" + sid + "，tag=" + tag + "，你可以试着说“打电话给刘德华”");
                            } else {
                                Log.d("mAIUIListener", "上传失败，错误码：" + retCode);
                            }
                        }
                    } else if (24 == event.arg1) {
                        // 查询同步状态结果
                        int syncType = event.data.getInt("sync_dtype", -1);
                        if (4 == syncType) {
                            result = event.data.getString("result");
                            Log.d("mAIUIListener", "result：" + result);
                        }
                    }
                    break;
                case 5:    // 休眠
                    Log.d("mAIUIListener", "EVENT_SLEEP--- ");
                    // Example: a press with no speech never sets isGetBos, so sleeping shows the
                    // no-speech prompt; if both start and end were seen since the last working
                    // state, nothing is shown.
                    if (isGetEos && isGetBos)//当都获取到Bos和Eos时不说话了~
                        return;
                    mRobotView.setVoiceContent("你好像没有说话哦");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initEventAndData() {
        isLogin = SharedPreferencesUtils.getInstance().getBooleanParam("isLogin");
        userId = SharedPreferencesUtils.getInstance().getStringParam("userID");
        longitude = SharedPreferencesUtils.getInstance().
                getStringParam("longitude");
        latitude = SharedPreferencesUtils.getInstance().
                getStringParam("latitude");
        homeRoomAdapter = new HomeRoomAdapter(mActivity);
        viewPager.setAdapter(homeRoomAdapter);
        homeRoomAdapter.setHousePlanClickListener(new HomeRoomAdapter.HousePlanClickListener() {
            @Override
            public void onTagClick(View view) {
                // The tag view carries its room id; the whole device list goes along and is null
                // until showUserDeviceList has stored a non-empty list.
                String roomId = ((TagView) view).getRoomId();
                Intent intent = new Intent(mActivity, RoomDetailActivitySh.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("roomDeviceValue", (Serializable) userItemDeviceListByRoomShes);
                startActivity(intent);
            }
        });

        //版本更新
        if (!App.getApp().isShowUpdate()) {
            mPresenter.getUpdateInfo(AppManagerUtils.getAppVersion(mActivity));
        }
        getData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving to page 1 sets selectFloorPosition to 2 and draws dot 1 with
                // circle_01 and every other dot with circle_02.
                selectFloorPosition = position + 1;
                for (int i = 0; i < mRoomPointViews.size(); i++) {
                    if (i == position) {
                        mRoomPointViews.get(i).setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_guide_circle_01));
                    } else {
                        mRoomPointViews.get(i).setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_guide_circle_02));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * 获取数据
     */
    private void getData() {
        // Location is read again on every call, so a refresh uses newly saved coordinates; weather
        // is requested only when both are non-empty.
        longitude = SharedPreferencesUtils.getInstance().
                getStringParam("longitude");
        latitude = SharedPreferencesUtils.getInstance().
                getStringParam("latitude");
        //获取天气
        if (longitude.length() > 0 && latitude.length() > 0) {
            mPresenter.getWeather(longitude, latitude);
        }
        // Uses the saved login flag rather than the isLogin field read at start-up.
        if (SharedPreferencesUtils.getInstance().getBooleanParam("isLogin")) {
            //获取小区
            mPresenter.getUserItemList();
        } else {
            // Logged-out fallback: it hides the notice row, shows six placeholder scenes, hides
            // the scene more link and asks for the default menu.
            callLayout.setVisibility(View.GONE);
            viewCall.setVisibility(View.GONE);
            sceneListShes.clear();
            sceneListShes.add(new SceneInformation("1"));
            sceneListShes.add(new SceneInformation("2"));
            sceneListShes.add(new SceneInformation("3"));
            sceneListShes.add(new SceneInformation("4"));
            sceneListShes.add(new SceneInformation("5"));
            sceneListShes.add(new SceneInformation("6"));
            layoutSceneMore.setVisibility(View.GONE);
            sceneAdapter.addRefreshData(sceneListShes);
            // Item id "-1" with an empty user id is the default-menu request, also used when the
            // user has no house.
            mPresenter.getServiceMenuList("-1", "");
            // The spinner is stopped here because no item request follows in this branch.
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showData(Object o) {
        // Ends the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Every case except layout_scene_more and the service headers sends logged-out users to login
     * and finishes this activity.
     */
    @OnClick({R.id.tv_item, R.id.layout_weather, R.id.layout_room_more, R.id.iv_add, R.id.notice_layout,
            R.id.layout_scene_more, R.id.tv_property, R.id.tv_community, R.id.tv_health})
    protected void onClick(View v) {
        Intent mIntent = new Intent();
        // mIntent is filled only by the weather and room-layout cases; the others start their
        // screens through IntentUtil.
        switch (v.getId()) {
            case R.id.tv_item:
                if (isLogin) {
                    if (hasRoom) {
                        // The item popup opens only when there is a room; otherwise the user is
                        // sent to add a house.
                        homeItemPopView.showPopView(layoutItem);
                    } else {
                        IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                    }
                } else {
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
                break;
            case R.id.iv_add:
                if (isLogin) {
                    // The popup always opens; its add-device and add-scene entries are visible
                    // only when a room exists.
                    if (hasRoom == true) {
                        homeAddPopView.setAddDeviceLayoutVisiable(true);
                        homeAddPopView.setAddSceneLayoutVisiable(true);
                        homeAddPopView.showPopView(ivAdd);
                    } else {
                        homeAddPopView.setAddDeviceLayoutVisiable(false);
                        homeAddPopView.setAddSceneLayoutVisiable(false);
                        homeAddPopView.showPopView(ivAdd);
                    }
                } else {
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
                break;
            case R.id.layout_weather:
                if (isLogin) {
                    mIntent.setClass(mActivity, WeatherActivity.class);
                    // weatherInfoShValue is null when no weather has arrived.
                    mIntent.putExtra("weatherValue", weatherInfoShValue);
                    startActivity(mIntent);
                } else {
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
                break;
            case R.id.layout_room_more:
                if (isLogin) {
                    if (hasRoom) {
                        mIntent.setClass(mActivity, RoomLayoutActivity.class);
                        // Before any floor is chosen, the first floor is used; the room is then
                        // looked up by the floor number as a string, so page 1 gives key "2", and
                        // key "0" is sent as well.
                        if (selectFloorPosition == 0) {
                            selectFloorPosition = 1;
                        }
                        mIntent.putExtra("floorPosition", selectFloorPosition);
                        mIntent.putExtra("roomValue", mRoomMap.get(selectFloorPosition + ""));
                        mIntent.putExtra("roomZeroValue", mRoomMap.get("0"));
                        startActivity(mIntent);
                    } else {
                        IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                    }
                } else {
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
                break;
            case R.id.notice_layout:
                if (isLogin) {//已登录
                    // Clicks before the first item load are ignored.
                    if (isLoadFinish) {//首页数据加载完成才往下走
                        if (hasRoom) {
                            IntentUtil.startnofinishwithbundle(mActivity, ZyMessageActivity.class, "source", "1");
                        } else {
                            IntentUtil.startnofinish(mActivity, AddHouseActivity.class);
                        }
                    }
                } else {//未登录去登录
                    IntentUtil.startnofinish(mActivity, ZyLoginActivity.class);
                    mActivity.finish();
                }
                break;
            case R.id.layout_scene_more:
                // Only a ZJEIOT extPlatform opens the scene list.
                if (!"HOMELINK".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform"))) {
                    if ("ZJEIOT".equals(SharedPreferencesUtils.getInstance().getStringParam("extPlatform"))) {

                        IntentUtil.startnofinish(mActivity, SceneListActivity.class);
                    }
                }
                break;
            case R.id.tv_property:
            case R.id.tv_community:
            case R.id.tv_health:
                // The more screen lists one menu group: 1 property, 2 community, 3 health.
                String serviceType = v.getId() == R.id.tv_property ? "1" : v.getId() == R.id.tv_community ? "2" : "3";
                IntentUtil.startnofinishwithbundle(mActivity, HomeServiceMoreActivity.class, "serviceType", serviceType);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Ends the spinner on error; the screen keeps what it showed before.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        // Releases what initView and onCreateView set up: the EventBus registration, the voice
        // agent and the view bindings.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mAIUIAgent != null) {
            mAIUIAgent.destroy();
            mAIUIAgent = null;
        }
        unbinder.unbind();
    }


    /**
     * Treats the first item as the current one. If it has an id, its fields are saved to
     * SharedPreferences and rooms, scenes, devices, menus and messages are requested for it; if it
     * has no id or the list is empty, the saved fields are blanked and the no-house layout with
     * placeholders and the default menu is shown. Both paths post EventItemSetToDeviceList and run
     * the notification-settings check on API 19 and above.
     */
    @Override
    public void showUserItemList(List<UserItemInfoSh> userItemInfoShes) {
        // Set whatever the list holds, which lets the gated clicks proceed from now on.
        isLoadFinish = true;

        //设置推送别名
        if (userItemInfoShes.size() > 0) {
            if (!TextUtils.isEmpty(userItemInfoShes.get(0).getId())) {
                Set<String> sets = new HashSet();
                for (int i = 0; i < userItemInfoShes.size(); i++) {
                    sets.add(CommonSdk.app_key + userItemInfoShes.get(i).getCommunityCompanyCode());
                }
                JPushManager.getInstance().setAlias(sets);
            } else {
                JPushManager.getInstance().setAlias(new HashSet<String>());
            }
        } else {
            JPushManager.getInstance().setAlias(new HashSet<String>());
        }


        if (userItemInfoShes.size() > 0) {
            if (!TextUtils.isEmpty(userItemInfoShes.get(0).getId())) {
                ivHouseType.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                hasRoom = true;
                SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", hasRoom);
                // Later presenter calls, clicks and EventBus handlers all use this itemId.
                itemId = userItemInfoShes.get(0).getId();
                SharedPreferencesUtils.getInstance().putStringParam("extPlatform",
                        userItemInfoShes.get(0).getExtPlatform());
                SharedPreferencesUtils.getInstance().putStringParam("aliItemId",
                        userItemInfoShes.get(0).getExtHouseCode());
                SharedPreferencesUtils.getInstance().putStringParam("itemId",
                        itemId);
                SharedPreferencesUtils.getInstance().putStringParam("communityCompanyCode",
                        userItemInfoShes.get(0).getCommunityCompanyCode());
                SharedPreferencesUtils.getInstance().putStringParam("communityHouseCode",
                        userItemInfoShes.get(0).getCommunityHouseCode());
                SharedPreferencesUtils.getInstance().putStringParam("customerNumber",
                        userItemInfoShes.get(0).getCustomerNumber());
                SharedPreferencesUtils.getInstance().putStringParam("communityAddress",
                        userItemInfoShes.get(0).getItemName());
                //更新小区弹窗
                homeItemPopView.addRefreshData(userItemInfoShes);
                tvItem.setText(userItemInfoShes.get(0).getItemName());
                //获取所有房屋
                mPresenter.getAllUserRoom(itemId);

                //获取场景列表
                mPresenter.getUserSceneList(itemId);
                //获取对应 itemId设备列表
                mPresenter.getUserDeviceList(itemId);
                //服务菜单
                mPresenter.getServiceMenuList(itemId, userId);
                //通知
                mPresenter.getCommunityMessage(itemId);
                // Marks the current item in the popup after the popup data was refreshed.
                homeItemPopView.getHomeItemAdapter().setItemCheck(itemId);
            } else {
                // First item without an id: the saved item fields are blanked and the screen falls
                // back to placeholders and the default menu.
                mPresenter.getServiceMenuList("-1", "");
                SharedPreferencesUtils.getInstance().putStringParam("extPlatform",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("aliItemId",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("itemId",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("communityCompanyCode",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("communityHouseCode",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("customerNumber",
                        "");
                SharedPreferencesUtils.getInstance().putStringParam("communityAddress",
                        "");
                callLayout.setVisibility(View.GONE);
                viewCall.setVisibility(View.GONE);
                sceneListShes.clear();
                //更新小区弹窗
                homeItemPopView.addRefreshData(userItemInfoShes);
                tvItem.setText("我的房屋");
                sceneListShes.add(new SceneInformation("1"));
                sceneListShes.add(new SceneInformation("2"));
                sceneListShes.add(new SceneInformation("3"));
                sceneListShes.add(new SceneInformation("4"));
                sceneListShes.add(new SceneInformation("5"));
                sceneListShes.add(new SceneInformation("6"));
                layoutSceneMore.setVisibility(View.GONE);
                sceneAdapter.addRefreshData(sceneListShes);
                ivHouseType.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                hasRoom = false;
                SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", hasRoom);
            }
        } else {
            // Empty list: same fallback as a first item without an id.
            mPresenter.getServiceMenuList("-1", "");
            SharedPreferencesUtils.getInstance().putStringParam("extPlatform",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("aliItemId",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("itemId",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("communityCompanyCode",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("communityHouseCode",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("customerNumber",
                    "");
            SharedPreferencesUtils.getInstance().putStringParam("communityAddress",
                    "");
            callLayout.setVisibility(View.GONE);
            viewCall.setVisibility(View.GONE);
            sceneListShes.clear();
            //更新小区弹窗
            homeItemPopView.addRefreshData(userItemInfoShes);
            tvItem.setText("我的房屋");
            sceneListShes.add(new SceneInformation("1"));
            sceneListShes.add(new SceneInformation("2"));
            sceneListShes.add(new SceneInformation("3"));
            sceneListShes.add(new SceneInformation("4"));
            sceneListShes.add(new SceneInformation("5"));
            sceneListShes.add(new SceneInformation("6"));
            layoutSceneMore.setVisibility(View.GONE);
            sceneAdapter.addRefreshData(sceneListShes);
            ivHouseType.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            hasRoom = false;
            SharedPreferencesUtils.getInstance().putBooleanParam("hasRoom", hasRoom);
        }
        // Posted after the saved item fields were written or blanked.
        EventBus.getDefault().post(new EventItemSetToDeviceList());
        //弹窗设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationSetUtil.OpenNotificationSetting(mActivity, new NotificationSetUtil.OnNextLitener() {
                @Override
                public void onNext() {

                }
            });
        }

    }


    /**
     * Replaces mRoomMap and rebuilds the pager pages and their dots. Every key except "0" becomes
     * a page, numbered 0, 1, ... in the map's iteration order, with one dot per page and only the
     * first highlighted; the pager goes back to page 0 and floor 1. An empty map hides the pager
     * and sets floor 0. Example: keys "0", "1", "2" give two pages and two dots.
     */
    @Override
    public void showAllUserRoom(Map<String, UserHouseInfoSh> roomMap) {
        // Clearing before putAll removes floors that are missing from the new map.
        mRoomMap.clear();
        mRoomMap.putAll(roomMap);
        mRoomPointViews.clear();
        layoutRoomPoint.removeAllViews();
        List<UserHouseInfoSh> floorMapList = new ArrayList<>();

        if (roomMap.size() > 0) {
            ivHouseType.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            selectFloorPosition = 1;
            int i = 0;
            for (String key : roomMap.keySet()) {
                if (!key.equals("0")) {
                    UserHouseInfoSh entry = new UserHouseInfoSh();
                    entry.setHousePlansUrl(roomMap.get(key).getHousePlansUrl());
                    entry.setList(roomMap.get(key).getList());
                    entry.setFloor(i);
                    floorMapList.add(entry);
                    i++;
                }
            }
            // The page count and the dot count both equal i, the number of keys other than "0".
            homeRoomAdapter.addData(floorMapList);
            for (int j = 0; j < i; j++) {
                addPointView(j);
            }
            viewPager.setCurrentItem(0);
        } else {
            selectFloorPosition = 0;
            viewPager.setVisibility(View.GONE);
            ivHouseType.setVisibility(View.VISIBLE);
        }

        //房间更新事件后，本地不再更新
        roomChange = false;
        // The gateway type is requested after every room response.
        mPresenter.getGatewayType();
    }


    /**
     * Only a non-empty list replaces the stored one; an empty list leaves both the list and
     * hasDevice as they were. hasDevice becomes true if any room has a non-empty devList; for
     * example, rooms with 0 and 2 devices give true.
     */
    @Override
    public void showUserDeviceList(List<UserItemDeviceListByRoomSh> userItemDeviceListByRoomShes) {
        if (userItemDeviceListByRoomShes.size() > 0) {
            this.userItemDeviceListByRoomShes = new ArrayList<>();
            this.userItemDeviceListByRoomShes.addAll(userItemDeviceListByRoomShes);
            hasDevice = false;
            SharedPreferencesUtils.getInstance().putBooleanParam("hasDevice", hasDevice);
            for (UserItemDeviceListByRoomSh item : userItemDeviceListByRoomShes) {
                List<DeviceInfoSh> deviceList = item.getDevList();
                if (deviceList != null && deviceList.size() > 0) {
                    hasDevice = true;
                    SharedPreferencesUtils.getInstance().putBooleanParam("hasDevice", hasDevice);
                }
            }
        }
    }

    /**
     * Keeps the result for WeatherActivity, loads the icon with the error image as both
     * placeholder and fallback, and shows the condition and the temperature followed by ℃.
     */
    @Override
    public void showWeather(WeatherInfoSh weatherInfoShes) {
        this.weatherInfoShValue = weatherInfoShes;
        Glide.with(mActivity).load(weatherInfoShes.getWeather().getIcon()).
                placeholder(R.drawable.img_load_error_100x100px)
                .error(R.drawable.img_load_error_100x100px).into(ivWeather);
        tvWind.setText(weatherInfoShes.getWeather().getCondition());
        tvTem.setText(weatherInfoShes.getWeather().getTemp() + "℃");
    }

    /**
     * Stores the menu list for voice lookup and routes each group by transaction_type: 1 to
     * property, 2 to community, and 3 or any other type to health, so with several such groups the
     * last one wins. An empty menu list changes nothing on screen.
     */
    @Override
    public void showServiceMenuList(ServiceMenuListInfo serviceMenuListInfo) {
        mMenuList = serviceMenuListInfo.getMenu();
        if (serviceMenuListInfo.getMenu().size() > 0) {
            for (int i = 0; i < serviceMenuListInfo.getMenu().size(); i++) {
                if ("1".equalsIgnoreCase(serviceMenuListInfo.getMenu().get(i).getTransaction_type())) {
                    servicePropertyInfos.clear();
                    servicePropertyInfos.addAll(serviceMenuListInfo.getMenu().get(i).getItem());
                    // viewCall is hidden for an empty property menu and shown for a non-empty one
                    // only when a room exists.
                    if (servicePropertyInfos.size() == 0) {
                        viewCall.setVisibility(View.GONE);
                    } else {
                        if (hasRoom == true) {
                            viewCall.setVisibility(View.VISIBLE);
                        }
                    }
                    menuPropertyAdapter.addRefreshData(servicePropertyInfos);
                } else if ("2".equalsIgnoreCase(serviceMenuListInfo.getMenu().get(i).getTransaction_type())) {
                    serviceCommunityInfos.clear();
                    serviceCommunityInfos.addAll(serviceMenuListInfo.getMenu().get(i).getItem());
                    menuCommunityAdapter.addRefreshData(serviceCommunityInfos);
                } else if ("3".equalsIgnoreCase(serviceMenuListInfo.getMenu().get(i).getTransaction_type())) {
                    serviceHealthInfos.clear();
                    serviceHealthInfos.addAll(serviceMenuListInfo.getMenu().get(i).getItem());
                    // An empty health group hides the whole section and leaves the adapter's
                    // previous items in place.
                    if (serviceHealthInfos.size() > 0) {
                        menuHealthAdapter.addRefreshData(serviceHealthInfos);
                        layoutHealth.setVisibility(View.VISIBLE);
                    } else {
                        layoutHealth.setVisibility(View.GONE);
                    }

                } else {
                    serviceHealthInfos.clear();
                    serviceHealthInfos.addAll(serviceMenuListInfo.getMenu().get(i).getItem());
                    if (serviceHealthInfos.size() > 0) {
                        menuHealthAdapter.addRefreshData(serviceHealthInfos);
                        layoutHealth.setVisibility(View.VISIBLE);
                    } else {
                        layoutHealth.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Keeps scenes of type 1 in source order, at most six, so eight type-1 scenes show only the
     * first six. With none, a single placeholder built from "7" is shown and the more link is
     * hidden; with any, the link is shown.
     */
    @Override
    public void showUserSceneList(List<SceneInformation> sceneList) {
        recyclerViewScene.setAdapter(sceneAdapter);
        sceneListShes.clear();
        for (int i = 0; i < sceneList.size(); i++) {
            if (sceneList.get(i).getSceneType().equals("1") && sceneListShes.size() < 6) {
                sceneListShes.add(sceneList.get(i));
            }
        }
        int sceneSize = sceneListShes.size();
        if (sceneSize == 0) {
            sceneListShes.add(sceneSize, new SceneInformation("7"));
            layoutSceneMore.setVisibility(View.GONE);
        } else {
            layoutSceneMore.setVisibility(View.VISIBLE);
        }
        sceneAdapter.addRefreshData(sceneListShes);
    }

    /**
     * Marquee pages, cleared and refilled on every addCommunityMessage call.
     */
    final List<View> views = new ArrayList<>();

    /**
     * Builds marquee pages of three titles each. Example: seven messages give pages 1-3, 4-6 and
     * 7, the last with its second and third lines hidden, and the three pages start flipping. A
     * null info or no messages gives a single no-messages page, which does not flip.
     */
    @Override
    public void addCommunityMessage(CommunityMessageInfo communityMessageInfo) {
        // Flipping stops before the pages are replaced.
        if (sbNotice.isFlipping()) {
            sbNotice.stopFlipping();
        }

        views.clear();
        if (communityMessageInfo != null && communityMessageInfo.getMsgs().size() > 0) {
            callLayout.setVisibility(View.VISIBLE);
            viewCall.setVisibility(View.VISIBLE);
            List<MessageItem> msgs = communityMessageInfo.getMsgs();
            for (int i = 0; i < msgs.size(); i += 3) {
                LinearLayout item_view_three = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_view_three, null);
                TextView tv_1 = (TextView) item_view_three.findViewById(R.id.tv1);
                TextView tv_2 = (TextView) item_view_three.findViewById(R.id.tv2);
                TextView tv_3 = (TextView) item_view_three.findViewById(R.id.tv3);
                MessageItem msg = msgs.get(i);
                if (msg != null) {
                    tv_1.setText(msg.getTitle());
                } else {
                    tv_1.setVisibility(View.GONE);
                }
                if (i + 1 < msgs.size()) {
                    tv_2.setText(msgs.get(i + 1).getTitle());
                } else {
                    tv_2.setVisibility(View.GONE);
                }
                if (i + 2 < msgs.size()) {
                    tv_3.setText(msgs.get(i + 2).getTitle());
                } else {
                    tv_3.setVisibility(View.GONE);
                }
                views.add(item_view_three);
            }

        } else {
            // In this branch the notice row keeps its current visibility.
            LinearLayout item_view_three = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_view_three, null);
            TextView tv_1 = (TextView) item_view_three.findViewById(R.id.tv1);
            TextView tv_2 = (TextView) item_view_three.findViewById(R.id.tv2);
            TextView tv_3 = (TextView) item_view_three.findViewById(R.id.tv3);
            tv_1.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_3.setText("暂无消息");
            tv_3.setVisibility(View.VISIBLE);
            views.add(item_view_three);
        }
        sbNotice.setViews(views);
        if (views.size() > 1) {
            sbNotice.startFlipping();
        }
    }

    @Override
    public void updateItemList() {
        getData();
    }

    @Override
    public void showUpdateInfo(final UpgradeInfoSh sh) {
        if ("1".equals(sh.getUpdateAble())) {
            if ("0".equals(sh.getEnforce())) {
                // Literal backslash-n pairs in the description become real line breaks.
                dialog = new StandardDialog.Builder(mActivity, "有版本更新",
                        sh.getDesc().replace("\\n", "\n"), "取消", "更新",
                        0);
                dialog.setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent downIntent = new Intent(mActivity, UpdateService.class);
                        // UpdateService gets the download address under updateUrl.
                        downIntent.putExtra("updateUrl", sh.getUpgradeUrl());
                        mActivity.startService(downIntent);
                        ToastUtils.showShort("小冶管家下载中...");
                        dialog.dismiss();
                    }
                });
                dialog.create().show();

            } else if ("1".equals(sh.getEnforce())) {
                dialog = new StandardDialog.Builder(mActivity, "有版本更新",
                        sh.getDesc().replace("\\n", "\n"), "", "更新",
                        0);
                dialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent downIntent = new Intent(mActivity, UpdateService.class);
                        downIntent.putExtra("updateUrl", sh.getUpgradeUrl());
                        mActivity.startService(downIntent);
                        ToastUtils.showShort("小冶管家下载中...");
                    }
                });
                dialog.create().show();
            }
        }

    }

    @Override
    public void setTypeArray(com.alibaba.fastjson.JSONArray array) {
        // Kept as JSON text and passed as the "type" extra with property web pages.
        this.typeArrayString = array.toString();
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * isCheck 0 draws the highlighted dot; showAllUserRoom passes the page index, so only dot 0
     * starts highlighted. Sizes and margins are raw pixels: 50 by 50, with 5 on each side.
     */
    private void addPointView(int isCheck) {
        ImageView pointView = new ImageView(mActivity);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = 5;
        mLayoutParams.rightMargin = 5;
        mLayoutParams.width = 50;
        mLayoutParams.height = 50;
        if (isCheck == 0) {
            pointView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_guide_circle_01));
        } else {
            pointView.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_guide_circle_02));
        }

        layoutRoomPoint.addView(pointView, mLayoutParams);
        mRoomPointViews.add(pointView);
    }

    private void initPopView() {

        homeItemPopView = new HomeItemPopView(mActivity, R.layout.item_home_item_pop_layout);
        // Choosing an item makes it current, saves its fields, marks it as the default through the
        // presenter, and reloads rooms, devices, scenes, menus, messages and the gateway type for
        // it.
        homeItemPopView.setPopClickListener(new HomeItemPopView.PopClickListener() {
            @Override
            public void itemClick(UserItemInfoSh item) {
                itemId = item.getId();
                tvItem.setText(item.getItemName());
                homeItemPopView.dismiss();
                homeItemPopView.getHomeItemAdapter().setItemCheck(itemId);
                SharedPreferencesUtils.getInstance().putStringParam("itemId",
                        itemId);
                SharedPreferencesUtils.getInstance().putStringParam("communityCompanyCode",
                        item.getCommunityCompanyCode());
                SharedPreferencesUtils.getInstance().putStringParam("communityHouseCode",
                        item.getCommunityHouseCode());
                SharedPreferencesUtils.getInstance().putStringParam("customerNumber",
                        item.getCustomerNumber());
                SharedPreferencesUtils.getInstance().putStringParam("communityAddress",
                        item.getItemName());
                SharedPreferencesUtils.getInstance().putStringParam("extPlatform",
                        item.getExtPlatform());
                SharedPreferencesUtils.getInstance().putStringParam("aliItemId",
                        item.getExtHouseCode());
                //刷新房屋相关
                mPresenter.setUserItemDefault(itemId);
                mPresenter.getAllUserRoom(itemId);

                //获取对应 itemId设备列表
                mPresenter.getUserDeviceList(itemId);

                //获取对应 itemId 场景列表
                mPresenter.getUserSceneList(itemId);

                //获取菜单列表
                mPresenter.getServiceMenuList(itemId, userId);

                //获取通知列表
                mPresenter.getCommunityMessage(itemId);
                mPresenter.getGatewayType();
                // Posted after the new item's fields are saved.
                EventBus.getDefault().post(new EventItemSetToDeviceList());
            }
        });
        homeItemPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        homeAddPopView = new HomeAddPopView(mActivity, R.layout.item_home_add_pop_layout);
        homeAddPopView.setmPopClickListener(new HomeAddPopView.PopClickListener() {
            @Override
            public void qrClick() {
                // If the system says a rationale should be shown, only a toast appears and the
                // popup stays open; otherwise the permission helper runs with request code 123,
                // and its permissionNext callback starts the scanner with request code 10.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CAMERA)) {
                    ToastUtils.showLong("请您前往设置打开相机权限，否则无法正常使用");
                    return;
                }

                CheckPermissionUtils.getInstance().initPermission(mActivity, 123,
                        new PermissionCallBack() {

                            @Override
                            public void permissionNext() {
                                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                // The scan comes back in onActivityResult, which looks only at the
                                // result code.
                                startActivityForResult(intent, 10);
                            }
                        }, Manifest.permission.CAMERA);
                homeAddPopView.dismiss();
            }

            @Override
            public void addDeviceClick() {
                IntentUtil.startnofinish(mActivity,
                        RoomChoseActivity.class);
                homeAddPopView.dismiss();

            }

            // HOMELINK items open the router's scene page with sceneType "hc" and the saved
            // aliItemId as groupId; ZJEIOT items open SceneListActivity; other values do nothing.
            @Override
            public void addSceneClick() {
                //添加场景

                if ("HOMELINK".equals(SharedPreferencesUtils.getInstance().
                        getStringParam("extPlatform"))) {
                    String aliItemId = SharedPreferencesUtils.getInstance().
                            getStringParam("aliItemId");
                    Bundle bundle = new Bundle();
                    bundle.putString("sceneType", "hc");
                    bundle.putString("groupId", aliItemId);
                    Router.getInstance().toUrl(getActivity(), "link://router/scene", bundle);
                } else if ("ZJEIOT".equals(SharedPreferencesUtils.getInstance().
                        getStringParam("extPlatform"))) {
                    IntentUtil.startnofinish(mActivity, SceneListActivity.class);
                    homeAddPopView.dismiss();
                }


            }
        });
        homeAddPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Removed again in onGlobalLayout, so Appearance runs after the first layout only.
        mRobotView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    public void onStartSpeak() {
        startRecord();

    }

    @Override
    public void onStopSpeak() {
        stopRecord();
    }

    /**
     * Starts a voice turn: unless the agent is in working state 3, a wake message goes first, then
     * the recorder starts with 16000 Hz audio and the view shows the recognizing text.
     */
    private void startRecord() {
        if (mAIUIAgent == null) {
            return;
        }
        // 非工作状态时先唤醒
        if (3 != this.mAIUIState) {
            AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
            mAIUIAgent.sendMessage(wakeupMsg);
        }
        // 打开AIUI内部录音机，开始录音
        String params = "sample_rate=16000,data_type=audio";
        AIUIMessage writeMsg = new AIUIMessage(22, 0, 0, params, null);
        mAIUIAgent.sendMessage(writeMsg);

        mRobotView.setVoiceContent("正在识别···");
    }

    /**
     * Stops the audio writing first, then sends a second message with the same params.
     */
    private void stopRecord() {
        if (mAIUIAgent == null) {
            return;
        }
        // 停止录音
        String params = "sample_rate=16000,data_type=audio";
        AIUIMessage stopWriteMsg = new AIUIMessage(23, 0, 0, params, null);
        mAIUIAgent.sendMessage(stopWriteMsg);
        AIUIMessage resetMsg = new AIUIMessage(4, 0, 0, params, null);
        mAIUIAgent.sendMessage(resetMsg);

    }

    //*********************************************EventBus**********************************************

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRegisterDeviceToHome event) {
        // A new device reloads rooms and devices at once instead of waiting for onResume.
        mPresenter.getAllUserRoom(itemId);
        //获取对应 itemId设备列表
        mPresenter.getUserDeviceList(itemId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddHouseToMyHouse event) {
        // A new house reloads everything through getData.
        getData();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomAddToRoomOrHome event) {
        // This and the next four room events only set roomChange; onResume does the reload.
        roomChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDunamicEvaluateToRoomDetail event) {
        roomChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDynamicComfortableToRoomDetailFragment event) {
        roomChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomChangeToHome event) {
        roomChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        roomChange = true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAliSceneToHome event) {
        // Scene changes reload the scene list for the current item.
        mPresenter.getUserSceneList(itemId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventToRefreshSceneList event) {
        mPresenter.getUserSceneList(itemId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeleteDeviceToHomeFragment event) {

        // A deleted device reloads only the device list.
        mPresenter.getUserDeviceList(itemId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While roomChange is true, every resume reloads rooms and devices; showAllUserRoom clears
        // the flag once rooms arrive.
        if (roomChange) {
            mPresenter.getAllUserRoom(itemId);
            mPresenter.getUserDeviceList(itemId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to CheckPermissionUtils, which made the request in qrClick.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);

    }

    private int REQUEST_CODE = 1;
    private int RESULT_OK = 161;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code -1 is read; scanned text under result_string that contains the
        // share-link prefix goes to qrCode, text starting with zje_ goes to the presenter, and
        // anything else shows the wrong-code toast.
        if (resultCode == -1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result_string");

                if (result != null) {
                    if (result.contains("http://homelink.aliyun.com?")) {
                        qrCode(result);
                    } else {
                        if (result.startsWith("zje_")) {
                            qrShareHouseCode(result);
                        } else {
                            ToastUtils.showLong("请扫描正确二维码！");
                        }
                    }

                }
            }
        }
    }

    private void qrShareHouseCode(String result) {
        mPresenter.qrShareHouseCode(result);
    }


    private void qrCode(String result) {
        // Sends the scanned text as qrCode to the share-parse API; success shows a toast and
        // reloads the screen, and failure shows only a toast.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("qrCode", result);
        AliRequest.INSTANCE.aliRequest(mActivity,
                "/homelink/share/parse/qrCode",
                "1.0.3", paramMap, new AliRequest.AliRequestCallBack() {
                    @Override
                    public void success(IoTResponse response) {
                        ToastUtils.showLong("授权成功！");
                        getData();
                    }

                    @Override
                    public void error(Exception e) {
                        ToastUtils.showLong("授权失败！");
                    }
                });
    }


    private void serviceStatistic(Context context, String name) {


    }


    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so Appearance runs a single time.
        mRobotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mRobotView.Appearance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view the base class inflated; unbinder keeps the
        // binding until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null){
            unbinder = ButterKnife.bind(this,view);
        }
        return view;
    }

}
