/*
 * Shows the outcome of one ECG measurement and lets the user submit it or measure again. initView
 * reads the record time, duration, device details and heart-rate list from the launching intent,
 * derives the average, maximum and minimum, fills the labels and builds an EcgMeasureChartService
 * chart. initEventAndData then flattens the packets taken from DeviceMoudle into one series and
 * hands it to the chart. The two buttons share onViewClicked: restart opens ECGMeasureActivity
 * with the same device extras, and submit posts the values, duration and raw packets, then opens
 * ECGDetailActivity once the server reply passes validateCode.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarobex.iot.device_model.DeviceMoudle;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.bluetooth.TimeUtil;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 心电测量结果：测量时长、平均/最高/最低心率与心电图，可重新测量或提交。
 */
public class ECGResultActivity extends BaseActivity {

    @BindView(R2.id.actionBar_ecg_result)
    ZActionBar actionBarEcgResult;
    @BindView(R2.id.chart_measure_result)
    LinearLayout chartMeasureResult;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.ecg_measure_time)
    TextView ecgMeasureTime;
    @BindView(R2.id.ecg_average_value)
    TextView ecgAverageValue;
    @BindView(R2.id.ecg_max_value)
    TextView ecgMaxValue;
    @BindView(R2.id.ecg_min_value)
    TextView ecgMinValue;
    @BindView(R2.id.ecg_restart_measure)
    Button ecgRestartMeasure;
    @BindView(R2.id.ecg_submit_measure)
    Button ecgSubmitMeasure;

    /**
     * Built in initView and used again in initEventAndData, so that method relies on initView
     * having run first.
     */
    private EcgMeasureChartService mService;
    private GraphicalView mGraphicalView;
    /**
     * Measurement length from the intent, shown with an "s" suffix and sent as testDuration; 0
     * when the extra is absent.
     */
    private long duration;
    /**
     * The record time formatted by TimeUtil.Date2YMDHMS. A missing recordTime extra formats the
     * instant 0 ms after the epoch.
     */
    private String recordTime;
    /**
     * Device details from the intent, passed on unchanged when measuring again. devId and
     * macAddress are also sent on submit, the latter under the key extDevId.
     */
    private String macAddress, devId, productVersion, deviceName;
    /**
     * Kept as strings because they go both into the labels and into the submitted data map. They
     * stay "0" when there are no heart rates.
     */
    private String avg = "0", max = "0", min = "0";
    /**
     * Raw sample packets, each a list of values. They are flattened for the chart and sent as they
     * are on submit.
     */
    private List<List<Double>> dataSource;

    @Override
    protected int getLayout() {
        return R.layout.activity_ecg_result;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        duration = intent.getLongExtra("duration", 0);
        recordTime = TimeUtil.Date2YMDHMS(new Date(intent.getLongExtra("recordTime", 0)));
        macAddress = intent.getStringExtra("macAddress");
        devId = intent.getStringExtra("devId");
        productVersion = intent.getStringExtra("productVersion");
        deviceName = intent.getStringExtra("deviceName");
        // The list arrives as a Serializable extra and is cast unchecked. A missing extra gives
        // null, which the check below treats like an empty list.
        ArrayList<Integer> heartRate = (ArrayList<Integer>) intent.getSerializableExtra("heartRate");
        // Rates above zero only reach the list; with none the three values stay 0.
        if (heartRate != null && heartRate.size() > 0) {
            // The sum is kept in a long and divided as a double before rounding: rates 72, 75 and
            // 80 sum to 227, which averages 75.67 and is shown as 76.
            long sum = 0;
            for (int rate : heartRate) {
                sum += rate;
            }
            avg = Math.round((double) sum / heartRate.size()) + "";
            // Max and min read the same list, so with the check above they never see an empty
            // collection.
            max = Collections.max(heartRate) + "";
            min = Collections.min(heartRate) + "";
        }
        dataSource = DeviceMoudle.getDataSource();
        actionBarEcgResult.setTitleName("测量结果");
        actionBarEcgResult.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        time.setText(recordTime);
        ecgMeasureTime.setText(duration + "s");
        ecgAverageValue.setText(avg + "bpm");
        ecgMaxValue.setText(max + "bpm");
        ecgMinValue.setText(min + "bpm");
        // The chart window spans x 0 to 900 and y -15 to 15. When a whole series is handed over
        // later, only points with x from 0 to 900 are drawn, which is the first 901 samples.
        mService = new EcgMeasureChartService(this);
        mService.setXYMultipleSeriesDataset("");
        mService.setXYMultipleSeriesRenderer(0, 900, -15, 15, "", "", "", Color.RED, Color.RED, Color.RED, Color.BLACK, this);
        mGraphicalView = mService.getGraphicalView();
        // The chart view fills the chartMeasureResult container.
        chartMeasureResult.addView(mGraphicalView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initEventAndData() {
        // The samples are drawn within the chart's ±15 as on the measuring screen.
        List<Double> xList = new ArrayList<>();
        List<Double> yList = new ArrayList<>();
        // With no stored packets both lists stay empty, and the chart is cleared to an empty
        // window.
        if (dataSource != null) {
            for (List<Double> packet : dataSource) {
                for (double value : packet) {
                    // x is a running count across all packets, so two packets of three values get
                    // x 0 to 5 rather than restarting at 0 for each packet.
                    xList.add((double) xList.size());
                    yList.add(Math.max(-15, Math.min(15, value)));
                }
            }
        }
        mService.updateChart(xList, yList);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R2.id.ecg_restart_measure, R2.id.ecg_submit_measure})
    public void onViewClicked(View view) {
        // Both buttons land here. The view id picks restart or submit, and any other id is
        // ignored.
        int id = view.getId();
        if (id == R.id.ecg_restart_measure) {
            // Restart forwards the four device extras as key and value pairs. This screen is not
            // finished here.
            IntentUtil.startwithbundle(mActivity, ECGMeasureActivity.class, "macAddress", macAddress,
                    "devId", devId, "productVersion", productVersion, "deviceName", deviceName);
        } else if (id == R.id.ecg_submit_measure) {
            submitData();
        }
    }

    private void submitData() {
        // The progress dialog is started before the request and handed to the subscriber below.
        customDialog.start();
        // The statistics go as a map holding a value and a label per key (avgEcg, maxEcg, minEcg).
        // Each value is the string shown on screen.
        Map<String, HealthStatisticsByDayDataDetailInfo> map = new HashMap<>();
        map.put("avgEcg", new HealthStatisticsByDayDataDetailInfo(avg, "平均"));
        map.put("maxEcg", new HealthStatisticsByDayDataDetailInfo(max, "最高"));
        map.put("minEcg", new HealthStatisticsByDayDataDetailInfo(min, "最低"));
        // params is inherited from the base activity, so it is cleared first to keep keys from an
        // earlier request out of this body.
        params.clear();
        // itemId is read from shared preferences at submit time.
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19004");
        params.put("time", recordTime);
        params.put("devId", devId);
        params.put("extDevId", macAddress);
        params.put("data", map);
        params.put("testDuration", duration + "");
        params.put("dataSource", dataSource);
        // The request runs on the io scheduler, and its reply is handled on the main thread, where
        // starting an activity is allowed.
        addSubscribe(HttpUtils.mService.addHealthData(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo o) {
                        // validateCode decides from the reply whether to call successCallBack, and
                        // only that path moves on to ECGDetailActivity.
                        o.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                IntentUtil.start(mActivity, ECGDetailActivity.class);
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
}
