/*
 * Shows one blood sugar reading that arrives in intent extras: its value, its time and whether it
 * is fasting, and then animates a circular gauge up to that value. initView reads the extras
 * "sugar", "time" and "type", highlights one of the two status labels, fills the text views and
 * sets the animation target. initEventAndData then starts a background thread that steps the gauge
 * toward that target.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.view.CircleProgressSetMaxBar;
import com.seltavex.iot.common.view.ZActionBar;

public class BloodSugarDataDetailActivity extends BaseActivity {

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.nofood_Status)
    TextView nofoodStatus;
    @BindView(R2.id.food_Status)
    TextView foodStatus;
    @BindView(R2.id.circle_progress)
    CircleProgressSetMaxBar circleProgress;
    @BindView(R2.id.tem_set_text)
    TextView temSetText;
    @BindView(R2.id.blood_sugar_Data)
    TextView bloodSugarData;
    @BindView(R2.id.time_Data)
    TextView timeData;


    /**
     * Scale of the gauge; each step of the animation is drawn as currentProgress out of this
     * value.
     */
    private int maxProgress = 25;
    /**
     * Whole-number end point of the animation, set in initView; the thread stops once
     * currentProgress reaches it.
     */
    private int targetProgress = 0;
    private int currentProgress = 0;
    private String sugar = "";
    private String time = "";
    private String type = "";


    @Override
    protected int getLayout() {
        return R.layout.blood_sugar_data_detail_activity;
    }

    @Override
    protected void initView() {
        // These extras come from BloodSugarDetailDataAdapter, which sends "type" as "1" for a
        // fasting reading and "2" otherwise.
        sugar = getIntent().getStringExtra("sugar");
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");
        // Only "1" selects the fasting label; any other value, including a missing extra, selects
        // the other one.
        if ("1".equals(type)) {
            changeButtonColor(1);
        } else {
            changeButtonColor(2);
        }
        temSetText.setText(sugar);
        bloodSugarData.setText(sugar + "mmol/L");
        timeData.setText(time);
        // The cast truncates, so "6.8" gives a target of 6 and the gauge stops at 6 of 25; a null
        // or non-numeric extra makes parseDouble throw.
        targetProgress = (int) Double.parseDouble(sugar);
        initBar();

    }

    private void initBar() {
        bar.setTitleName("数据详情");
        // The left action of the bar closes this screen.
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The animation runs on its own thread so that its 50 ms sleeps do not block the main
        // thread.
        new Thread(new ProgressRunable()).start();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; all data comes from the intent.
        return null;
    }

    /**
     * Animates the circle progress up to the measured value, one step every 50 ms.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            // Each pass adds one step and sleeps 50 ms, so a target of 6 takes about 300 ms; a
            // target of 0 or less skips the loop entirely.
            while (currentProgress < targetProgress) {
                if (circleProgress != null && currentProgress < targetProgress) {
                    currentProgress++;
                    circleProgress.setProgress(currentProgress, maxProgress);

                }
                try {
                    // An exception from the sleep is printed and the loop carries on.
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Swaps text color and background between the two status labels: 1 highlights nofoodStatus and
     * 2 highlights foodStatus; any other value changes nothing.
     */
    private void changeButtonColor(int buttonType) {
        if (1 == buttonType) {
            nofoodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            nofoodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.xuanxiangxuanzhongshi));
            foodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            foodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (2 == buttonType) {
            nofoodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            nofoodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            foodStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            foodStatus.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.xuanxiangxuanzhongshi));
        }
    }
}
