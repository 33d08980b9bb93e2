/*
 * Lets the user pick a time of day and either a single run today or a set of repeat weekdays, then
 * builds an AutoTrigger with a cron string and display text and posts it on the EventBus. initView
 * reads the "origin" and "data" extras, sets up both wheels and builds the weekday popup. In edit
 * mode it also restores the wheels, repeat text and weekday values from the passed trigger. The
 * popup's confirm button sets isSelectWeek, which decides the cron form that saveData builds,
 * while initEventAndData captures today's date for the one-time form. The activity registers with
 * ActivityStackUtil so that saving closes the whole stack.
 */
package com.zy.mcc.ui.scene.timer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.TimeInfo;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.bean.WeekDay;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.view.wheel.WheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeChoseActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.layout_days)
    RelativeLayout layoutDays;
    @BindView(R.id.root)
    LinearLayout root;

    private String yearValue;
    private String monthValue;
    private String dayValue;
    private String timeHour;
    private String timeMinute;
    private String mCron;

    private String weekStr;
    /**
     * Comma-joined weekday numbers used as the day-of-week cron field; starts empty and is filled
     * by the popup's confirm button or, in edit mode, from the stored repeat value.
     */
    private String weekValueStr = "";

    private WeekDaysAdapter weekDaysAdapter;

    private PopupWindow repeatSelectPopViewWindow;
    private List<WeekDay> selectedWeekDays;
    private int mSize;
    /**
     * True when the trigger repeats on chosen weekdays and false for a single run on today's date;
     * saveData reads it to pick the cron form.
     */
    private boolean isSelectWeek;
    /**
     * Compared against "edit" here and in intRepeatWindow to decide whether mData's params prefill
     * the screen.
     */
    private String origin;
    private AutoTrigger mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_time_chose;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        mData = (AutoTrigger) intent.getSerializableExtra("data");
        barTitle.setText("定时触发");
        barRight.setText("保存");
        wvHour.setAdapter(new HourAdapter());
        wvHour.setCurrentItem(0);
        wvMinute.setAdapter(new MinuteAdapter());
        wvMinute.setCurrentItem(0);
        // The popup is built before the edit block below, but it reads mData itself to pre-check
        // weekdays, so it does not depend on the fields set there.
        intRepeatWindow();
        if (origin.equals("edit")){
            TriggerParams params = mData.getParams();
            weekStr = params.getRepeatDesc();
            // A one-time trigger saved by this screen has a description of the form
            // year年month月day日, which ends in 日. A weekly list can also end in 日 when it ends with
            // 周日, so that suffix is excluded to keep such a list in weekly mode.
            if (weekStr.endsWith("日")&& !weekStr.endsWith("周日")){
                tvTimes.setText("仅一次");
                isSelectWeek = false;
            }else {
                tvTimes.setText(weekStr);
                isSelectWeek = true;
            }
            // The stored hour and minute strings are parsed and used directly as wheel positions,
            // so the restore matches only when wheel position n holds the value n.
            wvHour.setCurrentItem(Integer.parseInt(params.getTimeHour()));
            wvMinute.setCurrentItem(Integer.parseInt(params.getTimeMinute()));
            mCron = params.getCron();
            weekValueStr = params.getRepeat();
        }
        ActivityStackUtil.getInstance().addActivity(this);
    }

    @Override
    protected void initEventAndData() {
        // Today's date is captured once here, so a one-time trigger saved later still uses the
        // date from when the screen opened.
        getYMD();
    }

    private void intRepeatWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        @SuppressLint("InflateParams") View repeatSelectPopView = layoutInflater.inflate(R.layout.layout_repeat_select_pop, null, false);
        TextView cancel = (TextView) repeatSelectPopView.findViewById(R.id.cancel);
        TextView confirm = (TextView) repeatSelectPopView.findViewById(R.id.confirm);
        // Cancel only closes the popup, leaving the previous selection and mode untouched.
        cancel.setOnClickListener(view -> repeatSelectPopViewWindow.dismiss());
        confirm.setOnClickListener(view -> {
            repeatSelectPopViewWindow.dismiss();
            selectedWeekDays = weekDaysAdapter.getSelectedData();
            // An empty selection switches back to one-time mode and leaves weekStr and
            // weekValueStr as they were; saveData ignores them in that mode.
            if (selectedWeekDays.size() > 0) {
                mSize = selectedWeekDays.size();
                StringBuilder builder = new StringBuilder();
                StringBuilder valueBuilder = new StringBuilder();
                for (int i = 0; i < selectedWeekDays.size(); i++) {
                    WeekDay weekDay = selectedWeekDays.get(i);
                    // The first entry is appended without a separator. For example, picking the
                    // first and third WEEKS entries gives weekValueStr "1,3" and a description of
                    // those two names joined by "、".
                    if (i == 0) {
                        builder.append(weekDay.getWeekDesc());
                        valueBuilder.append(weekDay.getWeekValue());
                    } else {
                        builder.append("、").append(weekDay.getWeekDesc());
                        valueBuilder.append(",").append(weekDay.getWeekValue());
                    }
                }
                weekStr = builder.toString();
                tvTimes.setText(weekStr);
                weekValueStr = valueBuilder.toString();
                isSelectWeek = true;
            } else {
                isSelectWeek = false;
                tvTimes.setText("仅一次");
            }
        });
        RecyclerView rvWeekDays = (RecyclerView) repeatSelectPopView.findViewById(R.id.rv_week_days);
        rvWeekDays.setLayoutManager(new LinearLayoutManager(this));
        weekDaysAdapter = new WeekDaysAdapter(this);
        rvWeekDays.setAdapter(weekDaysAdapter);
        List<WeekDay> days = new ArrayList<>();
        for (int i = 0; i < TimeInfo.WEEKS.length; i++) {
            WeekDay weekDay = new WeekDay();
            weekDay.setWeekDesc(TimeInfo.WEEKS[i]);
            // Weekday values are 1-based positions in TimeInfo.WEEKS, and these numbers become the
            // cron day-of-week list.
            weekDay.setWeekValue(i + 1);
            // In edit mode a day is pre-checked when its name appears anywhere in the stored
            // repeat description, a substring match rather than a parse of the stored values.
            if (origin.equals("edit") && mData.getParams().getRepeatDesc().contains(TimeInfo.WEEKS[i])) {
                weekDay.setChecked(true);
            }
            days.add(weekDay);
        }
        weekDaysAdapter.addRefreshData(days);
        // The popup spans the screen width and sizes its height to its content. Being focusable
        // and outside-touchable lets a tap outside or the back key close it, and either way
        // onDismiss fires.
        repeatSelectPopViewWindow = new PopupWindow(repeatSelectPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        repeatSelectPopViewWindow.setOutsideTouchable(true); // 设置是否允许在外点击使其消失
        repeatSelectPopViewWindow.setAnimationStyle(R.style.PopUpWindowAnim);
        repeatSelectPopViewWindow.setFocusable(true);
        repeatSelectPopViewWindow.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming set when the popup opened, whichever way it was closed.
        backgroundAlpha(1f);
    }

    @OnClick({R.id.bar_back, R.id.bar_right, R.id.layout_days})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                saveData();
                break;
            case R.id.layout_days:
                selectRepeatWeekDays();
                break;
        }
    }

    private void getYMD() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        yearValue = year + "";
        // Calendar.MONTH counts from 0, hence the +1. Month and day are zero-padded to two digits,
        // so the third month on the fifth gives monthValue "03" and dayValue "05".
        int month = mCalendar.get(Calendar.MONTH);
        int mon = month + 1;
        if (mon < 10) {
            monthValue = "0" + mon;
        } else {
            monthValue = mon + "";
        }
        int days = mCalendar.get(Calendar.DAY_OF_MONTH);
        if (days < 10) {
            dayValue = "0" + days;
        } else {
            dayValue = days + "";
        }
    }

    private void saveData() {
        int currentH = wvHour.getCurrentItem();
        int currentM = wvMinute.getCurrentItem();
        // Wheel positions index the same arrays the adapters display, so the chosen labels go into
        // the cron string exactly as shown.
        String hour = TimeInfo.HOURS[currentH];
        String minute = TimeInfo.SECONDS[currentM];
        AutoTrigger autoTrigger = new AutoTrigger();
        autoTrigger.setUri("trigger/timer");
        TriggerParams params = new TriggerParams<>();
        if (isSelectWeek) {
            // Weekly form: seconds, minute, hour, any day of month, every month, then the weekday
            // list. With minute "30", hour "08" and weekValueStr "1,3" this yields "0 30 08 ? *
            // 1,3".
            params.setCron("0 " + minute + " " + hour + " ? * " + weekValueStr);
            params.setCronType("linux");
            params.setRepeatDesc(weekStr);
            params.setTimeHour(hour);
            params.setTimeMinute(minute);
            params.setRepeat(weekValueStr);

        } else {
            // One-time form pins day, month and year to the date captured in getYMD and leaves
            // day-of-week as ?. No repeat value is set in this branch.
            params.setCron("0 " + minute + " " + hour + " " + dayValue + " " + monthValue + " ? " + yearValue);
            params.setCronType("linux");
            params.setRepeatDesc(yearValue + "年" + monthValue + "月" + dayValue + "日");
            params.setTimeHour(hour);
            params.setTimeMinute(minute);
        }
        autoTrigger.setParams(params);
        // The trigger reaches its consumer only through this EventBus post; the screen keeps no
        // result of its own.
        EventBus.getDefault().post(autoTrigger);
        // Closes every activity registered with ActivityStackUtil, including this one, so the user
        // returns past the whole trigger-setup flow.
        ActivityStackUtil.getInstance().finishAllActivity();
    }

    private void selectRepeatWeekDays() {
        // Shows the single popup built in intRepeatWindow, anchored to the bottom of the root
        // layout, then dims the background until onDismiss restores it.
        repeatSelectPopViewWindow.showAtLocation(root, Gravity.BOTTOM, 0, -20);
        backgroundAlpha(0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the stack so a later finishAllActivity does not act on this destroyed
        // activity.
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
