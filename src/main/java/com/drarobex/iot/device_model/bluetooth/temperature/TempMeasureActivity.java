/*
 * Runs one temperature measurement session for a device and submits its summary. initView reads
 * the device's MAC address, id, version and name from the launching intent and shows the start
 * state. Start and restart check that Bluetooth is on and that the Bluetooth and location
 * permissions are granted, then open TempMeasuringActivity for a result. onActivityResult turns
 * the returned average, maximum and minimum into two-decimal strings and shows them. submitData
 * posts those strings, the record time, the duration and the raw series to addHealthData, and on a
 * validated reply it opens TempDetailActivity and closes this screen.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.Manifest;
import android.content.Intent;
import java.text.DecimalFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CircleProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ARouter finds this screen through the path in the Route annotation, so callers that navigate by
 * path depend on this string.
 */
@Route( path ="/device/TempMeasureActivity")
public class TempMeasureActivity extends BaseActivity {
    @BindView(R.id.circle_Progress)
    CircleProgressBar circleProgress;
    @BindView(R.id.resultTitle)
    TextView resultTitle;
    @BindView(R.id.maxTemp)
    RelativeLayout maxTemp;
    @BindView(R.id.minTemp)
    RelativeLayout minTemp;
    @BindView(R.id.averageTemp)
    RelativeLayout averageTemp;
    @BindView(R.id.timeTemp)
    RelativeLayout timeTemp;
    @BindView(R.id.tem_text)
    TextView temText;
    @BindView(R.id.tem_set_text)
    TextView temSetText;
    @BindView(R.id.temp_wait_name)
    TextView tempWaitName;
    @BindView(R.id.scan_Divider1)
    View scanDivider1;
    @BindView(R.id.scan_Divider2)
    View scanDivider2;
    @BindView(R.id.scan_Divider3)
    View scanDivider3;
    @BindView(R.id.temp_end_measure)
    RelativeLayout tempEndMeasure;
    @BindView(R.id.temp_measure_title)
    ZActionBar tempMeasureTitle;
    @BindView(R.id.temp_measure_time)
    TextView tempMeasureTime;
    @BindView(R.id.temp_min_value)
    TextView tempMinValue;
    @BindView(R.id.temp_average_value)
    TextView tempAverageValue;
    @BindView(R.id.temp_device_status)
    TextView tempDeviceStatus;
    @BindView(R.id.temp_max_value)
    TextView tempMaxValue;
    @BindView(R.id.temp_status)
    RelativeLayout tempStatus;
    @BindView(R.id.temp_progress)
    RelativeLayout tempProgress;
    @BindView(R.id.temp_start_measure)
    Button tempStartMeasure;
    @BindView(R.id.temp_restart_measure)
    Button tempRestartMeasure;
    @BindView(R.id.temp_submit_measure)
    Button tempSubmitMeasure;
    /**
     * Filled from the launching intent in initView; getStringExtra gives null for any extra the
     * caller left out.
     */
    private String macAddress;
    private String devId;
    private String productVersion;
    private String deviceName;
    /**
     * Raw summary values from the measuring screen, kept only long enough to format them and to
     * set the progress ring.
     */
    private double averageTemp1;
    private double maxTemp1;
    private double minTemp1;
    /**
     * A boxed Long that stays null until a result arrives, so monitorTime + "" in submitData
     * yields the text "null" if submit runs first.
     */
    private Long monitorTime;
    private String recordTime;
    private List<List<Double>> dataSource;
    /**
     * The two-decimal strings built in onActivityResult; submitData sends these, not the raw
     * doubles.
     */
    private String avg;
    private String max;
    private String min;



    /**
     * This screen has no presenter; its one network call is made directly in submitData.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_temp_measure;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        // The keys read here differ from the ones this screen passes on to TempMeasuringActivity,
        // which are deviceMac and version.
        macAddress = getIntent().getStringExtra("macAddress");
        devId = getIntent().getStringExtra("devId");
        productVersion = getIntent().getStringExtra("productVersion");
        deviceName = getIntent().getStringExtra("deviceName");
        tempWaitName.setText(deviceName);


        tempEndMeasure.setVisibility(View.GONE);
        tempStartMeasure.setVisibility(View.VISIBLE);
        tempMeasureTitle.setTitleName("体温监测");
        tempMeasureTitle.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        tempEndMeasure.setVisibility(View.GONE);
        tempStartMeasure.setVisibility(View.VISIBLE);
        // The progress ring starts at 0 and the value text shows "--" until onActivityResult
        // supplies a measurement.
        circleProgress.setProgress(0);
        temSetText.setText("--");


    }



    @OnClick({R.id.temp_start_measure, R.id.temp_restart_measure, R.id.temp_submit_measure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.temp_start_measure:
                // When Bluetooth is off, this only asks BleManager to enable it and does not open
                // the measuring screen, so the user has to tap again.
                if (BleManager.getInstance().isBlueEnable()) {

                    // Request code 110 is the code the helper receives back through
                    // onRequestPermissionsResult below; the measuring screen opens only from
                    // permissionNext.
                    CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                        @Override
                        public void permissionNext() {
                            Intent intent = new Intent(mActivity, TempMeasuringActivity.class);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("deviceMac", macAddress);
                            intent.putExtra("version", productVersion);
                            // onActivityResult checks only the result code, not 1001, so any child
                            // result of RESULT_OK is read as a measurement.
                            startActivityForResult(intent,1001);
                        }
                    }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
                } else {
                    BleManager.getInstance().enableBluetooth();
                }
                break;
            case R.id.temp_restart_measure:
                if (BleManager.getInstance().isBlueEnable()) {

                    CheckPermissionUtils.getInstance().initPermission(this, 110, new PermissionCallBack() {
                        @Override
                        public void permissionNext() {
                            Intent intent = new Intent(mActivity, TempMeasuringActivity.class);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("deviceMac", macAddress);
                            intent.putExtra("version", productVersion);
                            startActivityForResult(intent,1001);
                        }
                    }, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
                } else {
                    BleManager.getInstance().enableBluetooth();
                }

                break;
            case R.id.temp_submit_measure:
                submitData();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results lets the permission helper finish the request it started
        // and decide whether to call permissionNext.
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 提交数据
     */
    private void submitData() {
        customDialog.start();
        // Each entry pairs a formatted value string with its label; avg, max and min are null
        // until onActivityResult has run.
        Map<String, HealthStatisticsByDayDataDetailInfo> map = new HashMap<>();
        map.put("avgTemp", new HealthStatisticsByDayDataDetailInfo(avg, "平均"));
        map.put("maxTemp", new HealthStatisticsByDayDataDetailInfo(max, "最高"));
        map.put("minTemp", new HealthStatisticsByDayDataDetailInfo(min, "最低"));

        // params is a map shared with the base class, so it is cleared to keep entries from an
        // earlier request out of this body.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19003");
        params.put("time", recordTime);
        params.put("devId", devId);
        params.put("extDevId", macAddress);
        params.put("data", map);
        // testDuration is sent as the number of seconds as text, matching the value shown with an
        // "s" suffix in onActivityResult.
        params.put("testDuration", monitorTime + "");
        // The raw series goes into the body as the list of lists received from the measuring
        // screen.
        params.put("dataSource",dataSource);


        //执行请求，调用对应接口
        addSubscribe(HttpUtils.mService.addHealthData(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo o) {

                        // The reply still has to pass validateCode; only then does successCallBack
                        // open the detail screen.
                        o.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                IntentUtil.start(mActivity, TempDetailActivity.class);
                                // Finishing after the start removes this screen from the back
                                // stack, so Back from the detail screen does not return to an
                                // already submitted measurement.
                                finish();
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });

                    }

                    @Override
                    public void error(int code, String errStr) {

                    }
                }));

    }

    /**
     * The summary values are formatted with java.text.DecimalFormat, available on all API levels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; in that case data must be non-null, because every getter
        // below is called on it without a check.
        if (resultCode == RESULT_OK){
             // A missing extra defaults to 0, which would be shown and submitted as ".00".
             averageTemp1 = data.getDoubleExtra("averageTemp", 0);
             maxTemp1 = data.getDoubleExtra("maxTemp", 0);
             minTemp1 = data.getDoubleExtra("minTemp",0);
             monitorTime = data.getLongExtra("monitorTime",0);
             recordTime = data.getStringExtra("recordTime");
             // An unchecked cast: the extra must be a serializable list of lists of Double, or a
             // later use of the elements fails.
             dataSource = (List<List<Double>>) data.getSerializableExtra("dataSource");

            tempMeasureTime.setText(monitorTime+"s");
            // The ".00" pattern uses the default locale and needs no integer digit. For example,
            // 36.456 becomes "36.46", 36.0 becomes "36.00" and 0.5 becomes ".50".
            DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
             avg=decimalFormat.format(averageTemp1);//format 返回的是字符串
             max=decimalFormat.format(maxTemp1);
             min=decimalFormat.format(minTemp1);
        // The value views get the degree sign appended, while the large centre text below shows
        // the bare average string.
        tempMaxValue.setText(max+"℃");
        tempMinValue.setText(min+"℃");
        tempAverageValue.setText(avg+"℃");
        temSetText.setText(avg);
            // The cast truncates, so an average of 36.9 sets the ring to 36.
            circleProgress.setProgress((int)averageTemp1);
            // Shows the result block with the restart and submit buttons and hides the start
            // button, the reverse of the state set in initView.
            tempEndMeasure.setVisibility(View.VISIBLE);
            tempStartMeasure.setVisibility(View.GONE);
        }

    }

}
