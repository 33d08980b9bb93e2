/*
 * Lets the user build a list of reminder times, then returns that list to the caller. The list
 * starts from the "setTime" string list in the launching intent. Times picked on an hour wheel and
 * a minute wheel in a bottom popup are added to it, and rows are removed through the adapter's
 * delete callback. remindTimeItemInfoList is the single shared state: every change is pushed again
 * to the adapter and re-enables or disables the confirm button. Pressing that button returns the
 * times under "times" with result code 1 and finishes the activity.
 */
package com.zy.mcc.ui.remind.add;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.RemindTimeItemInfo;
import com.zy.mcc.bean.TimeInfoSh;
import com.zy.mcc.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择时间
 */
public class ReminderTimeActivity extends BaseActivity implements PopupWindow.OnDismissListener,View.OnClickListener{

    private LinearLayout ll_set_time;
    private RecyclerView recycler_set_remind_time;
    private Button bt_add_remind_time;
    private PopupWindow medicationTimePoPView;
    private View medicationHoursView;
    private LinearLayout ll_root_view;
    private WheelView wv_minute,wv_hours;
    /**
     * Wheel positions into TimeInfoSh.HOURS and TimeInfoSh.SECONDS, updated by the wheel
     * listeners. They start at 0, which matches the setCurrentItem(0) calls, so confirming without
     * scrolling uses the first entry of each array.
     */
    private int hoursIndex, minuteIndex;
    private ScrollView sv_time;
    List<RemindTimeItemInfo> remindTimeItemInfoList;
    private ReminderTimeActivityAdapter reminderTimeActivityAdapter;
    private ZActionBar bar;

    @Override
    protected int getLayout() {
        return R.layout.activity_reminder_time;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar = (ZActionBar) findViewById(R.id.bar);
        ll_set_time = (LinearLayout) findViewById(R.id.ll_set_time);
        ll_root_view = (LinearLayout) findViewById(R.id.ll_Root_View);
        sv_time = (ScrollView) findViewById(R.id.sv_time);
        bt_add_remind_time = (Button) findViewById(R.id.bt_add_remind_time);
        recycler_set_remind_time = (RecyclerView) findViewById(R.id.recycler_set_remind_time);
        bt_add_remind_time.setOnClickListener(this);
        ll_set_time.setOnClickListener(this);
        reminderTimeActivityAdapter = new ReminderTimeActivityAdapter(mActivity);
        // The delete callback reads remindTimeItemInfoList, which is only created further down.
        // This works because no delete can fire before initView returns.
        reminderTimeActivityAdapter.setItemDeleteListener(new ReminderTimeActivityAdapter.OnItemDeleteListener() {
            @Override
            public void deleteItem(int position) {
                // The adapter position is used directly as the list index. This holds because the
                // adapter is always refreshed from this same list.
                remindTimeItemInfoList.remove(position);
                if (remindTimeItemInfoList.size()==0){
                    isShowBt(false);
                }else {
                    isShowBt(true);
                }
                reminderTimeActivityAdapter.addRefreshData(remindTimeItemInfoList);
            }
        });
        recycler_set_remind_time.setAdapter(reminderTimeActivityAdapter);
        recycler_set_remind_time.setLayoutManager(new LinearLayoutManager(mActivity));
        initRemindTimePop();
        initBar();
        remindTimeItemInfoList = new ArrayList<>();
        // A null or empty extra leaves the list empty and the button disabled. Otherwise each
        // string becomes one row, kept in the intent's order.
        ArrayList<String> time_list = getIntent().getStringArrayListExtra("setTime");
        if (time_list!=null&&time_list.size()>0){
            for (String s : time_list) {
                RemindTimeItemInfo remindTimeItemInfo = new RemindTimeItemInfo();
                remindTimeItemInfo.setTime(s);
                remindTimeItemInfoList.add(remindTimeItemInfo);
            }
            isShowBt(true);
        }else {
            isShowBt(false);
        }
        reminderTimeActivityAdapter.addRefreshData(remindTimeItemInfoList);
    }

    @Override
    protected void initEventAndData() {

    }

    private void initRemindTimePop() {
        // The popup is inflated once and reused each time it is shown, so the wheels keep their
        // last position between openings.
        medicationHoursView = LayoutInflater.from(mActivity).inflate(R.layout.pop_remind_time_view_sh, null, false);
        medicationTimePoPView = new PopupWindow(medicationHoursView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        medicationTimePoPView.setOutsideTouchable(true);
        medicationTimePoPView.setAnimationStyle(R.style.PopWindowAnimation);
        // Making the popup focusable and outside-touchable lets a tap outside close it. onDismiss
        // then restores full window alpha.
        medicationTimePoPView.setFocusable(true);
        medicationTimePoPView.setOnDismissListener(this);
        wv_hours = (WheelView) medicationHoursView.findViewById(R.id.wv_hours);
        wv_minute = (WheelView) medicationHoursView.findViewById(R.id.wv_minute);
        wv_hours.setAdapter(new HourAdapter());
        wv_hours.setCurrentItem(0);
        wv_minute.setAdapter(new MinuteAdapter());
        wv_minute.setCurrentItem(0);
        medicationHoursView.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (medicationTimePoPView.isShowing()) {
                            medicationTimePoPView.dismiss();
                            backgroundAlpha(1f);
                        }
                    }
                });
        medicationHoursView.findViewById(R.id.tv_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At most 10 times are kept. This is checked before the new time is built,
                        // so an eleventh confirm only shows a toast.
                        if (remindTimeItemInfoList.size()>=10){
                            ToastUtils.showShort("时间太多了，我记不住~");
                            return;
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        // Builds the time as hour, colon, minute and a trailing space, taken from
                        // the two arrays at the current wheel indices.
                        stringBuffer.append(TimeInfoSh.HOURS[hoursIndex]).append(":").append(TimeInfoSh.SECONDS[minuteIndex]).append(" ");
                        RemindTimeItemInfo remindTimeItemInfo = new RemindTimeItemInfo();
                        remindTimeItemInfo.setTime(stringBuffer.toString());
                        for (RemindTimeItemInfo timeItemInfo : remindTimeItemInfoList) {
                            // Spaces are stripped from both sides before comparing. So a stored
                            // "08:30" and a new "08:30 " count as the same time and the add is
                            // refused.
                            String timeNew = remindTimeItemInfo.getTime().replace(" ", "");
                            String timeOld = timeItemInfo.getTime().replace(" ", "");
                            LogUtils.d("remind","添加的时间为："+remindTimeItemInfo.getTime()+"----原来的时间为："+timeNew);
                            if (timeOld.equals(timeNew)){
                                ToastUtils.showShort("该时间已经添加提醒,请重新选择!");
                                return;
                            }
                        }
                        remindTimeItemInfoList.add(remindTimeItemInfo);
                        // Right after the add the list holds at least one entry, so this enables
                        // the button.
                        if (remindTimeItemInfoList.size()>0){
                            isShowBt(true);
                        }else {
                            isShowBt(false);
                        }
                        reminderTimeActivityAdapter.addRefreshData(remindTimeItemInfoList);
                        // post() runs the scroll after the new row has been laid out, so
                        // fullScroll reaches the real bottom that includes it.
                        sv_time.post(new Runnable() {
                            @Override
                            public void run() {
                                sv_time.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                        if (medicationTimePoPView.isShowing()) {
                            medicationTimePoPView.dismiss();
                            backgroundAlpha(1f);
                        }
                    }
                });
        //时间滚轮
        wv_minute.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                minuteIndex = index;
            }
        });
        wv_hours.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hoursIndex = index;
            }
        });
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.ll_set_time:
                // Opens the picker at the bottom of the root layout, offset by -20 on the y axis,
                // and dims the window behind it.
                medicationTimePoPView.showAtLocation(ll_root_view,
                        Gravity.BOTTOM, 0, -20);
                backgroundAlpha(0.5f);
                break;
            case R.id.bt_add_remind_time:
                callBackTimeInfo();
                break;
        }
    }

    private void initBar() {
        bar.setTitleName("吃药时间");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies each time string in list order into a new list and returns it under "times". The
     * result code is the literal 1, not RESULT_OK (which is -1), so the caller must check for 1.
     */
    private void callBackTimeInfo(){
        if (remindTimeItemInfoList == null){
            ToastUtils.showShort("数据异常！");
            return;
        }
        ArrayList<String> time_list = new ArrayList<>();
        for (RemindTimeItemInfo itemInfo : remindTimeItemInfoList) {
            time_list.add(itemInfo.getTime());
        }
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("times",time_list);
        setResult(1,resultIntent);
        finish();
    }

    /**
     * Both branches apply isShow unchanged. Callers pass false only when the list is empty, so the
     * button is enabled only while there is at least one time to return.
     */
    private void isShowBt(boolean isShow){
        if (remindTimeItemInfoList.size()==0){
            bt_add_remind_time.setEnabled(isShow);
        }else{
            bt_add_remind_time.setEnabled(isShow);
        }
    }

    /**
     * Feeds the hour wheel from TimeInfoSh.HOURS. The selected index becomes hoursIndex.
     */
    private static class HourAdapter extends WheelView.WheelAdapter {

        @Override
        protected int getItemCount() {
            return TimeInfoSh.HOURS.length;
        }

        @Override
        protected String getItem(int index) {
            return TimeInfoSh.HOURS[index];
        }
    }

    /**
     * Feeds the minute wheel from TimeInfoSh.SECONDS. The index chosen here is stored as
     * minuteIndex and used as the minute part of the time.
     */
    private static class MinuteAdapter extends WheelView.WheelAdapter {

        @Override
        protected int getItemCount() {
            return TimeInfoSh.SECONDS.length;
        }

        @Override
        protected String getItem(int index) {
            return TimeInfoSh.SECONDS[index];
        }
    }


}
