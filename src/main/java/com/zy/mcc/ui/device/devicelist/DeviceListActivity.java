/*
 * Shows the current house's devices in one first-level category in a three-column grid and handles
 * the adapter's quick actions. initView reads the required "categoryInfo" extra and sets up the
 * adapter callbacks. initEventAndData then loads the devices through getDeviceList into devList.
 * deviceControl sends a switch command and, on success, searches that same devList for rows with
 * the device's extDevId to update their switch state, so devList must follow the order of the rows
 * in the adapter.
 */
package com.zy.mcc.ui.device.devicelist;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DeviceFirstCategoryCountListSh;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.ui.room.detail.RoomDeviceDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备页某一类设备的列表：设备页传来的类别（"categoryInfo"）下当前房屋的设备，每台设备显示名称、房间和在线状态，
 * 点击进入该设备的控制页面，开关快捷操作直接下发控制命令。
 */
public class DeviceListActivity extends BaseActivity {

    ZActionBar actionBar;
    RecyclerView rvDevice;
    TextView tvNoData;
    private RoomDeviceDetailAdapter deviceAdapter;
    private DeviceFirstCategoryCountSh categoryInfo;
    /**
     * Final and refilled in place; deviceControl treats its indices as adapter positions, which
     * holds as long as the adapter keeps the order this list is given in.
     */
    private final List<DeviceInfoSh> devList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_device_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        actionBar = (ZActionBar) findViewById(R.id.action_bar);
        rvDevice = (RecyclerView) findViewById(R.id.rv_device);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        // The caller must pass "categoryInfo"; it is used right away for the title and later for
        // the category code in getDeviceList.
        categoryInfo = (DeviceFirstCategoryCountSh) getIntent().getSerializableExtra("categoryInfo");
        actionBar.setTitleName(categoryInfo.getCategoryFirstName());
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        deviceAdapter = new RoomDeviceDetailAdapter(mActivity);
        // Only status switches and camera taps do anything here; the two dynamic callbacks are
        // empty.
        deviceAdapter.setDeviceQuickOperationListener(new RoomDeviceDetailAdapter.DeviceQuickOperationListener() {
            @Override
            public void deviceStatusClick(int pos, String extDevId, String cmId, String param, String statusValue) {
                // The adapter's cmId argument is sent as the command's cmdId.
                deviceControl(pos, extDevId, cmId, param, statusValue);
            }

            @Override
            public void dynamicSwitchClick(String status, String value) {
                // 动态舒适性控制只在房间里出现，不在设备类别中
            }

            @Override
            public void dynamicStatusClick() {
            }

            @Override
            public void cameraClick(String extId, String extCrlKey, String secondCode, String secondName) {
                // Opens the camera detail route with the four strings as extras and does not wait
                // for a result.
                ARouter.getInstance().build("/device/CameraDetailActivity")
                        .withString("deviceSerial", extId)
                        .withString("validateCode", extCrlKey)
                        .withString("categorySecondCode", secondCode)
                        .withString("categorySecondName", secondName)
                        .navigation();
            }
        });
        rvDevice.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvDevice.setAdapter(deviceAdapter);
    }

    @Override
    protected void initEventAndData() {
        getDeviceList();
    }

    /**
     * 查询当前房屋这一类的设备
     */
    private void getDeviceList() {
        // Clearing the shared params removes keys left by deviceControl, such as deviceId and
        // data, before this body is built.
        params.clear();
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("categoryFirstCode", categoryInfo.getCategoryFirstCode());
        addSubscribe(HttpUtils.mService.deviceFirstCategoryCountListSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<DeviceFirstCategoryCountListSh>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<DeviceFirstCategoryCountListSh> info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The list is cleared before it is filled, so a reload after a
                                // token refresh does not duplicate rows; null data or a null
                                // device list gives an empty list and shows the no-data text.
                                devList.clear();
                                if (info.getData() != null && info.getData().getDevList() != null) {
                                    devList.addAll(info.getData().getDevList());
                                }
                                deviceAdapter.addRefreshData(devList);
                                tvNoData.setVisibility(devList.isEmpty() ? View.VISIBLE : View.GONE);
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same category query is sent again.
                                getDeviceList();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * 快捷开关：下发 {"cmdId": cmdId, param: value}，成功后列表里这台设备的开关改为 value
     */
    private void deviceControl(final int switchPos, final String extDevId, final String cmdId, final String param, final String value) {
        // Clearing params removes houseId and categoryFirstCode left over from getDeviceList; the
        // command goes in as a nested JSON object under "data".
        params.clear();
        params.put("deviceId", extDevId);
        JSONObject data = new JSONObject();
        data.put("cmdId", cmdId);
        data.put(param, value);
        params.put("data", data);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("操作成功！");
                                // Every row whose extDevId matches is updated, not only the first;
                                // switchPos chooses which switch of that device changes to value.
                                for (int i = 0; i < devList.size(); i++) {
                                    if (extDevId.equals(devList.get(i).getExtDevId())) {
                                        deviceAdapter.notifyZJEIOTDeviceStatus(i, switchPos, value);
                                    }
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same command is sent again with the
                                // same five arguments.
                                deviceControl(switchPos, extDevId, cmdId, param, value);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }
}
