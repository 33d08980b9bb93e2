/*
 * Scans for BLE devices, lists the named ones and opens the device configuration screen for the
 * one the user taps. initEventAndData reads the model and picture extras, then checkPermission
 * turns Bluetooth on and asks for the Bluetooth and location permissions. Once they are granted,
 * the permission callback starts the scan. When the scan finishes, devices with a null or empty
 * name are dropped and showResult builds a fresh adapter for the rest. Tapping a row starts
 * ConfigureBLEDeviceActivity with the model, the device MAC and the picture extra.
 */
package com.drarobex.configure.ble_configure;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.drarobex.configure.zje_configure.ConfigureBLEDeviceActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BleScanResultActivity extends BaseActivity{

    @BindView(R.id.actionbar_device_list)
    ZActionBar bleDeviceList;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;

    private BleDeviceAdapter bleDeviceAdapter;
    /**
     * model and networkConfigPic are read from the starting intent in initEventAndData and are
     * passed on unchanged when a device is chosen.
     */
    private String model,itemId,networkConfigPic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ble_scan_result;
    }

    @Override
    protected void initView() {
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        bleDeviceList.setTitleName("设备选择");
        bleDeviceList.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        rvDeviceList.setLayoutManager(new LinearLayoutManager(mActivity));
        // bleDeviceAdapter is still null here, so the list shows nothing until showResult sets a
        // new adapter after a scan.
        rvDeviceList.setAdapter(bleDeviceAdapter);
    }

    @Override
    protected void initEventAndData() {

        model=getIntent().getStringExtra("model");
        networkConfigPic=getIntent().getStringExtra("networkConfigPic");

        // Permission check and Bluetooth enable are requested first; the scan starts from the
        // permission callback.
        checkPermission();
    }

    private void startScan(){
        //开始扫描
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Bluetooth may still be turning on: the scan is tried again a second later.
                if (!success) {
                    rvDeviceList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry is skipped once the screen is finishing, so a closed
                            // screen does not keep starting scans every second.
                            if (!isFinishing()) {
                                startScan();
                            }
                        }
                    }, 1000);
                    return;
                }
                // customDialog comes from the base activity; it is started only when the scan
                // really started and is stopped in onScanFinished.
                customDialog.start();
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                customDialog.stop();
                // An Iterator is used so that entries can be removed while walking the list;
                // removing inside a for-each loop would throw ConcurrentModificationException.
                Iterator<BleDevice> it=scanResultList.iterator();
                while (it.hasNext()){
                    BleDevice bleDevice=it.next();
                    // The null check comes first, so isEmpty is never called on a null name.
                    if(bleDevice.getName()==null)it.remove();
                    else if(bleDevice.getName().isEmpty())it.remove();
                }
                showResult(scanResultList);
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    //检查权限
    private void checkPermission(){
        BleManager.getInstance().enableBluetooth();
        // 110 is the request code that the system hands back to onRequestPermissionsResult, which
        // forwards it to CheckPermissionUtils.
        CheckPermissionUtils.getInstance().initPermission(this,110, new PermissionCallBack() {
            @Override
            public void permissionNext() {
                startScan();
            }
        }, Manifest.permission.BLUETOOTH,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on to CheckPermissionUtils, which made the request in
        // checkPermission.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    //展示扫描到的设备，选中后进入蓝牙设备绑定
    public void showResult(List<BleDevice> scanResultList){
        // Each device gets a new ExpandBleDevice, so every row starts unselected.
        List<ExpandBleDevice> devices = new ArrayList<>();
        for (BleDevice bleDevice : scanResultList) {
            ExpandBleDevice device = new ExpandBleDevice();
            device.setBleDevice(bleDevice);
            devices.add(device);
        }
        // A new adapter is built for each scan result and replaces any earlier one on the
        // RecyclerView.
        bleDeviceAdapter = new BleDeviceAdapter(mActivity);
        bleDeviceAdapter.setSelectListener(new BleDeviceAdapter.DeviceSelectListener() {
            @Override
            public void deviceChoose(ExpandBleDevice device, int position) {
                // The tapped device's MAC is passed under the key "mac", next to model and
                // networkConfigPic.
                IntentUtil.startnofinishwithbundle(mActivity, ConfigureBLEDeviceActivity.class, "model", model,
                        "mac", device.getBleDevice().getMac(), "networkConfigPic", networkConfigPic);
            }
        });
        rvDeviceList.setAdapter(bleDeviceAdapter);
        bleDeviceAdapter.addRefreshData(devices);
    }

}
