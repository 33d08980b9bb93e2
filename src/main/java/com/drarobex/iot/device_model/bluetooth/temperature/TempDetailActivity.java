/*
 * Shows a user's temperature readings in two views: a line chart over the last 7 days, 30 days or
 * a year, and a month calendar whose marked days list that day's records. Each request is built in
 * the shared params map with the stored itemId and code "19003", runs on the IO scheduler and is
 * handled on the main thread. On success, each chart request fills the axis lists and the device
 * adapter and rebuilds mBindedDeviceList, which the start button reads. initView fires the 7-day
 * and current-month requests, and an EventBlueConnectNotify event fires them again. The action
 * bar's right button swaps the chart and calendar layouts, with isChart tracking which one is
 * showing.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.content.Intent;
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
import com.drarobex.iot.device_model.R2;
import com.drarobex.iot.device_model.bluetooth.ChoseBindDeviceActivity;
import com.drarobex.iot.device_model.bluetooth.TimeUtil;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.base.HealthDeviceInfo;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventBlueConnectNotify;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataListInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceDevicesInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceListInfo;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Temp数据综合
 */
@Route(path = "/device/TempDetailActivity")
public class TempDetailActivity extends BaseActivity {
    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.temp_bar)
    ZActionBar tempBar;
    @BindView(R2.id.recycle_temp_data_List)
    RecyclerView recycleTempDataList;
    @BindView(R2.id.temp_month)
    TextView tempMonth;
    @BindView(R2.id.temp_year)
    TextView tempYear;
    @BindView(R2.id.temp_data_chart)
    DataLineChart tempDataChart;
    @BindView(R2.id.temp_calendar)
    CalendarView tempCalendar;
    @BindView(R2.id.temp_calendar_Layout)
    LinearLayout tempCalendarLayout;
    @BindView(R2.id.temp_start_Button)
    Button tempStartButton;
    @BindView(R2.id.temp_week)
    TextView tempWeek;
    @BindView(R2.id.recycle_temp_device_list)
    RecyclerView recycleTempDeviceList;
    @BindView(R2.id.temp_charts_Layout)
    LinearLayout tempChartsLayout;
    /**
     * Shows the records of one calendar day; it is filled by the month response for today and by
     * calendar clicks.
     */
    private TempDataAdapter mDataAdapter;
    /**
     * Horizontal strip of products, refilled from the device list of each 7-day, 30-day or year
     * response.
     */
    private TempDeviceAdapter mDeviceAdapter;
    //当前时间
    private Calendar calendar = Calendar.getInstance();
    private int mYear = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so adding 1 gives the 1..12 value sent to the server; for
     * example, March gives 2 + 1 = 3.
     */
    private int mMonth = calendar.get(Calendar.MONTH) + 1;
    /**
     * Passed to setCurrDay on every month load, whichever month is loaded.
     */
    private int day_Data = calendar.get(Calendar.DAY_OF_MONTH);
    //x,y轴
    private List<String> mXAxisValues = new ArrayList<>();
    /**
     * One plotted value per entry of mXAxisValues, index for index; both lists are cleared before
     * each chart request.
     */
    private List<Double> mTempLineList = new ArrayList<>();
    /**
     * Thinned x labels used only for the 30-day view; built from mXAxisValues in initData.
     */
    private List<String> mXAxisMonthValues = new ArrayList<>();
    /**
     * Y labels from top to bottom, 42 down to 32 in steps of 2, rebuilt before each chart request.
     */
    private List<String> mYAxisValues = new ArrayList<>();
    /**
     * Flattened list with one entry per external device id, rebuilt from each device list response
     * and handed to ChoseBindDeviceActivity by the start button.
     */
    private List<HealthDeviceInfo> mBindedDeviceList = new ArrayList<>();
    /**
     * The date keys of the loaded month that have data; calendar clicks check membership here
     * before reading mMothlyDatas.
     */
    private List<String> mMonthList = new ArrayList<>();
    //是否是图表显示
    private boolean isChart;
    //月数据
    private List<HealthDataDetailsByMonth> healthDataDetailsByMonths;
    /**
     * Maps each date key of the loaded month to that day's records; it is replaced on each
     * successful month response.
     */
    private Map<String, List<HealthDataDetailsByMonth>> mMothlyDatas;
    /**
     * Last device list received; its first entry is the fallback target of the start button when
     * no device ids were found.
     */
    private List<HealthStatisticsByDayDeviceListInfo> productList;
    /**
     * The two startup requests deliver through the main-thread scheduler, so their handlers run
     * after initView returns, and both adapters exist by then.
     */
    @Override
    protected void initView() {
        initBar();
        tempCalendar.setListener(calendarViewListener);
        initBar();
        initData(7);
        initCalendarData(mYear, mMonth);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mDeviceAdapter = new TempDeviceAdapter(mActivity);
        recycleTempDeviceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycleTempDeviceList.setAdapter(mDeviceAdapter);
        recycleTempDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        mDataAdapter = new TempDataAdapter(mActivity);
        recycleTempDataList.setAdapter(mDataAdapter);
        mDataAdapter.setListener(onTempDataDetailListener);
        mDeviceAdapter.setListener(onDeviceClickListener);
    }
    /**
     * Fired on the main thread; it resets the selector to the week view and reloads the 7-day
     * chart and the current month.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBlueConnectNotify connectNotifyEvent) {
        initData(7);
        changeButtonColor(1);
        // These locals shadow the fields, so the month reload uses today's date at event time
        // while the fields keep their construction-time values.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        initCalendarData(mYear, mMonth);
    }
    /**
     * 日历控件初始化
     *
     * @param year  年份
     * @param month 月份
     */
    private void initCalendarData(int year, int month) {
        tempCalendar.setCurrDay(day_Data + "");
        // Clearing the list first means that, until the response arrives, every calendar click
        // falls into the no-data branch and shows an empty list.
        mMonthList.clear();
        // params is shared by all requests; it is cleared and refilled, then turned into a request
        // body in this same call, before any other request can reuse it.
        params.clear();
        customDialog.start();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19003");
        // Month and year go as plain unpadded strings, so March is sent as "3".
        params.put("month", month + "");
        params.put("year", year + "");
        // The request runs on Schedulers.io and its result is observed on the main thread, so the
        // handlers may touch views and adapters directly.
        addSubscribe(HttpUtils.mService
                .getHealthDataDetailsByMonth(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<Map<String, List<HealthDataDetailsByMonth>>> baseInfo) {
                        // All processing happens in successCallBack; refreshToken is left empty
                        // here.
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Kept so that later calendar clicks can look up any day of this
                                // month without a new request.
                                mMothlyDatas = baseInfo.getData();
                                List<String> days = new ArrayList<>();
                                // This is compared with the response keys using equals, so the
                                // match only happens when it has exactly the same format as those
                                // keys.
                                String todayData = TimeUtil.Date2YMD(new Date());
                                for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : baseInfo.getData().entrySet()) {
                                    // Takes the third dash-separated part of the key as the day;
                                    // for a key whose third part is "07", "07" is added, and a key
                                    // with fewer than three parts throws.
                                    days.add(entry.getKey().split("-")[2]);
                                    // The data list is filled with today's records only when today
                                    // is in the loaded month and has data; otherwise the list
                                    // keeps whatever it showed before.
                                    if (todayData.equals(entry.getKey())) {
                                        mDataAdapter.addRefreshData(mMothlyDatas.get(todayData));
                                    }
                                    mMonthList.add(entry.getKey());
                                }
                                // Marks every day that has records on the calendar.
                                tempCalendar.setDayShow(days);
                            }
                            @Override
                            public void refreshToken() {
                            }
                        });
                    }
                    @Override
                    public void error(int code, String msg) {
                    }
                })
        );
    }
    /**
     * 点击日历控件监听事件
     */
    CalendarView.CalendarViewListener calendarViewListener = new CalendarView.CalendarViewListener() {
        // Rebuilds the clicked date in the same year-MM-dd form as the keys; month 3 and day 7
        // give "-03-07" after the year.
        @Override
        public void getDayData(int year, int month, int data_day) {
            String addZeroMonth = addZero(month);
            String addZeroDay = addZero(data_day);
            String formatDate = new StringBuilder().append(year).append("-").append(addZeroMonth).append("-").append(addZeroDay).toString();
            // Checking mMonthList first means the map is read only for keys the month response
            // actually contained.
            if (mMonthList.contains(new StringBuilder().append(year).append("-").append(addZeroMonth).append("-").append(addZeroDay).toString())) {
                healthDataDetailsByMonths = mMothlyDatas.get(formatDate);
                mDataAdapter.addRefreshData(healthDataDetailsByMonths);
            } else {
                // Days without records show an empty list instead of the previous day's records.
                List<HealthDataDetailsByMonth> healthDataDetailsByMonths = new ArrayList<>();
                mDataAdapter.addRefreshData(healthDataDetailsByMonths);
            }
        }
        // Moving to another month requests that month, which replaces mMonthList and mMothlyDatas.
        @Override
        public void changeMonthData(int year, int month) {
            initCalendarData(year, month);
        }
    };
    /**
     * Sets the title; the left action closes the screen and the right action swaps the chart and
     * calendar views.
     */
    private void initBar() {
        tempBar.setTitleName("体温数据");
        tempBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        tempBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public String setRText() {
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
            @Override
            public void performAction() {
                // Each tap flips the visible layout through notifyViewChange.
                notifyViewChange();
            }
        });

    }
    /**
     * 隐藏显示日历
     *
     * */
    private void notifyViewChange() {
        // isChart starts false, so the first tap shows the chart layout and hides the calendar.
        if (isChart) {
            tempChartsLayout.setVisibility(View.GONE);
            tempCalendarLayout.setVisibility(View.VISIBLE);
            isChart = false;
            tempBar.setRightImage(R.drawable.zhexiantubiao);
        } else {
            tempChartsLayout.setVisibility(View.VISIBLE);
            tempCalendarLayout.setVisibility(View.GONE);
            isChart = true;
            tempBar.setRightImage(R.drawable.rilitubiao);
        }
    }
    /**
     * 月份或日期>=10不变，<10补零
     */
    private String addZero(int num) {
        // Pads 1..9 to two digits so that built keys match the server's two-digit form: 7 gives
        // "07", 12 stays "12", and 0 gives "00".
        StringBuilder num_string = new StringBuilder();
        if (num > 9) {
            num_string.append(String.valueOf(num));
        } else {
            num_string.append("0").append(String.valueOf(num));
        }
        return num_string.toString();
    }
    /**
     * The annotation uses R2 ids, as ButterKnife needs in library modules, while the runtime
     * comparison below uses the matching R ids.
     */
    @OnClick({R2.id.temp_week, R2.id.temp_month, R2.id.temp_year, R2.id.temp_start_Button})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The week, month and year buttons each highlight themselves and then load 7 days, 30 days
        // or the year.
        if (i == R.id.temp_week) {
            changeButtonColor(1);
            initData(7);
        } else if (i == R.id.temp_month) {
            changeButtonColor(2);
            initData(30);
        } else if (i == R.id.temp_year) {
            changeButtonColor(3);
            initYearData();
        } else if (i == R.id.temp_start_Button) {
            // When device ids are known, the whole list goes to the chooser as a Serializable
            // extra with tag 2, and this screen finishes so it leaves the back stack.
            if (mBindedDeviceList.size() > 0) {
                Intent intent = new Intent(mActivity, ChoseBindDeviceActivity.class);
                intent.putExtra("bindList", ((Serializable) mBindedDeviceList));
                intent.putExtra("tag", 2);
                startActivity(intent);
                finish();
            } else {
                // With no device ids, the guide for the first product opens; when productList is
                // null or empty, the tap does nothing.
                if (productList != null && productList.size() > 0) {
                    HealthStatisticsByDayDeviceListInfo info = productList.get(0);
                    String productName = info.getProductName();
                    String model = info.getProductSn();
                    String catKey = info.getCatKey();
                    String productVersion = info.getProductVersion();
                    ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                            .withString("model", model)
                            .withString("catKey", catKey)
                            .withString("name", productName)
                            .withString("productVersion", productVersion)
                            .navigation();
                }
            }
        }
    }
    /**
     * Loads the year chart. It uses the same Y labels and range as initData but sends no day
     * count, and it plots into line two instead of line one.
     */
    private void initYearData() {
        mTempLineList.clear();
        mYAxisValues.clear();
        mXAxisValues.clear();
        mYAxisValues.add("42");
        mYAxisValues.add("40");
        mYAxisValues.add("38");
        mYAxisValues.add("36");
        mYAxisValues.add("34");
        mYAxisValues.add("32");
        // The Y labels are set before the request, so the axis shows even if the request fails.
        tempDataChart.setYAxisValues(mYAxisValues);
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19003");
        addSubscribe(HttpUtils.mService
                .getHealthStatisticsByYear(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<HealthStatisticsByDayDataListInfo> dataList = baseInfo.getData().getDataList();
                                if (dataList != null) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        mXAxisValues.add(dataList.get(i).getTime());
                                        // A period with an empty data map plots 0.00; otherwise
                                        // the "avgTemp" entry's value must parse as a double.
                                        if (dataList.get(i).getData().size() > 0) {
                                            mTempLineList.add(Double.parseDouble(dataList.get(i).getData().get("avgTemp").getValue()));
                                        } else {
                                            mTempLineList.add(0.00);
                                        }
                                    }
                                    // The year series goes to line two, over the fixed 42..32
                                    // range, with one label per period.
                                    tempDataChart.setMaxAndMin(42, 32).setXAxisValues(mXAxisValues).
                                            setLineTwoValues(mTempLineList);
                                }
                                productList = baseInfo.getData().getDeviceList();
                                if (productList != null) {
                                    mDeviceAdapter.addRefreshData(productList);
                                    // The list is cleared only when a device list arrived, so a
                                    // null list keeps the previous device ids.
                                    mBindedDeviceList.clear();
                                    for (HealthStatisticsByDayDeviceListInfo info : productList) {
                                        // Makes one HealthDeviceInfo per external device id and
                                        // copies the product's name, picture, bind flag and
                                        // version into it; two products with 3 and 0 ids give 3
                                        // entries.
                                        List<HealthStatisticsByDayDeviceDevicesInfo> devices = info.getExtDevIds();
                                        //for 循环给一个设备 赋ID,sn
                                        if (devices != null) {
                                            if (devices.size() > 0) {
                                                for (HealthStatisticsByDayDeviceDevicesInfo devicesInfo : devices) {
                                                    HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                    deviceInfo.setDeviceName(info.getProductName());
                                                    deviceInfo.setProductPic(info.getProductPic());
                                                    deviceInfo.setBind(info.getBind());
                                                    deviceInfo.setProductVersion(info.getProductVersion());
                                                    deviceInfo.setExtDevId(devicesInfo.getExtDevId());
                                                    deviceInfo.setDevId(devicesInfo.getDevId());
                                                    mBindedDeviceList.add(deviceInfo);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Redraws the chart after its data lists have been replaced.
                                tempDataChart.invalidate();
                            }
                            @Override
                            public void refreshToken() {
                            }
                        });
                    }
                    @Override
                    public void error(int code, String msg) {

                    }
                })
        );
    }
    /**
     * Loads the day chart; dateIteme is the number of days sent to the server, 7 or 30 as the
     * callers pass it.
     */
    private void initData(int dateIteme) {
        mTempLineList.clear();
        mXAxisValues.clear();
        mYAxisValues.clear();
        mYAxisValues.add("42");
        mYAxisValues.add("40");
        mYAxisValues.add("38");
        mYAxisValues.add("36");
        mYAxisValues.add("34");
        mYAxisValues.add("32");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19003");
        params.put("day", dateIteme + "");
        // The Y labels are set before the request, so the axis shows even if the request fails.
        tempDataChart.setYAxisValues(mYAxisValues);
        addSubscribe(HttpUtils.mService
                .getHealthStatisticsByDay(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseInfo) {
                        //页面数据初始化
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Null-safe here: a response with no data skips the chart and the
                                // device list, but the chart is still redrawn.
                                List<HealthStatisticsByDayDataListInfo> dataList = baseInfo.getData() == null ? null : baseInfo.getData().getDataList();
                                if (dataList != null && dataList.size() > 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        mXAxisValues.add(dataList.get(i).getTime());
                                        if (dataList.get(i).getData().size() > 0) {
                                            double tempValue = Double.parseDouble(dataList.get(i).getData().get("avgTemp").getValue());
                                            // Values at or below 32 are raised to 32.0, and empty
                                            // periods also plot 32.0, so every point stays within
                                            // the chart's 32 floor; 31.5 becomes 32.0, while 36.8
                                            // is kept.
                                            if (tempValue > 32) {
                                                mTempLineList.add(tempValue);
                                            } else {
                                                mTempLineList.add(32.0);
                                            }
                                        } else {
                                            mTempLineList.add(32.0);
                                        }
                                    }
                                    mXAxisMonthValues.clear();
                                    // With at least 25 labels, it keeps the labels at indices 4,
                                    // 9, 14, 19 and 24 plus the last one; 30 labels give indices
                                    // 4, 9, 14, 19, 24 and 29, so six labels. With fewer than 25
                                    // labels, the thinned list stays empty.
                                    if (dateIteme == 30 && mXAxisValues.size() >= 25) {
                                        for (int i = 1; i <= 5; i++) {
                                            mXAxisMonthValues.add(mXAxisValues.get(i * 5 - 1));
                                        }
                                        mXAxisMonthValues.add(mXAxisValues.get(mXAxisValues.size() - 1));
                                    }
                                    // Only the labels are thinned for the 30-day view; every value
                                    // in mTempLineList is still plotted.
                                    if (dateIteme == 30) {
                                        tempDataChart.setMaxAndMin(42, 32).setXAxisValues(mXAxisMonthValues).
                                                setLineOneValues(mTempLineList);
                                    } else {
                                        tempDataChart.setMaxAndMin(42, 32).setXAxisValues(mXAxisValues).
                                                setLineOneValues(mTempLineList);
                                    }
                                }
                                // Redraws even when the response had no data list, showing the Y
                                // labels and whatever the chart held before.
                                tempDataChart.invalidate();
                                HealthStatisticsByDayInfo mHealthStatisticsByDayInfo = baseInfo.getData();
                                // The device list is read only after a null check on the data.
                                if (mHealthStatisticsByDayInfo != null) {
                                    // Handled the same way as in initYearData, so the start button
                                    // and the device strip reflect the latest request, whichever
                                    // view made it.
                                    productList = mHealthStatisticsByDayInfo.getDeviceList();
                                    if (productList != null) {
                                        mDeviceAdapter.addRefreshData(productList);
                                        // As in initYearData, the list is cleared only when a
                                        // device list arrived.
                                        mBindedDeviceList.clear();
                                        for (HealthStatisticsByDayDeviceListInfo info : productList) {
                                            List<HealthStatisticsByDayDeviceDevicesInfo> devices = info.getExtDevIds();
                                            //for 循环给一个设备 赋ID,sn
                                            if (devices != null) {
                                                if (devices.size() > 0) {
                                                    // Flattens products into one entry per external
                                                    // device id, copying the product fields into each
                                                    // entry; products with null or empty id lists add
                                                    // nothing.
                                                    for (HealthStatisticsByDayDeviceDevicesInfo devicesInfo : devices) {
                                                        HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                        deviceInfo.setDeviceName(info.getProductName());
                                                        deviceInfo.setProductPic(info.getProductPic());
                                                        deviceInfo.setBind(info.getBind());
                                                        deviceInfo.setProductVersion(info.getProductVersion());
                                                        deviceInfo.setExtDevId(devicesInfo.getExtDevId());
                                                        deviceInfo.setDevId(devicesInfo.getDevId());
                                                        mBindedDeviceList.add(deviceInfo);
                                                    }
                                                }
                                            }
                                        }
                                    }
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
                })
        );
    }
    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_temp_detail;
    }
    /**
     * No presenter is used; every request is made directly from this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    @Override
    protected void initEventAndData() {
    }
    /**
     * Opens TempDataDetailActivity for a tapped record and passes its id, duration, time and
     * average, maximum and minimum temperatures as string extras.
     */
    TempDataAdapter.OnTempDataDetailListener onTempDataDetailListener = new TempDataAdapter.OnTempDataDetailListener() {
        @Override
        public void ecgDataDetail(String avgTemp, String maxTemp, String minTemp, String dataTime, String testLength, String dataId) {
            Intent intent = new Intent(mActivity, TempDataDetailActivity.class);
            intent.putExtra("dataId", dataId);
            intent.putExtra("duration", testLength);
            intent.putExtra("recordTime", dataTime);
            intent.putExtra("avgTemp", avgTemp);
            intent.putExtra("maxTemp", maxTemp);
            intent.putExtra("minTemp", minTemp);
            startActivity(intent);
        }
    };
    /**
     * A tapped product opens the device guide with the same four extras as the start button's
     * fallback, taken from that product.
     */
    TempDeviceAdapter.OnDeviceClickListener onDeviceClickListener = new TempDeviceAdapter.OnDeviceClickListener() {
        @Override
        public void deviceClick(HealthStatisticsByDayDeviceListInfo mDataInfo) {
            String productName = mDataInfo.getProductName();
            String model = mDataInfo.getProductSn();
            String catKey = mDataInfo.getCatKey();
            String productVersion = mDataInfo.getProductVersion();
            ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                    .withString("model", model)
                    .withString("catKey", catKey)
                    .withString("name", productName)
                    .withString("productVersion", productVersion)
                    .navigation();
        }
    };
    /**
     * Unregisters from EventBus so that connection events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Position 1 highlights week, 2 highlights month and 3 highlights year. The chosen label gets
     * blue_ef text on the selected background, the other two get black text on white, and any
     * other value changes nothing.
     */
    private void changeButtonColor(int position) {
        if (1 == position) {
            tempWeek.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            tempWeek.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
            tempMonth.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempMonth.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            tempYear.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempYear.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));

        } else if (2 == position) {
            tempWeek.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempWeek.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            tempMonth.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            tempMonth.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
            tempYear.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempYear.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));

        } else if (3 == position) {
            tempWeek.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempWeek.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            tempMonth.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tempMonth.setBackground(ContextCompat.getDrawable(mActivity,R.color.white));
            tempYear.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_ef));
            tempYear.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.shijianxuanzhongshi));
        }
    }
}
