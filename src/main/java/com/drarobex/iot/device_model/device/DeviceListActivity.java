/*
 * Shows the user's devices for the current item id, grouped by room. initEventAndData reads the id
 * from shared preferences and asks the presenter to load; the presenter then calls showDevice or
 * showError on the main thread. showDevice keeps the full server list in infos, and setData copies
 * only the devices of one platform into userDeviceInfos for the adapter. Device rename and delete
 * events arriving on EventBus trigger a reload. Registration happens in initView and is undone in
 * onDestroy. Tapping a row opens DeviceDetailActivity for that device.
 */
package com.drarobex.iot.device_model.device;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.device.detail.DeviceDetailActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToDeviceList;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/DeviceListActivity")
public class DeviceListActivity extends BaseActivity<DeviceListPresenter> implements DeviceListContract.View {

    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.device_list)
    RecyclerView deviceList;
    private DeviceListAdapter deviceListAdapter;
    /**
     * infos holds the last list from the server, unfiltered; userDeviceInfos holds the filtered
     * subset handed to the adapter and is refilled in place on each load.
     */
    private List<UserDeviceInfo> infos, userDeviceInfos;
    @BindView(R2.id.no_data_text)
    TextView noDataText;
    private String itemId;

    @Override
    protected DeviceListPresenter getPresenter() {
        // The presenter receives this screen's dialog, so both the presenter's request handling
        // and this class may stop it.
        return new DeviceListPresenter(mActivity, this, customDialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.device_list_activity;
    }

    @Override
    protected void initView() {
        userDeviceInfos = new ArrayList<>();
        infos = new ArrayList<>();
        // Registered before the first load so rename and delete events are received for as long as
        // the screen lives; onDestroy unregisters to avoid further deliveries.
        EventBus.getDefault().register(this);
        actionBar.setTitleName("设备");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        deviceListAdapter = new DeviceListAdapter(mActivity);
        deviceList.setAdapter(deviceListAdapter);
        deviceList.setLayoutManager(new LinearLayoutManager(mActivity));
        deviceListAdapter.setDeviceListClick(new DeviceListAdapter.DeviceListClick() {
            @Override
            public void itemClick(UserDeviceInfo data) {
                Intent intent = new Intent();
                intent.setClass(mActivity, DeviceDetailActivity.class);
                intent.putExtra("userDeviceInfo", data);
                // The position is passed as the string "0", not an int, and the device extra tags
                // the launch with "deviceList".
                intent.putExtra("pos", "0");
                intent.putExtra("device", "deviceList");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        // Shows the loading dialog; showDevice and showError both stop it.
        customDialog.start();
        mPresenter.getDevice(itemId);
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showError(String msg) {
        // Only stops the dialog, so the list and empty-state text keep whatever visibility they
        // had.
        customDialog.stop();
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showNoData(String msg) {

    }

    // Keeps only devices of the ZJEIOT platform
    private void setData() {
        userDeviceInfos.clear();
        // For example, three server devices of which two carry the matching platform tag give a
        // two-row list, in server order.
        for (int i = 0; i < infos.size(); i++) {
            if ("ZJEIOT".equals(infos.get(i).getExtPlatform())) {
                userDeviceInfos.add(infos.get(i));
            }
        }
        deviceListAdapter.addRefreshData(userDeviceInfos);
    }

    @Override
    public void showDevice(List<UserDeviceInfo> deviceInfos) {
        infos.clear();
        infos.addAll(deviceInfos);
        customDialog.stop();
        // The empty check uses the unfiltered count, so the list stays visible even when no device
        // passes the platform filter in setData.
        if (infos.size() > 0) {
            deviceList.setVisibility(android.view.View.VISIBLE);
            noDataText.setVisibility(android.view.View.GONE);
            setData();
        } else {
            deviceList.setVisibility(android.view.View.GONE);
            noDataText.setVisibility(android.view.View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName object) {
        // The item id is re-read in case it changed; these reloads do not start the dialog,
        // although showDevice and showError still stop it.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getDevice(itemId);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventDeleteDeviceToDeviceList object) {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        mPresenter.getDevice(itemId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
