/*
 * Lets the user pick an hour range and an optional set of weekdays, then sends the result as an
 * AutoBoundary on the default EventBus. Two bottom popups feed shared fields. The hour popup runs
 * in two steps, holding the first pick in pendingStartHour and committing startHour, endHour and
 * timeDesc only when the end is later than the start. The weekday popup fills weekStr,
 * weekValueStr and isSelectWeek from the adapter's checked rows. When origin is "edit", initView
 * loads these fields from the passed-in AutoBoundary before either popup is built, and saving
 * calls finishAllActivity on ActivityStackUtil.
 */
package com.zy.mcc.ui.scene.timer;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoBoundary;
import com.zy.mcc.bean.BoundaryParams;
import com.zy.mcc.bean.TimeInfo;
import com.zy.mcc.bean.WeekDay;
import com.zy.mcc.ui.scene.ActivityStackUtil;
import com.zy.mcc.view.wheel.WheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Added to ActivityStackUtil in initView and removed in onDestroy; both popups report their
 * dismissal to onDismiss.
 */
public class TimeSlotChoseActivity extends BaseActivity implements PopupWindow.OnDismissListener {

    @BindView(R.id.bar_back)
    RelativeLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.layout_time_slot)
    RelativeLayout layoutTimeSlot;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.layout_repeat)
    RelativeLayout layoutRepeat;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Which page of the hour popup is showing: 1 for the start hour, 2 for the end hour. It is
     * reset to 1 on every dismiss and every opening.
     */
    private int step = 1;
    /**
     * A single wheel shared by both steps; it gets a fresh HourAdapter and position whenever the
     * step changes.
     */
    private WheelView wv_hour;
    /**
     * These stay empty until the time popup completes a valid range, or until they are loaded in
     * edit mode. Saving is refused while either one is empty.
     */
    private String startHour = "";
    private String endHour = "";
    /**
     * The start hour chosen in step 1, kept aside until step 2 accepts the range, so a rejected or
     * cancelled range leaves startHour unchanged.
     */
    private String pendingStartHour = "";
    /**
     * Both popups are built once in initView and reused for every opening.
     */
    private PopupWindow timeSlotSelectPopViewWindow;
    private PopupWindow repeatSelectPopViewWindow;
    private WeekDaysAdapter weekDaysAdapter;
    private TextView title;
    private TextView next;
    /**
     * Readable range text, built in step 2 or loaded in edit mode, and saved as the time
     * description.
     */
    private String timeDesc;
    /**
     * Comma-joined weekday numbers, 1-based by position in TimeInfo.WEEKS, e.g. "1,3"; weekStr
     * holds the matching names.
     */
    private String weekValueStr;
    /**
     * Today's date parts, filled by getYMD, with month and day padded to two digits; used only for
     * a non-repeating save.
     */
    private String weekStr, yearValue, monthValue, dayValue;
    /**
     * True once at least one weekday is confirmed, or when a loaded description is a weekly one;
     * it chooses the branch taken in saveData.
     */
    private boolean isSelectWeek;
    /**
     * An intent extra; the value "edit" turns on loading from mData and placing the wheel on the
     * stored hours.
     */
    private String origin;
    private AutoBoundary mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_time_slot_chose;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        // In edit mode the lines below dereference mData, so an edit launch needs a "data" extra.
        mData = (AutoBoundary) intent.getSerializableExtra("data");
        if ("edit".equals(origin)) {
            BoundaryParams params = mData.getParams();
            String timeDesc = params.getTimeDesc();
            tvTimeSlot.setText(timeDesc);
            this.timeDesc = timeDesc;
            // dates are stored as "HH:mm"; only the hour is edited here
            startHour = params.getBeginDate().substring(0, 2);
            // The same two-character rule applies to the end; e.g. "18:00" gives "18", which step
            // 2 passes to Integer.valueOf as the wheel index.
            endHour = params.getEndDate().substring(0, 2);
            String repeatDesc = params.getRepeatDesc();
            // a description ending with a day marker is a single date, not a weekly repeat
            if (repeatDesc.endsWith("日")) {
                tvRepeat.setText("不重复");
                isSelectWeek = false;
            } else {
                tvRepeat.setText(repeatDesc);
                isSelectWeek = true;
            }
            // Kept even for a non-repeating entry; saveData only writes these weekday values while
            // a weekday is selected.
            weekValueStr = params.getRepeat();
            weekStr = params.getRepeatDesc();
        }
        barTitle.setText("设置时间段");
        barRight.setText("保存");
        // Built after the edit fields are loaded, because initTimeSlotWindow reads startHour to
        // place the wheel in edit mode.
        initTimeSlotWindow();
        initWeekDayWindow();
        ActivityStackUtil.getInstance().addActivity(this);
    }

    /**
     * Builds the repeat popup: one row per TimeInfo.WEEKS entry with value index+1, pre-checked in
     * edit mode, plus cancel and confirm buttons.
     */
    private void initWeekDayWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_repeat_select_pop, null, false);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView confirm = contentView.findViewById(R.id.confirm);
        // Cancel only dismisses. Checkbox changes made in the list stay in the adapter's items and
        // are read at the next confirm.
        cancel.setOnClickListener(v -> repeatSelectPopViewWindow.dismiss());
        confirm.setOnClickListener(v -> {
            // Confirm dismisses first, which runs onDismiss, and then reads the checked rows.
            repeatSelectPopViewWindow.dismiss();
            List<WeekDay> selectedData = weekDaysAdapter.getSelectedData();
            // E.g. checking the first and third rows gives weekValueStr "1,3" and weekStr as the
            // two names joined by the enumeration comma. With none checked, the entry becomes
            // non-repeating and the old weekday strings are left as they were.
            if (selectedData.size() > 0) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < selectedData.size(); i++) {
                    WeekDay weekDay = selectedData.get(i);
                    if (i != 0) {
                        sb.append("、");
                        sb2.append(",");
                    }
                    sb.append(weekDay.getWeekDesc());
                    sb2.append(weekDay.getWeekValue());
                }
                weekStr = sb.toString();
                tvRepeat.setText(weekStr);
                weekValueStr = sb2.toString();
                isSelectWeek = true;
            } else {
                isSelectWeek = false;
                tvRepeat.setText("不重复");
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_week_days);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        weekDaysAdapter = new WeekDaysAdapter(this);
        recyclerView.setAdapter(weekDaysAdapter);
        ArrayList<WeekDay> weekDays = new ArrayList<>();
        for (int i = 0; i < TimeInfo.WEEKS.length; i++) {
            WeekDay weekDay = new WeekDay();
            weekDay.setWeekDesc(TimeInfo.WEEKS[i]);
            weekDay.setWeekValue(i + 1);
            // In edit mode, a day is checked when its name appears anywhere in the stored
            // description (a substring test).
            if ("edit".equals(origin)) {
                BoundaryParams params = mData.getParams();
                String repeatDesc = params.getRepeatDesc();
                if (repeatDesc.contains(TimeInfo.WEEKS[i])) {
                    weekDay.setChecked(true);
                }
            }
            weekDays.add(weekDay);
        }
        weekDaysAdapter.addRefreshData(weekDays);
        // Full width and wrap height. It is focusable with outside touches enabled, so a tap
        // outside dismisses it and triggers onDismiss.
        repeatSelectPopViewWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        repeatSelectPopViewWindow.setOutsideTouchable(true);
        repeatSelectPopViewWindow.setAnimationStyle(R.style.PopUpWindowAnim);
        repeatSelectPopViewWindow.setFocusable(true);
        repeatSelectPopViewWindow.setOnDismissListener(this);
    }

    /**
     * Builds the hour popup: one wheel reused for the start and end steps, a cancel button, and a
     * next button whose action depends on step.
     */
    private void initTimeSlotWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_time_slot_select_pop, null, false);
        TextView cancel = contentView.findViewById(R.id.cancel);
        next = contentView.findViewById(R.id.next);
        title = contentView.findViewById(R.id.title);
        wv_hour = contentView.findViewById(R.id.wv_hour);
        wv_hour.setAdapter(new HourAdapter());
        if ("edit".equals(origin)) {
            // Edit mode uses the stored hour number directly as the wheel index; e.g. "08" selects
            // item 8.
            wv_hour.setCurrentItem(Integer.valueOf(startHour));
        } else {
            wv_hour.setCurrentItem(0);
        }
        cancel.setOnClickListener(v -> timeSlotSelectPopViewWindow.dismiss());

        // step 1 picks the start hour, step 2 the end hour
        next.setOnClickListener(v -> {
            // Step 1 stores the start choice in pendingStartHour, relabels the popup and
            // repositions the same wheel for the end hour.
            if (step == 1) {
                title.setText("结束时间");
                next.setText("完成");
                step = 2;
                int currentItem = wv_hour.getCurrentItem();
                pendingStartHour = TimeInfo.HOURS[currentItem];
                // A new adapter resets the wheel before the end position is chosen.
                wv_hour.setAdapter(new HourAdapter());
                if ("edit".equals(origin)) {
                    wv_hour.setCurrentItem(Integer.valueOf(endHour));
                } else {
                    wv_hour.setCurrentItem(0);
                }
            } else if (step == 2) {
                // Step 2 gives each end a period prefix by hour band: [0,6), [6,12), [12,18), and
                // 18 upward.
                int currentItemTwo = wv_hour.getCurrentItem();
                String pendingEndHour = TimeInfo.HOURS[currentItemTwo];
                int startHS = Integer.parseInt(pendingStartHour);
                int endHS = Integer.parseInt(pendingEndHour);
                StringBuilder timeSb = new StringBuilder();
                if (startHS >= 0 && startHS < 6) {
                    timeSb.append("凌晨");
                } else if (startHS >= 6 && startHS < 12) {
                    timeSb.append("上午");
                } else if (startHS >= 12 && startHS < 18) {
                    timeSb.append("下午");
                } else {
                    timeSb.append("晚上");
                }
                timeSb.append(pendingStartHour).append("点").append("至");
                if (endHS >= 0 && endHS < 6) {
                    timeSb.append("凌晨");
                } else if (endHS >= 6 && endHS < 12) {
                    timeSb.append("上午");
                } else if (endHS >= 12 && endHS < 18) {
                    timeSb.append("下午");
                } else {
                    timeSb.append("晚上");
                }
                timeSb.append(pendingEndHour).append("点");
                // Equal or reversed hours are refused with a toast, and the popup stays open on
                // step 2. E.g. start 08 and end 14 is accepted and commits "08", "14" and the
                // built text, while 14 to 14 is refused; a range cannot wrap past midnight.
                if (startHS >= endHS) {
                    Toast.makeText(mActivity, "结束时间不能等于或小于开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    startHour = pendingStartHour;
                    endHour = pendingEndHour;
                    timeDesc = timeSb.toString();
                    tvTimeSlot.setText(timeDesc);
                    // Dismissing runs onDismiss, which returns step to 1.
                    timeSlotSelectPopViewWindow.dismiss();
                }
            }
        });
        timeSlotSelectPopViewWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeSlotSelectPopViewWindow.setOutsideTouchable(true);
        timeSlotSelectPopViewWindow.setAnimationStyle(R.style.PopUpWindowAnim);
        timeSlotSelectPopViewWindow.setFocusable(true);
        timeSlotSelectPopViewWindow.setOnDismissListener(this);
    }

    @Override
    protected void initEventAndData() {
        // Today's date is read once here and reused by saveData for the non-repeating description.
        getYMD();

    }

    /**
     * Calendar months are 0-based, hence the +1. E.g. month index 2 becomes 3 and is padded to
     * "03"; day 5 becomes "05", while day 25 stays "25".
     */
    private void getYMD() {
        Calendar c = Calendar.getInstance();
        yearValue = c.get(Calendar.YEAR) + "";
        int months = c.get(Calendar.MONTH) + 1;
        if (months < 10) {
            monthValue = "0" + months;
        } else {
            monthValue = months + "";
        }
        int days = c.get(Calendar.DAY_OF_MONTH);
        if (days < 10) {
            dayValue = "0" + days;
        } else {
            dayValue = days + "";
        }
    }


    @OnClick({R.id.bar_back, R.id.bar_right, R.id.layout_time_slot, R.id.layout_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right:
                // Both hours must be set, either loaded in edit mode or committed by step 2 of the
                // hour popup.
                if (startHour.isEmpty() || endHour.isEmpty()) {
                    Toast.makeText(mActivity, "请选择时间段", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveData();

                break;
            case R.id.layout_time_slot:
                selectTimeSlot();
                break;
            case R.id.layout_repeat:
                selectRepeat();
                break;
        }
    }

    /**
     * Both branches store the hours as "HH:00", with format "HH:mm" and a fixed timezone. They
     * differ only in repeat, which is the weekday list or null, and in repeatDesc. That is either
     * the weekday names or today's date ending in the day marker that initView checks when the
     * entry is edited again.
     */
    private void saveData() {
        AutoBoundary boundary = new AutoBoundary();
        boundary.setUri("condition/timeRange");
        BoundaryParams<Object> params = new BoundaryParams<>();
        if (isSelectWeek) {
            params.setBeginDate(startHour + ":00");
            params.setEndDate(endHour + ":00");
            params.setRepeat(weekValueStr);
            params.setRepeatDesc(weekStr);
            params.setTimeDesc(timeDesc);
            params.setFormat("HH:mm");
            params.setTimezoneID("Asia/Shanghai");
        } else {
            params.setBeginDate(startHour + ":00");
            params.setEndDate(endHour + ":00");
            params.setRepeat(null);
            params.setRepeatDesc(yearValue + "年" + monthValue + "月" + dayValue + "日");
            params.setTimeDesc(timeDesc);
            params.setFormat("HH:mm");
            params.setTimezoneID("Asia/Shanghai");
        }
        boundary.setParams(params);
        // The new condition goes to EventBus subscribers before finishAllActivity is called on the
        // shared stack.
        EventBus.getDefault().post(boundary);
        ActivityStackUtil.getInstance().finishAllActivity();
    }

    private void selectRepeat() {
        // Background alpha stays at 0.5 until onDismiss sets it back to 1.0.
        repeatSelectPopViewWindow.showAtLocation(root, Gravity.BOTTOM, 0, -20);
        backgroundAlpha(0.5f);
    }

    /**
     * Each opening starts at step 1 with a fresh adapter, placed on the current startHour in edit
     * mode or on item 0 otherwise, so a half-finished range is dropped.
     */
    private void selectTimeSlot() {
        timeSlotSelectPopViewWindow.showAtLocation(root, Gravity.BOTTOM, 0, -20);
        backgroundAlpha(0.5f);
        step = 1;
        wv_hour.setAdapter(new HourAdapter());
        if ("edit".equals(origin)) {
            wv_hour.setCurrentItem(Integer.valueOf(startHour));
        } else {
            wv_hour.setCurrentItem(0);
        }
        title.setText("开始时间");
        next.setText("下一步");
    }


    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
        step = 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtil.getInstance().removeActivity(this);
    }
}
