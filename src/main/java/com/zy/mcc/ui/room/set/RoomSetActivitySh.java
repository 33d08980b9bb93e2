/*
 * Room settings screen: shows the room's picture and name taken from the launching intent, and
 * lists every device in the house with this room's devices first. The list comes from one request
 * keyed by the house id kept in shared preferences. When a device is tapped, RoomSetAdapterSh
 * calls back into moveUserDevice, which on success posts room-change events and reloads the list.
 * The screen also listens on the EventBus for name or picture changes, so it registers in initView
 * and unregisters in onDestroy.
 */
package com.zy.mcc.ui.room.set;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.EventRoomChangeToHome;
import com.zy.mcc.bean.EventRoomChangeToRoomDetail;
import com.zy.mcc.bean.EventRoomChangeToRoomSet;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomSetActivitySh extends BaseActivity implements View.OnClickListener {

    ZActionBar actionBar;
    ImageView ivRoom;
    ImageView ivAdd;
    TextView tvRoomName;
    RelativeLayout layoutRoomName;
    TextView tvDeviceCount;
    RecyclerView deviceRecyclerView;
    /**
     * Read from shared preferences in initEventAndData, not from the intent, and sent as houseId
     * in both requests.
     */
    private String itemId; // 房屋id
    private String roomId; // 房间id
    private String roomName;
    private String roomPicture;
    /**
     * Number of listed devices whose own room id equals roomId; it is rebuilt from zero on each
     * list load.
     */
    private int deviceCount;

    private RoomSetAdapterSh roomSetAdapterSh;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room_set;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        ivRoom = (ImageView) findViewById(R.id.iv_room);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        tvRoomName = (TextView) findViewById(R.id.tv_room_name);
        tvRoomName.setOnClickListener(this);
        layoutRoomName = (RelativeLayout) findViewById(R.id.layout_room_name);
        tvDeviceCount = (TextView) findViewById(R.id.tv_device_count);
        deviceRecyclerView = (RecyclerView) findViewById(R.id.device_recycler_view);
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // referencing the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        actionBar.setTitleName("房间设置");
        roomSetAdapterSh = new RoomSetAdapterSh(mActivity);
        deviceRecyclerView.setAdapter(roomSetAdapterSh);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        // Only moveDevice is forwarded. The adapter calls it after the user taps an unselected
        // device, sometimes after a confirmation dialog.
        roomSetAdapterSh.setDeviceClick(new RoomSetAdapterSh.DeviceClick() {
            @Override
            public void moveDevice(String devId, String platForm) {
                moveUserDevice(devId, platForm);
            }

            @Override
            public void removeDevice(String devId, String platForm) {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        roomId = getIntent().getStringExtra("roomId");
        roomName = getIntent().getStringExtra("roomName");
        roomPicture = getIntent().getStringExtra("roomPicture");
        Glide.with(mActivity).load(roomPicture).placeholder(R.drawable.img_load_error_750x480px).error(R.drawable.img_load_error_750x480px).centerCrop().into(ivRoom);
        tvRoomName.setText(roomName);
        // Runs after the intent extras are read, because the list split and the count compare
        // against roomId.
        getUserDeviceList();
    }

    private void getUserDeviceList() {
        // The counting below uses +=, so without this reset a reload after a move would add onto
        // the previous total.
        deviceCount = 0;
        // params is one map shared by this activity's requests; clearing it keeps keys such as
        // userDeviceId from a move request out of the list request.
        params.clear();
        params.put("houseId", itemId);
        addSubscribe(HttpUtils.mService.userItemDeviceListByRoomSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<UserItemDeviceListByRoomSh>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<UserItemDeviceListByRoomSh>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<DeviceInfoSh> roomDeviceList = new ArrayList<>();
                                List<DeviceInfoSh> otherRoomDeviceList = new ArrayList<>();
                                // Each response entry is a room with its devices. Devices of this
                                // room go into one list and all others into a second list, which
                                // is appended afterwards. Example: rooms A (current, 2 devices)
                                // and B (3 devices) give a list of 5, with A's two devices first.
                                for (int i = 0; i < listBaseInfo.getData().size(); i++) {
                                    if (listBaseInfo.getData().get(i).getRoomId().equals(roomId)) {
                                        roomDeviceList.addAll(listBaseInfo.getData().get(i).getDevList());
                                    } else {
                                        otherRoomDeviceList.addAll(listBaseInfo.getData().get(i).getDevList());
                                    }
                                }
                                roomDeviceList.addAll(otherRoomDeviceList);
                                // The count checks each device's own room id rather than the group
                                // it came from, so the example above yields 2 when A's devices
                                // carry A's id.
                                for (int j = 0; j < roomDeviceList.size(); j++) {
                                    if (roomDeviceList.get(j).getRoomId().equals(roomId)) {
                                        deviceCount += 1;
                                    }
                                }

                                tvDeviceCount.setText("已选择" + deviceCount + "台设备");
                                // roomId is handed to the adapter after the data, so the rebind it
                                // triggers marks which rows are already in this room.
                                roomSetAdapterSh.addRefreshData(roomDeviceList);
                                roomSetAdapterSh.setIsRoomDevice(roomId);
                            }

                            @Override
                            public void refreshToken() {
                                // On the refreshToken callback the same load is issued again from
                                // scratch, including the count reset.
                                getUserDeviceList();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * Moves one device into this room. The device id and platform come from the tapped row, and
     * the house and target room come from this screen's fields.
     */
    private void moveUserDevice(final String userDeviceId, final String platForm) {
        params.clear();
        params.put("extPlatform", platForm);
        params.put("houseId", itemId);
        params.put("userDeviceId", userDeviceId);
        params.put("userRoomId", roomId);
        addSubscribe(HttpUtils.mService.moveUserDeviceSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // On success the bus tells the room detail and home screens about
                                // the change, a toast confirms the move, and the list is reloaded
                                // so the moved device's room name and the count update.
                                EventBus.getDefault().post(new EventRoomChangeToRoomDetail(roomId));
                                EventBus.getDefault().post(new EventRoomChangeToHome());
                                ToastUtils.showShort("移动成功");
                                getUserDeviceList();
                            }

                            @Override
                            public void refreshToken() {
                                // The parameters are final so this retry can rebuild the request
                                // for the same device.
                                moveUserDevice(userDeviceId, platForm);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * Runs on the main thread when a room change is posted; a null or empty name or picture leaves
     * the current display unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventRoomChangeToRoomSet eventRoomChangeToRoomSet) {
        if (eventRoomChangeToRoomSet.getRoomName() != null && eventRoomChangeToRoomSet.getRoomName().length() > 0) {
            tvRoomName.setText(eventRoomChangeToRoomSet.getRoomName());
        }
        if (eventRoomChangeToRoomSet.getRoomPicture() != null && eventRoomChangeToRoomSet.getRoomPicture().length() > 0) {
            Glide.with(mActivity).load(eventRoomChangeToRoomSet.getRoomPicture()).placeholder(R.drawable.img_load_error_100x100px).error(R.drawable.img_load_error_100x100px).into(ivRoom);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_room_name:
                // The name editor receives the room id and the name read from the intent; the add
                // button opens the background chooser with only the room id.
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetNameActivitySh.class, "roomId", roomId, "roomName", roomName);
                break;
            case R.id.iv_add:
                IntentUtil.startnofinishwithbundle(mActivity, RoomSetBackActivitySh.class, "roomId", roomId);
                break;
        }
    }

}
