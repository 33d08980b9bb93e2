/*
 * Shows one body fat record passed in the launching intent: weight, body fat percentage and time
 * as text, plus an animated two-ring progress chart. initView sets the action bar title and a back
 * action that finishes the screen. initEventAndData reads the three string extras, fills the text
 * views, truncates the two numbers to ints and starts a background thread that steps both rings
 * from zero toward them. The animation counters are fields shared between that thread and the
 * activity.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.CircleProgressChart;
import com.seltavex.iot.common.view.ZActionBar;

public class BodyFatDataDetailActivity extends BaseActivity {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.circle_progress)
    CircleProgressChart circleProgress;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.fat)
    TextView fat;
    @BindView(R.id.data_Layout)
    LinearLayout dataLayout;
    @BindView(R.id.systolic_Data)
    TextView weight_Data;
    @BindView(R.id.diastolic_Data)
    TextView fat_Data;
    @BindView(R.id.time_Data)
    TextView timeData;

    /**
     * Ring maxima passed to setProgress: the outer ring (weight) runs against 150 and the inner
     * ring (body fat) against 50. out_C and in_C are the targets, and out_CC and in_CC are the
     * current steps.
     */
    private int out = 150;
    private int out_C = 0;
    private int out_CC = 0;
    private int in = 50;
    private int in_C = 0;
    private int in_CC = 0;

    private String weight_Data_From = "";
    private String bodyFat_Data_From = "";
    private String time_Data_From = "";

    @Override
    protected int getLayout() {
        return R.layout.body_fat_data_detail_activity;
    }

    @Override
    protected void initView() {
        initBar();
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
        // Precondition: the weight and bodyFat extras must be numeric strings, since they are
        // parsed as doubles below.
        weight_Data_From=getIntent().getStringExtra("weight");
        bodyFat_Data_From=getIntent().getStringExtra("bodyFat");
        time_Data_From=getIntent().getStringExtra("time");

        weight.setText(weight_Data_From);
        // The body fat value appears after a slash next to the weight, and again with its unit in
        // the detail rows.
        fat.setText(" / "+bodyFat_Data_From);
        weight_Data.setText(weight_Data_From+"kg");
        fat_Data.setText(bodyFat_Data_From+"%");
        timeData.setText(time_Data_From);

        // The cast truncates: "62.8" becomes 62 and "18.3" becomes 18, so the rings stop at whole
        // numbers.
        out_C= (int) Double.parseDouble(weight_Data_From);
        in_C= (int) Double.parseDouble(bodyFat_Data_From);

        // The animation runs off the main thread, one step every 10 ms.
        new Thread(new ProgressRunable()).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }


    // Animates both rings step by step up to the weight and body fat values
    class ProgressRunable implements Runnable {
        @Override
        public void run() {
            // Both rings advance together while both are below target, then the lagging one
            // continues alone. For targets 62 and 18, 18 joint steps are followed by 44 outer-only
            // steps, about 62 ticks of 10 ms. The loop ends when both counters equal their
            // targets, and a target of zero or less leaves that ring at zero.
            while (out_CC < out_C||in_CC < in_C) {
                if(circleProgress!=null){
                    if(out_CC < out_C&&in_CC < in_C){
                        out_CC ++;
                        in_CC ++;
                        circleProgress.setProgress(out_CC, out,in_CC,in);
                    }else if(out_CC == out_C&&in_CC < in_C){
                        in_CC ++;
                        circleProgress.setProgress(out_CC, out,in_CC,in);
                    }else if(out_CC < out_C&&in_CC == in_C){
                        out_CC ++;
                        circleProgress.setProgress(out_CC, out,in_CC,in);
                    }

                }
                try {
                    // The pause sets the animation speed. An interrupt is only logged, and the
                    // loop carries on.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
