/*
 * Shows the details of one ECG recording: its time, duration and average, maximum and minimum
 * values, taken from the launching intent, plus a waveform chart. initView starts an asynchronous
 * fetch of the raw samples and then builds the chart service and sample lists. The fetch result is
 * delivered on the main thread, so it is handled only after initView has returned and those
 * objects exist. The samples fill the chart, and a seek bar then slides a 900-sample window across
 * them. As the window moves, the shown time is advanced to match.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.bluetooth.TimeUtil;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.GraphicalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ECGDataDetailActivity extends BaseActivity {

    @BindView(R2.id.actionBar_ecg_result)
    ZActionBar actionBarEcgResult;
    @BindView(R2.id.rl_result_header)
    RelativeLayout rlResultHeader;
    @BindView(R2.id.chart_measure_result)
    LinearLayout chartMeasureResult;
    @BindView(R2.id.scan_divider1)
    View scanDivider1;
    @BindView(R2.id.ecg_result_title)
    TextView ecgResultTitle;
    @BindView(R2.id.time_ecg)
    RelativeLayout timeEcg;
    @BindView(R2.id.max_ecg)
    RelativeLayout maxEcg;
    @BindView(R2.id.average_ecg)
    RelativeLayout averageEcg;
    @BindView(R2.id.min_ecg)
    RelativeLayout minEcg;
    @BindView(R2.id.mv)
    TextView mv;
    @BindView(R2.id.mms)
    TextView mms;
    @BindView(R2.id.seek_ecg)
    SeekBar seekEcg;

    private GraphicalView mGraphicalView;
    private EcgMeasureChartService mService;
    /**
     * Whole seconds of the test; it stays 0 unless the duration extra contains a decimal point.
     */
    private long duration;
    @BindView(R2.id.ecg_measure_time)
    TextView ecgMeasureTime;
    @BindView(R2.id.ecg_average_value)
    TextView ecgAverageValue;
    @BindView(R2.id.ecg_max_value)
    TextView ecgMaxValue;
    @BindView(R2.id.ecg_min_value)
    TextView ecgMinValue;
    @BindView(R2.id.scan_divider2)
    View scanDivider2;
    @BindView(R2.id.scan_divider3)
    View scanDivider3;
    @BindView(R2.id.time)
    TextView time;
    private ArrayList<Double> mDataList;//每个点的y轴坐标
    private ArrayList<Double> mXList;//对应mDataList每个点的x轴坐标
    private String recordTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_ecg_data_detail;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        String dataId = intent.getStringExtra("dataId");
        String testLong = intent.getStringExtra("duration");
        recordTime = intent.getStringExtra("recordTime");
        String averageData = intent.getStringExtra("avgEcg");
        String maxData = intent.getStringExtra("maxEcg");
        String minData = intent.getStringExtra("minEcg");
        // Keeps the integer part only; for example, "32.75" gives 32. The duration extra must be
        // present, because contains is called on it directly.
        if (testLong.contains(".")) {
            String ecgTestLong = testLong.substring(0, testLong.indexOf("."));
            duration = Long.parseLong(ecgTestLong);
        }
        // The request is asynchronous, so mService and the lists created below are ready before
        // its result is handled.
        getSourceData(dataId);
        time.setText(recordTime);
        ecgMeasureTime.setText(duration + "s");
        ecgAverageValue.setText(averageData + "bpm");
        ecgMaxValue.setText(maxData + "bpm");
        ecgMinValue.setText(minData + "bpm");
        actionBarEcgResult.setTitleName("数据详情");
        actionBarEcgResult.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        mService = new EcgMeasureChartService(this);
        mService.setXYMultipleSeriesDataset("");
        // Sets a visible window of x from 0 to 900 samples and y from -15 to 15, the same width
        // the seek bar later moves.
        mService.setXYMultipleSeriesRenderer(0, 900, -15, 15, "", "", "", Color.RED, Color.RED, Color.RED, Color.BLACK, ECGDataDetailActivity.this);
        mGraphicalView = mService.getGraphicalView();
        chartMeasureResult.addView(mGraphicalView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDataList = new ArrayList<>();
        mXList = new ArrayList<>();
    }

    private void getSourceData(String dataId) {
        // params is a map shared with the base class; clearing it keeps keys from earlier requests
        // out of this one.
        params.clear();
        params.put("dataId", dataId);
        customDialog.start();
        //根据原始数据ID获取源数据信息
        addSubscribe(HttpUtils.mService.getSourceDataById(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<List<Double>>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<List<Double>>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<List<Double>> data = baseInfo.getData();
                                // The response is a list of segments; they are flattened in order
                                // into one sample list.
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        for (int j = 0; j < data.get(i).size(); j++) {
                                            // Values above 15 become 15, and values below -50
                                            // become -15; values between -50 and -15 are kept. For
                                            // example, 20 becomes 15, -60 becomes -15 and -30
                                            // stays -30.
                                            if (data.get(i).get(j) > 15) {
                                                mDataList.add(15.0);
                                            } else if (data.get(i).get(j) < -50) {
                                                mDataList.add(-15.0);
                                            } else {
                                                mDataList.add(data.get(i).get(j));
                                            }

                                        }
                                    }
                                    // A sample's x coordinate is simply its index in the flattened
                                    // list.
                                    for (int k = 0; k < mDataList.size(); k++) {
                                        mXList.add((double) k);
                                    }
                                    mService.updateChart(mXList, mDataList);
                                    // The last start position that still fits a full 900-sample
                                    // window; 2400 samples give 1500. With fewer than 900 samples
                                    // this is negative.
                                    MaxOffset = mDataList.size() - 900;
                                    seekEcg.setMax(MaxOffset);

                                }
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    // On failure nothing is loaded, so the chart stays empty and the seek bar
                    // maximum is never set.
                    @Override
                    public void error(int code, String errStr) {

                    }
                }));
    }

    /**
     * Set only once the samples have arrived; until then it stays 0.
     */
    private int MaxOffset;

    @Override
    protected void initEventAndData() {
        seekEcg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moves the visible window so that it starts at the sample given by the seek bar
                // position.
                mService.updateXRange(progress, progress + 900);
                // Milliseconds per sample: 30 s over 7500 samples gives 4 ms, so position 1500
                // adds 6000 ms to the record time.
                long millis = mDataList.isEmpty() ? 0 : (duration * 1000) / mDataList.size();
                // Turns slashes into dashes and appends seconds to build the timestamp passed to
                // TimeUtil.YMDHMS2Date.
                String start = recordTime.replace('/', '-') + ":00";
                Date date = TimeUtil.YMDHMS2Date(start);
                long time = date.getTime();
                String s = TimeUtil.Date2YMDHMS(new Date(time + progress * millis));
                ECGDataDetailActivity.this.time.setText(s);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // The screen uses no presenter; its only data comes from the direct request in
        // getSourceData.
        return null;
    }
}
