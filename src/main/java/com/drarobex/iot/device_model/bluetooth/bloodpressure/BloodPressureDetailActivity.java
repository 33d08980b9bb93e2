/*
 * Shows blood pressure history in two layouts the toolbar switches between: a line chart of
 * diastolic and systolic values for a week, month or year, and a calendar whose marked days list
 * that day's readings. initView wires the adapters, then loads the 7-day chart through initData
 * and the current month through initCalendarData. The week, month and year buttons reload only the
 * chart, and calendar month changes reload only the calendar. Both loaders clear and refill the
 * inherited params map and shared list fields, which later handlers read: map_Data serves day
 * taps, and list_Device plus the partner-product fields decide what the test button opens.
 * EventBodyFatTestToBodyFatDetail and EventBlueConnectNotify events reset both views to the week
 * chart and today's month.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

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
import com.alibaba.fastjson.JSON;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.bluetooth.ChoseBindDeviceActivity;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.base.HealthDeviceInfo;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBlueConnectNotify;
import com.seltavex.iot.common.beaninfo.EventBodyFatTestToBodyFatDetail;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataListInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceDevicesInfo;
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
 * Registered under this ARouter path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/device/BloodPressureDetailActivity")
public class BloodPressureDetailActivity extends BaseActivity {


    @BindView(R.id.bar)
    ZActionBar bar;

    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.charts_Layout)
    LinearLayout chartsLayout;
    @BindView(R.id.calendar_Layout)
    LinearLayout calendarLayout;
    @BindView(R.id.data_Line_Chart)
    DataLineChart dataLineChart;
    @BindView(R.id.calendar_View)
    CalendarView calendar_View;
    @BindView(R.id.recycle_View_Device_List)
    RecyclerView recycleViewDeviceList;
    @BindView(R.id.recycle_View_Data_List)
    RecyclerView recycleViewDataList;
    @BindView(R.id.test_Button)
    Button testButton;

    /**
     * True while chartsLayout is visible and the toolbar shows the calendar icon; only
     * notifyViewChange flips it.
     */
    private boolean chart_Is_Show = true; //用作标记当前正在显示的布局
    private BloodPressureDetailDeviceAdapter adapter_Device;
    private BloodPressureDetailDataAdapter adapter_Data;
    /**
     * One diastolic ("dbp") value per period from the server, with 0.0 for periods without a
     * reading, so it stays index-aligned with XAxisValues_Week_Year.
     */
    private List<Double> list_One_Line = new ArrayList<>();
    /**
     * Systolic ("sbp") values, filled in the same loop and with the same zero rule as
     * list_One_Line.
     */
    private List<Double> list_Two_Line = new ArrayList<>();
    /**
     * Raw day parts of the month's data keys, leading zeros kept, used only to mark days in
     * calendar_View.
     */
    private List<String> list_Month = new ArrayList<>();
    /**
     * One X label per period as sent by the server; the week and year charts use it directly.
     */
    private List<String> XAxisValues_Week_Year = new ArrayList<>();
    /**
     * Reduced label set for the 30-day chart, built from XAxisValues_Week_Year in initData.
     */
    private List<String> XAxisValues_Month = new ArrayList<>();
    /**
     * One entry per external device id across all device entries; it is passed as a Serializable
     * to ChoseBindDeviceActivity, which works because the field always holds an ArrayList.
     */
    private List<HealthDeviceInfo> list_Device = new ArrayList<>();
    private List<HealthDataDetailsByMonth> list_Data = new ArrayList<>();
    /**
     * Replaced as a whole by each month response; keys are split on "-" and their third part is
     * read as the day number.
     */
    private Map<String, List<HealthDataDetailsByMonth>> map_Data = new HashMap<>(); //用作存放某个月里面的数据
    /**
     * Y labels from top to bottom, 250 down to 0 in steps of 50, matching the chart's
     * setMaxAndMin(250, 0) range.
     */
    private List<String> YAxisValues = new ArrayList<>();
    //日历视图相关参数
    private Calendar calendar = Calendar.getInstance();
    //设置默认显示的初始日期
    private int year_Data = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added before the value is sent as the request's month,
     * e.g. a raw 2 is sent as "3".
     */
    private int month_Data = calendar.get(Calendar.MONTH) + 1;
    /**
     * The selected calendar day; calendar taps update it, and each month load uses it to choose
     * which day's readings fill the data list.
     */
    private int day_Data = calendar.get(Calendar.DAY_OF_MONTH);
    //获取合作产品的设备
    private boolean hasDevicePro = false;
    /**
     * The name, sn, catKey and version come from the first device entry of the latest chart
     * response and are reset to empty when it has none; the test button hands them to the guide
     * screen.
     */
    private String deviceName = "";
    private String productSn = "";
    private String catKey = "";
    private String productVersion = "";


    /**
     * Left empty; all setup runs in initView.
     */
    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.blood_pressure_detail_activity;
    }

    /**
     * Runs the initial setup: toolbar, EventBus registration, calendar listener, both
     * RecyclerViews, then the two network loads.
     */
    @Override
    protected void initView() {
        initBar();
        // Registration lets the two onEventMainThread handlers reload data; onDestroy removes it.
        EventBus.getDefault().register(this);
        initBar();
        // The listener is attached before setCurrDay so calendar callbacks from then on reach
        // calendarViewListener.
        calendar_View.setListener(calendarViewListener);
        calendar_View.setCurrDay(day_Data + "");
        //设备列表
        recycleViewDeviceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters are created before the loads start, because the response callbacks push
        // results straight into adapter_Device and adapter_Data.
        adapter_Device = new BloodPressureDetailDeviceAdapter(mActivity);
        recycleViewDeviceList.setAdapter(adapter_Device);
        //数据列表
        recycleViewDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter_Data = new BloodPressureDetailDataAdapter(mActivity);
        recycleViewDataList.setAdapter(adapter_Data);
        //获取数据
        initData(7);
        //日历中带有数据的日子
        initCalendarData(year_Data, month_Data);
    }

    /**
     * Loads one month's readings, marks the days that have data in the calendar, and fills the
     * data list for the currently selected day from that month.
     */
    private void initCalendarData(int year, int month) {
        // The four containers are emptied before the request, so an earlier month's marks and rows
        // are not mixed into this month.
        list_Month.clear();
        // The request body is built from params when the call is made, so the map is cleared first
        // to drop the chart request's "day" entry.
        params.clear();
        list_Data.clear();
        map_Data.clear();
        customDialog.start();
        // The item id comes from shared preferences; the code value is the same one the chart
        // requests send.
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19001");
        // The month is sent exactly as passed in; initView passes the 1-based month_Data.
        params.put("month", month + "");
        params.put("year", year + "");
        addSubscribe(HttpUtils.mService.getHealthDataDetailsByMonth(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>>(mActivity, customDialog) {

            @Override
            public void successful(BaseInfo<Map<String, List<HealthDataDetailsByMonth>>> info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {

                        // Every key must split on "-" into at least three parts, or indexing [2]
                        // throws; the third part, such as "09", is the day.
                        for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : info.getData().entrySet()) {
                            String[] keys = entry.getKey().split("-");
                            list_Month.add(keys[2]);
                        }
                        // Day strings are handed over with leading zeros kept; only the day
                        // comparison below strips them.
                        calendar_View.setDayShow(list_Month);

                        // Cached so later day taps in getDayData can filter without another
                        // request.
                        map_Data = info.getData();

                        boolean isHas = false;

                        for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : map_Data.entrySet()) {
                            // deleteFistZero turns a key day of "07" into "7", which matches
                            // day_Data 7 as the string "7"; the loop stops at the first matching
                            // day.
                            if (deleteFistZero(entry.getKey().split("-")[2]).equals(day_Data + "")) {
                                list_Data.addAll(entry.getValue());
                                adapter_Data.addRefreshData(list_Data);
                                isHas = true;
                                break;
                            }
                        }

                        // When the selected day has no entry, the emptied list is still pushed so
                        // rows from an earlier month disappear.
                        if (!isHas)
                            adapter_Data.addRefreshData(list_Data);

                    }

                    @Override
                    public void refreshToken() {

                    }
                });
            }

            @Override
            public void error(int code, String errMsg) {
            }
        }));
    }


    /**
     * Loads the chart and device data for the last `day` days; callers pass 7 for the week and 30
     * for the month view.
     */
    private void initData(int day) {
        // Every list that feeds the chart is cleared and the Y labels rebuilt, so repeated button
        // taps never append to older values; list_Data, which the calendar also uses, is cleared
        // here too.
        customDialog.start();
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Month.clear();
        XAxisValues_Week_Year.clear();
        YAxisValues.clear();
        YAxisValues.add("250");
        YAxisValues.add("200");
        YAxisValues.add("150");
        YAxisValues.add("100");
        YAxisValues.add("50");
        YAxisValues.add("0");

        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19001");
        // Only the day count differs between the week and month requests.
        params.put("day", day + "");
        addSubscribe(HttpUtils.mService.getHealthStatisticsByDay(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {

            @Override
            public void successful(BaseInfo<HealthStatisticsByDayInfo> info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        JSON.toJSONString(info);
                        //数据列表相关
                        if (info.getData().getDataList() != null) {
                            List<HealthStatisticsByDayDataListInfo> dataList = info.getData().getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                XAxisValues_Week_Year.add(dataList.get(i).getTime());

                                // An empty data map gives 0.0 for both lines, so every X label
                                // still has a point on each line.
                                if (dataList.get(i).getData().size() > 0) {
                                    // A non-empty map must hold both "dbp" and "sbp" entries whose
                                    // values parse as doubles.
                                    list_One_Line.add(Double.parseDouble(dataList.get(i).getData().get("dbp").getValue()));
                                    list_Two_Line.add(Double.parseDouble(dataList.get(i).getData().get("sbp").getValue()));
                                } else {
                                    list_One_Line.add(0.0);
                                    list_Two_Line.add(0.0);
                                }
                            }

                            //如果是30天
                            if (day == 30 && XAxisValues_Week_Year.size() > 0) {
                                for (int i = 1; i <= 5 && 5 * i - 1 < XAxisValues_Week_Year.size(); i++) {
                                    // The month view keeps only six X labels: entries 4, 9, 14, 19
                                    // and 24, then the last one. With 30 entries that is indexes
                                    // 4, 9, 14, 19, 24 and 29. With fewer entries only the
                                    // existing ones are used.
                                    XAxisValues_Month.add(XAxisValues_Week_Year.get(5 * i - 1));
                                }
                                // The last label is always added after the loop; with 3 entries
                                // the loop adds nothing, since index 4 is out of range, and only
                                // index 2 is shown.
                                XAxisValues_Month.add(XAxisValues_Week_Year.get(XAxisValues_Week_Year.size() - 1));
                            }

                            // The 30-day chart keeps every value point but only the reduced
                            // labels; the week chart gets one label per point.
                            if (day == 30) {
                                // The diastolic list goes to line two and the systolic list to
                                // line one in every chart call here.
                                dataLineChart.setMaxAndMin(250, 0).setXAxisValues(XAxisValues_Month).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                            } else {
                                dataLineChart.setMaxAndMin(250, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();

                            }
                        } else {
                            // With no data list, both lines are redrawn with the emptied values.
                            dataLineChart.setMaxAndMin(250, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                        }

                        //设备列表相关
                        if (info.getData().getDeviceList().size() > 0) {
                            // Only the first device entry supplies the partner-product fields used
                            // by the test button.
                            deviceName = info.getData().getDeviceList().get(0).getProductName(); //合作产品名称
                            productSn = info.getData().getDeviceList().get(0).getProductSn(); //合作产品的sn
                            catKey = info.getData().getDeviceList().get(0).getCatKey(); //绑定产品需要传递的参数
                            productVersion = info.getData().getDeviceList().get(0).getProductVersion();
                            hasDevicePro = true;
                            List<HealthStatisticsByDayDeviceListInfo> deviceList = info.getData().getDeviceList();
                            for (int i = 0; i < deviceList.size(); i++) {
                                // Entries without external device ids add nothing to list_Device
                                // but still appear in the device adapter.
                                if (info.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                    for (int j = 0; j < deviceList.get(i).getExtDevIds().size(); j++) {
                                        HealthDeviceInfo deviceinfo = new HealthDeviceInfo();
                                        deviceinfo.setBind(deviceList.get(i).getBind());
                                        deviceinfo.setProductName(deviceList.get(i).getProductName());
                                        deviceinfo.setProductPic(deviceList.get(i).getProductPic());
                                        deviceinfo.setDeviceName(deviceList.get(i).getExtDevIds().get(j).getDeviceName());
                                        deviceinfo.setDevId(deviceList.get(i).getExtDevIds().get(j).getDevId());
                                        deviceinfo.setExtDevId(deviceList.get(i).getExtDevIds().get(j).getExtDevId());
                                        deviceinfo.setProductVersion(deviceList.get(i).getProductVersion());
                                        list_Device.add(deviceinfo);
                                    }
                                }
                            }
                            // The adapter receives the raw device entries, not the flattened
                            // list_Device.
                            adapter_Device.addRefreshData(deviceList);
                        } else {
                            // Clearing these makes the test button fall through to the toast when
                            // no device is returned.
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
            public void error(int code, String errMsg) {
            }
        }));
    }


    /**
     * Same flow as initData but from the yearly endpoint, with no day parameter and one X label
     * per returned period.
     */
    private void initYearData() {
        customDialog.start();
        list_One_Line.clear();
        list_Two_Line.clear();
        list_Device.clear();
        list_Data.clear();
        XAxisValues_Week_Year.clear();
        XAxisValues_Month.clear();
        YAxisValues.clear();
        YAxisValues.add("250");
        YAxisValues.add("200");
        YAxisValues.add("150");
        YAxisValues.add("100");
        YAxisValues.add("50");
        YAxisValues.add("0");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19001");
        addSubscribe(HttpUtils.mService.getHealthStatisticsByYear(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {

            @Override
            public void successful(BaseInfo<HealthStatisticsByDayInfo> info) {
                info.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {

                        if (info.getData().getDataList() != null) {
                            List<HealthStatisticsByDayDataListInfo> dataList = info.getData().getDataList();
                            if (dataList != null) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    XAxisValues_Week_Year.add(dataList.get(i).getTime());
                                    if (dataList.get(i).getData().size() > 0) {
                                        list_One_Line.add(Double.parseDouble(dataList.get(i).getData().get("dbp").getValue()));
                                        list_Two_Line.add(Double.parseDouble(dataList.get(i).getData().get("sbp").getValue()));
                                    } else {
                                        list_One_Line.add(0.0);
                                        list_Two_Line.add(0.0);
                                    }
                                }
                                // The chart is drawn only when a data list came back; the else
                                // branch redraws it with the emptied lists.
                                dataLineChart.setMaxAndMin(250, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();
                            }
                        } else {
                            dataLineChart.setMaxAndMin(250, 0).setXAxisValues(XAxisValues_Week_Year).setYAxisValues(YAxisValues).setLineTwoValues(list_One_Line).setLineOneValues(list_Two_Line).invalidate();

                        }
//获取合作设备
                        if (info.getData().getDeviceList().size() > 0) {
                            // Fills the same partner-product fields and device list as initData,
                            // so the test button reflects whichever chart was loaded last.
                            deviceName = info.getData().getDeviceList().get(0).getProductName(); //合作产品名称
                            productSn = info.getData().getDeviceList().get(0).getProductSn(); //合作产品的sn
                            catKey = info.getData().getDeviceList().get(0).getCatKey(); //绑定产品需要传递的参数
                            productVersion = info.getData().getDeviceList().get(0).getProductVersion();
                            hasDevicePro = true;
                            List<HealthStatisticsByDayDeviceListInfo> deviceList = info.getData().getDeviceList();
                            for (int i = 0; i < deviceList.size(); i++) {
                                if (info.getData().getDeviceList().get(i).getExtDevIds() != null) {
                                    for (int j = 0; j < deviceList.get(i).getExtDevIds().size(); j++) {
                                        HealthDeviceInfo deviceinfo = new HealthDeviceInfo();
                                        deviceinfo.setBind(deviceList.get(i).getBind());
                                        deviceinfo.setProductName(deviceList.get(i).getProductName());
                                        deviceinfo.setProductPic(deviceList.get(i).getProductPic());
                                        deviceinfo.setDeviceName(deviceList.get(i).getExtDevIds().get(j).getDeviceName());
                                        deviceinfo.setDevId(deviceList.get(i).getExtDevIds().get(j).getDevId());
                                        deviceinfo.setExtDevId(deviceList.get(i).getExtDevIds().get(j).getExtDevId());
                                        deviceinfo.setProductVersion(deviceList.get(i).getProductVersion());
                                        list_Device.add(deviceinfo);
                                    }
                                }
                            }
                            adapter_Device.addRefreshData(deviceList);
                        } else {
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
            public void error(int code, String errMsg) {
            }
        }));
    }


    //日历控件监听
    CalendarView.CalendarViewListener calendarViewListener = new CalendarView.CalendarViewListener() {

        // Called on a day tap; it filters the cached map_Data of the shown month and makes no
        // request.
        @Override
        public void getDayData(int currYear, int currMonth, int currDay) {
            // Stored so a later month load selects the same day number within the new month.
            day_Data = currDay;
            list_Data.clear();
            boolean isHas = false;

            for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : map_Data.entrySet()) {
                if (deleteFistZero(entry.getKey().split("-")[2]).equals(day_Data + "")) {
                    list_Data.addAll(entry.getValue());
                    adapter_Data.addRefreshData(list_Data);
                    isHas = true;
                    break;
                }
            }

            // An empty list is pushed when the tapped day has no readings, clearing the rows of
            // the previous day.
            if (!isHas) {
                adapter_Data.addRefreshData(list_Data);
            }
        }

        // Paging the calendar refetches that month; the month number is forwarded exactly as
        // CalendarView gives it.
        @Override
        public void changeMonthData(int currYear, int currMonth) {
            initCalendarData(currYear, currMonth);
        }
    };


    /**
     * The left action closes the screen; the right action toggles between chart and calendar.
     */
    private void initBar() {
        bar.setTitleName("血压数据");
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
            public String setRText() {
                // No right text; the toolbar shows only the image from setRightImg.
                return null;
            }

            @Override
            public int setRightImg() {
                return R.drawable.rilitubiao;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });
    }

    /**
     * The toolbar icon always shows the view that the next tap will switch to: the line icon while
     * the calendar is shown, and the calendar icon while the chart is shown.
     */
    private void notifyViewChange() {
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

    /**
     * Period buttons highlight themselves and reload the chart; the test button opens a binding or
     * setup screen.
     */
    @OnClick({R.id.test_Button, R.id.week, R.id.month, R.id.year})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.week) {
            changeButtonColor(1);
            initData(7);

        } else if (i == R.id.month) {
            changeButtonColor(2);
            initData(30);

        } else if (i == R.id.year) {
            changeButtonColor(3);
            initYearData();

        } else if (i == R.id.test_Button) {

            // Known external devices take priority and open the chooser with the flattened list;
            // otherwise a partner product opens its guide; otherwise a toast is shown.
            if (list_Device.size() > 0) {
                Intent intent = new Intent(mActivity, ChoseBindDeviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bindList", (Serializable) list_Device);
                bundle.putInt("tag", 5);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (hasDevicePro) {
                // The guide screen receives the sn, catKey, name and version taken from the first
                // device entry of the last chart response.
                ARouter.getInstance().build("/configure/HealthDeviceGuideActivity").withString("model", productSn).withString("catKey", catKey).withString("name", deviceName).withString("productVersion", productVersion).navigation();

            } else {
                ToastUtils.showLong("暂无合作产品！");
            }
        }
    }

    /**
     * Highlights 1 = week, 2 = month or 3 = year and resets the other two; any other value changes
     * nothing.
     */
    private void changeButtonColor(int button) {

        if (1 == button) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (2 == button) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (3 == button) {
            week.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            week.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            month.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            month.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            year.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            year.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
        }

    }

    /**
     * Resets the chart to the week view and reloads the current month; day_Data is kept, so the
     * data list shows that day number in the reloaded month.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBodyFatTestToBodyFatDetail event) {
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        initCalendarData(year, month);
    }

    /**
     * Same reset as the other event handler, so both events lead to identical reloads.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBlueConnectNotify event) {
        initData(7);
        changeButtonColor(1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        initCalendarData(year, month);
    }


    @Override
    protected BasePresenter getPresenter() {
        // The screen makes its requests directly through HttpUtils and has no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in initView, so no events reach the activity once
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //去掉日期中的前导0 如09 改成 9
    private String deleteFistZero(String time) {
        // Integer.parseInt throws NumberFormatException on non-numeric text; otherwise a
        // two-character value below 10 keeps its last character, so "00" becomes "0", while "5"
        // and "12" come back unchanged.
        int time_Int = Integer.parseInt(time);
        if (time_Int > 9) {
            return time;
        } else {
            if (time.length() == 2) {
                return time.substring(time.length() - 1, time.length());
            } else
                return time;
        }
    }

}
