/*
 * Finds a Bluetooth thermometer, connects to it, plots each reading live on a chart and, when the
 * user stops, returns summary statistics to the caller. checkPermission() makes sure Bluetooth is
 * on and permissions are granted before it scans. On a found device it connects with the two
 * listeners built in ScanDevice(). Each reading received is appended to AllTempList. The first
 * reading starts a Handler loop that draws one queued point per second, using index as the shared
 * cursor into that list. The stop button averages the collected values, puts the results in a
 * result Intent, and the activity then finishes.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.proton.temp.connector.TempConnectorManager;
import com.proton.temp.connector.bean.DeviceBean;
import com.proton.temp.connector.bean.TempDataBean;
import com.proton.temp.connector.bluetooth.BleConnector;
import com.proton.temp.connector.bluetooth.callback.OnScanListener;
import com.proton.temp.connector.interfaces.ConnectStatusListener;
import com.proton.temp.connector.interfaces.DataListener;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.bluetooth.TimeUtil;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.achartengine.GraphicalView;

@Route(path = "/device/TempMeasuringActivity")
public class TempMeasuringActivity extends BaseActivity {

    @BindView(R2.id.temp_measuring_title)
    ZActionBar          tempMeasuringTitle;
    @BindView(R2.id.temp_measuring_name)
    TextView            tempMeasuringName;
    @BindView(R2.id.temp_measuring_status)
    TextView            tempMeasuringStatus;
    @BindView(R2.id.rl_measuring_status)
    RelativeLayout      rlMeasuringStatus;
    @BindView(R2.id.tv_current_temp_value)
    TextView            tvCurrentTempValue;
    @BindView(R2.id.ll_current_temp)
    RelativeLayout      llCurrentTemp;
    @BindView(R2.id.dlc_current_temp)
    LinearLayout        dlcCurrentTemp;
    @BindView(R2.id.temp_stop_measure)
    Button              tempStopMeasure;

    private Intent mIntent;


    private TempDataDetailChartService tempDataDetailChartService;
    private GraphicalView              mGraphicalView;

    /**
     * XLables holds the time labels for the chart axis, and AllTempList holds every reading in
     * arrival order. AllTempListlist is rebuilt when the user stops, so that the readings can be
     * returned as one nested list.
     */
    ArrayList<String>       XLables         = new ArrayList<>();
    ArrayList<Double>       AllTempList     = new ArrayList<>();
    ArrayList<Integer>      mXList          = new ArrayList<>();
    ArrayList<List<Double>> AllTempListlist = new ArrayList<>();

    /**
     * Set to false by the first reading, so the start time and the chart loop are started only
     * once per activity.
     */
    private boolean isFirst = true;             //是否是第一次拿到体温
    private long    mStartTime;                 //开始测量方法的时间
    private long    mEndTime;                   //停止测量的时间

    /**
     * Position in AllTempList of the next reading to plot; it trails the list size when readings
     * arrive faster than one per second.
     */
    private int index;

    //--------------------定时器的初始化-------------------
    Handler           mHandler = new Handler(new Handler.Callback() {
        private long currentTime;

        @Override
        public boolean handleMessage(Message msg) {
            // This message is obtained with what = 1 before the switch, so both branches use it to
            // schedule the next drawing tick.
            Message msgs = mHandler.obtainMessage();
            msgs.what = 1;
            switch (msg.what) {
                //第一次进入
                case 0:
                    // what = 0 arrives once, from the first reading. It resets the cursor, starts
                    // the tick loop at once and lays out the first axis labels.
                    index = 0;
                    mHandler.sendMessage(msgs);
                    currentTime = System.currentTimeMillis();
                    XLables.clear();
                    // The loop runs for i = 0, 120, 240, 360 and 480, which is five passes. Each
                    // pass adds two minutes, so the labels read start+2, +4, +6, +8 and +10
                    // minutes.
                    for (int i = 0; i <= 48 * 10; i += 24 * 5) {
                        currentTime = currentTime + 1000 * 60 * 2;
                        String ms2YMDHMS = TimeUtil.Ms2YMDHMS(currentTime);
                        XLables.add(ms2YMDHMS);
                    }
                    tempDataDetailChartService.updateXLabels(XLables);
                    break;
                case 1:
                    //全部数据
                    if (index < AllTempList.size()) {
                        // Draws exactly one point per tick, so a backlog of readings is drawn at
                        // one per second and not all at once.
                        tempDataDetailChartService.updateChart(index, AllTempList.get(index));
                        index++;
                        //------------------------- 延时绘制图表 -------------------
                        mHandler.removeMessages(1);
                        mHandler.sendMessageDelayed(msgs, 1 * 1000);

                        //------------------------- 周期完后的保持周期 -------------------
                        if (index > 48 * 10 && index % (24 * 5) == 0) {
                            currentTime = currentTime + 1000 * 60 * 2;
                            String x2YMDHMS = TimeUtil.Ms2YMDHMS(currentTime);
                            XLables.add(x2YMDHMS);
                            tempDataDetailChartService.updateXLabels(XLables);
                        }
                    } else {
                        // With no new reading, the loop keeps polling every second. It only stops
                        // when onDestroy clears the queue.
                        mHandler.removeMessages(1);
                        mHandler.sendMessageDelayed(msgs, 1 * 1000);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    //---------------------定时期的初始化---------------------------------

    @Override
    protected int getLayout() {
        return R.layout.activity_temp_measuring;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private static final String TAG = "hhhhhh";

    private TempConnectorManager mTempConnectorManager;
    private ConnectStatusListener connectStatusListener;
    private DataListener          dataListener;

    @Override
    protected void initView() {

        mIntent = getIntent();
        // Html.fromHtml drops the underline tag, so getText() later yields the plain text that the
        // click handler compares against.
        tempMeasuringStatus.setText(Html.fromHtml("<u>未找到设备，点击重连</u>"));
        tempMeasuringStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping only triggers a new permission check and scan when the status still
                // shows the not-found text. This keeps taps ignored while the device is searching,
                // connecting or connected.
                if ("未找到设备，点击重连".equals(tempMeasuringStatus.getText().toString().trim())) {
                    checkPermission();
                }
            }
        });
        String deviceName = mIntent.getStringExtra("deviceName");
        tempMeasuringName.setText(deviceName);

        tempMeasuringTitle.setTitleName("体温监测");
        tempMeasuringTitle.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // The back action reports RESULT_CANCELED, so the caller can tell it apart from a
                // finished measurement, which sets RESULT_OK.
                mActivity.setResult(RESULT_CANCELED);
                finish();
            }
        });

        tempDataDetailChartService = new TempDataDetailChartService(this);
        tempDataDetailChartService.setXYMultipleSeriesDataset("");
        //绘制图表
        tempDataDetailChartService.setXYMultipleSeriesRenderer(
                0, 48 * 10, 32, 44,
                "", "",
                "",
                Color.RED, Color.RED, Color.RED, Color.BLACK,
                this, 0);
        mGraphicalView = tempDataDetailChartService.getGraphicalView();
        dlcCurrentTemp.addView(mGraphicalView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Plots a single point at the origin after the chart view is attached, before any reading
        // has arrived.
        tempDataDetailChartService.updateChart(0.0, 0.0);
    }


    @Override
    protected void initEventAndData() {
        // Scanning starts once the views are set up, because the scan callbacks write to
        // tempMeasuringStatus.
        ScanDevice();
    }

    private void ScanDevice() {
        //初始化蓝牙连接
        checkPermission();
        // onDeviceFound reads connectStatusListener and dataListener from these fields when it
        // connects, so they must be assigned before a device is reported.
        connectStatusListener = new ConnectStatusListener() {
            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                Log.e(TAG, "连接成功");
                // The status view is null-checked in each callback because these callbacks can run
                // after the view has been unbound.
                if (tempMeasuringStatus != null) {
                    tempMeasuringStatus.setText("已连接");
                }
            }

            @Override
            public void onConnectFaild() {
                super.onConnectFaild();
                Log.e(TAG, "连接失败");
                if (tempMeasuringStatus != null) {
                    tempMeasuringStatus.setText("连接失败");
                }
            }

            @Override
            public void onDisconnect() {
                super.onDisconnect();
                if (tempMeasuringStatus != null) {
                    tempMeasuringStatus.setText("断开连接");
                }

                Log.e(TAG, "断开连接");
            }

            @Override
            public void receiveReconnectTimes(int times, int totalTimes) {
                super.receiveReconnectTimes(times, totalTimes);
                Log.e(TAG, "重连设备：" + times);
                if (tempMeasuringStatus != null) {
                    tempMeasuringStatus.setText("正在重连");
                }
            }
        };

        dataListener = new DataListener() {
            @Override
            public void receiveCurrentTemp(float tempValue) {
                super.receiveCurrentTemp(tempValue);
                // Each reading is stored before anything else. The chart loop draws from this list
                // and the stop button summarises it.
                AllTempList.add((double) tempValue);
                tvCurrentTempValue.setText(tempValue + "");
                // Only the first reading records mStartTime and sends what = 0. Later readings are
                // picked up by the running one-second loop.
                if (isFirst) {
                    mStartTime = System.currentTimeMillis();
                    isFirst = false;
                    Message msgs = mHandler.obtainMessage();
                    msgs.what = 0;
                    mHandler.sendMessage(msgs);
                }
            }

            @Override
            public void receiveBattery(Integer power) {
                super.receiveBattery(power);
            }

            @Override
            public void receiveCharge(boolean isCharging) {
                super.receiveCharge(isCharging);
            }

            @Override
            public void receiveSerial(String serialNo) {
                super.receiveSerial(serialNo);
            }

            @Override
            public void receiveHardVersion(String hardVersion) {
                super.receiveHardVersion(hardVersion);
            }

            @Override
            public void receiveCacheTotal(Integer cacheNum) {
                super.receiveCacheTotal(cacheNum);
            }

            @Override
            public void receiveCacheTemp(List<TempDataBean> cacheTemps) {
                super.receiveCacheTemp(cacheTemps);
                // Cached readings are only logged; they are not added to AllTempList, so they are
                // absent from both the chart and the result.
                Log.e(TAG, "温度缓存：" + cacheTemps.toString());

            }
        };


    }

    /**
     * 权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets CheckPermissionUtils decide whether to call permissionNext
        // for request code 110; without it, the scan would never start after a permission prompt.
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查蓝牙与位置权限并且开启蓝牙
     */
    private void checkPermission() {
        boolean blueEnable = BleManager.getInstance().isBlueEnable();
        // When Bluetooth is off, this only asks to enable it and does not scan. The status still
        // shows the not-found text, so a later tap retries.
        if (blueEnable) {
            CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    BleConnector.scanDevice(new OnScanListener() {
                        @Override
                        public void onScanStart() {
                            super.onScanStart();
                            if (tempMeasuringStatus != null) {
                                tempMeasuringStatus.setText("搜索中");
                            }
                        }

                        @Override
                        public void onDeviceFound(DeviceBean bleDevice) {
                            if (tempMeasuringStatus != null) {
                                tempMeasuringStatus.setText("连接中");
                            }
                            if (bleDevice != null) {
                                // The manager is kept so onDestroy can disconnect it. A drop in
                                // the link is retried up to 10 times, and each retry is reported
                                // through receiveReconnectTimes.
                                mTempConnectorManager = TempConnectorManager.getInstance(bleDevice);
                                mTempConnectorManager.setReconnectCount(10);
                                mTempConnectorManager.connect(connectStatusListener, dataListener, true);
                            }
                        }

                        @Override
                        public void onScanStopped() {
                            super.onScanStopped();
                            // The not-found prompt is restored only if no device was reported
                            // during the scan; otherwise the status would already read connecting
                            // or later.
                            if (tempMeasuringStatus != null && "搜索中".equals(tempMeasuringStatus.getText().toString().trim())) {
                                tempMeasuringStatus.setText(Html.fromHtml("<u>未找到设备，点击重连</u>"));
                            }
                        }

                        @Override
                        public void onScanCanceled() {
                            super.onScanCanceled();
                        }
                    });
                }
            }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        } else {
            BleManager.getInstance().enableBluetooth();
        }
    }

    @OnClick({R2.id.temp_stop_measure})
    public void onViewClicked() {

        // At least one reading is required. This also keeps average, max and min away from an
        // empty list, where max and min would throw.
        if (AllTempList.size() > 0) {
            AllTempListlist.clear();
            AllTempListlist.add(AllTempList);
            mEndTime = System.currentTimeMillis();
            // Elapsed seconds, truncated by integer division. For example, a start 95,500 ms
            // before stopping gives 95.
            long monitorTime = (mEndTime - mStartTime) / 1000;
            double averageTemp = average(AllTempList);
            double maxTemp = Collections.max(AllTempList);
            double minTemp = Collections.min(AllTempList);
            String measureTime = TimeUtil.Date2YMDHMS(new Date(mStartTime));
            Intent intent = new Intent();
            intent.putExtra("averageTemp", averageTemp);
            intent.putExtra("maxTemp", maxTemp);
            intent.putExtra("minTemp", minTemp);
            intent.putExtra("monitorTime", monitorTime);
            intent.putExtra("recordTime", measureTime);
            // The readings travel as one list inside an outer list, which is cleared first so that
            // a repeated stop does not add a second copy.
            intent.putExtra("dataSource", AllTempListlist);
            mActivity.setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort("未开始测量或测量时间过短");
        }
    }

    /**
     * Adds the values and divides by the count. For example, 36.5, 36.7 and 36.9 give 110.1 / 3 =
     * 36.7. An empty list would give NaN from 0.0 / 0.
     */
    public static Double average(List<Double> list) {
        double sum = 0;
        for (double i : list) {
            sum += i;
        }
        return sum / list.size();
    }

    private Calendar mCalendar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every message stops the one-second drawing loop, which would otherwise keep
        // rescheduling itself.
        mHandler.removeCallbacksAndMessages(null);
        if (mTempConnectorManager != null) {
            mTempConnectorManager.disConnect();
        }
    }


}
