/*
 * Runs one blood-glucose measurement over Bluetooth LE and then uploads the reading. initView
 * takes the target MAC, product name and device id from the launching intent and calls
 * checkPermission, which leads to scanDevice; scanDevice connects to the device whose name and MAC
 * both match, and connectDevice stores the GATT service with its write and notify characteristics.
 * Pressing test opens a waiting dialog, and getBloodSugar enables notifications, sends the start
 * command and parses status packets until a finished result arrives. That result fills the result
 * views and starts a progress animation thread. The text of deviceStatus also serves as the
 * connection flag that the click handler checks, and submitData posts the shown reading and time
 * to the health-data service.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.alibaba.fastjson.JSON;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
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
import com.seltavex.iot.common.view.CircleProgressSetMaxBar;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/device/BloodSugarTestActivity")
public class BloodSugarTestActivity extends BaseActivity {

    /*********************蓝牙*****************************/
    private AlertDialog mScanDialog;
    /**
     * Only stored when onConnectSuccess runs while the status view is still bound.
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * These three are filled in onConnectSuccess by UUID match; sendMsg and getBloodSugar
     * dereference them, so they must have been found before any test starts.
     */
    private BluetoothGattService sugarService;
    private BluetoothGattCharacteristic sugarCharacteristic, sugarSendCharacteristic;
    /**
     * Set by the scan match and used as the target for connect, notify, write and the disconnect
     * in onDestroy.
     */
    private BleDevice mBleDevice;
    /*****************************************************/

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.device_name)
    TextView deviceName;
    @BindView(R2.id.device_Status)
    TextView deviceStatus;
    @BindView(R2.id.device_Status_Layout)
    LinearLayout deviceStatusLayout;
    @BindView(R2.id.circle_progress)
    CircleProgressSetMaxBar circleProgress;
    @BindView(R2.id.blood_sugar_Data)
    TextView bloodSugarData;
    @BindView(R2.id.time_Data)
    TextView timeData;
    @BindView(R2.id.retest_Button)
    TextView retestButton;
    @BindView(R2.id.submit_Button)
    TextView submitButton;
    @BindView(R2.id.test_Button)
    Button testButton;
    @BindView(R2.id.test_Layout)
    LinearLayout testLayout;
    @BindView(R2.id.nofood_Status)
    TextView nofoodStatus;
    @BindView(R2.id.food_Status)
    TextView foodStatus;
    @BindView(R2.id.tem_set_text)
    TextView temSetText;


    /**
     * Fixed maximum passed with every setProgress call; out_C is the target step and out_CC the
     * step already drawn.
     */
    private int out = 25;
    /**
     * Whole-number part of the latest reading, e.g. "6.4" gives 6, so the ring only moves in whole
     * steps.
     */
    private int out_C = 0;
    /**
     * Advanced by ProgressRunable and reset to 0 only by the retest button; a plain test keeps the
     * previous value, so the ring continues from where it stopped.
     */
    private int out_CC = 0;
    private String show = "";

    /**
     * The empty defaults are replaced in initView by intent extras, and a missing extra leaves
     * null there.
     */
    private String macAddress = "", devId = "", productVersion = "";
    /**
     * Only compared with null after a successful upload, to decide whether the detail screen is
     * opened.
     */
    private String origin = "";

    /**
     * Only changeButtonColor changes it, and submitData reads it to decide which map key receives
     * the reading.
     */
    private int body_Status = 1;//测量目前状态(1:空腹；2:餐后)

    @Override
    protected int getLayout() {
        return R.layout.blood_sugar_test_activity;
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

        // Scanning starts as soon as the screen opens, with no user action.
        checkPermission();
        initBar();
    }

    @Override
    protected void initEventAndData() {

    }

    private void initBar() {
        bar.setTitleName("血糖测量");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    private void checkPermission() {
        // When Bluetooth is off, this only asks to enable it and no scan follows; the user starts
        // again by tapping the status layout, which calls this method while the status is not the
        // connected text.
        if (BleManager.getInstance().isBlueEnable()) {
            // Request code 110 comes back through onRequestPermissionsResult, which hands it to
            // the same utility; permissionNext then starts the scan.
            CheckPermissionUtils.getInstance().initPermission(BloodSugarTestActivity.this,
                    110, new PermissionCallBack() {
                        @Override
                        public void permissionNext() {
                            scanDevice();
                        }
                    }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        } else {
            BleManager.getInstance().enableBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets CheckPermissionUtils finish the request started in
        // checkPermission.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }

    //判断产品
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

            // Only the finished list is examined; onScanning and onLeScan ignore devices as they
            // appear.
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                boolean result = false;
                for (BleDevice bleDevice : scanResultList) {
                    LogUtils.i("搜索结果：" + bleDevice.getName() + " : " + bleDevice.getMac());
                    // Both the advertised name and the MAC must equal the intent values. equals is
                    // called on those values, so they need to be non-null here.
                    if (productVersion.equals(bleDevice.getName()) && macAddress.equals(bleDevice.getMac())) {
                        result = true;
                        if (deviceName != null) {
                            mBleDevice = bleDevice;
                            deviceName.setText(bleDevice.getName());
                            deviceStatus.setText("设备连接中...");
                            connectDevice(bleDevice);
                        }
                    }
                }
                // With no match, the placeholder name and retry message are shown; tapping the
                // status layout runs checkPermission and scans again.
                if (!result && deviceName != null) {
                    deviceName.setText("------");
                    deviceStatus.setText("未扫瞄到设备，请点击重试！");
                }

            }

            @Override
            public void onLeScan(BleDevice device) {
            }
        });
    }

    //连接设备
    private void connectDevice(final BleDevice bleDevice) {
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
                    mBluetoothGatt = gatt;
                    // This exact text is compared in onViewClicked to allow a test, so any change
                    // here must be matched in those checks.
                    deviceStatus.setText("设备已连接");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // MTU 128 is requested only on API 21 and above, where requestMtu exists;
                        // the service lookup below goes on without waiting for the answer.
                        gatt.requestMtu(128);
                    }
                    //血糖
                    List<BluetoothGattService> gattServiceList = gatt.getServices();
                    for (BluetoothGattService service : gattServiceList) {
                        // Services are matched by full UUID string, ignoring case; inside this
                        // one, 1001 becomes the write characteristic and 1002 the notify
                        // characteristic, and if the service is absent both stay null.
                        if ("00001000-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(service.getUuid().toString())) {
                            //血糖
                            sugarService = service;
                            List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                            for (BluetoothGattCharacteristic characteristic : characteristicList) {
                                String uuid = characteristic.getUuid().toString();
                                if ("00001001-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                    sugarSendCharacteristic = characteristic;
                                } else if ("00001002-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                    sugarCharacteristic = characteristic;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected,
                                       BleDevice device, BluetoothGatt gatt, int status) {
                if (deviceStatus != null) {
                    // Replacing the connected text makes the test buttons show the connect toast
                    // until a reconnect; any open testing dialog is closed as well.
                    deviceStatus.setText("设备断开连接");
                    if (mScanDialog != null) {
                        mScanDialog.dismiss();
                    }
                }

            }
        });
    }

    //发送开始指令
    private void sendMsg() {
        //发送开始指令
        String code = "5a0b050e0b080c12a90000";
        // Writes the fixed start command to the write characteristic; the outcome is only logged
        // and changes no state.
        BleManager.getInstance().write(mBleDevice, sugarService.getUuid().toString(), sugarSendCharacteristic.getUuid().toString(), HexUtil.hexStringToBytes(code), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] bytes) {
                Log.e("", "发送开始指令成功:" + HexUtil.bytesToHexString(bytes));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e("", "发送开始指令失败");
            }
        });
    }

    private void getBloodSugar() {
        // Notifications are enabled again on every test press, and every packet from the notify
        // characteristic lands in onCharacteristicChanged below.
        BleManager.getInstance().notify(mBleDevice, sugarService.getUuid().toString(), sugarCharacteristic.getUuid().toString(), new BleNotifyCallback() {

            @Override
            public void onNotifySuccess() {
                // The start command goes out only after notifications are on, so the meter's first
                // reply can already be received.
                sendMsg();
                Log.e("", "打开通知成功: ");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The hex string has two characters per byte, so substring(4, 6) is the third
                // byte, the status; a packet must have at least three bytes for that read.
                String str = HexUtil.bytesToHexString(data);
                Log.i("", "--------回执数据：" + str);
                //03 检测结束 04 上一个检测结果 00:正在检测
                if (bloodSugarData != null) {
                    if ("03".equalsIgnoreCase(str.substring(4, 6))) {
                        // The result is little-endian in bytes 9 and 10, with the high byte at
                        // index 10, so a finished packet needs at least eleven bytes. Example:
                        // data[9]=0x6C and data[10]=0x00 give "006c", which is 108, and 108 / 18.0
                        // = 6.0.
                        byte[] temArr = new byte[]{data[10], data[9]};
                        String temp = HexUtil.encodeHexStr(temArr);
                        double tp = Integer.valueOf(temp, 16) / 18.0;

                        String temp_C = HexUtil.formatTo1(tp);

                        // Assumes showTestingDialog already ran; both test buttons show it before
                        // calling getBloodSugar.
                        dismissDialog();

                        bloodSugarData.setText(temp_C + "mmol/L");
                        // temSetText keeps the bare number that submitData uploads, while
                        // bloodSugarData shows it with the unit.
                        temSetText.setText(temp_C);

                        out_C = (int) Double.parseDouble(temp_C);

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());
                        // The time is the phone clock when the packet arrived, in the same format
                        // that submitData sends as "time".
                        timeData.setText(formatter.format(curDate));
                        // Swaps the single test button for the retest and submit layout.
                        testButton.setVisibility(View.GONE);
                        testLayout.setVisibility(View.VISIBLE);
                        // The animation runs on its own thread, stepping out_CC up to the out_C
                        // value set above.
                        new Thread(new ProgressRunable()).start();
                        //发送开始指令
                        String code = "5a0b050e0b080c12a90000";
                        // The start command is sent again after a finished result, the same write
                        // that sendMsg makes.
                        BleManager.getInstance().write(mBleDevice, sugarService.getUuid().toString(), sugarSendCharacteristic.getUuid().toString(), HexUtil.hexStringToBytes(code), new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] bytes) {
                                Log.e("", "发送开始指令成功:" + HexUtil.bytesToHexString(bytes));
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.e("", "发送开始指令失败");
                            }
                        });
                    }else if ("04".equalsIgnoreCase(str.substring(4, 6))){

                    }else if ("00".equalsIgnoreCase(str.substring(4, 6))){
                        //发送开始指令
                        String code = "5a0b050e0b080c12a90000";
                        // While the status is 00, each packet triggers one more start command.
                        BleManager.getInstance().write(mBleDevice, sugarService.getUuid().toString(), sugarSendCharacteristic.getUuid().toString(), HexUtil.hexStringToBytes(code), new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] bytes) {
                                Log.e("", "发送开始指令成功:" + HexUtil.bytesToHexString(bytes));
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.e("", "发送开始指令失败");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 血糖测量中Dialog
     */
    private View getScanningView() {
        // Inflates the dialog body and starts the rotating animation on its progress image.
        View view = View.inflate(this, R.layout.dialog_bluetooth_blood_sugar_testing, null);
        ImageView imgProgress = view.findViewById(R.id.iv_progress);
        imgProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scanning_anim));
        return view;
    }

    /**
     * 获取一个用于显示蓝牙设备对话框
     */
    public AlertDialog getGeneralDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder marks the dialog non-cancelable, but showTestingDialog then turns on cancel
        // by outside touch.
        builder.setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    private void showTestingDialog() {
        // Each call builds a new dialog and replaces the reference, so dismissDialog and
        // onDisConnected act only on the latest one.
        mScanDialog = getGeneralDialog(getScanningView());
        // Lets a touch outside the window close the dialog despite the builder's
        // setCancelable(false).
        mScanDialog.setCanceledOnTouchOutside(true);
        mScanDialog.show();
        Window scanWindow = mScanDialog.getWindow();
        if (scanWindow != null) {
            WindowManager.LayoutParams params = scanWindow.getAttributes();
            // Fixes the window at 250 dp high by 260 dp wide, converted to pixels; the size is set
            // after show, once the window exists.
            params.height = ScreenUtils.dp2px(250f);
            params.width = ScreenUtils.dp2px(260f);
            mScanDialog.getWindow().setAttributes(params);
        }
    }

    private void dismissDialog() {
        // Throws if no test was ever started, since mScanDialog is only assigned in
        // showTestingDialog.
        mScanDialog.dismiss();
    }


    @OnClick({R2.id.nofood_Status, R2.id.food_Status, R2.id.test_Button,
            R2.id.retest_Button, R2.id.submit_Button, R2.id.device_Status_Layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.nofood_Status) {
            changeButtonColor(1);
        } else if (id == R.id.food_Status) {
            changeButtonColor(2);
        } else if (id == R.id.test_Button) {
            // Connection is judged only by the status text that onConnectSuccess sets.
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                showTestingDialog();
                getBloodSugar();
            } else {
                ToastUtils.showLong("请先连接设备");
            }
        } else if (id == R.id.retest_Button) {
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                // Resetting the drawn step lets the ring animate again from zero for the new
                // reading.
                out_CC = 0;
                showTestingDialog();
                getBloodSugar();
            } else {
                ToastUtils.showLong("请先连接设备");
            }
        } else if (id == R.id.submit_Button) {
            // Uploads whatever temSetText and timeData show at the moment of the tap.
            submitData();
        } else if (id == R.id.device_Status_Layout) {
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                ToastUtils.showLong("设备已连接");
            } else {
                checkPermission();
            }
        }
    }

    private void submitData() {
        // The same customDialog is handed to ZJYSubscriber below, which receives the request's
        // result.
        customDialog.start();

        Map<String, HealthStatisticsByDayDataDetailInfo> map = new HashMap<>();

        // Only the chosen state gets the reading, and the other key gets "0"; e.g. body_Status 2
        // with reading "6.0" sends fbg "0" and pbg "6.0".
        if (body_Status == 1) {
            map.put("fbg", new HealthStatisticsByDayDataDetailInfo(temSetText.getText().toString().trim(), "空腹血糖"));
            map.put("pbg", new HealthStatisticsByDayDataDetailInfo("0", "餐后血糖"));
        } else if (body_Status == 2) {
            map.put("fbg", new HealthStatisticsByDayDataDetailInfo("0", "空腹血糖"));
            map.put("pbg", new HealthStatisticsByDayDataDetailInfo(temSetText.getText().toString().trim(), "餐后血糖"));
        }

        // params is the inherited map; clearing it drops entries left from any earlier request.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19002");
        params.put("time", timeData.getText().toString().trim());
        params.put("devId", devId);
        params.put("extDevId", macAddress);

        // The nested map is serialized together with the other fields by HttpUtils.getRequestBody.
        params.put("data", map);

        String json = JSON.toJSONString(params).toString();

        // The request runs on the io scheduler and its callbacks run on the main thread, so views
        // can be updated there.
        addSubscribe(HttpUtils.mService.addHealthData(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调线程
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        // Navigation happens only inside successCallBack, which validateCode is
                        // given; error and refreshToken do nothing here.
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Posts the event so that other subscribers can react to the new
                                // upload.
                                EventBus.getDefault().post(new EventBodyFatTestToBodyFatDetail());
                                // With no origin extra the screen simply closes; otherwise the
                                // detail screen is opened first and then this one closes.
                                if (origin == null) {
                                    finish();
                                } else {
                                    ARouter.getInstance().build("/device/BloodSugarDetailActivity").navigation();
                                    finish();
                                }
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    @Override
                    public void error(int resultCode, String msg) {

                    }
                }));

    }

    /**
     * Tag 1 selects the first state and tag 2 the second; any other tag changes neither the colors
     * nor body_Status.
     */
    private void changeButtonColor(int tag) {
        if (1 == tag) {
            body_Status = 1;
            nofoodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            nofoodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.xuanxiangxuanzhongshi));

            foodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            foodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (2 == tag) {
            body_Status = 2;

            nofoodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            nofoodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));

            foodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            foodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.xuanxiangxuanzhongshi));
        }
    }

    /**
     * Raises out_CC by one every 10 ms until it reaches out_C, drawing each step against the
     * maximum out. Example: out_CC 0 and out_C 6 take six steps, about 60 ms; if out_CC is already
     * at or above out_C, the loop ends at once and the ring stays as it is.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            while (out_CC < out_C) {
                if (circleProgress != null) {
                    // The comparison is repeated inside the loop because out_CC and out_C are
                    // plain fields that the UI thread can change while this thread sleeps.
                    if (out_CC < out_C) {
                        out_CC++;
                        circleProgress.setProgress(out_CC, out);
                    }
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
        // Drops the BLE link to the matched device when the screen is destroyed.
        BleManager.getInstance().disconnect(mBleDevice);
    }
}
