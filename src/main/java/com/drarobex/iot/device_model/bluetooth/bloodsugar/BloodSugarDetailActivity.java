/*
 * Shows a user's blood sugar history in two switchable modes: a line chart of the last 7 or 30
 * days or of a year, and a calendar whose marked days list that day's records. initView sets up
 * the bar, adapters and listeners, then requests the week chart and the current month's calendar.
 * The week, month and year buttons, the calendar listener and two EventBus events call the same
 * request methods again. Each request clears the lists and the shared params map it uses, posts
 * with code "19002" and the stored itemId, and fills the views on the main thread. The chart
 * requests also save the first returned device and a flattened device list, which the test button
 * uses to choose where to go.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.bluetooth.ChoseBindDeviceActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.base.HealthDeviceInfo;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBlueConnectNotify;
import com.seltavex.iot.common.beaninfo.EventBodyFatTestToBodyFatDetail;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataListInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceListInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.CalendarView;
import com.seltavex.iot.common.view.DataLineChart;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ARouter path under which this screen can be opened with
 * ARouter.getInstance().build(path).navigation(), the same way this class opens the guide screen.
 */
@Route(path = "/device/BloodSugarDetailActivity")
public class BloodSugarDetailActivity extends BaseActivity{

    /**
     * Shows the devices from the chart requests; it is fed the server device records as returned,
     * not the flattened list_Device.
     */
    private BloodSugarDetailDeviceAdapter  adapter_Device;            //设备适配器
    /**
     * Lists the records of the selected calendar day; every refresh hands it the list_Data
     * instance itself.
     */
    private BloodSugarDetailDataAdapter    adapter_Data;              //数据适配器
    /**
     * True while the chart layout is visible; notifyViewChange flips it together with the two
     * layouts and the bar icon.
     */
    private boolean                        chart_Is_Show = true;      //是否显示图表
    /**
     * Values read from the "fbg" entry of each returned point, one per x label; the chart gets
     * them as line two.
     */
    private List<Double>                   list_One_Line = new ArrayList<>();
    /**
     * Values from the "pbg" entry, aligned index by index with list_One_Line; the chart gets them
     * as line one.
     */
    private List<Double>                   list_Two_Line = new ArrayList<>();
    /**
     * Day parts of the keys in the month response, handed to the calendar view to mark the days
     * that have data.
     */
    private List<String>                   list_Month = new ArrayList<>();
    /**
     * One x label per returned point; used directly for the week and year charts, and as the
     * source for the sparse month labels.
     */
    private List<String>                   XAxisValues_Week_Year = new ArrayList<>();
    /**
     * Six or fewer labels picked out of XAxisValues_Week_Year for the 30-day chart.
     */
    private List<String>                   XAxisValues_Month = new ArrayList<>();
    /**
     * One entry per extDevId across all returned devices; whether it is empty decides what the
     * test button opens.
     */
    private List<HealthDeviceInfo>         list_Device = new ArrayList<>();
    /**
     * Records shown for the selected day, copied from the matching entry of map_Data.
     */
    private List<HealthDataDetailsByMonth> list_Data = new ArrayList<>();
    /**
     * Last month response, keyed by date string; getDayData searches it without a new request.
     */
    private Map<String,List<HealthDataDetailsByMonth>> map_Data = new HashMap<>();
    /**
     * Fixed y labels, rebuilt before every chart request so they match setMaxAndMin(25, 0).
     */
    private List<String>                   YAxisValues = new ArrayList<>();
    /**
     * Read once when the activity is constructed; Calendar.MONTH is zero-based, hence the +1, so
     * month index 5 gives month_Data 6.
     */
    private Calendar                       calendar = Calendar.getInstance();
    private int                            year_Data = calendar.get(Calendar.YEAR);
    private int                            month_Data = calendar.get(Calendar.MONTH) + 1;
    /**
     * Day whose records are listed: starts at today, is replaced by the day picked in the
     * calendar, and initCalendarData looks it up again in each newly loaded month.
     */
    private int                            day_Data = calendar.get(Calendar.DATE);

    //是否拥有设备属性
    private boolean hasDevicePro = false;
    /**
     * Fields of the first device in the last chart response; with hasDevicePro they go to the
     * guide screen when the test button finds no flattened devices. A response without devices
     * resets them to empty strings and false.
     */
    private String deviceName = "";
    private String productSn = "";
    private String catKey = "";
    private String productVersion = "";


    /**
     * Layout whose ids the BindView fields below refer to.
     */
    @Override
    protected int getLayout() {
        return R.layout.blood_sugar_detail_activity;
    }

    @Override
    protected void initEventAndData() {


    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    @Override
    protected void initView() {
        initBar();
        // Registered here and unregistered in onDestroy; while registered, the two
        // onEventMainThread methods reload both views.
        EventBus.getDefault().register(this);
        initBar();
        calendar_View.setListener(calendarViewListener);
        calendar_View.setCurrDay(day_Data + "");
        // Devices scroll horizontally; the data list uses the default vertical layout.
        recycleViewDeviceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter_Device = new BloodSugarDetailDeviceAdapter(mActivity);
        recycleViewDeviceList.setAdapter(adapter_Device);
        recycleViewDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter_Data = new BloodSugarDetailDataAdapter(mActivity);
        recycleViewDataList.setAdapter(adapter_Data);
        // Starts with the 7-day chart and the current month's calendar. Both requests clear the
        // shared params map, but each builds its request body before returning, so the second
        // clear does not change the first request.
        initData(7);
        initCalendarData(year_Data, month_Data);
    }

    /**
     * 获取当前月日历显示界面的数据
     */
    private void initCalendarData(int year, int month) {
        // Clears everything this request refills; map_Data is emptied so a day picked before the
        // response arrives finds nothing.
        list_Month.clear();
        params.clear();
        list_Data.clear();
        map_Data.clear();
        // The dialog started here is handed to the ZJYSubscriber below.
        customDialog.start();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19002");
        // Month is sent as 1 to 12, the form every caller produces from Calendar.MONTH + 1.
        params.put("month", month + "");
        params.put("year", year + "");
        addSubscribe(
                HttpUtils.mService.getHealthDataDetailsByMonth(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>>(mActivity, customDialog) {

                            @Override
                            public void successful(final BaseInfo<Map<String, List<HealthDataDetailsByMonth>>> baseInfo) {
                                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : baseInfo.getData().entrySet()){
                                            // Keys carry the day as their third dash-separated
                                            // part; a key ending in -07 adds "07" as is, leading
                                            // zero kept.
                                            list_Month.add(entry.getKey().split("-")[2]);
                                        }
                                        calendar_View.setDayShow(list_Month);
                                        // Replaces the cleared map with the response map, so later
                                        // getDayData calls search this month without another
                                        // request.
                                        map_Data = baseInfo.getData();
                                        boolean flag = false;
                                        for(Map.Entry<String,List<HealthDataDetailsByMonth>> entries : map_Data.entrySet()){
                                            // deleteFistZero strips the leading zero so "07"
                                            // compares equal to a day_Data of 7, which is held
                                            // without padding.
                                            if(deleteFistZero(entries.getKey().split("-")[2]).equals("" + day_Data)){
                                                list_Data.addAll(entries.getValue());
                                                // The loop stops at the first matching key; the
                                                // adapter receives the list_Data instance.
                                                adapter_Data.addRefreshData(list_Data);
                                                flag = true;
                                                break;
                                            }
                                        }
                                        // No record for the selected day: the adapter is still
                                        // refreshed, with the empty list, so rows from the
                                        // previous month disappear.
                                        if(!flag){
                                            adapter_Data.addRefreshData(list_Data);
                                        }
                                    }

                                    @Override
                                    public void refreshToken() {

                                    }
                                });
                            }

                            @Override
                            public void error(int code, String s) {

                            }
                        }));
    }

    /**
     * 获取图表数据
     */
    private void initData(final int dayNum) {
        customDialog.start();
        // Cleared before the request so the chart holds only this response's points; list_Device
        // is emptied too, so until the response arrives the test button sees no flattened devices.
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Month.clear();
        XAxisValues_Week_Year.clear();
        YAxisValues.clear();
        // Y labels run top to bottom, 25 to 0 in steps of 5, matching the 25 and 0 passed to
        // setMaxAndMin.
        YAxisValues.add("25");
        YAxisValues.add("20");
        YAxisValues.add("15");
        YAxisValues.add("10");
        YAxisValues.add("5");
        YAxisValues.add("0");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19002");
        // Range sent as a string, for example "7" for the week view.
        params.put("day", dayNum + "");
        addSubscribe(
                HttpUtils.mService.getHealthStatisticsByDay(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {

                            @Override
                            public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    if (baseInfo.getData().getDataList() != null) {
                                        List<HealthStatisticsByDayDataListInfo> list = baseInfo.getData().getDataList();
                                        for (int i = 0; i < list.size(); i++) {
                                            // Each point adds one x label and one value on each
                                            // line, so the three lists keep equal length.
                                            XAxisValues_Week_Year.add(list.get(i).getTime());
                                            // An empty data map plots 0.0 on both lines; a
                                            // non-empty map is read by the "fbg" and "pbg" keys
                                            // and parsed as doubles, so a value "6.1" plots at 6.1
                                            // on the 0 to 25 scale.
                                            if (list.get(i).getData().size() > 0) {
                                                list_One_Line.add(Double.parseDouble(list.get(i).getData().get("fbg").getValue()));
                                                list_Two_Line.add(Double.parseDouble(list.get(i).getData().get("pbg").getValue()));
                                            } else {
                                                list_One_Line.add(0.0d);
                                                list_Two_Line.add(0.0d);
                                            }
                                        }
                                        // Example: 12 points give labels at indices 4 and 9, since
                                        // index 14 is past the end, then the last point at index
                                        // 11, three labels in all.
                                        if (dayNum == 30 && XAxisValues_Week_Year.size() > 0) {
                                            for (int i = 1; i <= 5 && i * 5 - 1 < XAxisValues_Week_Year.size(); i++) {
                                                // Month view labels only six points: entries 4, 9,
                                                // 14, 19 and 24 (every fifth day) plus the last one.
                                                // A shorter list uses only the existing entries.
                                                XAxisValues_Month.add(XAxisValues_Week_Year.get(i * 5 - 1));
                                            }
                                            // The last point is added even when it is index 24, so
                                            // exactly 25 points repeat that label.
                                            XAxisValues_Month.add(XAxisValues_Week_Year.get(XAxisValues_Week_Year.size() - 1));
                                        }
                                        if (dayNum == 30) {
                                            // The "fbg" list goes to line two and the "pbg" list
                                            // to line one; both share the 25 to 0 scale.
                                            dataLineChart.setMaxAndMin(25, 0).setXAxisValues(XAxisValues_Month).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                                        } else {
                                            dataLineChart.setMaxAndMin(25, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                                        }
                                    } else {
                                        // No data list: the chart is drawn from the lists cleared
                                        // before the request, so it has no points and only the
                                        // fixed y labels.
                                        dataLineChart.setMaxAndMin(25, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).invalidate();
                                    }

                                    //设备处理
                                    if (baseInfo.getData().getDeviceList().size() > 0) {
                                        // Only the first device's fields feed the guide
                                        // navigation; the other devices appear only in list_Device
                                        // and the device adapter.
                                        deviceName = baseInfo.getData().getDeviceList().get(0).getProductName();
                                        productSn = baseInfo.getData().getDeviceList().get(0).getProductSn();
                                        catKey = baseInfo.getData().getDeviceList().get(0).getCatKey();
                                        productVersion = baseInfo.getData().getDeviceList().get(0).getProductVersion();
                                        hasDevicePro = true;

                                        List<HealthStatisticsByDayDeviceListInfo> deviceList = baseInfo.getData().getDeviceList();
                                        for (int i = 0; i < deviceList.size(); i++) {
                                            // Devices without extDevIds add nothing to
                                            // list_Device; two devices with two and one ids plus a
                                            // third with none give three entries.
                                            if (baseInfo.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                                for (int j = 0; j < deviceList.get(i).getExtDevIds().size(); j++) {
                                                    // Each entry copies the device-level fields and adds
                                                    // one id set, so a device with several ids appears
                                                    // once per id.
                                                    HealthDeviceInfo info = new HealthDeviceInfo();
                                                    info.setBind(deviceList.get(i).getBind());
                                                    info.setProductName(deviceList.get(i).getProductName());
                                                    info.setProductPic(deviceList.get(i).getProductPic());
                                                    info.setDeviceName(deviceList.get(i).getExtDevIds().get(j).getDeviceName());
                                                    info.setDevId(deviceList.get(i).getExtDevIds().get(j).getDevId());
                                                    info.setExtDevId(deviceList.get(i).getExtDevIds().get(j).getExtDevId());
                                                    info.setProductVersion(deviceList.get(i).getProductVersion());
                                                    list_Device.add(info);
                                                }
                                            }
                                        }
                                        // The adapter receives the server records, not the
                                        // flattened list_Device.
                                        adapter_Device.addRefreshData(deviceList);
                                    } else {
                                        // No devices: clears the saved fields so the test button
                                        // falls through to the toast.
                                        deviceName = "";
                                        productSn = "";
                                        catKey = "";
                                        productVersion = "";
                                        hasDevicePro = false;
                                        List<HealthStatisticsByDayDeviceListInfo> deviceList = new ArrayList<>();
                                        adapter_Device.addRefreshData(deviceList);
                                    }
                                }

                                @Override
                                public void refreshToken() {

                                }
                            });
                            }

                            @Override
                            public void error(int code, String s) {

                            }
                        })
        );
    }
    /**
     * Reloads the week chart, highlights the week button and reloads the month taken from a fresh
     * Calendar; day_Data is kept, so the calendar lists the previously selected day number again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBodyFatTestToBodyFatDetail data) {
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        initCalendarData(year,month);
    }
    /**
     * Same reload as the handler above, run for a connection notification.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBlueConnectNotify data) {
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        initCalendarData(year,month);
    }
    /**
     * 年数据展示
     */
    private void initYearData() {
        // Same flow as initData without a day count: posts to the year endpoint and uses every
        // returned label on the x axis.
        customDialog.start();
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Week_Year.clear();
        XAxisValues_Month.clear();
        YAxisValues.clear();
        YAxisValues.add("25");
        YAxisValues.add("20");
        YAxisValues.add("15");
        YAxisValues.add("10");
        YAxisValues.add("5");
        YAxisValues.add("0");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19002");
        addSubscribe(
                HttpUtils.mService.getHealthStatisticsByYear(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {

                            @Override
                            public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        if (baseInfo.getData().getDataList() != null) {
                                            List<HealthStatisticsByDayDataListInfo> list = baseInfo.getData().getDataList();
                                            if (list != null) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    XAxisValues_Week_Year.add(list.get(i).getTime());
                                                    if (list.get(i).getData().size() > 0) {
                                                        list_One_Line.add(Double.parseDouble(list.get(i).getData().get("fbg").getValue()));
                                                        list_Two_Line.add(Double.parseDouble(list.get(i).getData().get("pbg").getValue()));
                                                    } else {
                                                        list_One_Line.add(0.0d);
                                                        list_Two_Line.add(0.0d);
                                                    }
                                                }
                                                // Year points keep all their own labels; there is no
                                                // sparse label pass as in the 30-day view.
                                                dataLineChart.setMaxAndMin(25, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                                            }
                                        } else {
                                            // No data list: draws the empty lists cleared before
                                            // the request.
                                            dataLineChart.setMaxAndMin(25, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();

                                        }


                                        //设备处理
                                        if (baseInfo.getData().getDeviceList().size() > 0) {
                                            // Device handling matches initData: the first device
                                            // feeds the guide fields and list_Device gets one
                                            // entry per extDevId.
                                            deviceName = baseInfo.getData().getDeviceList().get(0).getProductName();
                                            productSn = baseInfo.getData().getDeviceList().get(0).getProductSn();
                                            catKey = baseInfo.getData().getDeviceList().get(0).getCatKey();
                                            productVersion = baseInfo.getData().getDeviceList().get(0).getProductVersion();
                                            hasDevicePro = true;

                                            List<HealthStatisticsByDayDeviceListInfo> list = baseInfo.getData().getDeviceList();
                                            for (int i = 0; i < list.size(); i++) {
                                                if (baseInfo.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                                    for (int j = 0; j < list.get(i).getExtDevIds().size(); j++) {
                                                        HealthDeviceInfo info = new HealthDeviceInfo();
                                                        info.setBind(list.get(i).getBind());
                                                        info.setProductName(list.get(i).getProductName());
                                                        info.setProductPic(list.get(i).getProductPic());
                                                        info.setDeviceName(list.get(i).getExtDevIds().get(j).getDeviceName());
                                                        info.setDevId(list.get(i).getExtDevIds().get(j).getDevId());
                                                        info.setExtDevId(list.get(i).getExtDevIds().get(j).getExtDevId());
                                                        info.setProductVersion(list.get(i).getProductVersion());
                                                        list_Device.add(info);
                                                    }
                                                }
                                            }
                                            adapter_Device.addRefreshData(list);
                                        } else {
                                            deviceName = "";
                                            productSn = "";
                                            catKey = "";
                                            productVersion = "";
                                            hasDevicePro = false;
                                            List<HealthStatisticsByDayDeviceListInfo> list = new ArrayList<>();
                                            adapter_Device.addRefreshData(list);
                                        }

                                    }

                                    @Override
                                    public void refreshToken() {

                                    }
                                });
                            }

                            @Override
                            public void error(int code, String s) {

                            }
                        })
        );
    }
    /**
     * The left action closes the screen; the right action switches between chart and calendar,
     * starting with the rilitubiao icon while the chart shows.
     */
    private void initBar() {
        bar.setTitleName("血糖数据");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                notifyViewChange();

            }

            @Override
            public int setRightImg() {
                return R.drawable.rilitubiao;
            }

            @Override
            public String setRText() {
                return null;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });
    }
    /**
     * 改变页面显示
     */
    private void notifyViewChange() {
        // Exactly one of the two layouts is visible; the icon is zhexiantubiao while the calendar
        // shows and rilitubiao while the chart shows.
        if(chart_Is_Show){
            chartsLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.VISIBLE);
            chart_Is_Show = false;
            bar.setRightImage(R.drawable.zhexiantubiao);
        }else{
            chartsLayout.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.GONE);
            chart_Is_Show = true;
            bar.setRightImage(R.drawable.rilitubiao);
        }
    }


    /**
     * 1, 2 and 3 highlight week, month and year with blue_ef text on the shijianxuanzhongshi
     * background and reset the other two to black on white; any other value changes nothing.
     */
    private void changeButtonColor(int type){
        if(1 == type){
            week.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            week.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
            month.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
        }else if(2 == type){
            week.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            month.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
            year.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
        }else if(3 == type){
            week.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            year.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in initView so the destroyed activity receives no
        // more events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Turns a day part into the form day_Data uses: "07" becomes "7", while "12" and "7" stay as
     * they are. Integer.parseInt throws NumberFormatException on a part that is not a number.
     */
    private String deleteFistZero(String str){
        if(Integer.parseInt(str) > 9){
            return str;
        }else{
            if(str.length() == 2) {
                return str.substring(str.length() - 1, str.length());
            }else{
                return str;
            }
        }
    }
    /**
     * Views bound with ButterKnife's BindView; initView and the request callbacks use them, so
     * they must be bound before initView runs.
     */
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.calendar_View)
    CalendarView                            calendar_View;
    @BindView(R.id.charts_Layout)
    LinearLayout                          chartsLayout;
    @BindView(R.id.calendar_Layout)
    LinearLayout                        calendarLayout;
    @BindView(R.id.dataLineChart)
    DataLineChart                               dataLineChart;

    @BindView(R.id.recycleView_deviceList)
    RecyclerView                       recycleViewDeviceList;

    @BindView(R.id.recycleView_dataList)
    RecyclerView                       recycleViewDataList;

    /**
     * Opens the device choice, the guide screen or a toast in onViewClicked, depending on the last
     * chart response.
     */
    @BindView(R.id.test_Button)
    Button testButton;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;

    @OnClick({
            R.id.test_Button,
            R.id.week,
            R.id.month,
            R.id.year
    })
    public void onViewClicked(View view) {
        // Each range button highlights itself before requesting, so the highlight changes at once
        // while the chart keeps the old data until the response.
        int id = view.getId();
        if (id == R.id.week) {
            changeButtonColor(1);
            initData(7);
        } else if (id == R.id.month) {
            changeButtonColor(2);
            initData(30);
        } else if (id == R.id.year) {
            changeButtonColor(3);
            initYearData();
        } else if (id == R.id.test_Button) {
            // Flattened devices exist: passes them as "bindList" with tag 3; the cast holds
            // because list_Device is private and is never reassigned from the ArrayList it was
            // created as.
            if(list_Device.size() > 0){
                Intent intent = new Intent(mActivity, ChoseBindDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bindList", (Serializable) list_Device);
                bundle.putInt("tag",3);
                intent.putExtras(bundle);
                startActivity(intent);
            }else{
                // Devices were returned but none had extDevIds: opens the guide screen with the
                // first device's sn, catKey, name and version.
                if(hasDevicePro){
                    ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                            .withString("model", productSn)
                            .withString("catKey", catKey)
                            .withString("name", deviceName)
                            .withString("productVersion", productVersion)
                            .navigation();
                }else{
                    ToastUtils.showLong("暂无合作产品！");
                }
            }
        }
    }
    /**
     * A picked day is served from map_Data without a request; a month change fetches the new
     * month.
     */
    CalendarView.CalendarViewListener calendarViewListener = new CalendarView.CalendarViewListener() {
        @Override
        public void getDayData(int year, int month, int day) {
            // Saved so the next month loaded preselects the same day number.
            day_Data = day;
            list_Data.clear();
            boolean flag = false;
            for(Map.Entry<String,List<HealthDataDetailsByMonth>> entries : map_Data.entrySet()){
                // Same key match as initCalendarData; the day argument has no leading zero, so
                // keys are normalised with deleteFistZero.
                if(deleteFistZero(entries.getKey().split("-")[2]).equals(day + "")){
                    list_Data.addAll(entries.getValue());
                    adapter_Data.addRefreshData(list_Data);
                    flag = true;
                    break;
                }
            }
            // No record that day: refreshes with the emptied list so the previous day's rows
            // disappear.
            if(!flag){
                adapter_Data.addRefreshData(list_Data);
            }
        }

        @Override
        public void changeMonthData(int year, int month) {
            // Reloads list_Month, map_Data and the day list for the new month; the chart is left
            // as it is.
            initCalendarData(year, month);
        }
    };



}
