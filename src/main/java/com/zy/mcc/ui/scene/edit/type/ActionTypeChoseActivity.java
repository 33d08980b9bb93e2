/*
 * Lets the user pick what a scene action will do: run a manual scene, run an automation, or act on
 * one device chosen from a list. The view is set up first, and the already-used manuals, autos and
 * device properties are read from the launching intent. initEventAndData then asks the presenter
 * for the home's devices. They come back through showDevices, which flattens them by zone and room
 * to fill the list. Each choice opens a further screen and passes on the matching used-item data,
 * and the activity stays in the shared activity stack until it is destroyed.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.bean.UserItemDeviceListByRoomSh;
import com.zy.mcc.bean.UserItemDeviceListByZoneInfo;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.ui.scene.NoVerticalScrollLinearLayoutManager;
import com.zy.mcc.ui.scene.device.DeviceActionActivity;
import com.zy.mcc.ui.scene.scene_actions.auto.AutoActionActivity;
import com.zy.mcc.ui.scene.scene_actions.manual.ManualActionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 执行动作类型选择
 */
public class ActionTypeChoseActivity extends BaseActivity<ActionTypeChosePresenter> implements ActionTypeChoseContact.View, SceneDeviceListAdapter.OnDeviceSelectListener {
    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.layout_action_common)
    TextView layoutActionCommon;
    @BindView(R.id.layout_manual)
    LinearLayout layoutManual;
    @BindView(R.id.layout_auto)
    LinearLayout layoutAuto;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Flat device list built from every zone and room, minus gateways; it is cleared and rebuilt
     * on each showDevices call.
     */
    private final ArrayList<DeviceInfoSh> deviceInformations = new ArrayList<>();
    private SceneDeviceListAdapter devicesAdapter;
    /**
     * This field and the two below come from the launching intent and are only passed on to later
     * screens; each stays null if the caller sent no such extra.
     */
    private List<String> usedManuals;
    private List<String> usedAutos;
    private HashMap<String, List<String>> usedProperties;

    @Override
    protected ActionTypeChosePresenter getPresenter() {
        return new ActionTypeChosePresenter(mActivity, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_action_add;
    }

    @Override
    protected void initView() {
        barTitle.setText("添加执行动作");

        // Taps on a list row come back to this activity through OnDeviceSelect.
        devicesAdapter = new SceneDeviceListAdapter(this);
        NoVerticalScrollLinearLayoutManager linearLayoutManager = new NoVerticalScrollLinearLayoutManager(this);
        rvDevice.setLayoutManager(linearLayoutManager);
        rvDevice.setAdapter(devicesAdapter);
        devicesAdapter.setOnDeviceSelectListener(this);

        // The activity is added here and removed in onDestroy, so the shared stack holds it only
        // while it exists.
        ActivityStackUtil.getInstance().addActivity(this);
        Intent intent = getIntent();
        usedProperties = (HashMap<String, List<String>>) intent.getSerializableExtra("usedProperties");
        usedManuals = (List<String>) intent.getSerializableExtra("usedManuals");
        usedAutos = (List<String>) intent.getSerializableExtra("usedAutos");
    }

    @Override
    protected void initEventAndData() {
        // The result arrives later, in showDevices on success or in showError on failure.
        mPresenter.getDeviceListSortByRoom();
    }

    @Override
    public void showData(Object data) {

    }
    /**
     * Errors show only as a short toast; showData, showLoad and showNoData do nothing here.
     */
    @Override
    public void showError(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoad() {

    }

    @Override
    public void showNoData(String msg) {

    }

    @OnClick({R.id.bar_back,  R.id.layout_manual, R.id.layout_auto})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.layout_manual:
                // The cast selects the Serializable overload of putExtra.
                intent.putExtra("usedManuals", (Serializable) usedManuals);
                intent.setClass(mActivity, ManualActionActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_auto:
                intent.putExtra("usedAutos", (Serializable) usedAutos);
                intent.setClass(mActivity, AutoActionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Flattens zones into one list. Each room that has devices adds them, then a scan removes
     * gateways and gives any device with no room name the name of the current room. The scan
     * covers the whole list built so far, not just the new batch. Example: room Kitchen holds a
     * lamp with no room name and a gateway, which yields one entry, the lamp, now with room name
     * Kitchen. Null or empty room and device lists are skipped.
     */
    @Override
    public void showDevices(List<UserItemDeviceListByZoneInfo> devices) {
        deviceInformations.clear();
        for (UserItemDeviceListByZoneInfo userItemDeviceList : devices) {
            List<UserItemDeviceListByRoomSh> list = userItemDeviceList.getList();
            String zone = userItemDeviceList.getZone();
            if (list != null && list.size() > 0) {
                for (UserItemDeviceListByRoomSh device : list) {
                    List<DeviceInfoSh> devList = device.getDevList();
                    String roomName = device.getRoomName();
                    if (devList != null && devList.size() > 0) {
                        deviceInformations.addAll(devList);
                        // drop gateways and fill in missing room names
                        Iterator<DeviceInfoSh> iterator = deviceInformations.iterator();
                        while (iterator.hasNext()) {
                            DeviceInfoSh deviceInformation = iterator.next();
                            String productType = deviceInformation.getProductType();
                            String deviceRoomName = deviceInformation.getRoomName();
                            if ("GATEWAY".equals(productType))
                                iterator.remove();
                            if (deviceRoomName == null)
                                deviceInformation.setRoomName(roomName);
                        }
                    }
                }
            }
        }
        // This runs even when every zone was empty, which hands the adapter an empty list.
        devicesAdapter.addRefreshData(deviceInformations);
    }

    /**
     * Opens the device action screen for the tapped device with its ids, name, picture and room.
     * It adds the fixed values conditionType "action" and origin "add"; the limit-type screen
     * sends "boundary" under the same key. usedProperties goes on unchanged.
     */
    @Override
    public void OnDeviceSelect(DeviceInfoSh deviceInformation) {
        Intent intent = new Intent(mActivity, DeviceActionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceInformation.getDevId());
        bundle.putString("extDevId", deviceInformation.getExtDevId());
        bundle.putString("deviceName", deviceInformation.getDeviceName());
        bundle.putString("devicePic", deviceInformation.getProductPic());
        bundle.putString("deviceRoomName", deviceInformation.getRoomName());
        bundle.putString("conditionType", "action");
        bundle.putString("origin", "add");
        bundle.putSerializable("usedProperties", usedProperties);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
