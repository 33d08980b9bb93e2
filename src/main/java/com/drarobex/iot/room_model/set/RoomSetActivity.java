/*
 * Shows the settings screen for one room: its picture, its name, and the user's devices, with the
 * devices already in the room listed first. initEventAndData reads the room from the launching
 * intent, asks the presenter for the room list and the user's devices, and routes the adapter's
 * move and remove taps back to the presenter. The presenter answers through the
 * RoomSetContract.View callbacks, and showUserDevice rebuilds the list through setData. After each
 * successful move or remove, the activity posts two EventBus events so the room detail and room
 * list screens can refresh, then reloads the devices. Picture and name edits run in child
 * activities whose results come back through onActivityResult.
 */
package com.drarobex.iot.room_model.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomDetail;
import com.seltavex.iot.common.beaninfo.EventRoomSetToRoomList;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceAliInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of RoomSetContract; mPresenter and customDialog are inherited from BaseActivity.
 */
public class RoomSetActivity extends BaseActivity<RoomSetPresenter> implements RoomSetContract.View {

    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    /**
     * Only non-ZJEIOT devices whose ExtDevId equals one of these getUuid values survive the filter
     * in setData.
     */
    private List<UserDeviceAliInfo> aliDeviceInfos;
    @BindView(R2.id.room_img)
    ImageView roomImg;
    @BindView(R2.id.add_img)
    ImageView addImg;
    @BindView(R2.id.room_name_text)
    TextView roomNameText;
    @BindView(R2.id.room_name_layout)
    RelativeLayout roomNameLayout;
    @BindView(R2.id.device_recycler_view)
    RecyclerView deviceRecyclerView;
    @BindView(R2.id.device_count_text)
    TextView deviceCountText;
    /**
     * Owns the rows and the current room id used for their check marks.
     */
    private RoomSetDeviceAdapter roomSetDeviceAdapter;
    /**
     * Room being edited, taken from the intent; each device's getUserRoomId is compared with it to
     * decide whether the device is in this room.
     */
    private String roomId;
    /**
     * Read from SharedPreferences rather than the intent, and passed as the first argument of
     * every presenter call.
     */
    private String itemId;
    private String roomName;
    /**
     * Latest full device list from the presenter; showUserDevice replaces its contents on every
     * load.
     */
    private List<UserDeviceInfo> userDeviceInfoList;
    /**
     * Sent back as a string in EventRoomSetToRoomList after each move or remove.
     */
    private int pos;  //列表页面传过来的位置
    private String roomPicture;
    @Override
    protected RoomSetPresenter getPresenter() {
        // customDialog is shared with the presenter; this activity stops it in showError and
        // showUserDevice.
        return new RoomSetPresenter(mActivity,this,customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_set_activity;
    }

    @Override
    protected void initView() {
        // Both lists start empty so setData can iterate them even before any data arrives.
        aliDeviceInfos = new ArrayList<>();
        userDeviceInfoList = new ArrayList<>();
        actionBar.setTitleName("房间设置");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        roomSetDeviceAdapter = new RoomSetDeviceAdapter(mActivity);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        deviceRecyclerView.setAdapter(roomSetDeviceAdapter);
        // Nested scrolling is turned off so the list scrolls with its enclosing layout instead of
        // on its own.
        deviceRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEventAndData() {
        // getExtras is null when the intent carries no bundle, so this screen must be opened with
        // roomId, roomName, pos and roomPicture; a missing pos reads as 0.
        Bundle extras = getIntent().getExtras();
        roomId = extras.getString("roomId");
        roomName = extras.getString("roomName");
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        pos = extras.getInt("pos");
        roomPicture = extras.getString("roomPicture");
        roomNameText.setText(roomName);
        // ic_room_set is shown while the picture loads and if it fails.
        Glide.with(mActivity).load(roomPicture)
                .placeholder(R.drawable.ic_room_set)
                .error(R.drawable.ic_room_set)
                .centerCrop()
                .into(roomImg);
        // Set before any rows arrive, so every bind compares against this room.
        roomSetDeviceAdapter.setIsRoomDevice(roomId);
        // Two independent requests: the room list only updates the picture, and the device list
        // fills the recycler view.
        mPresenter.getRoomDeviceList(itemId,roomId);
        mPresenter.getUserDevice(itemId);

        roomSetDeviceAdapter.setDeviceClick(new RoomSetDeviceAdapter.DeviceClick() {
            @Override
            public void moveDevice(String id, String extPlatform) {
                // A move always targets this screen's room; a remove sends only the device id and
                // platform.
                mPresenter.moveUserDevice(itemId, id, roomId,extPlatform);
            }

            @Override
            public void removeDevice(String id,String extPlatform) {
                mPresenter.removeDevice(itemId, id,extPlatform);
            }
        });
    }
    /**
     * Filters the full device list down to the ones to show, orders them with this room's devices
     * first, and updates the count. Example: A (ZJEIOT, this room), B (ZJEIOT, other room) and C
     * (other platform, ExtDevId matching a uuid, this room) give the order A, C, B and a count of
     * 2.
     */
    private void setData(){
        List<UserDeviceInfo> applyDeviceInfos = new ArrayList<>();
        for(int i=0;i<userDeviceInfoList.size();i++){
            //设备可以是自有平台也可以是阿里   阿里设备需要通过应用获取来筛选  自有平台设备直接获取
            //userDeviceInfoList里面是所有平台设备的总和
            if("ZJEIOT".equals(userDeviceInfoList.get(i).getExtPlatform())){
                applyDeviceInfos.add(userDeviceInfoList.get(i));
            }else{
                for(int j=0;j<aliDeviceInfos.size();j++){
                    //拿普通的ID，要和Ali的UUID 对比
                    if(userDeviceInfoList.get(i).getExtDevId().equals(aliDeviceInfos.get(j).getUuid())){
                        applyDeviceInfos.add(userDeviceInfoList.get(i));
                    }
                }
            }
        }

        // Inserting at the running index is the same as appending, so each bucket keeps the
        // filtered order.
        List<UserDeviceInfo> sortList = new ArrayList<>();
        List<UserDeviceInfo> userSortList = new ArrayList<>();
        int sortPos = 0;
        int userSortPos = 0;

        for (int i = 0; i < applyDeviceInfos.size(); i++) {
            //在房间里面的设备
            if ((roomId).equals(applyDeviceInfos.get(i).getUserRoomId())) {
                sortList.add(sortPos,applyDeviceInfos.get(i));
                sortPos = sortPos+1;
            } else {
                //不在房间里面的设备
                userSortList.add(userSortPos,applyDeviceInfos.get(i));
                userSortPos = userSortPos +1;
            }

        }
        // Room devices first, then the rest; sortPos now equals the number of devices in this
        // room.
        sortList.addAll(userSortList);
        // The count covers only devices already in this room, not the whole list.
        deviceCountText.setText("已添加" + sortPos + "台设备");
        roomSetDeviceAdapter.addRefreshData(sortList);
    }
    @OnClick({R2.id.add_img, R2.id.room_name_layout})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_img) {
            IntentUtil.startnofinishwithbundleforresult(mActivity, RoomBackSetActivity.class,
                    "roomId", roomId, 9);
        } else if (id == R.id.room_name_layout) {
            IntentUtil.startnofinishwithbundleforresult(mActivity, RoomNameSetActivity.class,
                    "roomId", roomId,"roomName",roomName, 10);
        }
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String errorMsg) {
        // Stops the loading dialog on failure so it does not stay on screen.
        customDialog.stop();
    }

    @Override
    public void showData(Object o) {
    }

    @Override
    public void showNoData(String errMsg) {

    }

    @Override
    public void setRoomNameSuccess(String msg) {

    }

    @Override
    public void showRoomImg(List<RoomImgInfo> roomImgInfoList) {

    }

    @Override
    public void showRoomDevice(List<RoomDeviceListInfo> roomDeviceListInfoList) {
        for (int i = 0; i < roomDeviceListInfoList.size(); i++) {
            if (roomId.equals(roomDeviceListInfoList.get(i).getUserRoomId())) {
                Glide.with(mActivity).load(roomDeviceListInfoList.get(i).getRoomPicture())
                        .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                        .into(roomImg);
            }
        }
    }

    @Override
    public void showUserDevice(List<UserDeviceInfo> userDeviceInfos) {
        userDeviceInfoList.clear();
        userDeviceInfoList.addAll(userDeviceInfos);
        customDialog.stop();
        setData();
    }

    @Override
    public void setRoomBackImgSuccess(String msg) {

    }

    @Override
    public void moveSuccess(String message) {
        ToastUtils.showShort(message);
        EventRoomSetToRoomDetail eventRoomSetToRoomDetail = new EventRoomSetToRoomDetail();
        eventRoomSetToRoomDetail.setRoomId(roomId);
        EventBus.getDefault().post(eventRoomSetToRoomDetail);

        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        eventRoomSetToRoomList.setPos(pos + "");
        EventBus.getDefault().post(eventRoomSetToRoomList);

        mPresenter.getUserDevice(itemId);
    }

    @Override
    public void removeSuccess(String message) {
        ToastUtils.showShort(message);
        EventRoomSetToRoomDetail eventRoomSetToRoomDetail = new EventRoomSetToRoomDetail();
        eventRoomSetToRoomDetail.setRoomId(roomId);
        EventBus.getDefault().post(eventRoomSetToRoomDetail);

        EventRoomSetToRoomList eventRoomSetToRoomList = new EventRoomSetToRoomList();
        eventRoomSetToRoomList.setPos(pos + "");
        EventBus.getDefault().post(eventRoomSetToRoomList);

        mPresenter.getUserDevice(itemId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 9 && resultCode == 10) {
                // Shows the new picture straight from the result, without asking the presenter.
                Glide.with(mActivity).load(data.getStringExtra("roomPicture"))
                         .placeholder(R.drawable.ic_device_default)
                        .error(R.drawable.ic_device_default)
                            .into(roomImg);

            } else if (requestCode == 10 && resultCode == 9) {
                roomName =data.getStringExtra("roomName");
                roomNameText.setText(roomName);
                // Reloads the devices, whose rows display room names.
                mPresenter.getUserDevice(itemId);
            }
        }
    }
}
