/*
 * Displays one blood pressure reading passed in the intent as strings. Systolic, diastolic, heart
 * rate and time go into text views with units appended, and the two pressures are parsed to whole
 * numbers. initEventAndData then starts a background thread that steps two counters up to those
 * numbers. After each step it redraws the circle chart, so the chart fills gradually.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.CircleProgressChart;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodPressureDataDetailActivity extends BaseActivity {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.circle_progress)
    CircleProgressChart circleProgress;
    @BindView(R.id.weight)
    TextView systolicData;
    @BindView(R.id.fat)
    TextView diastolicData;
    @BindView(R.id.data_Layout)
    LinearLayout dataLayout;
    @BindView(R.id.systolic_Data)
    TextView systolicData_Data;
    @BindView(R.id.diastolic_Data)
    TextView diastolicData_Data;
    @BindView(R.id.heartbeat_Data)
    TextView heartbeatData;
    @BindView(R.id.time_Data)
    TextView timeData;
    /**
     * out and in are fixed values passed to setProgress after the systolic and diastolic counters.
     * out_C and in_C are the targets, and out_CC and in_CC are the counters, all shared with
     * ProgressRunable.
     */
    private int out = 250;
    private int out_C = 0;
    private int out_CC = 0;
    private int in = 230;
    private int in_C = 0;
    private int in_CC = 0;
    private String sbp = "";
    private String dbp = "";
    private String heartRate = "";
    private String time = "";

    @Override
    protected int getLayout() {
        return R.layout.blood_pressure_data_detail_activity;
    }

    @Override
    protected void initView() {
        sbp = getIntent().getStringExtra("sbp");
        dbp = getIntent().getStringExtra("dbp");
        heartRate = getIntent().getStringExtra("heartRate");
        time = getIntent().getStringExtra("time");
        systolicData.setText(sbp);
        diastolicData.setText(" / " + dbp);
        systolicData_Data.setText(sbp + "mmHg");
        diastolicData_Data.setText(dbp + "mmHg");
        heartbeatData.setText(heartRate + "bpm");
        timeData.setText(time);
        initBar();
        // Parsing as a double and then casting drops the fraction, so "120.5" becomes 120; a
        // non-numeric extra throws NumberFormatException here.
        out_C = (int) Double.parseDouble(sbp);
        in_C = (int) Double.parseDouble(dbp);
    }

    private void initBar() {
        bar.setTitleName("数据详情");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        new Thread(new ProgressRunable()).start();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            // Both counters advance together while both are below their targets; once one equals
            // its target, the other keeps going alone. With out_C 120 and in_C 80 there are 80
            // joint steps, then 40 systolic-only steps, about 1.2 s at 10 ms each.
            while (out_CC < out_C || in_CC < in_C) {
                // Stops the loop when the chart is gone.
                if (circleProgress != null) {
                    if (out_CC < out_C && (in_CC < in_C)) {
                        out_CC++;
                        in_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    } else if (out_CC == out_C && in_CC < in_C) {
                        in_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    } else if (out_CC < out_C && in_CC == in_C) {
                        out_CC++;
                        circleProgress.setProgress(out_CC, out, in_CC, in);
                    }
                } else {
                    break;
                }
                try {
                    // An interrupt is only logged and the loop continues, so the thread ends only
                    // when both targets are reached or the chart is null.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
