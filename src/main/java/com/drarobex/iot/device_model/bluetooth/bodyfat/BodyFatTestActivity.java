/*
 * Runs one body-fat measurement with a Bluetooth LE scale and submits the result to the server. On
 * start it checks Bluetooth and permissions, scans for the device whose name and MAC match the
 * intent extras, connects, and keeps the write characteristic (FFB1) and notify characteristic
 * (FFB2) of service FFB0. Tapping test enables notifications, sends a start command and answers
 * each stable or impedance packet with a fixed command followed by the user-profile packet in
 * package_Info. The scale then sends one result packet per metric, ending with an end marker, and
 * the final weight and fat fill the result views and drive the progress animation. The text of
 * deviceStatus doubles as the connection state that the click handlers compare against, and
 * submitting posts an EventBus event before closing or opening the detail screen.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.drarobex.iot.device_model.WeightData;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBodyFatTestToBodyFatDetail;
import com.seltavex.iot.common.beaninfo.EventUserInfoNotify;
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
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/device/BodyFatTestActivity")
public class BodyFatTestActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ZActionBar bar;
    @BindView(R.id.weight_Data)
    TextView weightData;
    @BindView(R.id.fat_Data)
    TextView fatData;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.fat)
    TextView fat;
    @BindView(R.id.time_Data)
    TextView timeData;
    @BindView(R.id.submit_Button)
    TextView submitButton;
    @BindView(R.id.retest_Button)
    TextView retestButton;
    @BindView(R.id.test_Button)
    Button testButton;
    @BindView(R.id.data_Layout)
    LinearLayout dataLayout;
    @BindView(R.id.test_Layout)
    LinearLayout testLayout;
    @BindView(R.id.device_Name)
    TextView deviceName;
    @BindView(R.id.device_Status)
    TextView deviceStatus;
    @BindView(R.id.device_Status_Layout)
    LinearLayout deviceStatusLayout;
    /**
     * Holds the most recently shown measuring dialog; each call to showTestingDialog replaces it
     * with a new one.
     */
    private AlertDialog mScanDialog;
    private BleDevice mBleDevice;
    /**
     * Set in onConnectSuccess and read by every write and notify call, so all BLE traffic needs a
     * successful connection that found service FFB0.
     */
    private BluetoothGattService weighService;
    private BluetoothGattCharacteristic weighCharacteristic;
    /**
     * weighSendCharacteristic (FFB1) carries commands to the scale, and weighCharacteristic (FFB2)
     * delivers its notifications.
     */
    private BluetoothGattCharacteristic weighSendCharacteristic;
    private BluetoothGatt mBluetoothGatt;
    @BindView(R.id.circle_progress)
    CircleProgressChart circleProgress;
    /**
     * out and in are the chart maxima (150 for weight, 50 for fat), out_C and in_C are the latest
     * weight and fat values decoded from result packets, and out_CC and in_CC are the animated
     * values ProgressRunable steps up toward them.
     */
    private float out, out_C, out_CC;
    private float in, in_C, in_CC;
    public static final int WEIGHT_DATA = 0x00;//getWeightData 结果的键
    /**
     * Gets a label and value appended for each result packet and is reset to empty when the end
     * marker arrives.
     */
    private String show;//测量数据文字汇总
    private int sex, age, height;
    /**
     * Compared with the scanned device name, together with macAddress, to pick the scale to
     * connect.
     */
    private String productVersion;
    /**
     * Compared with byte 6 of a notification in getWeightData to mark a stable reading.
     */
    private static final byte WEI_STABLE = (byte) 0xCA;//重量稳定
    private static final byte WEI_CHANGE = (byte) 0xCE;
    /**
     * When byte 1 of a packet equals this value, getWeightData also decodes a temperature from
     * bytes 4 and 5.
     */
    private static final byte TYPE_WEI_TEMP = 0x03; //温度包
    /**
     * When null, a successful submit only finishes this screen; otherwise it opens the body-fat
     * detail screen first.
     */
    private String origin;
    /**
     * Copied from in_C when the end marker arrives and sent as the bodyFat value in submitData.
     */
    private float submit_Fat;//要提交的体脂率
    /**
     * Upper-case hex of the user-profile packet built by initDataToDevice, written to the scale
     * after every stable or impedance packet; it stays empty until a test tap or a user-info event
     * builds it.
     */
    private String package_Info = "";
    private String macAddress = "";
    private String devId = "";

    @Override
    protected int getLayout() {
        return R.layout.body_fat_test_activity;
    }

    @Override
    protected void initView() {
        // Resets the measurement state; out and in set the full-scale values the progress chart is
        // drawn against.
        show = "";
        out = 150;
        out_C = (float) 0.0;
        out_CC = (float) 0.0;
        in = 50;
        in_C = (float) 0.0;
        in_CC = (float) 0.0;
        // Registration is paired with the unregister in onDestroy; without it the user-info event
        // below is never delivered.
        EventBus.getDefault().register(this);
        // Each of these extras can be null if the caller omitted it; the scan match calls equals
        // on productVersion and macAddress.
        macAddress = getIntent().getStringExtra("macAddress");
        devId = getIntent().getStringExtra("devId");
        productVersion = getIntent().getStringExtra("productVersion");
        origin = getIntent().getStringExtra("origin");
        //检查权限
        checkPermission();
        initBar();
    }

    private void initBar() {
        bar.setTitleName("体重体脂测量");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    //人员信息初始 给设备的指令
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUserInfoNotify event) {
        try {
            package_Info = initDataToDevice().toUpperCase();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads sex, birthday and height from preferences and returns the lower-case hex profile
     * packet; the callers upper-case it.
     */
    private String initDataToDevice() {
        String memberSex = SharedPreferencesUtils.getInstance().getStringParam("memberSex");
        String memberBirthday = SharedPreferencesUtils.getInstance().getStringParam("memberBirthday");
        String memberHeight = SharedPreferencesUtils.getInstance().getStringParam("memberHeight");
        // Throws NumberFormatException for an empty or non-numeric value; the test-button path
        // checks for empty values before calling.
        sex = Integer.parseInt(memberSex);
        // If the birthday cannot be parsed or getAge throws, the exception is logged and age keeps
        // its earlier value, which is 0 before any successful parse.
        try {
            age = getAge(parse(memberBirthday));
        } catch (Exception e) {
            e.printStackTrace();
        }
        height = Integer.parseInt(memberHeight);
        // The checksum is the low byte of the sum of the fields. Example: sex 1, age 30, height
        // 170 gives 251 + 1 + 30 + 170 + 204 = 656 = 0x290, and the last two digits give "90". The
        // sum is at least 455, so add always has three or more digits and the substring cannot
        // fail.
        String add = Integer.toHexString(0xFB + sex + age + height + 0xCC);
        String b = add.substring(add.length() - 2, add.length());
        // Each field is zero-padded to two hex digits only when it has one digit. With the example
        // above the packet is AC02FB 01 1E AA CC 90, where 30 is 0x1E and 170 is 0xAA.
        return "AC02FB" +
                (Integer.toHexString(sex).length() == 1 ? ("0" + Integer.toHexString(sex)) : Integer.toHexString(sex)) +
                (Integer.toHexString(age).length() == 1 ? ("0" + Integer.toHexString(age)) : Integer.toHexString(age)) +
                (Integer.toHexString(height).length() == 1 ? ("0" + Integer.toHexString(height)) : Integer.toHexString(height)) +
                "CC" + b.toUpperCase();
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // With Bluetooth on, the scan starts only from the permission callback, after every listed
        // permission is granted.
        if (BleManager.getInstance().isBlueEnable()) {
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    scanDevice();
                }
            }, "android.permission.BLUETOOTH", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_ADMIN");
        } else {
            // Only asks to turn Bluetooth on and does not start a scan; a later tap on the device
            // status layout calls this method again to scan.
            BleManager.getInstance().enableBluetooth();
        }
    }

    /**
     * 请求权限返回结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so CheckPermissionUtils can run the permissionNext callback
        // registered in checkPermission for request code 110.
        CheckPermissionUtils.getInstance().permissionsResultAnd(requestCode, permissions, grantResults);
    }


    /**
     * 获取测量中的视图
     */
    private View getScanningView() {
        // The scanning animation starts when the view is inflated, so it is already running when
        // the dialog appears.
        View view = View.inflate(this, R.layout.dialog_bluetooth_testing, null);
        ImageView ivProgress = (ImageView) view.findViewById(R.id.iv_progress);
        ivProgress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scanning_anim));
        return view;
    }

    /**
     * 获取测量中的Dialog
     */
    public AlertDialog getGeneralDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(v);
        return builder.create();
    }

    private void showTestingDialog() {
        mScanDialog = getGeneralDialog(getScanningView());
        // Touching outside dismisses the dialog, and an active disconnect in connectDevice
        // dismisses it as well.
        mScanDialog.setCanceledOnTouchOutside(true);
        mScanDialog.show();
        Window window = mScanDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The size is set through the window after show, at 260 by 250 dp converted to pixels.
            layoutParams.height = ScreenUtils.dp2px(250);
            layoutParams.width = ScreenUtils.dp2px(260);
            mScanDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * 关闭弹出对话框
     */
    private void dismissDialog() {
        // Needs showTestingDialog to have run first, because mScanDialog is null until then; the
        // end-marker branch of the notify callback calls this.
        mScanDialog.dismiss();
    }

    private void scanDevice() {
        // Results are only acted on in onScanFinished, once the scan has ended with the full
        // result list.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (deviceName != null) {
                    deviceStatus.setText("连接中...");
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Becomes true when at least one scanned device matches; despite its name, true
                // means the scale was found.
                boolean isDeviceNull = false;
                for (BleDevice scanResult : scanResultList) {
                    LogUtils.i("搜索结果：" + scanResult.getName() + " : " + scanResult.getMac());
                    // A device must match both the expected name and the expected MAC. Each match
                    // triggers connectDevice, and mBleDevice keeps the last match.
                    if (productVersion.equals(scanResult.getName()) && macAddress.equals(scanResult.getMac())) {
                        if (deviceName != null) {
                            mBleDevice = scanResult;
                            isDeviceNull = true;
                            deviceName.setText(scanResult.getName());
                            deviceStatus.setText("连接中...");
                            connectDevice(scanResult);
                        }
                    }
                }
                // With no match, the status text asks the user to tap and retry, and that tap runs
                // checkPermission again.
                if (!isDeviceNull && deviceName != null) {
                    deviceName.setText("------");
                    deviceStatus.setText("未扫瞄到设备，请点击重试！");
                }
            }
        });
    }

    private void connectDevice(BleDevice bleDevice) {
        // Scan results and connection callbacks change views only while the bound views are
        // non-null.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.i("连接失败");
                if (deviceStatus != null) {
                    // Because the status no longer reads "connected", test taps are refused until
                    // a tap on the status layout reconnects.
                    deviceStatus.setText("设备连接失败，请点击重连！");
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.i("连接成功");
                if (deviceStatus != null) {
                    // Everything in this block runs only when deviceStatus is non-null, so the
                    // GATT handle and characteristics are stored only in that case.
                    mBluetoothGatt = gatt;
                    // This exact text is what onViewClicked compares to decide whether the device
                    // is connected.
                    deviceStatus.setText("设备已连接");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Asks for a 128-byte MTU on Lollipop and later, where requestMtu exists;
                        // older versions keep the default MTU.
                        gatt.requestMtu(128);
                    }
                    List<BluetoothGattService> services = gatt.getServices();
                    for (BluetoothGattService service : services) {
                        String sServiceUUID = service.getUuid().toString();
                        // UUIDs are compared as strings ignoring case; if service FFB0 is absent,
                        // the characteristic fields stay null and later writes dereference null.
                        if ("0000FFB0-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(sServiceUUID)) {
                            weighService = service;
                            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                            for (BluetoothGattCharacteristic characteristic : characteristics) {
                                String sCharacteristic = characteristic.getUuid().toString();
                                if ("0000FFB1-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(sCharacteristic)) {
                                    weighSendCharacteristic = characteristic;
                                } else if ("0000FFB2-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(sCharacteristic)) {
                                    // Any other characteristic in the service is ignored.
                                    weighCharacteristic = characteristic;
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device,
                                       BluetoothGatt gatt, int status) {
                if (deviceStatus != null) {
                    // A disconnect also closes any open measuring dialog, so the user is not left
                    // waiting for data that cannot arrive.
                    deviceStatus.setText("设备断开连接");
                    if (mScanDialog != null) {
                        mScanDialog.dismiss();
                    }
                }
            }
        });
    }

    private void sendMsg() {
        // Writes the fixed start command to FFB1. Success and failure are only logged, with no
        // retry.
        BleManager.getInstance().write(mBleDevice,
                weighService.getUuid().toString(),
                weighSendCharacteristic.getUuid().toString(),
                HexUtil.hexStringToByte("AC02FA010000CC75"),
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(final int current, final int total, final byte[]
                            justWrite) {
                        LogUtils.i("发送开始指令成功:" + HexUtil.bytesToHexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(final BleException exception) {
                        LogUtils.i("发送开始指令失败");
                    }
                });
    }

    private void getBodyFat() {
        // Enables notifications on FFB2 and sends the start command only from onNotifySuccess, so
        // replies to it reach onCharacteristicChanged. A notify failure is silently ignored,
        // leaving the measuring dialog open.
        BleManager.getInstance().notify(mBleDevice,
                weighService.getUuid().toString(),
                weighCharacteristic.getUuid().toString(),
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        sendMsg();
                        LogUtils.i("打开通知成功: ");
                    }

                    @Override
                    public void onNotifyFailure(final BleException exception) {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Notification bytes become a hex string, so byte n sits at characters 2n
                        // to 2n+2: characters 0-4 hold the AC02 header, 4-6 byte 2, 6-8 byte 3,
                        // 8-12 bytes 4-5, and 12-14 byte 6.
                        String sn = HexUtil.bytesToHexString(data);
                        LogUtils.i("--------回执数据：" + sn);
                        // Packets are processed only while the bound views exist.
                        if (timeData != null) {
                            if (sn.length() > 10 && "AC02".equalsIgnoreCase(sn.substring(0, 4))) {
                                // Byte 6 equal to CA is the stable-weight flag, the same value as
                                // WEI_STABLE. The decoded WeightData is kept in a local that
                                // shadows the weightData TextView field.
                                if ("CA".equalsIgnoreCase(sn.substring(12, 14))) {
                                    LogUtils.i("", "--接收到稳定数据：" + HexUtil.bytesToHexString(data));
                                    WeightData weightData = (WeightData) (getWeightData(data).get(WEIGHT_DATA));
                                    // Writes a fixed acknowledgement to FFB1 and, only after it
                                    // succeeds, writes the user-profile packet, so the scale gets
                                    // the profile in that order.
                                    BleManager.getInstance().write(mBleDevice,
                                            weighService.getUuid().toString(),
                                            weighSendCharacteristic.getUuid().toString(),
                                            HexUtil.hexStringToByte("AC02FA010000CCC7"),
                                            new BleWriteCallback() {

                                                @Override
                                                public void onWriteSuccess(final int current, final int total, final byte[]
                                                        justWrite) {
                                                    BleManager.getInstance().write(mBleDevice,
                                                            weighService.getUuid().toString(),
                                                            weighSendCharacteristic.getUuid().toString(),
                                                            HexUtil.hexStringToByte(package_Info),
                                                            new BleWriteCallback() {

                                                                @Override
                                                                public void onWriteSuccess(final int current, final int total, final byte[]
                                                                        justWrite) {
                                                                    LogUtils.i("发送开始指令成功:" + HexUtil.bytesToHexString(justWrite));
                                                                }

                                                                @Override
                                                                public void onWriteFailure(final BleException exception) {
                                                                    LogUtils.i("发送开始指令失败");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onWriteFailure(final BleException exception) {
                                                    LogUtils.i("发送开始指令失败");
                                                }
                                            });
                                } else if ("FD".equalsIgnoreCase(sn.substring(4, 6))
                                        && "CB".equalsIgnoreCase(sn.substring(12, 14))) {
                                    LogUtils.i("", "--接收到抗阻数据：" + HexUtil.bytesToHexString(data));
                                    BleManager.getInstance().write(mBleDevice,
                                            weighService.getUuid().toString(),
                                            weighSendCharacteristic.getUuid().toString(),
                                            HexUtil.hexStringToByte("AC02FA010000CCC7"),
                                            new BleWriteCallback() {

                                                @Override
                                                public void onWriteSuccess(final int current, final int total, final byte[]
                                                        justWrite) {
                                                    BleManager.getInstance().write(mBleDevice,
                                                            weighService.getUuid().toString(),
                                                            weighSendCharacteristic.getUuid().toString(),
                                                            HexUtil.hexStringToByte(package_Info),
                                                            new BleWriteCallback() {

                                                                @Override
                                                                public void onWriteSuccess(final int current, final int total, final byte[]
                                                                        justWrite) {
                                                                    LogUtils.i("发送开始指令成功:" + HexUtil.bytesToHexString(justWrite));
                                                                }

                                                                @Override
                                                                public void onWriteFailure(final BleException exception) {
                                                                    LogUtils.i("发送开始指令失败");
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onWriteFailure(final BleException exception) {
                                                    LogUtils.i("发送开始指令失败");
                                                }
                                            });
                                } else if ("CB".equalsIgnoreCase(sn.substring(12, 14))
                                        && "FE".equalsIgnoreCase(sn.substring(4, 6))) {
                                    if ("00".equalsIgnoreCase(sn.substring(6, 8))) {
                                        // Example: bytes 4-5 of 02BC give 0x02BC = 700, which
                                        // becomes a weight of 70.0 shown in the weight view.
                                        out_C = (float) ((Integer.parseInt(sn.substring(8, 12), 16) / 10.0));
                                        weight.setText("" + out_C);
                                        show = show + "体重==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("01".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "身体质量指数==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("02".equalsIgnoreCase(sn.substring(6, 8))) {
                                        // The body-fat value is kept in in_C and becomes the
                                        // submitted value when the end marker arrives.
                                        in_C = (float) ((Integer.parseInt(sn.substring(8, 12), 16) / 10.0));
                                        fat.setText("/ " + in_C);
                                        show = show + "体脂率==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("03".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "皮下脂肪率==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("04".equalsIgnoreCase(sn.substring(6, 8))) {
                                        // The visceral fat index, basal metabolic rate and body
                                        // age are shown as raw integers, without division by ten.
                                        show = show + "内脏脂肪指数==" + (Integer.parseInt(sn.substring(8, 12), 16) + "   ");
                                    } else if ("05".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "肌肉率==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("06".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "基础代谢率==" + (Integer.parseInt(sn.substring(8, 12), 16) + "   ");
                                    } else if ("07".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "骨重量==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("08".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "水含量==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("09".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "身体年龄==" + (Integer.parseInt(sn.substring(8, 12), 16) + "   ");
                                    } else if ("0A".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "蛋白率==" + (Integer.parseInt(sn.substring(8, 12), 16) / 10.0 + "   ");
                                    } else if ("FC".equalsIgnoreCase(sn.substring(6, 8))) {
                                        show = show + "体脂数据结束发送";
                                        // Clears the summary so the next measurement starts from
                                        // an empty string.
                                        show = "";
                                        weightData.setText(out_C + "kg");
                                        fatData.setText(in_C + "%");
                                        submit_Fat = in_C;
                                        // Closes the measuring dialog opened by the test or retest
                                        // tap.
                                        dismissDialog();
                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date curDate = new Date(System.currentTimeMillis());
                                        // The measurement time shown here is read back by
                                        // submitData as the record's time field.
                                        String str = formatter.format(curDate);
                                        timeData.setText(str);
                                        // Swaps the test button for the result layout that holds
                                        // the submit and retest buttons.
                                        testButton.setVisibility(View.GONE);
                                        testLayout.setVisibility(View.VISIBLE);
                                        // Starts the animation thread that steps the chart toward
                                        // the final weight and fat.
                                        new Thread(new ProgressRunable()).start();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns a SparseArray with one WeightData under the key WEIGHT_DATA, built from the stable
     * flag, the weight from bytes 2-3 and an optional temperature.
     */
    private static SparseArray<Object> getWeightData(byte[] data) {
        SparseArray<Object> infos = new SparseArray<Object>();
        byte flag, weightDecimalUnit;
        boolean isStable;
        double weight = HexUtil.getData(2, 3, data);
        // Double.MAX_VALUE stands for no temperature whenever byte 1 is not the temperature type.
        double temp = Double.MAX_VALUE;
        weightDecimalUnit = data[1];
        if (weightDecimalUnit == TYPE_WEI_TEMP) {
            temp = getTemp(4, 5, data);
        }
        flag = data[6];
        // A reading counts as stable only when byte 6 equals WEI_STABLE.
        isStable = (data[6] == WEI_STABLE ? true : false);
        infos.put(WEIGHT_DATA, new WeightData(isStable, weight, temp));
        return infos;
    }

    /**
     * Decodes a temperature from the byte at flagTemp and the byte at dataTemp.
     */
    private static double getTemp(int flagTemp, int dataTemp, byte[] data) {
        StringBuffer sb = new StringBuffer();
        double temp = 0;
        String tempHByte = HexUtil.byteToBit(data[flagTemp]);
        // The byte at flagTemp is split into bit strings; the high four bits are the sign marker,
        // and the low four bits form the first byte of the value passed to HexUtil.getData.
        byte b = HexUtil.bitToByte(tempHByte.substring(0, 4));
        temp = HexUtil.getData(0, 1, new byte[]{HexUtil.bitToByte(tempHByte.substring(4, 8)), data[dataTemp]});
        // When the high four bits convert to 0x0F, a minus sign is placed in front of the value.
        if (b == 0x0F) {
            sb.append("-");
        }
        sb.append(temp);
        // The sign is applied by building the text and parsing it back into a double.
        return Double.parseDouble(sb.toString());
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter and returns null to the base class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.test_Button, R.id.retest_Button, R.id.submit_Button, R.id.device_Status_Layout})
    public void onViewClicked(View view) {
        // One handler serves all four clickable views, branching on the view id.
        int id = view.getId();
        if (id == R.id.test_Button) {
            // The connection check reads the status text written by the scan and connect
            // callbacks.
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                String memberSex = SharedPreferencesUtils.getInstance().getStringParam("memberSex");
                String memberBirthday = SharedPreferencesUtils.getInstance().getStringParam("memberBirthday");
                String memberHeight = SharedPreferencesUtils.getInstance().getStringParam("memberHeight");
                // All three profile values must be non-empty. Otherwise the user is sent to the
                // profile editor, whose change presumably comes back through the user-info event.
                if (!"".equals(memberSex) && !"".equals(memberBirthday) && !"".equals(memberHeight)) {
                    // The profile packet is rebuilt before each first test, so it reflects the
                    // stored profile at tap time.
                    package_Info = initDataToDevice().toUpperCase();
                    showTestingDialog();//显示测量中的dialog
                    getBodyFat();//获取体脂率
                } else {
                    ToastUtils.showLong("请完善个人信息！");
                    ARouter.getInstance().build("/account/ChangeUserInfoActivity").navigation();
                }
            } else {
                ToastUtils.showLong("请先连接设备");
            }
        } else if (id == R.id.retest_Button) {
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                // Retest resets only the animated values, so the chart animates again from zero.
                // The earlier package_Info and last results are kept until new result packets
                // overwrite them.
                out_CC = (float) 0.0;
                in_CC = (float) 0.0;
                showTestingDialog();//显示测量中的dialog
                getBodyFat();//获取体脂率
            } else {
                ToastUtils.showLong("请先连接设备");
            }
        } else if (id == R.id.submit_Button) {
            // Submits whatever the result views and submit_Fat hold at that moment.
            submitData();
        } else if (id == R.id.device_Status_Layout) {
            if ("设备已连接".equals(deviceStatus.getText().toString().trim())) {
                ToastUtils.showLong("设备已连接");
            } else {
                // When not connected, a tap here reruns the Bluetooth check, the scan and the
                // connection.
                checkPermission();
            }
        }
    }

    public Date parse(String strDate) throws ParseException {
        // Expects birthdays in year-month-day form; any other form throws ParseException, which
        // initDataToDevice catches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(strDate);
    }

    /**
     * Age is the difference of calendar years only. Someone born in December of year Y counts as
     * 30 on any day of year Y+30, even before their birthday.
     */
    public int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        // A birth year later than the current year returns -1, which initDataToDevice then encodes
        // into the packet.
        if (yearNow < yearBirth) {
            return -1;
        }
        return yearNow - yearBirth;
    }

    /**
     * 子线程，用于控制体重、体脂率的增长值。
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            // Adds 1 to each animated value every 10 ms until both reach their targets, so the
            // final values round up to whole numbers. Example: weight 70.5 and fat 22.3 step
            // together to 23, then weight alone steps to 71, about 71 passes or roughly 0.7 s.
            while (out_CC < out_C || in_CC < in_C) {
                if (circleProgress != null) {
                    // The three branches step both values, only fat, or only weight, depending on
                    // which targets are still unmet, and redraw against the maxima out and in.
                    if (out_CC < out_C && in_CC < in_C) {
                        out_CC++;
                        in_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    } else if (out_CC >= out_C && in_CC < in_C) {
                        in_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    } else if (out_CC < out_C && in_CC >= in_C) {
                        out_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    }
                }
                try {
                    // The 10 ms pause sets the speed of the animation.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the record from the displayed weight, submit_Fat and the measurement time, and posts
     * it to addHealthData on an IO thread, with the result delivered on the main thread.
     */
    private void submitData() {
        // customDialog and params come from the base class. The dialog is passed to ZJYSubscriber
        // along with the activity.
        customDialog.start();
        Map<String, HealthStatisticsByDayDataDetailInfo> bodyFatData = new HashMap<String, HealthStatisticsByDayDataDetailInfo>();
        // The weight is read from the weight TextView, which holds out_C as text, and the fat from
        // submit_Fat, which is 0.0 if no end marker has arrived.
        bodyFatData.put("weight", new HealthStatisticsByDayDataDetailInfo(weight.getText().toString().trim(), "体重"));
        bodyFatData.put("bodyFat", new HealthStatisticsByDayDataDetailInfo(submit_Fat + "", "体脂"));
        // params is shared state, so it is cleared before each request to drop keys from earlier
        // calls.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19201");
        params.put("time", timeData.getText().toString().trim());
        params.put("devId", devId);
        params.put("extDevId", macAddress);
        // The nested map becomes the data field, with weight and bodyFat keys each pairing a value
        // with a label.
        params.put("data", bodyFatData);
        JSON.toJSONString(params).toString();
        addSubscribe(HttpUtils.mService.addHealthData(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo data) {
                        // Runs the success callback only when validateCode accepts the response
                        // code.
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Posts the event before finishing so subscribers can react to the
                                // new record.
                                EventBus.getDefault().post(new EventBodyFatTestToBodyFatDetail());
                                if (origin == null) {
                                    finish();
                                } else {
                                    // With an origin extra, opens the body-fat detail screen and
                                    // then finishes; without one it only finishes.
                                    ARouter.getInstance().build("/device/BodyFatDetailActivity").navigation();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView.
        EventBus.getDefault().unregister(this);
        // Disconnects the matched scale when the screen is destroyed.
        BleManager.getInstance().disconnect(mBleDevice);
    }
}
