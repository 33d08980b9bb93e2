/*
 * Shows one room's detail screen: a header with the room picture, name and PM, temperature and
 * humidity readings, a three-column grid of the room's devices, and two popup menus. The room
 * arrives as a serialized argument, and initEventAndData passes it to setRoomInfo. That method
 * either renders it straight through setData or, when the room's dynamic-show flag is "1", first
 * fetches comfort info and puts a comfort tile at the front of the device list. Grid taps come
 * back through the adapter's listener to send device commands, switch the comfort system or open
 * camera and evaluation screens, while EventBus events patch or reload the shared device list.
 * Every request first clears the inherited params map and then refills it.
 */
package com.zy.mcc.ui.room.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.camera.CameraDetailActivity;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventDynamicComfortableToRoomDetailFragment;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseFragment;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.DeviceQuickOperationSh;
import com.zy.mcc.bean.DynamicComfortInfoSh;
import com.zy.mcc.bean.EventDunamicEvaluateToRoomDetail;
import com.zy.mcc.bean.EventRoomChangeToRoomDetail;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.ui.configure.productlist.ZyProductListActivity;
import com.zy.mcc.ui.room.detail.dynamic.DynamicComfortableEvaluateActivitySh;
import com.zy.mcc.ui.room.set.RoomSetActivitySh;
import com.zy.mcc.ui.room.set.RoomSetBackActivitySh;
import com.zy.mcc.ui.room.set.RoomSetNameActivitySh;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnDismissListener so the comfort popup, which registers this fragment as its dismiss
 * listener, gets full window alpha back however it closes. The room menu popup has no such
 * listener, so each of its handlers restores alpha itself.
 */
public class RoomDetailFragmentSh extends BaseFragment implements PopupWindow.OnDismissListener {

    @BindView(R.id.detail_img_layout)
    RelativeLayout detailImgLayout;
    @BindView(R.id.device_recycler_view)
    RecyclerView deviceRecyclerView;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_tem)
    TextView tvTem;
    @BindView(R.id.tv_sidu)
    TextView tvSidu;
    @BindView(R.id.tv_device_count)
    TextView tvDeviceCount;
    @BindView(R.id.img_add_device)
    ImageView imgAddDevice;
    /**
     * Root of the room header; onClick uses it as the anchor view when the room menu popup is
     * shown.
     */
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.layout_device_count)
    LinearLayout layoutDeviceCount;
    @BindView(R.id.layout_add_device)
    LinearLayout layoutAddDevice;
    /**
     * Header title showing the room name; it is separate from tvRoomName, which is a menu entry
     * inside the room popup.
     */
    @BindView(R.id.tv_room_name)
    TextView tvRoomName1;
    @BindView(R.id.iv_room_back)
    ImageView ivRoomBack;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.layout_room_back)
    RelativeLayout layoutRoomBack;
    @BindView(R.id.layout_room_more)
    RelativeLayout layoutRoomMore;

    @BindView(R.id.iv_pm)
    ImageView ivPm;
    @BindView(R.id.iv_tem)
    ImageView ivTem;
    @BindView(R.id.iv_sidu)
    ImageView ivSidu;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;

    /**
     * Cached by setData from the current room and passed to the room name, background and settings
     * screens opened from the popup menu.
     */
    private String roomName;
    private String roomPicture;
    private View roomPopView;
    private TextView tvRoomName;
    private TextView tvRoomBack;
    private TextView tvRoomSet;
    private PopupWindow roomPopupWindow;
    /**
     * Sensor readings as text, overwritten by setData and setRoomWeatherInfo. Each is replaced by
     * a placeholder when the server sends null, so the label still shows its unit.
     */
    private String temperature;
    private String humidity;
    private String pm;

    /**
     * Factory that stores the room under the "roomValue" key, the same key initEventAndData reads
     * back, so the room object must stay Serializable.
     */
    public static Fragment getFragment(UserItemDeviceListByRoomSh userItemDeviceListByRoomSh) {

        RoomDetailFragmentSh fragment = new RoomDetailFragmentSh();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomValue", userItemDeviceListByRoomSh);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers on the bus here, and onDestroy unregisters. devListBeanList starts as an empty
     * list, so bus handlers that arrive before any data is rendered loop over zero items.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);

        devListBeanList = new ArrayList<>();
        roomDeviceDetailAdapter = new RoomDeviceDetailAdapter(mActivity);
        deviceRecyclerView.setAdapter(roomDeviceDetailAdapter);

        // The adapter reports taps through this listener. Each callback forwards to a method of
        // this fragment, so the adapter itself makes no requests.
        roomDeviceDetailAdapter.setDeviceQuickOperationListener(new RoomDeviceDetailAdapter.DeviceQuickOperationListener() {
            @Override
            public void deviceStatusClick(int position, String deviceId, String cmdId, String attr, String value) {
                deviceControl(position, deviceId, cmdId, attr, value);
            }

            @Override
            public void dynamicSwitchClick(String type, String on) {
                dynamicSetSwitch(type, on);
            }

            @Override
            public void dynamicStatusClick() {

                // Opens the evaluation screen in mode "1" with the last fetched comfort info,
                // including its on/off value. It needs dynamicComfortInfoSh to have been loaded by
                // getDynamicInfo.
                IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableEvaluateActivitySh.class, "mode", "1", "userId", dynamicComfortInfoSh.getUserId(), "userName", dynamicComfortInfoSh.getUserName(), "roomId", roomId, "type", "update", "activity_Id", dynamicComfortInfoSh.getActivity(), "clothes_Id", dynamicComfortInfoSh.getDress(), "feel_Id", dynamicComfortInfoSh.getEvaluate(), "id", dynamicComfortInfoSh.getId(), "onOrclose", dynamicComfortInfoSh.getOn());

            }

            @Override
            public void cameraClick(String deviceSerial, String validateCode, String categorySecondCode, String categorySecondName) {
                startCamera(deviceSerial, validateCode, categorySecondCode, categorySecondName);
            }
        });

        // Three tiles per row; the comfort tile, when present, takes the first cell.
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // Builds both popups once. getDynamicInfo writes into the comfort popup's views, so this
        // must run before any comfort info comes back.
        initPopView();

    }

    /**
     * Hands the four camera values from the tapped tile to the camera screen as extras under the
     * same key names.
     */
    private void startCamera(String deviceSerial, String validateCode, String categorySecondCode, String categorySecondName) {

        Intent intent = new Intent();
        intent.setClass(mActivity, CameraDetailActivity.class);
        intent.putExtra("deviceSerial", deviceSerial);
        intent.putExtra("validateCode", validateCode);
        intent.putExtra("categorySecondCode", categorySecondCode);
        intent.putExtra("categorySecondName", categorySecondName);
        mActivity.startActivity(intent);
    }

    /**
     * Sends the comfort on/off request for this room, reading the house id from shared preferences
     * at call time. On success it reruns setRoomInfo with the cached room, which refetches comfort
     * info when the room's dynamic-show flag is "1", so the tile and the popup label pick up the
     * new state. After a token refresh it reissues the same request with the same arguments. The
     * error override does nothing here.
     */
    private void dynamicSetSwitch(String type, String on) {

        params.clear();
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        params.put("type", type);
        params.put("id", dynamicComfortInfoSh.getId());
        //0-off 1-on
        params.put("on", on);
        addSubscribe(HttpUtils.mService.setSwitchSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo response) {

                        response.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                setRoomInfo(userItemDeviceListByRoomSh);
                            }

                            @Override
                            public void refreshToken() {
                                dynamicSetSwitch(type, on);
                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }

    /**
     * Reads the house id once into itemId, which the refresh requests reuse. Without a room
     * argument nothing is rendered and roomId stays unset.
     */
    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        userItemDeviceListByRoomSh = (UserItemDeviceListByRoomSh) getArguments().getSerializable("roomValue");
        if (userItemDeviceListByRoomSh == null) {
            return;
        }
        roomId = userItemDeviceListByRoomSh.getRoomId();
        setRoomInfo(userItemDeviceListByRoomSh);
    }

    /**
     * After setData this refers to the same list object as the room's device list, so the bus
     * handlers' edits change the room data too.
     */
    private List<DeviceInfoSh> devListBeanList;
    private RoomDeviceDetailAdapter roomDeviceDetailAdapter;
    private String roomId;

    private UserItemDeviceListByRoomSh userItemDeviceListByRoomSh;
    private String itemId;
    /**
     * The last comfort info fetched; the popup options and the dynamicStatusClick callback read
     * its id, user and evaluation fields.
     */
    private DynamicComfortInfoSh dynamicComfortInfoSh;

    /**
     * Fetches comfort info for this room and makes sure the first grid tile is the comfort tile
     * before rendering. If the list is empty or its first tile has another name, a new tile is
     * inserted at index 0; if the first tile already has that name, only its switch value is
     * updated. For example, [lamp, fan] with on "1" becomes [comfort(1), lamp, fan], and a later
     * call with on "0" updates that same tile, giving [comfort(0), lamp, fan], instead of adding a
     * second one.
     */
    private void getDynamicInfo(UserItemDeviceListByRoomSh userItemDeviceListByRoomSh) {

        // Shows the progress dialog for this request; the same dialog is handed to the subscriber.
        customDialog.start();
        params.clear();
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.getDynamicComfortInfoSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<DynamicComfortInfoSh>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<DynamicComfortInfoSh> response) {

                        response.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                dynamicComfortInfoSh = response.getData();

                                // The dynamic comfort control is shown as the first tile of the room
                                if (userItemDeviceListByRoomSh.getDevList().size() == 0) {
                                    DeviceInfoSh dynamicDevice = new DeviceInfoSh();
                                    dynamicDevice.setDeviceName("动态舒适性控制");
                                    dynamicDevice.setOnlineStatus("1");
                                    dynamicDevice.setExtPlatForm("ZJEIOT");
                                    // On "0" the tile records the system as off and the popup
                                    // label offers to turn it on, in black. Any other value
                                    // records it as on and the label offers to turn it off, in
                                    // red.
                                    if ("0".equals(response.getData().getOn())) {
                                        dynamicDevice.setDynamic_Swith("0");
                                        dynamicComfortableSwitch.setText("开启动态舒适性系统");
                                        dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                    } else {
                                        dynamicDevice.setDynamic_Swith("1");
                                        dynamicComfortableSwitch.setText("关闭动态舒适性系统");
                                        dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                                    }
                                    dynamicDevice.setRoomName(userItemDeviceListByRoomSh.getRoomName());
                                    userItemDeviceListByRoomSh.getDevList().add(0, dynamicDevice);
                                } else {

                                    // The tile is recognised only by its display name, so a real
                                    // device with the same name in first place would be treated as
                                    // the comfort tile.
                                    if ("动态舒适性控制".equals(userItemDeviceListByRoomSh.getDevList().get(0).getDeviceName())) {
                                        if ("0".equals(response.getData().getOn())) {
                                            userItemDeviceListByRoomSh.getDevList().get(0).setDynamic_Swith("0");
                                            dynamicComfortableSwitch.setText("开启动态舒适性系统");
                                            dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                        } else {
                                            userItemDeviceListByRoomSh.getDevList().get(0).setDynamic_Swith("1");
                                            dynamicComfortableSwitch.setText("关闭动态舒适性系统");
                                            dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                                        }
                                    } else {
                                        DeviceInfoSh dynamicDevice = new DeviceInfoSh();
                                        dynamicDevice.setDeviceName("动态舒适性控制");
                                        dynamicDevice.setOnlineStatus("1");
                                        dynamicDevice.setExtPlatForm("ZJEIOT");
                                        if ("0".equals(response.getData().getOn())) {
                                            dynamicDevice.setDynamic_Swith("0");
                                            dynamicComfortableSwitch.setText("开启动态舒适性系统");
                                            dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                        } else {
                                            dynamicDevice.setDynamic_Swith("1");
                                            dynamicComfortableSwitch.setText("关闭动态舒适性系统");
                                            dynamicComfortableSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                                        }
                                        dynamicDevice.setRoomName(userItemDeviceListByRoomSh.getRoomName());
                                        userItemDeviceListByRoomSh.getDevList().add(0, dynamicDevice);
                                    }
                                }
                                // Mode "0" marks the intelligence option with its check mark and
                                // blue text, and mode "1" marks the remark option the same way.
                                // Any other value, including null, clears both marks and colours
                                // both black.
                                if ("0".equals(response.getData().getMode())) {
                                    dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
                                    dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                    intelligence_Control_Choose.setVisibility(View.VISIBLE);
                                    remark_Control_Choose.setVisibility(View.GONE);
                                } else if ("1".equals(response.getData().getMode())) {
                                    intelligence_Control_Choose.setVisibility(View.GONE);
                                    remark_Control_Choose.setVisibility(View.VISIBLE);
                                    dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                    dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
                                } else {
                                    intelligence_Control_Choose.setVisibility(View.GONE);
                                    remark_Control_Choose.setVisibility(View.GONE);
                                    dynamicComfortableIntelligence.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                    dynamicComfortableRemark.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                                }

                                // The reply can arrive after the fragment's view has gone. mView
                                // is checked so setData only writes to views that still exist.
                                if (mView != null) {
                                    setData(userItemDeviceListByRoomSh);
                                }
                            }

                            // Reissues the whole request from the start, with the same room
                            // object.
                            @Override
                            public void refreshToken() {
                                getDynamicInfo(userItemDeviceListByRoomSh);
                            }

                            // On a failed code or a request error the room is still rendered, from
                            // the cached room and without changing the comfort tile, so the grid
                            // never stays blank.
                            @Override
                            public void errorCallBack() {
                                super.errorCallBack();
                                if (mView != null) {
                                    setData(RoomDetailFragmentSh.this.userItemDeviceListByRoomSh);
                                }

                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {
                        if (mView != null) {
                            setData(RoomDetailFragmentSh.this.userItemDeviceListByRoomSh);
                        }
                    }
                }));


    }

    /**
     * Sends one quick command through the common tools HttpUtils rather than the app's own. The
     * body is the device id plus a "data" object holding cmdId and a single attribute entry. For
     * example, attr "level" with value "2" gives data {"cmdId": cmdId, "level": "2"}. No progress
     * dialog is passed to the subscriber.
     */
    private void deviceControl(int position, String deviceId, String cmdId, String attr, String value) {

        params.clear();
        params.put("deviceId", deviceId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdId", cmdId);
        jsonObject.put(attr, value);
        params.put("data", jsonObject);

        addSubscribe(com.seltavex.iot.common.tools.HttpUtils.mService.deviceMogenControl(com.seltavex.iot.common.tools.HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo response) {

                        response.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {

                                ToastUtils.showShort("操作成功！");

                                // Finds the list index of the device whose external id matches
                                // deviceId. The last match wins, and index stays 0 when nothing
                                // matches. The adapter gets this index together with the tapped
                                // position and the new value.
                                int index = 0;
                                for (int i = 0; i < devListBeanList.size(); i++) {
                                    if (deviceId.equals(devListBeanList.get(i).getExtDevId())) {
                                        index = i;
                                    }
                                }
                                roomDeviceDetailAdapter.notifyZJEIOTDeviceStatus(index, position, value);
                            }

                            @Override
                            public void refreshToken() {
                                deviceControl(position, deviceId, cmdId, attr, value);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));


    }

    /**
     * Builds the comfort popup and the room menu popup. Both are full width and wrap their
     * content, close on an outside touch and take focus.
     */
    private void initPopView() {

        dynamicComfortableView = LayoutInflater.from(mActivity).inflate(R.layout.pop_dynamic_comfortable_view_sh, null, false);
        dynamicComfortablePopupWindow = new PopupWindow(dynamicComfortableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dynamicComfortablePopupWindow.setOutsideTouchable(true);
        dynamicComfortablePopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        dynamicComfortablePopupWindow.setFocusable(true);
        dynamicComfortablePopupWindow.setOnDismissListener(this);
        dynamicComfortableCancel = (TextView) dynamicComfortableView.findViewById(R.id.cancel);
        dynamicComfortableIntelligence = (TextView) dynamicComfortableView.findViewById(R.id.intelligence_Control);
        dynamicComfortableRemark = (TextView) dynamicComfortableView.findViewById(R.id.remark_Control);
        dynamicComfortableSwitch = (TextView) dynamicComfortableView.findViewById(R.id.more_Setting);
        intelligence_Control_Choose = (ImageView) dynamicComfortableView.findViewById(R.id.intelligence_Control_Choose);
        remark_Control_Choose = (ImageView) dynamicComfortableView.findViewById(R.id.remark_Control_Choose);

        dynamicComfortableIntelligence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each comfort option acts only while the popup is showing: it dismisses the
                // popup, restores alpha, then acts.
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);

                    // The intelligence option opens the evaluation screen in mode "0" and, unlike
                    // the remark option, sends no on/off value.
                    IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableEvaluateActivitySh.class, "mode", "0", "userId", dynamicComfortInfoSh.getUserId(), "userName", dynamicComfortInfoSh.getUserName(), "roomId", roomId, "type", "update", "activity_Id", dynamicComfortInfoSh.getActivity(), "clothes_Id", dynamicComfortInfoSh.getDress(), "feel_Id", dynamicComfortInfoSh.getEvaluate(), "id", dynamicComfortInfoSh.getId());

                }
            }
        });
        dynamicComfortableRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);

                    IntentUtil.startnofinishwithbundle(mActivity, DynamicComfortableEvaluateActivitySh.class, "mode", "1", "userId", dynamicComfortInfoSh.getUserId(), "userName", dynamicComfortInfoSh.getUserName(), "roomId", roomId, "type", "update", "activity_Id", dynamicComfortInfoSh.getActivity(), "clothes_Id", dynamicComfortInfoSh.getDress(), "feel_Id", dynamicComfortInfoSh.getEvaluate(), "id", dynamicComfortInfoSh.getId(), "onOrclose", dynamicComfortInfoSh.getOn());

                }
            }
        });
        dynamicComfortableSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicComfortablePopupWindow.isShowing()) {
                    dynamicComfortablePopupWindow.dismiss();
                    backgroundAlpha(1f);

                    // Asks for the opposite of the current state: on "0" sends "1", and anything
                    // else sends "0". The popup label set in getDynamicInfo shows the same choice.
                    if ("0".equals(dynamicComfortInfoSh.getOn())) {

                        dynamicSetSwitch("update", "1");
                    } else {

                        dynamicSetSwitch("update", "0");
                    }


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

        // Room menu popup. It sets no dismiss listener, so every path that closes it calls
        // backgroundAlpha(1f) itself.
        roomPopView = LayoutInflater.from(mActivity).inflate(R.layout.pop_room_detail_layout, null, false);
        roomPopupWindow = new PopupWindow(roomPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roomPopupWindow.setOutsideTouchable(true);
        roomPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);
        roomPopupWindow.setFocusable(true);

        // A tap anywhere on the popup outside its entries closes it.
        roomPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });

        tvRoomName = (TextView) roomPopView.findViewById(R.id.tv_room_name);
        tvRoomBack = (TextView) roomPopView.findViewById(R.id.tv_room_back);
        tvRoomSet = (TextView) roomPopView.findViewById(R.id.tv_room_set);

        tvRoomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen opens first and the popup is dismissed after. Each of these
                // three entries passes the cached roomId and roomName.
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetNameActivitySh.class, "roomId", roomId, "roomName", roomName);

                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        tvRoomBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                IntentUtil.startnofinishwithbundle(mActivity, RoomSetBackActivitySh.class, "roomId", roomId, "roomName", roomName);

                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        tvRoomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the settings screen also gets the room picture.
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetActivitySh.class, "roomId", roomId, "roomName", roomName, "roomPicture", roomPicture);

                if (roomPopupWindow.isShowing()) {
                    roomPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
    }

    /**
     * The room's dynamic-show flag decides the path: "1" goes through getDynamicInfo, which
     * renders the room when the reply arrives; anything else, including null, renders at once.
     */
    private void setRoomInfo(UserItemDeviceListByRoomSh userDeviceListInfo) {

        if ("1".equals(userDeviceListInfo.getDynamicShow())) {
            getDynamicInfo(userDeviceListInfo);
        } else {
            setData(userDeviceListInfo);
        }


    }

    /**
     * Copies the room into the cached fields, then refreshes the adapter, header, picture and
     * readings, and finally counts online devices.
     */
    private void setData(UserItemDeviceListByRoomSh userDeviceListInfo) {

        onlineCount = 0;
        devListBeanList = userDeviceListInfo.getDevList();
        roomName = userDeviceListInfo.getRoomName();
        roomPicture = userDeviceListInfo.getRoomPicture();
        temperature = userDeviceListInfo.getTemperature();
        humidity = userDeviceListInfo.getHumidity();
        pm = userDeviceListInfo.getPm();

        // An empty room hides the count and shows the add-device entry. The adapter is
        // refreshed in both cases.
        if (devListBeanList.size() > 0) {

            layoutDeviceCount.setVisibility(View.VISIBLE);
            layoutAddDevice.setVisibility(View.GONE);
            roomDeviceDetailAdapter.addRefreshData(devListBeanList);

        } else {
            layoutDeviceCount.setVisibility(View.GONE);
            layoutAddDevice.setVisibility(View.VISIBLE);
            roomDeviceDetailAdapter.addRefreshData(devListBeanList);

        }

        tvRoomName1.setText(roomName);

        // Glide loads the room picture center-cropped, using the same drawable while it loads and
        // when it fails.
        Glide.with(mActivity)
                .load(roomPicture)
                .placeholder(R.drawable.img_load_error_750x480px)
                .error(R.drawable.img_load_error_750x480px)
                .centerCrop()
                .into(ivRoom);

        // "一 " is the placeholder for a missing reading, so a null PM shows as "一 μg/m³".
        if(pm==null){
            pm="一 ";
        }
        if(temperature==null){
            temperature="一 ";
        }
        if(humidity==null){
            humidity="一 ";
        }
        tvPm.setText(pm + "μg/m³");
        tvTem.setText(temperature + "°C");
        tvSidu.setText(humidity + "%");

        // onlineCount is reset at the top of setData and counts tiles whose status is "1". The
        // comfort tile is counted, since it is created online. For example, 3 real devices with 2
        // online plus the comfort tile gives "共4台设备，3台在线".
        int deviceCount = devListBeanList.size();
        for (int i = 0; i < deviceCount; i++) {
            if (devListBeanList.get(i).getOnlineStatus().equals("1")) {
                onlineCount++;
            }
        }
        tvDeviceCount.setText("共" + deviceCount + "台设备，" + onlineCount + "台在线");
    }


    /**
     * The refresh button reloads the readings and the device list separately, then posts an event
     * for the home fragment. Both add-device entries store roomId in shared preferences under
     * "roomId" before opening the product list.
     */
    @OnClick({R.id.img_add_device, R.id.layout_add_device, R.id.layout_room_back, R.id.layout_room_more, R.id.refresh_Weather})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_Weather:
                getWeatherByRoom();
                getDeviceListByRoom();
                EventBus.getDefault().post(new EventDeleteDeviceToHomeFragment());
                break;
            case R.id.img_add_device:
                SharedPreferencesUtils.getInstance().putStringParam("roomId", roomId);
                IntentUtil.startnofinish(mActivity, ZyProductListActivity.class);
                break;
            case R.id.layout_add_device:
                SharedPreferencesUtils.getInstance().putStringParam("roomId", roomId);
                IntentUtil.startnofinish(mActivity, ZyProductListActivity.class);
                break;
            case R.id.layout_room_back:
                mActivity.finish();
                break;
            case R.id.layout_room_more:
                // Shows the room menu centered over the header, 20 pixels up, and dims the window
                // to half alpha until an entry or a tap closes it.
                roomPopupWindow.showAtLocation(this.view, Gravity.CENTER, 0, -20);
                backgroundAlpha(0.5f);
                break;
        }
    }

    /**
     * Renames every tile whose device id matches, ignoring case, then redraws only the last
     * matching position; no match leaves position at -1 and redraws nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        int position = -1;
        for (int i = 0; i < devListBeanList.size(); i++) {
            if (event.getId().equalsIgnoreCase(devListBeanList.get(i).getDevId())) {
                devListBeanList.get(i).setDeviceName(event.getDeviceName());
                position = i;
            }
        }
        if (position != -1) {
            roomDeviceDetailAdapter.notifyItemChanged(position);
        }
    }

    /**
     * An evaluation for this room reruns setRoomInfo with the cached room, so the comfort tile and
     * popup reflect the new evaluation; events for other rooms are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDunamicEvaluateToRoomDetail event) {

        if (roomId.equals(event.getRoomId())) {

            roomId = event.getRoomId();
            setRoomInfo(userItemDeviceListByRoomSh);

        }

    }

    /**
     * A change to this room reloads its device list from the server instead of patching the cached
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomChangeToRoomDetail event) {

        if (roomId.equals(event.getRoomId())) {
            roomId = event.getRoomId();
            getDeviceListByRoom();
        }
    }

    /**
     * Uses itemId cached at startup rather than reading preferences again. The reply is a list,
     * and its first element replaces the cached room before it is rendered through setRoomInfo,
     * which adds the comfort tile again when needed.
     */
    private void getDeviceListByRoom() {

        params.clear();
        params.put("houseId", itemId);
        params.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<UserItemDeviceListByRoomSh>> response) {
                        response.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                RoomDetailFragmentSh.this.userItemDeviceListByRoomSh = response.getData().get(0);
                                setRoomInfo(RoomDetailFragmentSh.this.userItemDeviceListByRoomSh);
                            }

                            @Override
                            public void refreshToken() {
                                getDeviceListByRoom();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }

    /**
     * Same request shape as the device list call, but only the first room's readings are used; the
     * grid and the device count stay as they are.
     */
    private void getWeatherByRoom() {
        customDialog.start();
        params.clear();
        params.put("houseId", itemId);
        params.put("roomId", roomId);
        addSubscribe(HttpUtils.mService.userItemWeatherListByRoom(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<UserItemDeviceListByRoomSh>> response) {
                        response.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                setRoomWeatherInfo(response.getData().get(0));
                            }

                            @Override
                            public void refreshToken() {
                                getWeatherByRoom();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                }));
    }

    /**
     * Applies the same null placeholder as setData so the two render paths show readings the same
     * way.
     */
    private void setRoomWeatherInfo(UserItemDeviceListByRoomSh data) {

        temperature = data.getTemperature();
        humidity = data.getHumidity();
        pm = data.getPm();

        if(pm==null){
            pm="一 ";
        }
        if(temperature==null){
            temperature="一 ";
        }
        if(humidity==null){
            humidity="一 ";
        }
        tvPm.setText(pm + "μg/m³");
        tvTem.setText(temperature + "°C");
        tvSidu.setText(humidity + "%");
    }

    /**
     * Views of the comfort popup, filled by initPopView and updated by getDynamicInfo from the
     * fetched switch state and mode.
     */
    private PopupWindow dynamicComfortablePopupWindow;
    private View dynamicComfortableView;
    private TextView dynamicComfortableCancel;
    private TextView dynamicComfortableSwitch;
    private TextView dynamicComfortableIntelligence;
    private TextView dynamicComfortableRemark;
    private ImageView intelligence_Control_Choose;
    private ImageView remark_Control_Choose;

    /**
     * Applies a pushed device update. The message holds an external device id and a "field" string
     * that is itself JSON, keyed by quick-operation parameter. For example, field {"level":"3"}
     * sets the value of each quick operation whose param is "level" to "3" on every matching
     * device that has quick operations. A key missing from field reads as null and leaves that
     * operation's value unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {

        String extDevId = JSON.parseObject(event.getMessage()).getString("extDevId");
        String field = JSON.parseObject(event.getMessage()).getString("field");


        for (int i = 0; i < devListBeanList.size(); i++) {

            if (extDevId.equals(devListBeanList.get(i).getExtDevId()) && devListBeanList.get(i).getZjyQuickOperation() != null) {

                List<DeviceQuickOperationSh> zyQuickOperationBeanList = devListBeanList.get(i).getZjyQuickOperation();

                for (int j = 0; j < zyQuickOperationBeanList.size(); j++) {


                    String value = JSON.parseObject(field).getString(zyQuickOperationBeanList.get(j).getParam());


                    if (value != null) {
                        zyQuickOperationBeanList.get(j).setValue(value);
                        devListBeanList.get(i).setZjyQuickOperation(zyQuickOperationBeanList);
                        // Redraws only that tile, passing the list as the change payload.
                        roomDeviceDetailAdapter.notifyItemChanged(i, devListBeanList);
                    }
                }
            }
        }

    }

    /**
     * Dims or restores the host window by setting its alpha: 0.5 while the room menu is up, and 1
     * when any popup closes. It uses getActivity(), so it needs the fragment to be attached.
     */
    protected void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //0.0-1.0
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Online tile count for the header; setData resets it before each recount.
     */
    private int onlineCount;

    /**
     * Any comfort change event reruns setRoomInfo with the cached room, whatever room it came
     * from.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDynamicComfortableToRoomDetailFragment event) {

        setRoomInfo(userItemDeviceListByRoomSh);
    }

    /**
     * Unregisters after the base teardown, matching the registration in initView, so the bus stops
     * delivering events to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called when the comfort popup closes by any route, including an outside touch or back.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_room_detail_sh;
    }

    /**
     * No presenter; this fragment issues its own requests through addSubscribe.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
