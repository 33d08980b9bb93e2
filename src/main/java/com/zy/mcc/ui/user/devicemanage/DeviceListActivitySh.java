/*
 * Loads and lists the devices of the house whose id is stored under "itemId" in shared
 * preferences. initView finds the views, creates the adapter and registers with EventBus, and
 * initEventAndData starts the dialog and asks the presenter for the devices. The presenter answers
 * through showDevice, which copies the per-room lists into infos; setData then flattens them into
 * one device list for the adapter and switches between the list and the empty layout. Rename and
 * delete events reload the same house, and onDestroy unregisters from EventBus.
 */
package com.zy.mcc.ui.user.devicemanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToDeviceList;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListActivitySh extends BaseActivity<DeviceListPresenterSh> implements DeviceListContractSh.View {

    ZActionBar actionBar;
    RecyclerView deviceList;
    LinearLayout layoutNoDevice;
    /**
     * Created once in initView; each refresh replaces its rows through addRefreshData.
     */
    private DeviceListAdapterSh deviceListAdapter;
    /**
     * Last per-room result from showDevice; it is cleared and refilled on each non-null result.
     */
    private List<UserItemDeviceListByRoomSh> infos;
    private String itemId;
    /**
     * Flat device list handed to the adapter; the same list object is cleared and refilled on
     * every refresh.
     */
    private List<DeviceInfoSh> userDeviceInfos;

    @Override
    protected DeviceListPresenterSh getPresenter() {
        // The activity's customDialog is handed over so that the request subscriber and showError
        // work on the same dialog.
        return new DeviceListPresenterSh(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.device_list_activity_sh;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        deviceList = (RecyclerView) findViewById(R.id.device_list);
        layoutNoDevice = (LinearLayout) findViewById(R.id.layout_no_device);
        userDeviceInfos = new ArrayList<>();
        infos = new ArrayList<>();
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);

        actionBar.setTitleName("设备");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        deviceListAdapter = new DeviceListAdapterSh(mActivity);
        deviceList.setAdapter(deviceListAdapter);
        deviceList.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        // The dialog is stopped in showDevice or showError.
        customDialog.start();
        mPresenter.getDevice(itemId);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void showError(String msg) {
        customDialog.stop();
    }

    @Override
    public void showData(Object data) {

    }

    /**
     * Concatenates the rooms' device lists in room order, so one room's devices stay adjacent; the
     * adapter relies on this to show one room header per run. For example, rooms with 2 and 0
     * devices give a 2-row list, and rooms that are all empty show layoutNoDevice instead.
     */
    private void setData() {
        userDeviceInfos.clear();
        for (int i = 0; i < infos.size(); i++) {
            userDeviceInfos.addAll(infos.get(i).getDevList());
        }
        if (userDeviceInfos.size() > 0) {
            deviceListAdapter.addRefreshData(userDeviceInfos);
            deviceList.setVisibility(View.VISIBLE);
            layoutNoDevice.setVisibility(View.GONE);
        } else {
            deviceList.setVisibility(View.GONE);
            layoutNoDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDevice(List<UserItemDeviceListByRoomSh> infos) {
        // A null list stops the dialog and swaps in the empty layout; the previous infos are kept.
        if (infos == null) {
            customDialog.stop();
            deviceList.setVisibility(View.GONE);
            layoutNoDevice.setVisibility(View.VISIBLE);
        } else {
            this.infos.clear();
            this.infos.addAll(infos);
            customDialog.stop();
            setData();
        }

    }

    @Override
    public void showDeviceByZone(List<UserItemDeviceListByZoneInfo> infos) {
        // Builds the list by zone: the entry whose zone is "outdoor" is pulled out and put back at
        // index 0, so [A, outdoor] becomes [outdoor, A]. The moved entry is inserted only when its
        // getList() is not null.
        userDeviceInfos.clear();
        UserItemDeviceListByZoneInfo userItemDeviceListByZoneInfo = new UserItemDeviceListByZoneInfo();
        for (int i = 0; i < infos.size(); i++) {
            if ("outdoor".equals(infos.get(i).getZone())) {
                userItemDeviceListByZoneInfo = infos.get(i);
                infos.remove(i);
            }
        }
        if (userItemDeviceListByZoneInfo.getList() != null) {
            infos.add(0, userItemDeviceListByZoneInfo);
        }
        for (int i = 0; i < infos.size(); i++) {
            for (UserItemDeviceListByRoomSh info : infos.get(i).getList()) {
                // Each device is tagged with its room name before it is collected, because the
                // adapter reads the room header from the device itself.
                List<DeviceInfoSh> userDeviceInfosNew = info.getDevList();
                for (int j = 0; j < userDeviceInfosNew.size(); j++) {
                    userDeviceInfosNew.get(j).setRoomName(info.getRoomName());
                }

                if (userDeviceInfosNew.size() > 0) {
                    userDeviceInfos.addAll(userDeviceInfosNew);
                    // The whole collected list is swept after each non-empty room is added, so no
                    // device with product type "GATEWAY" is left once the loop ends.
                    Iterator<DeviceInfoSh> it = userDeviceInfos.iterator();
                    while (it.hasNext()) {
                        if ("GATEWAY".equals(it.next().getProductType())) {
                            it.remove();
                        }
                    }
                }
            }
        }
        if (userDeviceInfos.size() > 0) {
            deviceListAdapter.addRefreshData(userDeviceInfos);
            layoutNoDevice.setVisibility(View.GONE);
        } else {
            layoutNoDevice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rereads itemId from preferences and reloads; unlike initEventAndData, no dialog is started
     * before the request.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName eventUpdateName) {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getDevice(itemId);
    }


    /**
     * Same reload as for a rename, so the deleted device disappears from the list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeleteDeviceToDeviceList eventDeleteDevice) {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getDevice(itemId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
