/*
 * Shows one stored temperature record. initView reads its id, duration, time and statistics from
 * the intent, fills the labels, requests the raw readings for the id and builds the chart. When
 * the reply arrives, its packets are flattened into mDataList with x indices in mXList and given
 * to the chart. The seek bar's range is then set so each position starts a 480-reading window.
 * initEventAndData makes the seek bar move that window and shift the time label by the span those
 * readings cover.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Shows one temperature record as a chart of 480 readings at a time, with the seek bar moving the
 * window and the time label following it.
 */
public class TempDataDetailActivity extends BaseActivity {

    @BindView(R2.id.temp_data_detail_title)
    ZActionBar tempDataDetailTitle;
    @BindView(R2.id.temp_chart)
    LinearLayout tempChart;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.data_detail_measure_time)
    TextView dataDetailMeasureTime;
    @BindView(R2.id.data_detail_average_value)
    TextView dataDetailAverageValue;
    @BindView(R2.id.data_detail_max_value)
    TextView dataDetailMaxValue;
    @BindView(R2.id.data_detail_min_value)
    TextView dataDetailMinValue;
    @BindView(R2.id.seek_temp)
    SeekBar seekTemp;

    /**
     * Readings shown at once: 48 times 10, which is 480.
     */
    private static final int WINDOW = 48 * 10;
    private TempDataDetailChartService mService;
    private GraphicalView mGraphicalView;
    private long duration;
    private String recordTime;
    /**
     * All readings of the record in order, filled only by the server reply. The seek bar handler
     * checks it for emptiness before dividing by its size.
     */
    private ArrayList<Double> mDataList = new ArrayList<>();
    /**
     * The x value of each reading is its index, so seek progress maps straight to an x position.
     */
    private ArrayList<Double> mXList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_temp_data_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String dataId = intent.getStringExtra("dataId");
        String testLong = intent.getStringExtra("duration");
        recordTime = intent.getStringExtra("recordTime");
        // Whole seconds before the dot, as on the ECG record screen: "95.0" gives 95.
        if (testLong != null && testLong.contains(".")) {
            duration = Long.parseLong(testLong.substring(0, testLong.indexOf(".")));
        }
        // The request is sent before the chart exists. Its reply is delivered through the
        // main-thread scheduler after initView returns, so mService is set by the time updateChart
        // is called.
        getSourceData(dataId);
        time.setText(recordTime);
        dataDetailMeasureTime.setText(duration + "s");
        dataDetailAverageValue.setText(intent.getStringExtra("avgTemp") + "℃");
        dataDetailMaxValue.setText(intent.getStringExtra("maxTemp") + "℃");
        dataDetailMinValue.setText(intent.getStringExtra("minTemp") + "℃");
        tempDataDetailTitle.setTitleName("数据详情");
        tempDataDetailTitle.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        mService = new TempDataDetailChartService(this);
        mService.setXYMultipleSeriesDataset("");
        // x window 0 to 480 and y from 32 to 44.
        mService.setXYMultipleSeriesRenderer(0, WINDOW, 32, 44, "", "", "", Color.RED, Color.RED, Color.RED, Color.BLACK, this, 0);
        mGraphicalView = mService.getGraphicalView();
        tempChart.addView(mGraphicalView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void getSourceData(String dataId) {
        params.clear();
        params.put("dataId", dataId);
        customDialog.start();
        addSubscribe(HttpUtils.mService.getSourceDataById(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<List<Double>>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<List<Double>>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Packets are appended in order, so readings from later packets
                                // follow earlier ones.
                                List<List<Double>> data = baseInfo.getData();
                                if (data != null) {
                                    for (List<Double> list : data) {
                                        mDataList.addAll(list);
                                    }
                                    for (int k = 0; k < mDataList.size(); k++) {
                                        mXList.add((double) k);
                                    }
                                    mService.updateChart(mXList, mDataList);
                                    // Progress is the first index of the window. 1000 readings
                                    // give a maximum of 520, whose window 520 to 1000 reaches the
                                    // last reading. Fewer than 480 readings give 0, leaving the
                                    // whole series in one window.
                                    seekTemp.setMax(Math.max(0, mDataList.size() - WINDOW));
                                }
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

    @Override
    protected void initEventAndData() {
        seekTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The window always spans 480 x units from progress, and only readings inside it
                // are redrawn.
                mService.updateXRange(progress, progress + WINDOW);
                // Skipped until readings arrive, which also keeps the division below from using
                // zero.
                if (mDataList.size() > 0) {
                    // recordTime has no seconds; each reading moves the time on by the record's
                    // length over its number of readings.
                    long millis = (duration * 1000) / mDataList.size();
                    Date date = TimeUtil.YMDHMS2Date(recordTime.replace('/', '-') + ":00");
                    // A time that fails to parse gives null here, and the label keeps its text.
                    if (date != null) {
                        // progress times millis is computed in long, so large offsets do not wrap.
                        time.setText(TimeUtil.Date2YMDHMS(new Date(date.getTime() + progress * millis)));
                    }
                }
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
        return null;
    }
}
