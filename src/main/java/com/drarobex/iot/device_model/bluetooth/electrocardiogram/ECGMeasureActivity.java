/*
 * Runs one ECG measurement session against a single Bluetooth LE device, chosen by MAC address. It
 * draws the samples on a live chart and hands the recording to a result screen. A tap goes through
 * checkPermission, scanEcgDevice and connectEcgDevice. When the connection succeeds, the service
 * with its write and notify characteristics is stored, and a handler message leads to
 * enableNotification and then sendStartCommand. Each notification packet goes through handleData,
 * which decodes it, plots it, stores the samples and heart rate, and posts a message that
 * refreshes the elapsed-time label. The texts of the button and the status label act as the
 * session state that onViewClicked reads, and stopping passes the collected data and timing extras
 * to ECGResultActivity.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.magicmed.mgclib.ArithmeticManager;
import com.magicmed.mgclib.EcgInfo;
import com.drarobex.iot.device_model.DeviceMoudle;
import com.drarobex.iot.device_model.HexUtil;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.achartengine.GraphicalView;

/**
 * Registered under this path so other modules can open it by path. Callers supply the macAddress,
 * devId, productVersion and deviceName extras, which initView reads.
 */
@Route(path = "/device/ECGMeasureActivity")
public class ECGMeasureActivity extends BaseActivity {
    private final String TAG = "MAGITOR";
    @BindView(R2.id.actionBar_ecg)
    ZActionBar actionBarEcg;
    @BindView(R2.id.ecg_name)
    TextView ecgName;
    @BindView(R2.id.ecg_device_status)
    TextView ecgDeviceStatus;
    @BindView(R2.id.ecg_status)
    RelativeLayout ecgStatus;
    @BindView(R2.id.ecg_current_value)
    TextView ecgCurrentValue;
    @BindView(R2.id.ecg_unit)
    TextView ecgUnit;
    @BindView(R2.id.rl_current_value)
    RelativeLayout rlCurrentValue;
    @BindView(R2.id.chart_measure)
    LinearLayout chartMeasure;
    @BindView(R2.id.ecg_time)
    TextView ecgTime;
    @BindView(R2.id.tv_to_rl)
    TextView tvToRl;
    @BindView(R2.id.rl_current_info)
    RelativeLayout rlCurrentInfo;
    @BindView(R2.id.bt_ecg)
    Button btEcg;
    /**
     * The device whose MAC matched in the last scan; enableNotification, sendStartCommand, the
     * stop button and onDestroy all use it.
     */
    public BleDevice bleDevice;
    /**
     * The service and its two characteristics are filled in by onConnectSuccess;
     * enableNotification and sendStartCommand dereference them, so they must have been found
     * first.
     */
    private BluetoothGattService mSendService;
    private BluetoothGattCharacteristic mSendCharacteristic;
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private ArithmeticManager arithmeticManager;
    private EcgMeasureChartService mService;
    private GraphicalView mGraphicalView;
    private Timer timer;
    /**
     * Running x position on the chart, one step per sample; it is set to 0 only in
     * initEventAndData, so positions keep growing across packets.
     */
    private int XChange;
    private Handler mHandler;
    private String macAddress;
    private String devId;
    private String productVersion;
    private String deviceName;
    /**
     * Set when the start command is written; it is the base for the live clock, the duration extra
     * and the recordTime extra.
     */
    private long mStartTime;
    private long mEndTime;//开始结束时间戳
    private int mSecond;//秒数
    private LinkedList<Double> mBufferList = new LinkedList<>();
    /**
     * One inner list per handled packet; it is handed on when the user stops, and an empty outer
     * list means the measurement was too short.
     */
    private List<List<Double>> mAllEcgDataList = new ArrayList<List<Double>>();
    /**
     * Holds only positive heart rates, in arrival order; it is passed to the result screen as an
     * extra.
     */
    private ArrayList<Integer> mAllHeartRate = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_ecgmeasure;
    }

    @Override
    protected void initView() {
        // Scan results are matched against macAddress; the other three extras are only shown or
        // forwarded to the result screen.
        macAddress = getIntent().getStringExtra("macAddress");
        devId = getIntent().getStringExtra("devId");
        productVersion = getIntent().getStringExtra("productVersion");
        deviceName = getIntent().getStringExtra("deviceName");
        ecgName.setText(deviceName);
        ecgDeviceStatus.setText("未连接");
        // The decoder is set up here and released in onDestroy; handleData needs it ready before
        // any packet arrives.
        arithmeticManager = new ArithmeticManager();
        arithmeticManager.arithmeticInit();
        actionBarEcg.setTitleName("心电监测");
        actionBarEcg.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        mService = new EcgMeasureChartService(this);
        mService.setXYMultipleSeriesDataset("");
        // The X axis spans 0 to 900 and the Y axis spans -15 to 15; handleData clamps each sample
        // to this same Y range.
        mService.setXYMultipleSeriesRenderer(0, 900, -15, 15,
                "", "", "", Color.RED, Color.RED,
                Color.RED, Color.BLACK, this);
        mGraphicalView = mService.getGraphicalView();
        chartMeasure.addView(mGraphicalView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initEventAndData() {
        // XChange gets its starting value only here; handleData only increments it.
        XChange = 0;
        // The Handler is built without a Looper argument, so it uses the looper of the calling
        // thread. Message 1001 comes from onConnectSuccess and message 1002 from each handled
        // packet.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        enableNotification();
                        break;
                    // Formats the whole seconds since mStartTime as 00:MM:SS. For example, 75 s
                    // gives minute "01" and second "15", so the label reads 00:01:15, and 7 s
                    // gives 00:00:07. At 3600 s or more neither branch matches, so the label keeps
                    // its last text.
                    case 1002:
                        String minute = "";//分

                        String second = "";//秒
                        // This local has the same name as the mSecond field and hides it; the
                        // field is not read in this handler.
                        long mSecond = (System.currentTimeMillis() - mStartTime) / 1000;
                        if (mSecond < 60) {
                            if (mSecond < 10) {
                                ecgTime.setText("00:00:0" + mSecond);
                            } else {
                                ecgTime.setText("00:00:" + mSecond);
                            }
                        } else if ((mSecond >= 60) && (mSecond < 60 * 60)) {
                            minute = mSecond / 60 + "";
                            if (mSecond / 60 < 10) {
                                minute = "0" + minute;
                            }

                            second = mSecond % 60 + "";
                            if (mSecond % 60 < 10) {
                                second = "0" + second;
                            }
                            ecgTime.setText("00:" + minute + ":" + second);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Subscribes to the notify characteristic of the stored service. The start command is written
     * only from onNotifySuccess, so the device is told to start only after the subscription has
     * succeeded.
     */
    private void enableNotification() {
        BleManager.getInstance().notify(bleDevice, mSendService.getUuid().toString(), mNotifyCharacteristic.getUuid().toString(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.e(TAG, "打开通知成功: " + mNotifyCharacteristic.getUuid().toString());
                // Sets ENABLE_INDICATION_VALUE on each descriptor object of the notify
                // characteristic, with one log line per descriptor.
                for (BluetoothGattDescriptor descriptor : mNotifyCharacteristic.getDescriptors()) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    Log.d(TAG, "startRead: 监听收数据");
                }
                sendStartCommand();
            }

            @Override
            public void onNotifyFailure(BleException exception) {

            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Each notification packet causes exactly one call to handleData.
                handleData(data);
            }
        });
    }

    /**
     * Decodes one raw packet into samples and a heart rate. The samples then go to the buffer, to
     * a per-packet list and to the chart at consecutive x positions, and the heart-rate label is
     * updated. A packet with no samples still adds an empty list and still posts the clock
     * refresh.
     */
    private void handleData(byte[] data) {
        EcgInfo ecgInfo = arithmeticManager.parseBLEPacketAnalyzeECGAndGetHeartRate(data);
        double[] value = ecgInfo.getEcgValueArr();
        Log.e(TAG, Arrays.toString(ecgInfo.getEcgValueArr()) + ":" + ecgInfo.getHeartRate());
        // Zero or negative rates are not stored, but the label below still shows whatever value
        // the decoder returned.
        if (ecgInfo.getHeartRate() > 0) {
            mAllHeartRate.add(ecgInfo.getHeartRate());
        }
        List<Double> mList = new ArrayList<>();
        for (int i = 0; i < value.length; i++) {
            mBufferList.offer(value[i]);
            mList.add(value[i]);
            // Clamps to the chart's ±15 range: 18.2 plots as 15 and -20 plots as -15. mBufferList
            // and mList keep the raw value.
            if (value[i] > 15) {
                mService.updateChart(XChange, 15);
            } else if (value[i] < -15) {
                mService.updateChart(XChange, -15);
            } else {
                mService.updateChart(XChange, value[i]);
            }
            XChange++;
        }
        mAllEcgDataList.add(mList);
        ecgCurrentValue.setText(ecgInfo.getHeartRate() + "");
        // Asks the handler to redraw the elapsed-time label, so the clock only advances when
        // packets arrive.
        Message message = mHandler.obtainMessage();
        message.what = 1002;
        mHandler.sendMessage(message);
    }


    /**
     * With Bluetooth on, it requests the four Bluetooth and location permissions under request
     * code 110 and scans once they are granted. With Bluetooth off, it only asks for Bluetooth to
     * be enabled, and no scan starts from that tap.
     */
    private void checkPermission() {//检查权限
        if (BleManager.getInstance().isBlueEnable()) {
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    scanEcgDevice();
                }
            }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                    .permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        } else {
            BleManager.getInstance().enableBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to CheckPermissionUtils, the helper that started the request in
        // checkPermission.
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs one scan and acts only on the final result list; the per-device callbacks are left
     * empty.
     */
    private void scanEcgDevice() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.e(TAG, "开启搜索成功");
                ecgDeviceStatus.setText("搜索中");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {

            }

            @Override
            public void onScanning(BleDevice result) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                boolean isHaveDevice = false;
                for (BleDevice b : scanResultList) {
                    Log.e(TAG, "搜索结果：" + b.getName() + " : " + b.getMac());
                    // Every result whose MAC equals the intent's macAddress gets a connect call.
                    // If there are several matches, bleDevice ends up holding the last one.
                    if (macAddress.equals(b.getMac())) {
                        connectEcgDevice(b);
                        isHaveDevice = true;
                        bleDevice = b;
                    }
                }
                // unbind in the binding class sets the view fields to null; these checks, and the
                // matching ones in the connect callbacks, cover callbacks that arrive after that.
                if (!isHaveDevice && ecgDeviceStatus != null) {
                    // The text is underlined through Html.fromHtml. Its toString() drops the tags,
                    // which lets onViewClicked compare it with the plain string.
                    ecgDeviceStatus.setText(Html.fromHtml("<u>" + "未找到设备" + "</u>"));
                }
            }
        });
    }

    /**
     * Connects to the matched device and, on success, walks its GATT services, keeping the ones
     * needed for the session.
     */
    private void connectEcgDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (ecgDeviceStatus != null) {
                    ecgDeviceStatus.setText("连接中");
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e(TAG, "连接失败");
                if (ecgDeviceStatus != null) {
                    ecgDeviceStatus.setText(Html.fromHtml("<u>" + "重新连接" + "</u>"));
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e(TAG, "连接成功");
                if (ecgDeviceStatus != null) {
                    ecgDeviceStatus.setText("已连接");
                }
                // requestMtu exists only from API level 21 (LOLLIPOP), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gatt.requestMtu(128);//修改单次接受包的大小
                }
                List<BluetoothGattService> serviceList = gatt.getServices();
                for (BluetoothGattService service : serviceList) {
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        Log.e(TAG, service.getUuid().toString() + "的特征: " + characteristic.getUuid().toString());
                        final int charaProp = characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY;
                    }
                    // This service is matched ignoring case. Both the send and the notify
                    // characteristic must be found inside it, because the later notify and write
                    // calls use their UUIDs.
                    if ("4d616769-634d-6564-0300-000000000000".equalsIgnoreCase(service.getUuid().toString())) {
                        mSendService = service;
                        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                        for (BluetoothGattCharacteristic chara : characteristicList) {
                            String uuid = chara.getUuid().toString();
                            if ("4d616769-634d-6564-0310-000000000000".equalsIgnoreCase(uuid)) {
                                mSendCharacteristic = chara;
                            } else if ("4d616769-634d-6564-0320-000000000000".equalsIgnoreCase(uuid)) {
                                mNotifyCharacteristic = chara;
                            }
                        }
                        Message message = mHandler.obtainMessage();
                        message.what = 1001;
                        // Hands off to the handler with a 50 ms delay; message 1001 is what calls
                        // enableNotification.
                        mHandler.sendMessageDelayed(message, 50);
                    } else if ("0000180f-0000-1000-8000-00805f9b34fb".equals(service.getUuid().toString())) {
                        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                        for (BluetoothGattCharacteristic chara : characteristicList) {
                            String uuid = chara.getUuid().toString();
                            if ("00002a19-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                gatt.setCharacteristicNotification(chara, true);
                            }
                        }

                    } else if ("0000180a-0000-1000-8000-00805f9b34fb".equals(service.getUuid().toString())) {
                        List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                        for (BluetoothGattCharacteristic chara : characteristicList) {
                            String uuid = chara.getUuid().toString();
                            if ("00002a29-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                gatt.setCharacteristicNotification(chara, true);
                            }
                        }
                    } else if ("00060000-F8CE-11E4-ABF4-0002A5D5C51B".equals(service.getUuid().toString())) {
                        service.getCharacteristics();
                    }
                }
            }

            // Any disconnect sets the underlined reconnect text, and that text makes the status
            // label tappable again in onViewClicked.
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt
                    gatt, int status) {
                Log.e(TAG, "断开连接");
                if (ecgDeviceStatus != null) {
                    ecgDeviceStatus.setText(Html.fromHtml("<u>" + "重新连接" + "</u>"));
                }
            }
        });
    }

    /**
     * Writes the start command to the send characteristic. On success, the clock base is set and
     * the button switches to its stop label, which is what onViewClicked checks on the next tap.
     */
    private void sendStartCommand() {
        BleManager.getInstance().write(bleDevice, mSendService.getUuid().toString(), mSendCharacteristic.getUuid().toString(), HexUtil.hexStringToByte("2301"), new BleWriteCallback() {

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Log.e(TAG, "发送开始指令成功:" + HexUtil.bytesToHexString(justWrite));
                mSecond = 0;//刚开始测试时的时间为零
                btEcg.setText("停止监测");
                mStartTime = System.currentTimeMillis();
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e(TAG, "发送开始指令失败");
                if (bleDevice != null) {
                    BleManager.getInstance().disconnect(bleDevice);
                }
                if (ecgDeviceStatus != null) {
                    ecgDeviceStatus.setText(Html.fromHtml("<u>" + "重新连接" + "</u>"));
                }
            }
        });
    }

    /**
     * Releases the decoder that initView set up and drops the BLE link; timer is cancelled only if
     * it is non-null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        arithmeticManager.arithmeticRelease();
        BleManager.getInstance().disconnect(bleDevice);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; all the logic lives in the activity.
        return null;
    }

    /**
     * Both the status label and the button call this method. Their current texts serve as state,
     * so any change to those strings must also be made here.
     */
    @OnClick({R2.id.ecg_device_status, R2.id.bt_ecg})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ecg_device_status) {//重新连接
            // Retries only from the two failure texts, so a tap while searching, connecting or
            // connected does nothing.
            if ("重新连接".equals(ecgDeviceStatus.getText().toString()) || "未找到设备".equals(ecgDeviceStatus.getText().toString())) {
                checkPermission();
            }
        } else if (viewId == R.id.bt_ecg) {//开始检测
            if ("开始监测".equals(btEcg.getText())) {
                // Starts a flow only when no scan is running, so taps during an ongoing scan are
                // ignored.
                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) {
                    checkPermission();
                }
            } else if ("停止监测".equals(btEcg.getText())) {
                // Without a matched device, the stop tap does nothing.
                if (bleDevice != null) {
                    BleManager.getInstance().disconnect(bleDevice);
                    btEcg.setText("开始监测");
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (ecgTime != null) {
                        ecgTime.setText("00:00:00");
                    }
                    mEndTime = System.currentTimeMillis();
                    // Whole seconds, truncated: 65,400 ms gives 65.
                    long duration = (mEndTime - mStartTime) / 1000;//获取时间差。单位秒
                    // At least one packet must have been handled. Otherwise a toast appears and
                    // the screen stays open, already disconnected and back on the start label.
                    if (mAllEcgDataList.size() < 1) {
                        Toast.makeText(mActivity, "测量时间过短", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The sample lists are passed through DeviceMoudle.setDataSource rather than
                    // the intent. The heart-rate ArrayList goes as a Serializable extra.
                    DeviceMoudle.setDataSource(mAllEcgDataList);
                    Intent intent = new Intent(mActivity, ECGResultActivity.class);
                    intent.putExtra("duration", duration);
                    intent.putExtra("recordTime", mStartTime);
                    intent.putExtra("macAddress", macAddress);
                    intent.putExtra("devId", devId);
                    intent.putExtra("productVersion", productVersion);
                    intent.putExtra("deviceName", deviceName);
                    intent.putExtra("heartRate", mAllHeartRate);
                    startActivity(intent);
                    // Closes the measurement screen once the result screen has been started.
                    finish();
                }
            }
        }
    }
}
