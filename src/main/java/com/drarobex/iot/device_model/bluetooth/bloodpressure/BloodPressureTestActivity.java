/*
 * Runs one blood pressure measurement with a Bluetooth monitor and submits it. initView reads the
 * target's MAC, id and name from the intent; checkPermission leads to scanDevice, which connects
 * to the scan result whose name and MAC both match and, once connected, keeps the pressure service
 * and measurement characteristic. A test tap, accepted only while the status text reads connected,
 * shows a waiting dialog and subscribes to measurements. showData decodes each packet, shows it
 * and starts a ProgressRunable to fill the ring. submitData posts the last systolic, diastolic and
 * heart rate with the shown time, then closes or opens the detail screen.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.drarobex.iot.device_model.HexUtil;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBodyFatTestToBodyFatDetail;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.ScreenUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CircleProgressChart;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 血压测量：连接血压计（蓝牙血压服务 1810），订阅血压测量值（2A35），显示收缩压、舒张压、心率并提交。
 */
@Route(path = "/device/BloodPressureTestActivity")
public class BloodPressureTestActivity extends BaseActivity {

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.device_Name)
    TextView deviceName;
    @BindView(R2.id.device_Status)
    TextView deviceStatus;
    @BindView(R2.id.device_Status_Layout)
    LinearLayout deviceStatusLayout;
    @BindView(R2.id.circle_progress)
    CircleProgressChart circleProgress;
    @BindView(R2.id.diastolic)
    TextView diastolic;
    @BindView(R2.id.systolic)
    TextView systolic;
    @BindView(R2.id.data_Layout)
    LinearLayout dataLayout;
    @BindView(R2.id.systolic_Data)
    TextView systolicData;
    @BindView(R2.id.diastolic_Data)
    TextView diastolicData;
    @BindView(R2.id.heartbeat_Data)
    TextView heartbeatData;
    @BindView(R2.id.time_Data)
    TextView timeData;
    @BindView(R2.id.test_Button)
    Button testButton;
    @BindView(R2.id.retest_Button)
    TextView retestButton;
    @BindView(R2.id.submit_Button)
    TextView submitButton;
    @BindView(R2.id.test_Layout)
    LinearLayout testLayout;

    private static final String SERVICE_UUID = "00001810-0000-1000-8000-00805f9b34fb";//血压服务
    private static final String MEASUREMENT_UUID = "00002a35-0000-1000-8000-00805f9b34fb";//血压测量值
    /**
     * 1 kPa is 7.50062 mmHg, so a reading of 16.0 kPa shows as Math.round(120.01) = 120.
     */
    private static final double MMHG_PER_KPA = 7.50062;

    /**
     * Made anew by each showTestingDialog; dismissed when data arrives, when notify fails or on
     * disconnect.
     */
    private AlertDialog mScanDialog;
    /**
     * The matching scan result; getBloodPressure subscribes on it and onDestroy disconnects it.
     */
    private BleDevice mBleDevice;
    /**
     * Found by UUID in onConnectSuccess; they stay null if the connected device lacks the service,
     * and getBloodPressure needs both set.
     */
    private BluetoothGattService pressureService;
    private BluetoothGattCharacteristic pressureCharacteristic;
    /**
     * Ring maximums as on the data detail screen: systolic out of 250, diastolic out of 230.
     */
    private int out = 250, out_C = 0, out_CC = 0;
    /**
     * out_C and in_C are the latest readings, the targets of the ring; out_CC and in_CC are its
     * current values, reset to 0 on each test tap so the ring refills from empty.
     */
    private int in = 230, in_C = 0, in_CC = 0;
    /**
     * Text of the last reading, written by showData and sent by submitData; empty strings until a
     * packet arrives.
     */
    private String sbp = "", dbp = "", heartRate = "";
    /**
     * macAddress and productVersion pick the device in the scan; devId and macAddress go into the
     * submitted record.
     */
    private String macAddress = "", devId = "", productVersion = "";
    /**
     * Null when the intent has no origin extra; submitData then only closes this screen.
     */
    private String origin;

    @Override
    protected int getLayout() {
        return R.layout.blood_pressure_test_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        macAddress = getIntent().getStringExtra("macAddress");
        devId = getIntent().getStringExtra("devId");
        productVersion = getIntent().getStringExtra("productVersion");
        origin = getIntent().getStringExtra("origin");
        checkPermission();
        initBar();
    }

    @Override
    protected void initEventAndData() {

    }

    private void initBar() {
        bar.setTitleName("血压测量");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    private void checkPermission() {
        // With Bluetooth off, enabling is requested but no scan starts here; a tap on the status
        // layout calls this method again.
        if (BleManager.getInstance().isBlueEnable()) {
            // scanDevice runs only from the helper's permissionNext callback.
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    scanDevice();
                }
            }, "android.permission.BLUETOOTH", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_ADMIN");
        } else {
            BleManager.getInstance().enableBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is handed to the helper that was given the callback in checkPermission.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    private void scanDevice() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (deviceName != null) {
                    deviceStatus.setText("连接中...");
                }
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                boolean found = false;
                for (BleDevice bleDevice : scanResultList) {
                    LogUtils.i("搜索结果：" + bleDevice.getName() + " : " + bleDevice.getMac());
                    // A device must match on both advertised name and MAC, so another monitor of
                    // the same model nearby is passed over.
                    if (productVersion.equals(bleDevice.getName()) && macAddress.equals(bleDevice.getMac())) {
                        found = true;
                        if (deviceName != null) {
                            mBleDevice = bleDevice;
                            deviceName.setText(bleDevice.getName());
                            deviceStatus.setText("设备连接中...");
                            connectDevice(bleDevice);
                        }
                    }
                }
                // With no match the status asks for a retry, which a tap on the status layout
                // starts.
                if (!found && deviceName != null) {
                    deviceName.setText("------");
                    deviceStatus.setText("未扫瞄到设备，请点击重试！");
                }
            }
        });
    }

    private void connectDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.i("连接失败");
                if (deviceStatus != null) {
                    deviceStatus.setText("设备连接失败，请点击重连！");
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.i("连接成功");
                if (deviceStatus != null) {
                    // onViewClicked compares against this exact text to allow a test, so the two
                    // strings must stay equal.
                    deviceStatus.setText("设备已连接");
                    for (BluetoothGattService service : gatt.getServices()) {
                        // UUIDs are compared ignoring case, since the strings above are lower
                        // case.
                        if (SERVICE_UUID.equalsIgnoreCase(service.getUuid().toString())) {
                            pressureService = service;
                            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                                if (MEASUREMENT_UUID.equalsIgnoreCase(characteristic.getUuid().toString())) {
                                    pressureCharacteristic = characteristic;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (deviceStatus != null) {
                    // The status no longer reads connected, so test taps are refused until the
                    // device connects again.
                    deviceStatus.setText("设备断开连接");
                    if (mScanDialog != null) {
                        mScanDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * The monitor sends each finished measurement on 2A35; the user starts it on the monitor.
     */
    private void getBloodPressure() {
        // Called on every test or retest tap, with the device and UUIDs kept after connecting.
        BleManager.getInstance().notify(mBleDevice, pressureService.getUuid().toString(), pressureCharacteristic.getUuid().toString(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                LogUtils.i("打开通知成功: ");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.i("打开通知失败");
                dismissDialog();
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtils.i("--------回执数据：" + HexUtil.bytesToHexString(data));
                // Seven bytes cover the flags and three two-byte values; shorter packets are only
                // logged.
                if (timeData != null && data.length >= 7) {
                    showData(data);
                }
            }
        });
    }

    /**
     * Blood pressure measurement: flags, then systolic, diastolic and mean pressure (SFLOAT), a
     * time stamp (7 bytes) when flag bit 1 is set, and the pulse rate when flag bit 2 is set.
     * Flag bit 0 set means kPa, which is shown in mmHg.
     */
    private void showData(byte[] data) {
        // The byte is sign-extended, but only bits 0 to 2 are tested below.
        int flags = data[0];
        double unit = (flags & 0x01) != 0 ? MMHG_PER_KPA : 1;
        // Systolic sits at bytes 1-2 and diastolic at 3-4; the mean at 5-6 is not read.
        sbp = Math.round(sfloat(data, 1) * unit) + "";
        dbp = Math.round(sfloat(data, 3) * unit) + "";
        // Pulse follows the flags byte and three values, offset 7; a time stamp, flag bit 1,
        // pushes it to 14.
        int pulse = 7 + ((flags & 0x02) != 0 ? 7 : 0);
        // E.g. flags 0x04 in a 9-byte packet reads pulse from bytes 7-8; a clear bit or short
        // packet gives "0". Pulse is beats per minute, so the unit factor is not applied.
        heartRate = (flags & 0x04) != 0 && data.length >= pulse + 2 ? Math.round(sfloat(data, pulse)) + "" : "0";
        dismissDialog();
        systolic.setText(sbp);
        diastolic.setText(" / " + dbp);
        systolicData.setText(sbp + "mmHg");
        diastolicData.setText(dbp + "mmHg");
        heartbeatData.setText(heartRate + "bpm");
        // The phone's time on arrival, not the packet's time stamp; submitData sends this exact
        // text.
        timeData.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        testButton.setVisibility(View.GONE);
        testLayout.setVisibility(View.VISIBLE);
        // Rounded values parse back as ints and become the ring targets.
        out_C = Integer.parseInt(sbp);
        in_C = Integer.parseInt(dbp);
        // Each packet starts its own animation thread.
        new Thread(new ProgressRunable()).start();
    }

    /**
     * IEEE-11073 16-bit float, low byte first: a 12-bit signed mantissa and a 4-bit signed
     * exponent of ten.
     */
    private static double sfloat(byte[] data, int offset) {
        // Low byte first: bytes {0xA0, 0xF0} give raw 0xF0A0.
        int raw = (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
        int mantissa = raw & 0x0FFF;
        // raw is below 0x10000, so the top four bits give 0 to 15.
        int exponent = raw >> 12;
        if (mantissa >= 0x0800) {
            mantissa -= 0x1000;
        }
        if (exponent >= 0x08) {
            exponent -= 0x10;
        }
        // For 0xF0A0: mantissa 0x0A0 = 160, exponent 15 becomes -1, so 160 × 10^-1 = 16.0; a
        // mantissa of 0xFFF would become -1.
        return mantissa * Math.pow(10, exponent);
    }

    private View getScanningView() {
        View view = View.inflate(this, R.layout.dialog_bluetooth_testing, null);
        ImageView ivProgress = view.findViewById(R.id.iv_progress);
        ivProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scanning_anim));
        return view;
    }

    public AlertDialog getGeneralDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back does not close the dialog, but a touch outside does (set below).
        builder.setCancelable(false);
        builder.setView(v);
        return builder.create();
    }

    private void showTestingDialog() {
        mScanDialog = getGeneralDialog(getScanningView());
        mScanDialog.setCanceledOnTouchOutside(true);
        mScanDialog.show();
        Window window = mScanDialog.getWindow();
        if (window != null) {
            // The size is set after show, through the window's attributes: 260 dp wide, 250 dp
            // high.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = ScreenUtils.dp2px(250);
            layoutParams.width = ScreenUtils.dp2px(260);
            mScanDialog.getWindow().setAttributes(layoutParams);
        }
    }

    private void dismissDialog() {
        if (mScanDialog != null) {
            mScanDialog.dismiss();
        }
    }

    @OnClick({R2.id.test_Button, R2.id.retest_Button, R2.id.submit_Button, R2.id.device_Status_Layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Test and retest share one path; the test button is hidden after the first reading.
        if (id == R.id.test_Button || id == R.id.retest_Button) {
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                // Zeroed so the next reading's ring fills from empty.
                out_CC = 0;
                in_CC = 0;
                showTestingDialog();
                getBloodPressure();
            } else {
                ToastUtils.showLong("请先连接设备");
            }
        } else if (id == R.id.submit_Button) {
            submitData();
        } else if (id == R.id.device_Status_Layout) {
            // When not connected, a tap here restarts permission check, scan and connect.
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                ToastUtils.showLong("设备已连接");
            } else {
                checkPermission();
            }
        }
    }

    private void submitData() {
        customDialog.start();
        Map<String, HealthStatisticsByDayDataDetailInfo> map = new HashMap<>();
        // Each entry pairs the value text with its label.
        map.put("sbp", new HealthStatisticsByDayDataDetailInfo(sbp, "收缩压"));
        map.put("dbp", new HealthStatisticsByDayDataDetailInfo(dbp, "舒张压"));
        map.put("heartRate", new HealthStatisticsByDayDataDetailInfo(heartRate, "心率"));
        // Cleared first so no key from an earlier use of params is sent.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19001");
        // The time shown on screen, in yyyy-MM-dd HH:mm:ss form.
        params.put("time", timeData.getText().toString().trim());
        params.put("devId", devId);
        params.put("extDevId", macAddress);
        params.put("data", map);
        // The request runs on the io scheduler and its result comes back on the main thread.
        addSubscribe(HttpUtils.mService.addHealthData(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The event is posted before either exit.
                                EventBus.getDefault().post(new EventBodyFatTestToBodyFatDetail());
                                // No origin extra: just close; otherwise open the blood pressure
                                // detail screen, then close.
                                if (origin == null) {
                                    finish();
                                } else {
                                    ARouter.getInstance().build("/device/BloodPressureDetailActivity").navigation();
                                    finish();
                                }
                            }

                            @Override
                            public void refreshToken() {
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            // Each pass raises each unfinished value by one and sleeps 10 ms: for 120/80,
            // diastolic stops after 80 steps (about 0.8 s) and systolic after 120 (about 1.2 s).
            while (out_CC < out_C || in_CC < in_C) {
                if (circleProgress != null) {
                    if (out_CC < out_C) {
                        out_CC++;
                    }
                    if (in_CC < in_C) {
                        in_CC++;
                    }
                    // Maximums 250 and 230 set how full each ring looks.
                    circleProgress.setProgress(out_CC, out, in_CC, in);
                }
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so leaving the screen drops the monitor's connection.
        BleManager.getInstance().disconnect(mBleDevice);
    }
}
