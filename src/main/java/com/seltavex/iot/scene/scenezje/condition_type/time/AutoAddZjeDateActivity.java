/*
 * Builds one time condition from the pickers on screen and posts it through EventBus. initView and
 * initEventAndData set up the pickers in one of two modes: period mode (timeType "1", start and
 * stop hour pickers) or single-time mode (one hour-and-minute picker). getTime then records
 * today's year, month and day. Tapping the date row opens AutoAddZjeDateTimeActivity, and
 * onActivityResult keeps only the weekday entries chosen there in autoSelectDateInfos. The confirm
 * action runs setDateInfo, which turns the picker values plus either those weekdays or today's
 * date into a TriggerParamsTimeInfo, posts it, and closes this screen together with
 * AutoAddZjeTriggerActivity.
 */
package com.seltavex.iot.scene.scenezje.condition_type.time;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.AutoSelectDateInfo;
import com.seltavex.iot.common.beaninfo.EventActionTimeToAddAutoZje;
import com.seltavex.iot.common.beaninfo.TriggerParamsTimeInfo;
import com.seltavex.iot.common.tools.AppManagerUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.autozje.add.trigger.AutoAddZjeTriggerActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

public class AutoAddZjeDateActivity extends BaseActivity {
    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.start_time_layout)
    RelativeLayout startTimeLayout;
    @BindView(R.id.stop_time_text)
    TextView stopTimeText;
    @BindView(R.id.stop_time_layout)
    RelativeLayout stopTimeLayout;
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.start_time_picker)
    TimePicker startTimePicker;
    @BindView(R.id.stop_time_picker)
    TimePicker stopTimePicker;

    /**
     * Weekday entries chosen on the repeat screen; onActivityResult drops the unselected ones. An
     * empty list means the condition is tied to today's date instead of weekdays.
     */
    private List<AutoSelectDateInfo> autoSelectDateInfos;
    /**
     * Today's year, month and day as strings, with month and day padded to two digits by getTime;
     * setDateInfo reads them only when no weekdays are chosen.
     */
    private String yearValue;
    private String monthValue;
    private String dayValue;
    /**
     * Read from the intent extra "timeType": "1" selects a start–stop hour period, and any other
     * value, including a missing extra, selects a single time.
     */
    private String timeType;
    /**
     * Values above 22 (API 23 and later) use the getHour/setHour family of TimePicker calls; lower
     * values use getCurrentHour/setCurrentHour.
     */
    private int currentApiVersion = Build.VERSION.SDK_INT;

    @Override
    protected int getLayout() {
        return R.layout.auto_add_zje_time_activity;
    }

    @Override
    protected void initView() {
        autoSelectDateInfos = new ArrayList<>();
        actionBar.setTitleName("时间启动条件");
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
                return "确定";
            }

            @Override
            public int setRightImg() {
                return 0;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public void performAction() {
                // Confirm builds and posts the condition; setDateInfo can return early and keep
                // this screen open when the period is invalid.
                setDateInfo();
            }
        });

        //时间选择器
        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (currentApiVersion > 22) {
                    startTimePicker.setMinute(0);
                } else {
                    startTimePicker.setCurrentMinute(0);
                }
                String minuteStr = "";
                String hourOfDayStr = "";
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                if (hourOfDay < 10) {
                    hourOfDayStr = "0" + hourOfDay;
                } else {
                    hourOfDayStr = hourOfDay + "";
                }
                startTimeText.setText(hourOfDayStr + ":" + "00");

            }
        });
        // Same whole-hour rule for the stop picker, whose text feeds only the row label;
        // setDateInfo reads the picker itself.
        stopTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (currentApiVersion > 22) {
                    stopTimePicker.setMinute(0);
                } else {
                    stopTimePicker.setCurrentMinute(0);
                }
                String minuteStr = "";
                String hourOfDayStr = "";
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                if (hourOfDay < 10) {
                    hourOfDayStr = "0" + hourOfDay;
                } else {
                    hourOfDayStr = hourOfDay + "";
                }
                stopTimeText.setText(hourOfDayStr + ":" + "00");

            }
        });

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initEventAndData() {
        timePicker.setIs24HourView(true);
        startTimePicker.setIs24HourView(true);
        if (currentApiVersion > 22) {
            // The period pickers default to 06:00 and 18:00; the single-time picker keeps whatever
            // time it starts with.
            startTimePicker.setHour(06);
            startTimePicker.setMinute(00);
            stopTimePicker.setHour(18);
            stopTimePicker.setMinute(00);
        } else {
            startTimePicker.setCurrentHour(06);
            startTimePicker.setCurrentMinute(00);
            stopTimePicker.setCurrentHour(18);
            stopTimePicker.setCurrentMinute(00);
        }
        stopTimePicker.setIs24HourView(true);
        timeType = getIntent().getStringExtra("timeType");
        // Period mode shows the start and stop rows, whose pickers open from onClick, and hides
        // the single picker; other modes do the reverse.
        if ("1".equals(timeType)) {
            startTimeLayout.setVisibility(View.VISIBLE);
            stopTimeLayout.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.GONE);
        } else {
            startTimeLayout.setVisibility(View.GONE);
            stopTimeLayout.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
        }
        // Today's date is captured here and reused if confirm is tapped later, even after
        // midnight.
        getTime();
    }

    /**
     * Calendar.MONTH is zero-based, so month index 2 becomes 3 and is padded to "03"; day 9
     * becomes "09", while day 12 stays "12".
     */
    private void getTime() {
        Calendar c = Calendar.getInstance();
        yearValue = c.get(Calendar.YEAR) + "";
        int m=c.get(Calendar.MONTH) + 1;
        if(m<10){
            monthValue=("0" +m );
        }else{
            monthValue =(m+ "");
        }
        int d=c.get(Calendar.DAY_OF_MONTH);
        if(d<10){
            dayValue=("0" +d );
        }else{
            dayValue =(d+ "");
        }
    }

    /**
     * Picks one of four builders: weekdays chosen or not, crossed with period or single-time mode.
     * Each branch fills the type, name, time value and two display descriptions of info, and the
     * event is posted only if no branch returned early.
     */
    private void setDateInfo() {
        TriggerParamsTimeInfo info = new TriggerParamsTimeInfo();
        // With weekdays chosen the time value ends with their names joined by commas; otherwise it
        // carries today's day, month and year.
        if (autoSelectDateInfos.size() > 0) {
            if ("1".equals(timeType)) {
                //执行某个时间周期
                StringBuffer gogonBuffer = new StringBuffer();
                StringBuffer gogonDateBuffer = new StringBuffer();

                String starHour;
                String startMinute;
                // last whole hour before the stop time, used in the time value
                String lastHour;
                String stopHour;
                String stopMinute;
                int sHour;
                int sMinute;
                int eHour;

                if (currentApiVersion > 22) {
                    sHour = startTimePicker.getHour();
                    sMinute = startTimePicker.getMinute();
                    // The hour range in the value ends one hour before the stop hour: stop 18
                    // gives eHour 17, and stop 0 gives -1.
                    eHour = stopTimePicker.getHour() - 1;
                    stopHour = stopTimePicker.getHour() + "";
                    stopMinute = stopTimePicker.getMinute() + "";
                } else {
                    sHour = startTimePicker.getCurrentHour();
                    sMinute = startTimePicker.getCurrentMinute();
                    eHour = (stopTimePicker.getCurrentHour() - 1);
                    stopHour = stopTimePicker.getCurrentHour() + "";
                    stopMinute = stopTimePicker.getCurrentMinute() + "";

                }

                if (sHour < 10) {
                    starHour = "0" + sHour;
                } else {
                    starHour = sHour + "";
                }

                if (sMinute < 10) {
                    startMinute = "0" + sMinute;
                } else {
                    startMinute = sMinute + "";
                }

                if (eHour < 10) {
                    lastHour = "0" + eHour;
                } else {
                    lastHour = eHour + "";
                }

                // Stop hour and minute are padded after they are read as text, so "8" becomes
                // "08".
                if (Integer.parseInt(stopHour) < 10) {
                    stopHour = "0" + stopHour;
                }
                if (Integer.parseInt(stopMinute) < 10) {
                    stopMinute = "0" + stopMinute;
                }

                int num = 0;
                // Collects the display descriptions with 每 stripped and the weekday names, each
                // followed by a comma; the substring up to lastIndexOf(",") later cuts the
                // trailing comma.
                for (int i = 0; i < autoSelectDateInfos.size(); i++) {
                    if (autoSelectDateInfos.get(i).isDateSelect()) {
                        num++;
                        gogonBuffer.append(autoSelectDateInfos.get(i).getDateDesc().replace("每", "") + ",");
                        gogonDateBuffer.append(autoSelectDateInfos.get(i).getDateName() + ",");
                    }
                }
                // When all seven days are selected, the year description is the every-day label
                // instead of the joined day list.
                if (num == 7) {
                    info.setTimeType("1");
                    info.setTimeName("执行时间");
                    info.setTimeValue("* *  " + starHour + "-" + lastHour + " ? * " + gogonDateBuffer.toString().substring(0, gogonDateBuffer.toString().lastIndexOf(",")));
                    info.setTimeYearDesc("每天");
                    // The check runs after the value is set but before anything is posted. Start
                    // 10 with stop 10 gives eHour 9, so 10 > 9 shows the toast and returns; start
                    // 9 with stop 10 passes, because 9 > 9 is false.
                    if (sHour > eHour) {
                        ToastUtils.showShort("结束时间一定要晚于开始时间");
                        return;
                    }
                    info.setTimeHourDesc(starHour + ":" + startMinute + "-" + stopHour + ":" + stopMinute);
                } else {
                    info.setTimeType("1");
                    info.setTimeName("执行时间");
                    // Example: start 06:00, stop 18:00 and days "1" and "3" give the value "* *
                    // 06-17 ? * 1,3" and the hour text "06:00-18:00".
                    info.setTimeValue("* * " + starHour + "-" + lastHour + " ?" + " * " + gogonDateBuffer.toString().substring(0, gogonDateBuffer.toString().lastIndexOf(",")));
                    info.setTimeYearDesc(gogonBuffer.toString().substring(0, gogonBuffer.toString().lastIndexOf(",")));
                    if (sHour > eHour) {
                        ToastUtils.showShort("结束时间一定要晚于开始时间");
                        return;
                    }
                    info.setTimeHourDesc(starHour + ":" + startMinute + "-" + stopHour + ":" + stopMinute);
                }
            } else {
                //执行指定时间
                StringBuffer gogonBuffer = new StringBuffer();
                StringBuffer timeBuffer = new StringBuffer();
                int hour;
                int minute;

                String selectHour;
                String selectMinute;
                if (currentApiVersion > 22) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                } else {
                    hour = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                }

                if (hour < 10) {
                    selectHour = "0" + hour;
                } else {
                    selectHour = hour + "";
                }
                if (minute < 10) {
                    selectMinute = "0" + minute;
                } else {
                    selectMinute = minute + "";
                }

                int num = 0;
                for (int i = 0; i < autoSelectDateInfos.size(); i++) {
                    if (autoSelectDateInfos.get(i).isDateSelect()) {
                        num++;
                        gogonBuffer.append(autoSelectDateInfos.get(i).getDateDesc().replace("每", "") + ",");
                        // Uses the weekday number stored as the entry's name as the day number.
                        timeBuffer.append(autoSelectDateInfos.get(i).getDateName() + ",");
                    }
                }
                if (num == 7) {
                    info.setTimeType("0");
                    info.setTimeName("执行某个时间");
                    // The value here starts with a fixed "00" field, then minute and hour, then
                    // the day list.
                    info.setTimeValue("00 " + selectMinute + " " + selectHour + " ? * " + timeBuffer.toString().substring(0, timeBuffer.toString().lastIndexOf(",")));
                    info.setTimeYearDesc("每天");
                    info.setTimeHourDesc(selectHour + ":" + selectMinute);
                } else {
                    info.setTimeType("0");
                    info.setTimeName("执行某个时间");
                    // Example: 07:30 on days "2" and "5" gives "00 30 07 ? * 2,5", year text built
                    // from the two descriptions, and hour text "07:30".
                    info.setTimeValue("00 " + selectMinute + " " + selectHour + " ?" + " * " + timeBuffer.toString().substring(0, timeBuffer.toString().lastIndexOf(",")));
                    info.setTimeYearDesc(gogonBuffer.toString().substring(0, gogonBuffer.toString().lastIndexOf(",")));
                    info.setTimeHourDesc(selectHour + ":" + selectMinute);
                }
            }
        } else {

            // No weekdays were chosen, so both modes tie the condition to the date getTime
            // captured.
            if ("1".equals(timeType)) {
                int hour;
                int minute;
                int endHour;
                String startHour;
                String startMinute;
                String stopMinute;
                String stopHour;
                // last whole hour before the stop time, used in the time value
                String lastHour;

                if (currentApiVersion > 22) {
                    //执行日期时间周期
                    hour = startTimePicker.getHour();
                    minute = startTimePicker.getMinute();
                    endHour = (stopTimePicker.getHour() - 1);
                    stopHour = stopTimePicker.getHour() + "";
                    stopMinute = stopTimePicker.getMinute() + "";
                } else {
                    hour = startTimePicker.getCurrentHour();
                    minute = startTimePicker.getCurrentMinute();
                    endHour = (stopTimePicker.getCurrentHour() - 1);
                    stopHour = stopTimePicker.getCurrentHour() + "";
                    stopMinute = stopTimePicker.getCurrentMinute() + "";
                }

                if (hour < 10) {
                    startHour = "0" + hour;
                } else {
                    startHour = hour + "";
                }

                if (minute < 10) {
                    startMinute = "0" + minute;
                } else {
                    startMinute = minute + "";
                }
                if (endHour < 10) {
                    lastHour = "0" + endHour;
                } else {
                    lastHour = endHour + "";
                }

                if (Integer.parseInt(stopHour) < 10) {
                    stopHour = "0" + stopHour;
                }
                if (Integer.parseInt(stopMinute) < 10) {
                    stopMinute = "0" + stopMinute;
                }
                info.setTimeType("1");
                info.setTimeName("执行时间");
                // Example: start 06, stop 18, day "05" and month "03" give "* * 06-17 05 03 ? "
                // followed by the year.
                info.setTimeValue("* * " + startHour + "-" + lastHour + " " + dayValue + " " + monthValue + " ? " + yearValue);
                info.setTimeYearDesc(yearValue + "年" + monthValue + "月" + dayValue + "日");
                // Same validation as the weekday branch: the toast and return leave no event
                // posted and the screen open.
                if (hour > endHour) {
                    ToastUtils.showShort("结束时间一定要晚于开始时间");
                    return;
                }
                info.setTimeHourDesc(startHour + ":" + startMinute + "-" + stopHour + ":" + stopMinute);
            } else {
                //执行指定日期某个时间
                int hour;
                int minute;
                String selectHour;
                String selectMinute;
                if (currentApiVersion > 22) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                } else {
                    hour = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                }
                if (hour < 10) {
                    selectHour = "0" + hour;
                } else {
                    selectHour = hour + "";
                }
                if (minute < 10) {
                    selectMinute = "0" + minute;
                } else {
                    selectMinute = minute + "";
                }
                info.setTimeType("0");
                info.setTimeName("执行某个时间");
                // Example: 07:30 on day "05" of month "03" gives "00 30 07 05 03 ? " followed by
                // the year, with hour text "07:30".
                info.setTimeValue("00 " + selectMinute + " " + selectHour + " " + dayValue + " " + monthValue + " ? " + yearValue);
                info.setTimeYearDesc(yearValue + "年" + monthValue + "月" + dayValue + "日");
                info.setTimeHourDesc(selectHour + ":" + selectMinute);
            }
        }

        // The event is posted before either screen closes. AppManagerUtils then also finishes the
        // trigger screen that opened this one.
        EventActionTimeToAddAutoZje zje = new EventActionTimeToAddAutoZje();
        zje.setTriggerParamsTimeInfo(info);
        EventBus.getDefault().post(zje);
        AppManagerUtils.getAppManager().finishActivity(AutoAddZjeTriggerActivity.class);
        finish();

    }

    /**
     * The date row sends the current selection to the repeat screen with request code 10, which
     * onActivityResult matches. The start and stop rows each toggle their own picker and hide the
     * other, so after a tap at most one period picker is showing.
     */
    @OnClick({R.id.date_layout, R.id.start_time_layout, R.id.stop_time_layout})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_layout:
                Intent intent = new Intent(mActivity, AutoAddZjeDateTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("autoDateSelect", (Serializable) autoSelectDateInfos);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.start_time_layout:
                if (startTimePicker.getVisibility() == View.VISIBLE) {
                    startTimePicker.setVisibility(View.GONE);
                } else {
                    startTimePicker.setVisibility(View.VISIBLE);
                    stopTimePicker.setVisibility(View.GONE);
                }
                break;
            case R.id.stop_time_layout:
                if (stopTimePicker.getVisibility() == View.VISIBLE) {
                    stopTimePicker.setVisibility(View.GONE);
                } else {
                    stopTimePicker.setVisibility(View.VISIBLE);
                    startTimePicker.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is cleared before the result is read, so closing the repeat screen without
        // saving resets the condition to today's date and shows the once-only label.
        autoSelectDateInfos.clear();
        if (data != null) {
            // Result code 9 is the one AutoAddZjeDateTimeActivity sets when it saves.
            if (requestCode == 10 && resultCode == 9) {
                List<AutoSelectDateInfo> infos = (List<AutoSelectDateInfo>) data.getExtras().getSerializable("autoDateSelect");
                if (infos.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    // The returned list holds all seven entries. The iterator removes unselected
                    // ones in place, so only chosen days reach autoSelectDateInfos, and the row
                    // shows their descriptions joined by commas.
                    ListIterator<AutoSelectDateInfo> listIterator = infos.listIterator();
                    while (listIterator.hasNext()) {
                        AutoSelectDateInfo date = listIterator.next();
                        if (date.isDateSelect()) {
                            buffer.append(date.getDateDesc().replace("", "") + ",");
                        } else {
                            listIterator.remove();
                        }
                    }
                    dateText.setText(buffer.toString().substring(0, buffer.toString().lastIndexOf(",")));
                    autoSelectDateInfos.addAll(infos);
                } else {
                    dateText.setText("仅一次");
                }

            }
        } else {
            dateText.setText("仅一次");
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
