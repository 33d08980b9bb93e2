/*
 * Shows body weight and body fat history for the item id kept in shared preferences, either as a
 * line chart for a week, month or year, or as a calendar whose tapped day lists that day's
 * records. initView wires the calendar listener and both adapters, then requests the 7-day
 * statistics and the current month's per-day details; the week, month and year tabs re-request the
 * statistics, and a calendar month change re-requests the details. Every request reuses the
 * inherited params map and customDialog, and each reply refills the chart lists, the device list
 * or map_Data, which the calendar day callback later reads. The test button acts on the device
 * fields filled by the last statistics reply, and two EventBus events registered in initView reset
 * the screen to the week tab and the current month.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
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

@Route(path = "/device/BodyFatDetailActivity")
public class BodyFatDetailActivity extends BaseActivity {
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.week)
    TextView week;
    @BindView(R2.id.month)
    TextView month;
    @BindView(R2.id.year)
    TextView year;
    @BindView(R2.id.test_Button)
    Button testButton;
    @BindView(R2.id.calendar)
    CalendarView calendar_View;
    @BindView(R2.id.calendar_Layout)
    LinearLayout calendarLayout;
    @BindView(R2.id.view)
    DataLineChart dataLineChart;
    @BindView(R2.id.charts_Layout)
    LinearLayout chartsLayout;
    @BindView(R2.id.recycle_View_Device_List)
    RecyclerView recycleViewDeviceList;
    @BindView(R2.id.recycle_View_Data_List)
    RecyclerView recycleViewDataList;
    private BodyFatDetailDeviceAdapter adapter_Device;
    private BodyFatDetailDataAdapter adapter_Data;
    /**
     * True while the chart layout is visible and the calendar is hidden; notifyViewChange flips it
     * and swaps the bar icon along with it.
     */
    private boolean chart_Is_Show = true;
    /**
     * One weight value per statistics entry, 0.0 when the entry has no data, so it always has as
     * many items as XAxisValues_Week_Year after a reply.
     */
    private List<Double> list_One_Line = new ArrayList<>();
    /**
     * Body fat values, filled in step with list_One_Line from the same entries.
     */
    private List<Double> list_Two_Line = new ArrayList<>();
    /**
     * Day parts of the month reply's keys, with any leading zero kept, handed to the calendar to
     * mark the days that have records.
     */
    private List<String> list_Month = new ArrayList<>();
    /**
     * Time label of every statistics entry; the week and year charts show all of them, and the
     * month chart picks from them.
     */
    private List<String> XAxisValues_Week_Year = new ArrayList<>();
    /**
     * Thinned labels for the 30-day chart only, rebuilt from XAxisValues_Week_Year on each month
     * reply.
     */
    private List<String> XAxisValues_Month = new ArrayList<>();
    /**
     * One entry per external device id across all devices in the last statistics reply; a
     * non-empty list makes the test button open the bind-device chooser.
     */
    private List<HealthDeviceInfo> list_Device = new ArrayList<>();
    /**
     * Records of the selected calendar day; it is cleared and refilled, then handed to
     * adapter_Data, on each tap and each month reply.
     */
    private List<HealthDataDetailsByMonth> list_Data = new ArrayList<>();
    /**
     * Replaced by the map from the month reply; each key is split on "-" and its third part is
     * read as the day, so keys must have at least three dash-separated parts.
     */
    private Map<String, List<HealthDataDetailsByMonth>> map_Data = new HashMap<>();
    /**
     * Rebuilt on each statistics request as seven labels from 150 down to 0 in steps of 25,
     * matching setMaxAndMin(150, 0).
     */
    private List<String> YAxisValues = new ArrayList<>();
    private Calendar calendar = Calendar.getInstance();
    /**
     * Captured once when the activity is created; the event handlers read a fresh Calendar instead
     * of these.
     */
    private int year_Data = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so March gives 2 and is stored as 3, the form the month
     * request sends.
     */
    private int month_Data = calendar.get(Calendar.MONTH) + 1;
    /**
     * Starts as today and is overwritten by each calendar tap; month reloads keep it, so a new
     * month shows records for the same day number.
     */
    private int day_Data = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Set when the last statistics reply had at least one device; with no external device ids it
     * makes the test button open the device guide instead of the toast.
     */
    private boolean hasDevicePro = false;
    /**
     * This and the next three fields come from the first device of the last statistics reply and
     * are passed to the device guide route.
     */
    private String deviceName = "";
    private String productSn = "";
    private String catKey="";
    private String productVersion="";

    @Override
    protected int getLayout() {
        return R.layout.body_fat_detail_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the activity issues its requests itself through addSubscribe.
        return null;
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister call in onDestroy; without it the two
        // onEventMainThread handlers never run.
        EventBus.getDefault().register(this);
        initBar();
        calendar_View.setListener(calendarViewListener);
        // Marks today in the calendar, matching the initial day_Data used to pick the day's
        // records.
        calendar_View.setCurrDay(day_Data + "");
        // Device cards scroll sideways, while the record list below scrolls vertically.
        recycleViewDeviceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        adapter_Device = new BodyFatDetailDeviceAdapter(mActivity);
        recycleViewDeviceList.setAdapter(adapter_Device);
        recycleViewDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter_Data = new BodyFatDetailDataAdapter(mActivity);
        recycleViewDataList.setAdapter(adapter_Data);
        // Starts on the week view; changeButtonColor is not called here, so the tab styling comes
        // from the layout.
        initData(7);
        // Loads the current month so the calendar has marked days and today's records before the
        // user switches to it.
        initCalendarData(year_Data, month_Data);
    }

    CalendarView.CalendarViewListener calendarViewListener = new CalendarView.CalendarViewListener() {

        @Override
        public void getDayData(int year, int month, int day) {
            // Stored so that a later month reload shows records for the same day number.
            day_Data = day;
            // Cleared first so records of the previously tapped day never remain when the new day
            // has none.
            list_Data.clear();
            boolean isHaveData = false;
            // The year and month arguments are not used; only keys of the month currently held in
            // map_Data can match. With a key day part "05", deleteFistZero gives "5", which
            // matches a tap on day 5; only the first matching key is used.
            for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : map_Data.entrySet()){
                if (deleteFistZero(entry.getKey().split("-")[2]).equals("" + day_Data)){
                    isHaveData = true;
                    list_Data.addAll(entry.getValue());
                    adapter_Data.addRefreshData(list_Data);
                    break;
                }
            }
            // With no matching key the empty list is passed, which empties the record list on
            // screen.
            if (!isHaveData){
                adapter_Data.addRefreshData(list_Data);
            }
        }

        @Override
        public void changeMonthData(int year, int month) {
            // Reloads marks and records for the month the calendar moved to; day_Data is kept from
            // the last tap.
            initCalendarData(year, month);
        }
    };

    /**
     * Requests per-day records for one month, marks the days that have records, and shows the
     * records of day_Data.
     */
    private void initCalendarData(int year, int month) {
        // All month state is cleared before the request, so a failed request leaves no marks or
        // records from the month shown before.
        list_Month.clear();
        params.clear();
        list_Data.clear();
        map_Data.clear();
        // The dialog is also handed to the ZJYSubscriber below.
        customDialog.start();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19201");
        // Month is sent one-based, as produced by initView, the calendar callback and the event
        // handlers.
        params.put("month", month + "");
        params.put("year", year + "");
        addSubscribe(HttpUtils.mService.getHealthDataDetailsByMonth(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<Map<String, List<HealthDataDetailsByMonth>>> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Collects the third dash-separated part of every key; these keep
                                // any leading zero, unlike the comparison below.
                                for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : baseInfo.getData().entrySet()) {
                                    list_Month.add(entry.getKey().split("-")[2]);
                                }
                                calendar_View.setDayShow(list_Month);
                                // From here on, calendar taps read this reply's map.
                                map_Data = baseInfo.getData();
                                boolean isHaveData = false;
                                // Same day lookup as in getDayData, run for the stored day_Data so
                                // the list matches the selected day right after loading.
                                for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : map_Data.entrySet()){
                                    if (deleteFistZero(entry.getKey().split("-")[2]).equals("" + day_Data)){
                                        isHaveData = true;
                                        list_Data.addAll(entry.getValue());
                                        adapter_Data.addRefreshData(list_Data);
                                        break;
                                    }
                                }
                                if (!isHaveData){
                                    adapter_Data.addRefreshData(list_Data);
                                }
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * 获取体脂重数据
     *
     * @param day number of days to load
     */
    private void initData(int day) {
        // Every chart and device list is cleared first, so each reply replaces the previous
        // period's data instead of adding to it.
        customDialog.start();
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Month.clear();
        XAxisValues_Week_Year.clear();
        YAxisValues.clear();
        YAxisValues.add("150");
        YAxisValues.add("125");
        YAxisValues.add("100");
        YAxisValues.add("75");
        YAxisValues.add("50");
        YAxisValues.add("25");
        YAxisValues.add("0");

        // The same params map is used by initCalendarData, so it is cleared before this request's
        // keys are put.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19201");
        params.put("day", day + "");
        addSubscribe(HttpUtils.mService.getHealthStatisticsByDay(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // With no dataList the chart is drawn from the just-cleared lists,
                                // so it shows no points.
                                if (baseInfo.getData().getDataList() != null) {
                                    List<HealthStatisticsByDayDataListInfo> list = baseInfo.getData().getDataList();
                                    // Each entry gives one label and one point per line; whenever
                                    // its data map is not empty it must hold numeric "weight" and
                                    // "bodyFat" values, or parsing fails.
                                    for (int m = 0; m < list.size(); m++) {
                                        XAxisValues_Week_Year.add(list.get(m).getTime());
                                        if (list.get(m).getData().size() > 0) {
                                            list_One_Line.add(Double.parseDouble(list.get(m).getData().get("weight").getValue()));
                                            list_Two_Line.add(Double.parseDouble(list.get(m).getData().get("bodyFat").getValue()));
                                        } else {
                                            // Empty entries still add 0.0 to both lines, so points
                                            // stay aligned with their labels.
                                            list_One_Line.add(0.0);
                                            list_Two_Line.add(0.0);
                                        }

                                    }
                                    // Month view labels only six points: indexes 4, 9, 14, 19 and
                                    // 24 (every fifth day), then the last entry. With 30 entries
                                    // the labels are days 5, 10, 15, 20, 25 and 30. With fewer than
                                    // 25 entries only the existing ones are used.
                                    if (day == 30 && XAxisValues_Week_Year.size() > 0) {
                                        // With 12 entries the loop runs for i = 1 and 2 (indexes 4
                                        // and 9), stops at i = 3 because 14 is not below 12, and
                                        // the last entry, index 11, is added as well.
                                        for (int i = 1; i <= 5 && i * 5 - 1 < XAxisValues_Week_Year.size(); i++) {
                                            XAxisValues_Month.add(XAxisValues_Week_Year.get(i * 5 - 1));
                                        }
                                        // Added even when it equals the label at index 24, as it
                                        // does with 25 entries.
                                        XAxisValues_Month.add(XAxisValues_Week_Year.get(XAxisValues_Week_Year.size() - 1));
                                    }

                                    // The month chart shows only the thinned labels while both
                                    // lines keep every point; the week chart labels every point.
                                    if (day == 30) {
                                        // Weight goes to line two and body fat to line one.
                                        dataLineChart.setMaxAndMin(150, 0).setXAxisValues(XAxisValues_Month).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                                    } else {
                                        dataLineChart.setMaxAndMin(150, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                                    }
                                } else {
                                    dataLineChart.setMaxAndMin(150, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).invalidate();

                                }
                                // The first device supplies the product fields that the test
                                // button later passes to the device guide.
                                if (baseInfo.getData().getDeviceList().size() > 0) {
                                    deviceName = baseInfo.getData().getDeviceList().get(0).getProductName();
                                    productSn = baseInfo.getData().getDeviceList().get(0).getProductSn();
                                    catKey = baseInfo.getData().getDeviceList().get(0).getCatKey();
                                    productVersion = baseInfo.getData().getDeviceList().get(0).getProductVersion();
                                    hasDevicePro = true;
                                    List<HealthStatisticsByDayDeviceListInfo> deviceList = baseInfo.getData().getDeviceList();
                                    // Flattens devices into one HealthDeviceInfo per external
                                    // device id, copying the product fields of the parent device;
                                    // a device with null ids adds nothing.
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        if (baseInfo.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                            for (int j = 0; j < deviceList.get(i).getExtDevIds().size(); j++) {
                                                HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                deviceInfo.setBind(deviceList.get(i).getBind());
                                                deviceInfo.setProductName(deviceList.get(i).getProductName());
                                                deviceInfo.setProductPic(deviceList.get(i).getProductPic());
                                                deviceInfo.setDeviceName(deviceList.get(i).getExtDevIds().get(j).getDeviceName());
                                                deviceInfo.setDevId(deviceList.get(i).getExtDevIds().get(j).getDevId());
                                                deviceInfo.setExtDevId(deviceList.get(i).getExtDevIds().get(j).getExtDevId());
                                                deviceInfo.setProductVersion(deviceList.get(i).getProductVersion());
                                                list_Device.add(deviceInfo);
                                            }
                                        }
                                    }
                                    // The adapter gets the device list as returned, one card per
                                    // device, while list_Device holds the flattened entries.
                                    adapter_Device.addRefreshData(deviceList);
                                }else {
                                    // With no devices all product fields are reset, so the test
                                    // button falls back to the toast.
                                    deviceName ="";
                                    productSn = "";
                                    catKey="";
                                    productVersion="";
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
                    public void error(int code, String msg) {
                    }
                }));
    }

    /**
     * 获取年度体脂重数据
     */
    private void initYearData() {
        // Same steps as initData, but the year request sends no day count and the chart labels
        // every entry.
        customDialog.start();
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Week_Year.clear();
        XAxisValues_Month.clear();
        YAxisValues.clear();
        YAxisValues.add("150");
        YAxisValues.add("125");
        YAxisValues.add("100");
        YAxisValues.add("75");
        YAxisValues.add("50");
        YAxisValues.add("25");
        YAxisValues.add("0");

        // The year request sends only the item id and code.
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19201");
        addSubscribe(HttpUtils.mService.getHealthStatisticsByYear(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (baseInfo.getData().getDataList() != null) {
                                    List<HealthStatisticsByDayDataListInfo> list = baseInfo.getData().getDataList();
                                    if (list == null) {
                                    } else {
                                        // Each yearly entry adds one label and one point per line,
                                        // with 0.0 for entries without data, as in initData.
                                        for (int m = 0; m < list.size(); m++) {
                                            XAxisValues_Week_Year.add(list.get(m).getTime());
                                            if (list.get(m).getData().size() > 0) {
                                                list_One_Line.add(Double.parseDouble(list.get(m).getData().get("weight").getValue()));
                                                list_Two_Line.add(Double.parseDouble(list.get(m).getData().get("bodyFat").getValue()));
                                            } else {
                                                list_One_Line.add(0.0);
                                                list_Two_Line.add(0.0);
                                            }
                                        }
                                        dataLineChart.setMaxAndMin(150, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();

                                    }

                                } else {
                                    dataLineChart.setMaxAndMin(150, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).invalidate();

                                }
                                // Device handling is the same as in initData: fields from the
                                // first device, one flattened entry per external id.
                                if (baseInfo.getData().getDeviceList().size() > 0) {
                                    deviceName = baseInfo.getData().getDeviceList().get(0).getProductName();
                                    productSn = baseInfo.getData().getDeviceList().get(0).getProductSn();
                                    catKey = baseInfo.getData().getDeviceList().get(0).getCatKey();
                                    productVersion = baseInfo.getData().getDeviceList().get(0).getProductVersion();
                                    hasDevicePro = true;
                                    List<HealthStatisticsByDayDeviceListInfo> deviceList = baseInfo.getData().getDeviceList();
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        if (baseInfo.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                            for (int j = 0; j < deviceList.get(i).getExtDevIds().size(); j++) {
                                                HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                deviceInfo.setBind(deviceList.get(i).getBind());
                                                deviceInfo.setProductName(deviceList.get(i).getProductName());
                                                deviceInfo.setProductPic(deviceList.get(i).getProductPic());
                                                deviceInfo.setDeviceName(deviceList.get(i).getExtDevIds().get(j).getDeviceName());
                                                deviceInfo.setDevId(deviceList.get(i).getExtDevIds().get(j).getDevId());
                                                deviceInfo.setExtDevId(deviceList.get(i).getExtDevIds().get(j).getExtDevId());
                                                deviceInfo.setProductVersion(deviceList.get(i).getProductVersion());
                                                list_Device.add(deviceInfo);
                                            }
                                        }
                                    }
                                    adapter_Device.addRefreshData(deviceList);
                                }else {
                                    deviceName ="";
                                    productSn = "";
                                    catKey="";
                                    productVersion="";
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
                    public void error(int code, String msg) {
                    }
                }));
    }

    private void initBar() {
        // Left button closes the screen; the right button toggles between the chart and the
        // calendar.
        bar.setTitleName("体重体脂数据");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        bar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public int setRightImg() {
                // Initial right icon, matching chart_Is_Show starting true; notifyViewChange swaps
                // it on each toggle.
                return R.drawable.rilitubiao;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }

            @Override
            public String setRText() {
                return null;
            }

            @Override
            public void performAction() {
                notifyViewChange();
            }
        });
    }

    private void notifyViewChange() {
        // Exactly one of the chart and calendar layouts is visible after each call, and the flag
        // and icon change with it.
        if (chart_Is_Show) {
            chartsLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.VISIBLE);
            chart_Is_Show = false;
            bar.setRightImage(R.drawable.zhexiantubiao);
        } else {
            chartsLayout.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.GONE);
            chart_Is_Show = true;
            bar.setRightImage(R.drawable.rilitubiao);
        }
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * 使用EventBus获取体脂重界面传递的更新消息
     *
     * @param baseEvent update event
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBodyFatTestToBodyFatDetail baseEvent) {
        // Resets the chart to the week view and its tab, then reloads the current month from a
        // fresh Calendar, replacing any month the user had moved to; day_Data keeps the last
        // tapped day.
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        initCalendarData(year, month);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBlueConnectNotify baseEvent) {
        // Handled exactly like the update event above: week data, week tab and the current month
        // are reloaded.
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        initCalendarData(year, month);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The annotation uses R2 ids, as ButterKnife needs in a library module, while the checks below
     * compare with R ids.
     */
    @OnClick({R2.id.test_Button, R2.id.week, R2.id.month, R2.id.year})
    public void onViewClicked(View view) {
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
            // With any flattened device, the chooser gets the whole list with tag 4; the
            // Serializable cast works on the ArrayList held in list_Device.
            if (list_Device.size() > 0) {
                Intent intent = new Intent(mActivity, ChoseBindDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bindList", (Serializable) list_Device);
                bundle.putInt("tag", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Devices came back but none had external ids, so the guide is opened with the
                // first device's product fields.
                if (hasDevicePro) {
                    ARouter.getInstance().build("/configure/HealthDeviceGuideActivity").withString("model", productSn).withString("catKey", catKey).withString("name", deviceName).withString("productVersion",productVersion).navigation();
                } else {
                    ToastUtils.showLong("暂无合作产品！");
                }
            }
        }
    }

    /**
     * Tab 1 is week, 2 month and 3 year; the chosen tab gets blue text on the selected background
     * and the other two get black on white; any other value changes nothing.
     */
    private void changeButtonColor(int tab) {
        if (1 == tab) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (2 == tab) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (3 == tab) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no event reaches the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    // Strips the leading zero of a two-digit day such as "05".
    private String deleteFistZero(String s) {
        // Integer.parseInt throws on text that is not a number. Values above 9 are returned
        // unchanged; "05" has length 2 and becomes "5", a single "5" is returned as is, and "00"
        // becomes "0".
        if (Integer.parseInt(s) > 9) {
            return s;
        } else if (s.length() == 2) {
            return s.substring(s.length() - 1, s.length());
        }
        return s;
    }
}
