/*
 * Shows one room's detail screen: a header with the room picture and name, a two-column grid of
 * device tiles, and two bottom popups (room actions and comfort mode choice). On start the
 * fragment reads its arguments and then, in a fixed order, fills the header, starts a background
 * camera-list fetch, asks the presenter for the comfort settings and builds the tile list. The
 * presenter answers through the RoomDetailContract.View callbacks. EventBus events from other
 * screens and push channels rename the room, switch rooms or patch single tiles. All of these
 * paths share the userDeviceInfos list that backs the adapter. Scrolling fades between a light
 * header and a dark title bar.
 */
package com.drarobex.iot.room_model.detail.zje;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.drarobex.iot.device_model.adapter.DeviceRecyclerAdapter;
import com.drarobex.iot.device_model.camera.CameraDetailActivity;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.drarobex.iot.room_model.dynamic_comfortable.DynamicComfortableActivity;
import com.drarobex.iot.room_model.dynamic_comfortable.DynamicMoreSettingActivity;
import com.drarobex.iot.room_model.set.RoomBackSetActivity;
import com.drarobex.iot.room_model.set.RoomNameSetActivity;
import com.drarobex.iot.room_model.set.RoomSetActivity;
import com.seltavex.iot.common.base.BaseFragment;
import com.seltavex.iot.common.beaninfo.DeviceQuickInfo;
import com.seltavex.iot.common.beaninfo.DynamicComfortInfo;
import com.seltavex.iot.common.beaninfo.EventApplicationToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventDynamicMoreSettingToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.beaninfo.EventRoomDetailSelect;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomDetail;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.beaninfo.OnlineStateInfo;
import com.seltavex.iot.common.beaninfo.QuickOperationInfo;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.beaninfo.ZjeQuickOperationInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.MyScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view and the scroll listener of the outer MyScrollView, so onScroll
 * drives the title bar fade.
 */
public class RoomDetailFragment extends BaseFragment<RoomDetailPresenter> implements RoomDetailContract.View, MyScrollView.OnScrollListener {
    @BindView(R2.id.room_img)
    ImageView roomImg;
    @BindView(R2.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R2.id.more_img_1)
    ImageView moreImg1;
    @BindView(R2.id.more_layout)
    RelativeLayout moreLayout;
    @BindView(R2.id.room_name_text_1)
    TextView roomNameText1;
    @BindView(R2.id.room_name_text_2)
    TextView roomNameText2;
    @BindView(R2.id.pm_img)
    ImageView pmImg;
    @BindView(R2.id.pm_text)
    TextView pmText;
    @BindView(R2.id.tem_text)
    TextView temText;
    @BindView(R2.id.sidu_img)
    ImageView siduImg;
    @BindView(R2.id.sidu_text)
    TextView siduText;
    @BindView(R2.id.tem_img)
    ImageView temImg;
    @BindView(R2.id.pm_state_text)
    TextView pmStateText;
    @BindView(R2.id.tem_state_text)
    TextView temStateText;
    @BindView(R2.id.device_recycler_view)
    RecyclerView deviceRecyclerView;
    @BindView(R2.id.add_device_layout)
    LinearLayout addDeviceLayout;
    @BindView(R2.id.device_count_layout)
    RelativeLayout deviceCountLayout;
    @BindView(R2.id.device_count_text)
    TextView deviceCountText;
    @BindView(R2.id.scrollView)
    MyScrollView scrollView;
    @BindView(R2.id.back_img_1)
    ImageView backImg1;
    @BindView(R2.id.back_img_2)
    ImageView backImg2;
    @BindView(R2.id.more_img_2)
    ImageView moreImg2;
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.dynamic_Comfortable_Text)
    ImageView dynamicComfortableText;
    @BindView(R2.id.dynamic_Comfortable_Text_Black)
    ImageView dynamicComfortableTextBlack;
    @BindView(R2.id.view)
    RelativeLayout view;
    @BindView(R2.id.detail_img_layout)
    RelativeLayout detailImgLayout;
    @BindView(R2.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R2.id.dynamic_Comfortable)
    RelativeLayout dynamicComfortable;
    /**
     * Room list handed in by arguments or by events; roomPos indexes into it, and setRoomInfo
     * reads the current room from that index.
     */
    private List<RoomDeviceListInfo> roomDeviceListInfos;
    private int roomPos;
    private String roomId, roomName, roomPicture;
    private String itemId;
    /**
     * Raw devices of the current room, taken from the selected RoomDeviceListInfo; setData filters
     * these into userDeviceInfos.
     */
    private List<UserDeviceInfo> roomDeviceInfos;//设备列表
    /**
     * The list the adapter shows. When the room id is one of the ids listed in setData, index 0
     * holds the synthetic comfort tile, and setSwitchResult and the more-setting event rely on
     * that position.
     */
    private List<UserDeviceInfo> userDeviceInfos;//过滤后的列表
    private DeviceRecyclerAdapter roomDetailAdapter;
    private TextView setRoomName, roomBackGround, roomSet;
    private View dynamicComfortableView, roomPopView;
    private TextView dynamicComfortableCancel, dynamicComfortableIntelligence,
            dynamicComfortableRemark, dynamicComfortableMoreSetting;
    private PopupWindow dynamicComfortablePopupWindow, roomPopupWindow;
    private List<EZDeviceInfo> ezDeviceInfos;
    private EZOpenSDK ezOpenSDK;
    private String ezOpenToken;
    private ScaleAnimation animation;
    private AnimationSet animationSet;
    /**
     * Both heights stay 0 until the window focus listener in initView records the layout bottoms,
     * so the fade has no gradual band before that.
     */
    private int imageHeight;// 大图片的高度
    private int barHeight;// 操作工具栏的高度
    /**
     * Id of the comfort record from the last showDynamicInfo; setSwitch sends it back to the
     * presenter, and it is null until the first answer arrives.
     */
    private String dynamicId;
    private DynamicComfortInfo dynamicComfortInfo;
    /**
     * Bound to the looper of the thread that builds the fragment. It only stores lists posted with
     * what 0 by getYsDevice, and returning false lets the Handler's own default handling run as
     * well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                ezDeviceInfos = (List<EZDeviceInfo>) msg.obj;
            }
            return false;
        }
    });

    /**
     * Packs the arguments that initData reads back. The list is cast to Serializable, so the
     * caller must pass a serializable list, such as an ArrayList, or the cast throws.
     */
    public static Fragment getFragment(String roomId, int roomPos, List<RoomDeviceListInfo> roomDeviceListInfos) {
        RoomDetailFragment fragment = new RoomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomDevice", (Serializable) roomDeviceListInfos);
        bundle.putInt("roomPos", roomPos);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.room_detail_fragment;
    }

    @Override
    protected RoomDetailPresenter getPresenter() {
        // customDialog and mActivity come from BaseFragment; the presenter shares the same dialog,
        // so either side can start or stop the loading indicator.
        return new RoomDetailPresenter(mActivity, this, customDialog);
    }


    @Override
    protected void initView(View view) {
        //萤石SDK授权
        ezOpenToken = SharedPreferencesUtils.getInstance().getStringParam("ezOpenToken");
        // The token is set before getYsDevice asks the SDK for devices, so the fetch runs with the
        // stored credentials.
        ezOpenSDK = EZOpenSDK.getInstance();
        if (ezOpenSDK != null) {
            ezOpenSDK.setAccessToken(ezOpenToken);
        }
        //渐变
        titleLayout.getBackground().mutate().setAlpha(0);
        roomNameText1.setTextColor(Color.argb(0, 0, 0, 0));
        // These starting alphas match the offset-zero branch of setUpTitleBarBackground: light
        // header controls fully visible, dark copies and the title bar hidden.
        backImg2.getBackground().mutate().setAlpha(0);
        moreImg2.getBackground().mutate().setAlpha(0);
        // Registered here so scroll events reach onScroll; before focus is gained the fade
        // thresholds are still 0.
        scrollView.setOnScrollListener(this);
        //初始化
        userDeviceInfos = new ArrayList<>();
        ezDeviceInfos = new ArrayList<>();
        roomDeviceListInfos = new ArrayList<>();
        roomDeviceInfos = new ArrayList<>();
        roomDetailAdapter = new DeviceRecyclerAdapter(mActivity);
        ((SimpleItemAnimator) deviceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceRecyclerView.setAdapter(roomDetailAdapter);
        // Two columns. Nested scrolling is off so the grid moves with the outer scroll view
        // instead of scrolling on its own.
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        deviceRecyclerView.setNestedScrollingEnabled(false);
        dynamicComfortableText.getBackground().mutate().setAlpha(255);
        dynamicComfortableTextBlack.getBackground().mutate().setAlpha(0);
        // Must run before the adapter listeners below can fire, because they open
        // dynamicComfortablePopupWindow.
        initPop();

        //监听
        roomDetailAdapter.setDeviceStatusClick(new DeviceRecyclerAdapter.DeviceStatusClick() {
            @Override
            public void zjeStatueClick(int status, String extDevId, String zjeValue, String categorySecondCode, String categorySecondName) {
                // Tile switch taps go straight to the presenter; a success comes back through
                // deviceControlSuccess with the same extDevId.
                mPresenter.deviceControl(status, extDevId,zjeValue,categorySecondCode,categorySecondName);
            }

            @Override
            public void dynamicClick(String status, String mode) {
                // Switch taps on the comfort tile go through setSwitch, which adds the stored
                // dynamicId, itemId and roomId.
                setSwitch(status, mode);
            }

            @Override
            public void dynamicChooseClick() {
                // Anchors the comfort popup to the bottom of the root view passed to initView.
                dynamicComfortablePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, -20);
                backgroundAlpha(0.5f);
            }

        });
        roomDetailAdapter.setDeviceItemClick(new DeviceRecyclerAdapter.DeviceItemClick() {
            @Override
            public void cameraClick(String extDevId, String zjeValue, String categorySecondCode, String categorySecondName) {
                // Camera tiles open CameraDetailActivity with their serial and code instead of the
                // generic device screen.
                startCamera(extDevId, zjeValue, categorySecondCode, categorySecondName);
            }
        });

        //获取详情页图片距离顶部高度
        view.getViewTreeObserver().addOnWindowFocusChangeListener(
                new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean b) {
                        if (detailImgLayout != null && titleLayout != null) {
                            // Records where the header image and the title bar end;
                            // setUpTitleBarBackground uses their difference as the scroll distance
                            // for the fade.
                            imageHeight = detailImgLayout.getBottom();
                            barHeight = titleLayout.getBottom();
                        }
                    }
                });

    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Inflated without a parent, so the popup's own MATCH_PARENT sizes apply; the root view
        // fills the screen and acts as a backdrop.
        dynamicComfortableView = LayoutInflater.from(mActivity).inflate(R.layout.pop_dynamic_comfortable_view, null, false);
        dynamicComfortablePopupWindow = new PopupWindow(dynamicComfortableView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Focusable together with outside-touchable lets a touch outside, or the back key, close
        // the popup.
        dynamicComfortablePopupWindow.setOutsideTouchable(true);//设置 点击泡泡以外地方，泡泡消失
        dynamicComfortablePopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        dynamicComfortablePopupWindow.setFocusable(true);
        dynamicComfortableCancel = (TextView) dynamicComfortableView.findViewById(R.id.cancel);
        dynamicComfortableIntelligence = (TextView) dynamicComfortableView.findViewById(R.id.intelligence_Control);
        dynamicComfortableRemark = (TextView) dynamicComfortableView.findViewById(R.id.remark_Control);
        dynamicComfortableMoreSetting = (TextView) dynamicComfortableView.findViewById(R.id.more_Setting);
        // Tapping the backdrop or Cancel only dismisses the popup and restores the background
        // alpha; neither changes any data.
        dynamicComfortableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        dynamicComfortableCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        // The room action popup wraps its content height, unlike the full-screen comfort popup.
        roomPopView = LayoutInflater.from(mActivity).inflate(R.layout.pop_room_detail_view, null, false);
        roomPopupWindow = new PopupWindow(roomPopView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        roomPopupWindow.setOutsideTouchable(true);//设置 点击泡泡以外地方，泡泡消失
        roomPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        roomPopupWindow.setFocusable(true);
        roomPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        setRoomName = (TextView) roomPopView.findViewById(R.id.room_name_text);
        roomBackGround = (TextView) roomPopView.findViewById(R.id.room_background_text);
        roomSet = (TextView) roomPopView.findViewById(R.id.room_set_text);
        setRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each room action opens its settings screen first and then dismisses the popup.
                // Changes come back later through EventRoomSetToRoomDetail.
                IntentUtil.startnofinishwithbundle(mActivity, RoomNameSetActivity.class, "roomId", roomId, "roomName", roomName);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        roomBackGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startnofinishwithbundle(mActivity, RoomBackSetActivity.class, "roomId", roomId, "roomName", roomName);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        roomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the general settings screen also gets roomPicture, which setRoomInfo or the
                // rename event must already have filled.
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetActivity.class, "roomId", roomId, "roomName", roomName, "roomPicture", roomPicture);
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // EventBus rejects a second registration of the same subscriber, and this method can run
        // again when the view is rebuilt after onDestroyView unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // itemId must be read before getDynamicInfo, which sends it to the presenter.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        // The order matters: initData fills the list and position, setRoomInfo picks
        // roomDeviceInfos from them, and setData needs roomDeviceInfos. getDynamicInfo answers
        // asynchronously, so the first setData builds the comfort tile from whatever
        // dynamicComfortInfo already holds.
        initData();
        setRoomInfo(roomPos);
        getYsDevice();
        getDynamicInfo();
        setData();
    }

    //设置舒适性动态开关
    private void setSwitch(String status, String mode) {
        // The presenter answers through setSwitchResult, which updates tile 0 and refetches the
        // comfort settings.
        mPresenter.setSwitch(dynamicId,itemId,roomId,mode,status);
    }
    //获取舒适性动态
    private void getDynamicInfo(){
        mPresenter.getDynamic(itemId,roomId);
    }
    /**
     * 获取传递数据
     */
    private void initData() {
        // Arguments must come from getFragment. A null roomId, or a roomPos outside the list,
        // throws on the check below.
        roomDeviceListInfos = (List<RoomDeviceListInfo>) getArguments().getSerializable("roomDevice");
        roomId = getArguments().getString("roomId");
        roomPos = getArguments().getInt("roomPos");
        if (roomId.equals(roomDeviceListInfos.get(roomPos).getUserRoomId())) {
            // The loading dialog starts only when the passed id matches the room at roomPos;
            // setData stops it later in the same start sequence.
            customDialog.start();
        }
    }

    /**
     * 设置房间信息
     */
    private void setRoomInfo(int roomPos) {
        // An empty list leaves the header, roomName, roomPicture and roomDeviceInfos untouched.
        // Otherwise roomPos must be a valid index.
        if (roomDeviceListInfos.size() > 0) {
            roomName = roomDeviceListInfos.get(roomPos).getUserRoomName();
            roomPicture = roomDeviceListInfos.get(roomPos).getRoomPicture();
            roomDeviceInfos = roomDeviceListInfos.get(roomPos).getDeviceList();
            roomNameText1.setText(roomName);
            roomNameText2.setText(roomName);
            // Room id "0" hides both more buttons, so its room popup cannot be opened, and it uses
            // a different error image for the picture.
            if ("0".equals(roomId)) {
                moreImg1.setVisibility(View.GONE);
                moreImg2.setVisibility(View.GONE);
                Glide.with(mActivity)
                        .load(roomPicture)
                        .placeholder(R.drawable.ic_room_detail)
                        .error(R.drawable.ic_room_detail_default)
                        .centerCrop()
                        .into(roomImg);

            } else {
                Glide.with(mActivity)
                        .load(roomPicture)
                        .placeholder(R.drawable.ic_room_detail)
                        .error(R.drawable.ic_room_detail)
                        .centerCrop()
                        .into(roomImg);
                moreImg1.setVisibility(View.VISIBLE);
                moreImg2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取萤石设备
     */
    private void getYsDevice() {
        // Runs the SDK call off the main thread and hands a non-empty result to mHandler. It asks
        // for at most 10 devices from page 0, and an empty or null result posts nothing.
        new Thread() {
            @Override
            public void run() {
                // The looper prepared here is quit after a send or an SDK error, so the thread
                // ends in every case.
                Looper.prepare();
                try {
                    if (ezOpenSDK != null) {
                        //获取萤石设备列表
                        ezDeviceInfos = ezOpenSDK.getDeviceList(0, 10);
                        if (ezDeviceInfos != null && ezDeviceInfos.size() > 0) {
                            //通知主线程
                            Message message = new Message();
                            message.what = 0;
                            message.obj = ezDeviceInfos;
                            mHandler.sendMessage(message);
                            Looper.myLooper().quit();
                        }
                    }
                } catch (BaseException e) {
                    Looper.myLooper().quit();
                }
            }
        }.start();
    }

    /**
     * 设置设备列表数据
     */
    private void setData() {
        // Stops the loading dialog before rebuilding, so each start path that began it ends here.
        customDialog.stop();
        userDeviceInfos.clear();
        for (int i = 0; i < roomDeviceInfos.size(); i++) {
            // Only devices whose ext platform is "ZJEIOT" become tiles; every other platform is
            // dropped from userDeviceInfos.
            if ("ZJEIOT".equals(roomDeviceInfos.get(i).getExtPlatform())) {
                OnlineStateInfo onlineStateInfo = new OnlineStateInfo();
                // QR-scan bound devices always count as online; others are online only when their
                // status is "1". Any other status, including null, gives "off".
                if ("QRSCAN".equals(roomDeviceInfos.get(i).getExtBindType())) {
                    onlineStateInfo.setValue("on");
                } else if ("1".equals(roomDeviceInfos.get(i).getOnlineStatus())) {
                    onlineStateInfo.setValue("on");
                } else {
                    onlineStateInfo.setValue("off");
                }
                roomDeviceInfos.get(i).setOnlineState(onlineStateInfo);
                userDeviceInfos.add(roomDeviceInfos.get(i));
            }
        }
        // Every tile here has an online value set by the loop above, so getValue() is never null
        // in this count. For example, three ZJEIOT devices (one QR-scanned, one with status "1",
        // one with status "0") give a count of 2.
        int count = 0;
        for (int j = 0; j < userDeviceInfos.size(); j++) {
            if (userDeviceInfos.get(j).getOnlineState().getValue().equals("on")) {
                count++;
            }
        }
        if (userDeviceInfos.size() > 0) {
            deviceRecyclerView.setVisibility(View.VISIBLE);
            deviceCountLayout.setVisibility(View.VISIBLE);
            addDeviceLayout.setVisibility(View.GONE);
            // Only these room ids get the synthetic dynamic-comfort tile, which is inserted at
            // index 0 and counted as online. It reads dynamicComfortInfo, so it shows as not set
            // up if showDynamicInfo has not run yet.
            if ("1026".equals(roomId) || "1028".equals(roomId) || "1029".equals(roomId) || "1030".equals(roomId)) {
                UserDeviceInfo userDevice = new UserDeviceInfo();
                userDevice.setDeviceName("动态舒适性");
                userDevice.setUserRoomName(roomName);
                OnlineStateInfo onlineStateInfo = new OnlineStateInfo();
                onlineStateInfo.setValue("on");
                userDevice.setOnlineState(onlineStateInfo);
                userDevice.setExtPlatform("ZJEIOT");
                QuickOperationInfo quickOperationInfo = new QuickOperationInfo();
                quickOperationInfo.setAttr("");
                userDevice.setQuickOperation(quickOperationInfo);
                DeviceQuickInfo deviceQuickInfo = new DeviceQuickInfo();
                // The tile's quick value is "-1" when nothing is set up (no info, or both on and
                // mode null), "0" when on is "0", and "1" for any other on value.
                if (dynamicComfortInfo == null || (dynamicComfortInfo.getOn() == null && dynamicComfortInfo.getMode() == null)) {
                    deviceQuickInfo.setValue("-1");//未设置情况
                } else {
                    if ("0".equals(dynamicComfortInfo.getOn())) {
                        deviceQuickInfo.setValue("0");//关闭情况
                    } else {
                        deviceQuickInfo.setValue("1");//打开情况
                    }
                }
                userDevice.setDeviceQuickInfo(deviceQuickInfo);
                // The "dynamicShow" marker and empty attr distinguish this tile inside the adapter
                // from real devices, which have an attr for push updates.
                userDevice.setDynamic("dynamicShow");
                count += 1;
                userDeviceInfos.add(0,userDevice);//因为加了动态舒适性设备，所以需要刷新用到userDeviceInfos
            }
            // With the example above in room "1026", the text reads 共4台设备，3台在线, because the
            // synthetic tile adds one to both the size and the online count.
            deviceCountText.setText("共" + userDeviceInfos.size() + "台设备，" + count + "台在线");
            // Passes the same list instance that the event handlers later mutate and index, so
            // their positions match the adapter's.
            roomDetailAdapter.addRefreshData(userDeviceInfos);
        } else {
            deviceRecyclerView.setVisibility(View.GONE);
            addDeviceLayout.setVisibility(View.VISIBLE);
            deviceCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转摄像头详情并传值
     */
    private void startCamera(String extDevId, String zjeValue, String categorySecondCode, String categorySecondName) {
        Intent intent = new Intent();
        intent.setClass(mActivity, CameraDetailActivity.class);
        intent.putExtra("deviceSerial", extDevId);
        // The ZJEIOT value travels as the camera's validateCode extra.
        intent.putExtra("validateCode", zjeValue);
        intent.putExtra("categorySecondCode", categorySecondCode);
        intent.putExtra("categorySecondName", categorySecondName);
        mActivity.startActivity(intent);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomSetToRoomDetail eventBusRoomSetToRoomDetail) {
        // A non-empty action means a rename or picture change: blank fields in the event keep the
        // current values, and the header is redrawn without refetching.
        if (eventBusRoomSetToRoomDetail.getAction() != null && eventBusRoomSetToRoomDetail.getAction().length() > 0) {
            if (eventBusRoomSetToRoomDetail.getRoomName() != null && eventBusRoomSetToRoomDetail.getRoomName().length() > 0) {
                roomName = eventBusRoomSetToRoomDetail.getRoomName();
            }
            if (eventBusRoomSetToRoomDetail.getRoomPicture() != null && eventBusRoomSetToRoomDetail.getRoomPicture().length() > 0) {
                roomPicture = eventBusRoomSetToRoomDetail.getRoomPicture();
            }
            roomNameText1.setText(roomName);
            roomNameText2.setText(roomName);
            Glide.with(mActivity)
                    .load(roomPicture)
                    .placeholder(R.drawable.ic_room_detail)
                    .error(R.drawable.ic_room_detail)
                    .centerCrop()
                    .into(roomImg);

        } else {
            //从房间设置回来，更新列表
            roomId = eventBusRoomSetToRoomDetail.getRoomId();
            mPresenter.getRoomDetail(itemId, roomId);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomDetailSelect eventBusRoomDetailSelect) {
        // Every detail fragment receives this event; only the instance named in it reacts.
        if (this == eventBusRoomDetailSelect.getFragment()) {
            customDialog.start();
            // Hides the status row and clears any running animation on it before the new room's
            // data is shown.
            statusLayout.setVisibility(View.GONE);
            if (animationSet != null) {
                animationSet.cancel();
                animationSet.reset();
                statusLayout.clearAnimation();
            }
            // Takes the new room, position and list from the event, then repeats the start
            // sequence from initEventAndData.
            roomId = eventBusRoomDetailSelect.getRoomId();
            roomPos = eventBusRoomDetailSelect.getPos();
            roomDeviceListInfos = eventBusRoomDetailSelect.getRoomDeviceListInfos();
            setRoomInfo(roomPos);
            getYsDevice();
            getDynamicInfo();
            setData();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDynamicComfortableToRoomDetailFragment eventDynamicComfortableToRoomDetail) {
        //根据RoomId获取最新的动态舒适性
        mPresenter.getDynamic(itemId,roomId);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDynamicMoreSettingToRoomDetailFragment eventDynamicMoreSettingToRoomDetail) {
        //根据RoomId获取最新的动态舒适性
        mPresenter.getDynamic(itemId,roomId);

        //手打关闭或打开，手机也会变化。
        //如果本身是手打的关闭，那么DeviceQuickInfo查询出来为0，应该默认为关的
        //如果本身是手打的打开，那么DeviceQuickInfo查询出来为1，应该打开
        //但是，如果DeviceQuickInfo为-1，说明未设置
        if (userDeviceInfos.size() > 0) {
            if (userDeviceInfos.get(0).getDeviceQuickInfo() != null) {
                if (userDeviceInfos.get(0).getDeviceQuickInfo().getValue() != null) {
                    if (userDeviceInfos.get(0).getDeviceQuickInfo().getValue().equals("0")) {
                        userDeviceInfos.get(0).getDeviceQuickInfo().setValue("1");
                        roomDetailAdapter.notifyItemChanged(0);
                    } else if (userDeviceInfos.get(0).getDeviceQuickInfo().getValue().equals("1")) {
                        userDeviceInfos.get(0).getDeviceQuickInfo().setValue("0");
                        roomDetailAdapter.notifyItemChanged(0);
                    }
                }
            }

        }

    }

    //智家E获取mqtt返回快捷操作状态值
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventApplicationToHomeFragment eventBusApplicationToHome) {
        if (eventBusApplicationToHome.getStatus_Content() != null && eventBusApplicationToHome.getStatus_Content().length() > 0) {
            // Expects Status_Content as JSON whose "params" object holds a "uuid" and a "data"
            // object; malformed JSON makes fastjson throw here.
            String params = JSON.parseObject(eventBusApplicationToHome.getStatus_Content()).getString("params");
            String uuid = JSON.parseObject(params).getString("uuid");
            String data = JSON.parseObject(params).getString("data");
            for (int j = 0; j < userDeviceInfos.size(); j++) {
                // Compares uuid against getExtDevId, so a tile without an ext id, like the
                // synthetic comfort tile, never matches.
                if (uuid != null && uuid.length() > 0 && uuid.equals(userDeviceInfos.get(j).getExtDevId())) {
                    // Tiles with no DeviceQuickInfo are skipped and the search goes on.
                    if (userDeviceInfos.get(j).getDeviceQuickInfo() != null) {
                        String attr = userDeviceInfos.get(j).getQuickOperation().getAttr();
                        // The tile's quick-operation attr names the key in data. That value is
                        // parsed as a full DeviceQuickInfo and replaces the old one.
                        String attrValue = JSON.parseObject(data).getString(attr);
                        DeviceQuickInfo deviceQuickInfo = JSON.parseObject(attrValue, DeviceQuickInfo.class);
                        userDeviceInfos.get(j).setDeviceQuickInfo(deviceQuickInfo);
                        roomDetailAdapter.notifyItemChanged(j, userDeviceInfos);
                        // Stops after the first updated tile, so a duplicate ext id later in the
                        // list is not touched.
                        return;
                    }
                }
            }
        }
    }

    //智家E获取netty推送的快捷操作状态值
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail eventBusNettyServiceToDeviceWebDetail) {
        // The message must carry "extDevId", since devId.equals below would throw on null. "field"
        // is a JSON object keyed by operation param.
        String devId = JSON.parseObject(eventBusNettyServiceToDeviceWebDetail.getMessage()).getString("extDevId");
        String field = JSON.parseObject(eventBusNettyServiceToDeviceWebDetail.getMessage()).getString("field");
        for (int j = 0; j < userDeviceInfos.size(); j++) {
            // Unlike the handler above, this one goes on through every tile with a matching id.
            if (devId.equals(userDeviceInfos.get(j).getExtDevId())) {
                if (userDeviceInfos.get(j).getZjyQuickOperation() != null) {
                    List<ZjeQuickOperationInfo> zjyQuickOperation = userDeviceInfos.get(j).getZjyQuickOperation();
                    for (int k = 0; k < zjyQuickOperation.size(); k++) {
                        // Each operation whose param key is present in field takes the new value,
                        // and the tile is redrawn once per updated operation.
                        String values = JSON.parseObject(field).getString(zjyQuickOperation.get(k).getParam());
                        if (values != null) {
                            zjyQuickOperation.get(k).setValue(values);
                            userDeviceInfos.get(j).setZjyQuickOperation(zjyQuickOperation);
                            roomDetailAdapter.notifyItemChanged(j, userDeviceInfos);
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName eventUpdateDeviceName) {
        // A non-numeric pos throws NumberFormatException. A pos outside the list renames nothing,
        // but the adapter is still notified at that position.
        int pos = Integer.parseInt(eventUpdateDeviceName.getPos());
        for (int i = 0; i < userDeviceInfos.size(); i++) {
            if (pos == i) {
                userDeviceInfos.get(pos).setDeviceName(eventUpdateDeviceName.getDeviceName());
            }
        }
        roomDetailAdapter.notifyItemChanged(pos);
    }

    @OnClick({R2.id.back_layout, R2.id.more_layout, R2.id.add_device_layout, R2.id.dynamic_Comfortable})
    protected void onClick(View view) {
        int id = view.getId();
        // The four bound ids map to back, room popup, add device (which opens room settings) and
        // the comfort popup.
        if (id == R.id.back_layout) {
            mActivity.finish();
        } else if (id == R.id.more_layout) {
            // Anchored to the header image container and centered, unlike the comfort popup, which
            // sits at the bottom of the clicked view.
            roomPopupWindow.showAtLocation(detailImgLayout, Gravity.CENTER, 0, -20);
            backgroundAlpha(0.5f);
        } else if (id == R.id.add_device_layout) {
            IntentUtil.startnofinishwithbundle(mActivity, RoomSetActivity.class, "roomId", roomId, "roomName", roomName, "roomPicture", roomPicture);
        } else if (id == R.id.dynamic_Comfortable) {
            dynamicComfortablePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, -20);
            backgroundAlpha(0.5f);
        }
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String msg) {
        // Errors only end the loading dialog; the screen keeps whatever it showed before.
        customDialog.stop();
    }


    @Override
    public void showDynamicInfo(DynamicComfortInfo dynamicComfortInfo) {
        // The info must not be null, since getId is read straight away. The popup's choices and
        // the next setData both read the stored copy.
        this.dynamicComfortInfo = dynamicComfortInfo;
        this.dynamicId = this.dynamicComfortInfo.getId();
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.choose_dynamic);
        // Mode "0" highlights the intelligence choice with the check drawable, "1" highlights the
        // remark choice, and any other mode, including null, highlights neither.
        if ("0".equals(dynamicComfortInfo.getMode())) {
            dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            dynamicComfortableIntelligence.setCompoundDrawables(null, null, drawable, null);
            dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            dynamicComfortableRemark.setCompoundDrawables(null, null, null, null);
        } else if ("1".equals(dynamicComfortInfo.getMode())) {
            dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            dynamicComfortableIntelligence.setCompoundDrawables(null, null, null, null);
            dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            dynamicComfortableRemark.setCompoundDrawables(null, null, drawable, null);
        } else {
            dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            dynamicComfortableIntelligence.setCompoundDrawables(null, null, null, null);
            dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            dynamicComfortableRemark.setCompoundDrawables(null, null, null, null);

        }
        // The listeners are set again on each answer and read the info passed to that call, so a
        // click always uses the latest record.
        dynamicComfortableIntelligence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);
                    // Both on and mode null means no record exists yet, so the screen opens with
                    // type "add"; otherwise it opens with "update". The mode extra is fixed per
                    // choice: "0" here and "1" for remark.
                    if (dynamicComfortInfo.getOn() == null && dynamicComfortInfo.getMode() == null) {
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableActivity.class, "mode", "0", "userId", dynamicComfortInfo.getUserId(), "userName", dynamicComfortInfo.getUserName(), "roomId", roomId, "type", "add", "activity_Id", dynamicComfortInfo.getActivity(), "clothes_Id", dynamicComfortInfo.getDress(), "feel_Id", dynamicComfortInfo.getEvaluate(), "id", dynamicComfortInfo.getId());
                    } else {
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableActivity.class, "mode", "0", "userId", dynamicComfortInfo.getUserId(), "userName", dynamicComfortInfo.getUserName(), "roomId", roomId, "type", "update", "activity_Id", dynamicComfortInfo.getActivity(), "clothes_Id", dynamicComfortInfo.getDress(), "feel_Id", dynamicComfortInfo.getEvaluate(), "id", dynamicComfortInfo.getId());
                    }
                }
            }
        });
        dynamicComfortableRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);
                    if (dynamicComfortInfo.getOn() == null && dynamicComfortInfo.getMode() == null) {
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableActivity.class, "mode", "1", "userId", dynamicComfortInfo.getUserId(), "userName", dynamicComfortInfo.getUserName(), "roomId", roomId, "type", "add", "activity_Id", dynamicComfortInfo.getActivity(), "clothes_Id", dynamicComfortInfo.getDress(), "feel_Id", dynamicComfortInfo.getEvaluate(), "id", dynamicComfortInfo.getId());
                    } else {
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableActivity.class, "mode", "1", "userId", dynamicComfortInfo.getUserId(), "userName", dynamicComfortInfo.getUserName(), "roomId", roomId, "type", "update", "activity_Id", dynamicComfortInfo.getActivity(), "clothes_Id", dynamicComfortInfo.getDress(), "feel_Id", dynamicComfortInfo.getEvaluate(), "id", dynamicComfortInfo.getId());
                    }
                }
            }
        });
        dynamicComfortableMoreSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);
                    if (dynamicComfortInfo.getOn() == null && dynamicComfortInfo.getMode() == null) {
                        // The more-settings screen gets only the on flag, room and record id,
                        // using the same add-or-update rule.
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicMoreSettingActivity.class, "on", dynamicComfortInfo.getOn(), "type", "add", "roomId", roomId, "id", dynamicComfortInfo.getId());
                    } else {
                        IntentUtil.startnofinishwithbundle(mActivity, DynamicMoreSettingActivity.class, "on", dynamicComfortInfo.getOn(), "type", "update", "roomId", roomId, "id", dynamicComfortInfo.getId());
                    }
                }

            }
        });
    }

    @Override
    public void showRoomData(List<RoomDeviceListInfo> roomInfoList) {
        // Replaces the contents in place rather than the reference, then always shows index 0 of
        // the new list; roomPos is not updated.
        roomDeviceListInfos.clear();
        roomDeviceListInfos.addAll(roomInfoList);
        // The dialog is closed half a second later on a new Handler created on this thread;
        // setData below also calls stop straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customDialog.stop();
            }
        }, 500);
        setRoomInfo(0);
        getYsDevice();
        getDynamicInfo();
        setData();
    }

    @Override
    public void deviceControlSuccess(int position, String extDevId, String value) {
        // Finds the tile by ext device id. The last match wins, and with no match pos stays 0, so
        // the update goes to the first tile.
        int pos = 0;
        for (int i = 0; i < userDeviceInfos.size(); i++) {
            if (extDevId.equals(userDeviceInfos.get(i).getExtDevId())) {
                pos = i;
            }
        }
        // position and value are forwarded unchanged for the adapter to apply to that tile.
        roomDetailAdapter.notifyZJEIOTDeviceStatus(pos, position, value);
    }

    @Override
    public void setSwitchResult(String on) {
        // "0" turns tile 0 off and any other value turns it on. This assumes tile 0 exists and has
        // DeviceQuickInfo, which holds when setData added the comfort tile.
        if ("0".equals(on)) {
            userDeviceInfos.get(0).getDeviceQuickInfo().setValue("0");
            roomDetailAdapter.notifyItemChanged(0);
        } else {
            userDeviceInfos.get(0).getDeviceQuickInfo().setValue("1");
            roomDetailAdapter.notifyItemChanged(0);
        }
        //更新状态了之后，要获取最新的动态数据
        mPresenter.getDynamic(itemId,roomId);
    }

    protected void backgroundAlpha(float alpha) {

    }

    @Override
    public void onScroll(int scrollY) {
        setUpTitleBarBackground(scrollY);
    }

    private void setUpTitleBarBackground(float scrollY) {
        float mOffset = scrollY;// 获取滑动距离
        // The fade runs over the distance between the image bottom and the title bar bottom. For
        // example, image bottom 600 and bar bottom 100 give 500, and its half, 250, marks the
        // point where the header controls change over.
        int mTitleBarStartScrollY = imageHeight - barHeight;// 筛选界面起始渐变点
        // 未开始渐变
        if (mOffset <= 0) {
            titleLayout.getBackground().mutate().setAlpha(0);
            dynamicComfortableText.getBackground().mutate().setAlpha(255);
            dynamicComfortableTextBlack.getBackground().mutate().setAlpha(0);
            backImg1.getBackground().mutate().setAlpha(255);
            backImg2.getBackground().mutate().setAlpha(0);
            moreImg1.getBackground().mutate().setAlpha(255);
            moreImg2.getBackground().mutate().setAlpha(0);
            roomNameText1.setTextColor(Color.argb(0, 0, 0, 0));
        }
        // 开始渐变
        else if (mOffset > 0 && mOffset < mTitleBarStartScrollY) {
            // The title bar alpha grows linearly: with a 500 range, offset 100 gives floor(0.2 ×
            // 255) = 51.
            float precent = mOffset / (float) mTitleBarStartScrollY;
            int alpha = (int) Math.floor(precent * 255);
            titleLayout.getBackground().setAlpha(alpha);
            // 0-半 的时候左侧按钮不透明->透明(255-0)
            int mTitleBarEndScrollY = mTitleBarStartScrollY / 2;// 结束渐变点
            if (mOffset > 0 && mOffset <= mTitleBarEndScrollY) {
                // In the first half the light controls fade out: offset 100 of a 250 half gives
                // 255 − floor(0.4 × 255) = 153.
                float lPrecent = mOffset / (float) mTitleBarEndScrollY;
                int lAlpha = 255 - (int) Math.floor(lPrecent * 255);
                backImg1.getBackground().mutate().setAlpha(lAlpha);
                moreImg1.getBackground().mutate().setAlpha(lAlpha);
                dynamicComfortableText.getBackground().mutate().setAlpha(lAlpha);
            }
            // 半-结束的时候,左侧按钮由透明->不透明
            else if (mOffset > mTitleBarEndScrollY + 10 && mOffset <= mTitleBarStartScrollY) {
                float lPrecent = mOffset / (float) mTitleBarEndScrollY;
                int lAlpha = (int) Math.floor(lPrecent * 255);
                backImg2.getBackground().mutate().setAlpha(lAlpha);
                moreImg2.getBackground().mutate().setAlpha(lAlpha);
                roomNameText1.setTextColor(Color.argb(lAlpha, 0, 0, 0));
                dynamicComfortableTextBlack.getBackground().mutate().setAlpha(lAlpha);
            }
        }
        // 已经结束渐变
        else if (mOffset > mTitleBarStartScrollY) {
            titleLayout.getBackground().mutate().setAlpha(255);
            backImg1.getBackground().mutate().setAlpha(0);
            backImg2.getBackground().mutate().setAlpha(255);
            moreImg1.getBackground().mutate().setAlpha(0);
            moreImg2.getBackground().mutate().setAlpha(255);
            roomNameText1.setTextColor(Color.argb(255, 0, 0, 0));
            dynamicComfortableText.getBackground().mutate().setAlpha(0);
            dynamicComfortableTextBlack.getBackground().mutate().setAlpha(255);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initEventAndData, so no events reach a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
