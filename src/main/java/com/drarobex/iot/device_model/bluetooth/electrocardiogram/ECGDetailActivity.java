/*
 * Shows a user's ECG history as three linked views: a line chart of average ECG values for the
 * last 7 or 30 days or by year, a calendar that marks days having records and lists the tapped
 * day's records, and a horizontal list of products from the statistics response. Each view loads
 * through HttpUtils.mService on the io scheduler and handles results on the main thread. Chart
 * requests clear and refill shared axis and value lists before passing them to DataLineChart. The
 * day and year responses also rebuild productList and mBindedDeviceList, which the start button
 * reads to choose between picking a bound device and routing to a setup guide. The monthly
 * response is kept in mMothlyDatas, so later day taps need no new request, and an EventBus
 * connection notice resets the screen to the week view and current month.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.content.Intent;
import android.support.annotation.NonNull;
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
 * 心电数据详情
 */
@Route(path = "/device/ECGDetailActivity")
public class ECGDetailActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife from R2 ids; onViewClicked compares the clicked view against
     * the matching R ids.
     */
    @BindView(R2.id.ecg_bar)
    ZActionBar ecgBar;
    @BindView(R2.id.recycle_ecg_device_list)
    RecyclerView recycleEcgDeviceList;
    @BindView(R2.id.ecg_data_chart)
    DataLineChart ecgDataChart;
    @BindView(R2.id.recycle_ecg_data_List)
    RecyclerView recycleEcgDataList;
    @BindView(R2.id.ecg_calendar)
    CalendarView ecgCalendar;

    @BindView(R2.id.ecg_calendar_Layout)
    LinearLayout ecgCalendarLayout;
    @BindView(R2.id.ecg_charts_Layout)
    LinearLayout ecgChartsLayout;
    @BindView(R2.id.ecg_week)
    TextView ecgWeek;
    @BindView(R2.id.ecg_month)
    TextView ecgMonth;
    @BindView(R2.id.ecg_year)
    TextView ecgYear;
    @BindView(R2.id.ecg_start_Button)
    Button ecgStartButton;

    /**
     * Products from the most recent day or year statistics response; null until such a response
     * arrives. The start button uses its first entry when no bound device exists.
     */
    private List<HealthStatisticsByDayDeviceListInfo> productList=null;
    private List<HealthStatisticsByDayDeviceListInfo> productList1=null;

    /**
     * True while the chart layout is shown; it starts false and each right action tap flips it in
     * notifyViewChange.
     */
    private boolean isChart;
    /**
     * Read once when the activity object is created, so day_Data, mYear and mMonth keep that day
     * even if the screen stays open longer.
     */
    private Calendar calendar = Calendar.getInstance();
    private int day_Data = calendar.get(Calendar.DATE);
    private int mYear = calendar.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so one is added to get the 1-based month the requests send,
     * e.g. 0 becomes 1.
     */
    private int mMonth = calendar.get(Calendar.MONTH) + 1;

    /**
     * Buffers reused by every chart request and cleared at its start; mEcgLineList gets one value
     * per label in mXAxisValues, 0.00 where an entry has no data.
     */
    private List<String> mXAxisValues = new ArrayList<>();
    private List<Double> mEcgLineList = new ArrayList<>();
    /**
     * Thinned x labels for the 30-day view, built from mXAxisValues.
     */
    private List<String> mXAxisMonthValues = new ArrayList<>();
    private List<String> mYAxisValues = new ArrayList<>();
    /**
     * One entry per external device id across all products of the last statistics response; when
     * non-empty the start button opens ChoseBindDeviceActivity with it.
     */
    private List<HealthDeviceInfo> mBindedDeviceList = new ArrayList<>();
    /**
     * Keyed by date strings compared both with TimeUtil.Date2YMD output and with the keys
     * getDayData builds.
     */
    private Map<String, List<HealthDataDetailsByMonth>> mMothlyDatas; //每月心电数据
    private ECGDataAdapter mDataAdapter;
    private ECGDeviceAdapter mDeviceAdapter;
    /**
     * Keys of mMothlyDatas for the month last requested; cleared at the start of each month
     * request, so a day tap before the response arrives finds nothing and shows an empty list.
     */
    private List<String> mMonthList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_ecgdetail;
    }

    /**
     * No presenter is used; this activity issues its requests itself through HttpUtils.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The success callbacks use mDataAdapter and mDeviceAdapter, which are created below the first
     * requests; this works because observeOn(AndroidSchedulers.mainThread()) delivers results
     * after initView has returned.
     */
    @Override
    protected void initView() {
        initBar();
        ecgCalendar.setListener(calendarViewListener);
        initBar();

        initData(7);

        // First month load uses the creation-time year and month.
        initCalendarData(mYear, mMonth);
        mDeviceAdapter = new ECGDeviceAdapter(mActivity);
        // Products scroll horizontally, records vertically.
        recycleEcgDeviceList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycleEcgDeviceList.setAdapter(mDeviceAdapter);
        recycleEcgDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        mDataAdapter = new ECGDataAdapter(mActivity);
        recycleEcgDataList.setAdapter(mDataAdapter);
        mDataAdapter.setListener(onECGDataDetailListener);
        mDeviceAdapter.setListener(onDeviceClickListener);
        // Without this registration onEventMainThread would never run; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {

    }
    /**
     * Runs on the main thread for each EventBlueConnectNotify posted to the default bus. The month
     * is read fresh here, so the local mYear and mMonth shadow the fields and leave them
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventBlueConnectNotify eventNotify) {
        initData(7);
        changeButtonColor(1);
        Calendar calendar1=Calendar.getInstance();
        int mYear=calendar1.get(Calendar.YEAR);
        int mMonth=calendar1.get(Calendar.MONTH) + 1;
        int day = calendar1.get(Calendar.DATE);
        initCalendarData(mYear,mMonth);

    }

    private void initCalendarData(int year, int month) {
        // The highlighted day is always day_Data from creation, not a day taken from the requested
        // month.
        ecgCalendar.setCurrDay("" + day_Data);
        mMonthList.clear();
        // params is shared by all requests here and cleared first so keys from a previous request,
        // such as day, are not sent with this one.
        params.clear();
        // Only the month request starts customDialog here; the other requests just hand it to
        // their subscriber.
        customDialog.start();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        // All three requests on this screen send the same code value.
        params.put("code", "19004");

        params.put("month", "" + month);
        params.put("year", "" + year);
        addSubscribe(HttpUtils.mService.getHealthDataDetailsByMonth(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<Map<String, List<HealthDataDetailsByMonth>>>>(mActivity, customDialog) {

            @Override
            public void successful(final BaseInfo<Map<String, List<HealthDataDetailsByMonth>>> baseinfo) {
                baseinfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // Stored so getDayData can answer later day taps from memory.
                        mMothlyDatas = baseinfo.getData();
                        List<String> dayShow = new ArrayList<>();
                        // The list is prefilled only when the response has an entry under exactly
                        // this string, so the server keys must share the Date2YMD format.
                        String date2YSM = TimeUtil.Date2YMD(new Date());
                        for (Map.Entry<String, List<HealthDataDetailsByMonth>> entry : baseinfo.getData().entrySet()) {
                            // Keys need at least three dash-separated parts; the third becomes the
                            // calendar mark, e.g. "<year>-03-07" gives "07".
                            String[] s = entry.getKey().split("-");
                            dayShow.add(s[2]);
                            mMonthList.add(entry.getKey());
                            if (date2YSM.equals(entry.getKey())) {
                                mDataAdapter.addRefreshData(mMothlyDatas.get(date2YSM));
                            }
                        }
                        // Days absent from the response get no mark.
                        ecgCalendar.setDayShow(dayShow);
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
     * The left action closes the screen; the right action switches between chart and calendar.
     */
    private void initBar() {
        ecgBar.setTitleName("心电数据");
        ecgBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        ecgBar.setRightBgResource(new ZActionBar.RightAction() {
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

            @Override
            public void performAction() {
                notifyViewChange();
            }
        });
    }

    /**
     * Exactly one of the two layouts is visible afterwards. With isChart false, as at start, a tap
     * shows the chart and sets isChart true; the next tap brings the calendar back.
     */
    private void notifyViewChange() {
        if (isChart) {
            ecgChartsLayout.setVisibility(View.GONE);
            ecgCalendarLayout.setVisibility(View.VISIBLE);
            isChart = false;
            ecgBar.setRightImage(R.drawable.zhexiantubiao);
        } else {
            ecgChartsLayout.setVisibility(View.VISIBLE);
            ecgCalendarLayout.setVisibility(View.GONE);
            isChart = true;
            ecgBar.setRightImage(R.drawable.rilitubiao);
        }

    }

    /**
     * Callbacks from CalendarView: a day tap looks up stored records, and a month change fetches
     * that month.
     */
    CalendarView.CalendarViewListener calendarViewListener = new CalendarView.CalendarViewListener() {
        @Override
        public void getDayData(int year, int month, int day) {
            StringBuilder sb = new StringBuilder();
            // Pads to the two-digit form used in the map keys; year, month 3 and day 7 give
            // "<year>-03-07".
            String month1 = addZero(month);
            String day1 = addZero(day);
            sb.append(String.valueOf(year)).append("-").append(month1).append("-").append(day1);
            String key = sb.toString();
            // Unknown days, including every day while a month request is pending, get an empty
            // list so the previous day's records do not stay on screen.
            if (mMonthList.contains(sb.toString())) {
                List<HealthDataDetailsByMonth> healthDataDetailsByMonths = mMothlyDatas.get(key);
                mDataAdapter.addRefreshData(healthDataDetailsByMonths);
            } else {
                List<HealthDataDetailsByMonth> healthDataDetailsByMonths = new ArrayList<>();
                mDataAdapter.addRefreshData(healthDataDetailsByMonths);//暂无数据
            }

        }

        @Override
        public void changeMonthData(int year, int month) {
            // Refetches rather than caching, so mMothlyDatas and mMonthList only ever describe one
            // month.
            initCalendarData(year, month);

        }
    };

    /**
     * Returns the number unchanged above 9 and with a leading "0" otherwise: 12 gives "12", 7
     * gives "07", 0 gives "00".
     */
    @NonNull
    private String addZero(int day) {
        StringBuilder sb = new StringBuilder();
        if (day > 9) {
            return sb.append(String.valueOf(day)).toString();
        } else {
            return sb.append("0").append(String.valueOf(day)).toString();
        }
    }

    /**
     * Range buttons move the highlight and reload the chart; the start button either offers the
     * bound devices or opens a setup guide.
     */
    @OnClick({R2.id.ecg_week,R2.id.ecg_month,R2.id.ecg_year,R2.id.ecg_start_Button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ecg_week) {
            changeButtonColor(1);
            initData(7);
        } else if (id == R.id.ecg_month) {
            changeButtonColor(2);
            initData(30);
        } else if (id == R.id.ecg_year) {
            changeButtonColor(3);
            initYearData();
        } else if (id == R.id.ecg_start_Button) {
            // mBindedDeviceList is filled by whichever statistics request finished last, so the
            // branch taken depends on that response.
            if(mBindedDeviceList.size() > 0){
                Intent intent = new Intent(mActivity,ChoseBindDeviceActivity.class);
                intent.putExtra("bindList",(Serializable)mBindedDeviceList);
                intent.putExtra("tag",1);
                startActivity(intent);
            }else{
                // With no product at all the tap does nothing.
                if(productList==null||productList.size()<=0){

                }else{
                    // Only the first product is used, with the same route and extras as a product
                    // tap in onDeviceClickListener.
                    String productName = productList.get(0).getProductName();
                    String model = productList.get(0).getProductSn();
                    String catKey = productList.get(0).getCatKey();
                    String productVersion = productList.get(0).getProductVersion();
                    ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                            .withString("model",model)
                            .withString("catKey",catKey)
                            .withString("name",productName)
                            .withString("productVersion",productVersion).navigation();
                }
            }
        }
    }

    /**
     * Year view: same fixed axis as initData, but no day count is sent, the values go to the
     * chart's second line, and the chart is redrawn once at the end.
     */
    private void initYearData() {
        mYAxisValues.clear();
        mXAxisValues.clear();
        mEcgLineList.clear();
        // Seven labels from 150 down to 0 in steps of 25 match setMaxAndMin(150,0).
        mYAxisValues.add("150");
        mYAxisValues.add("125");
        mYAxisValues.add("100");
        mYAxisValues.add("75");
        mYAxisValues.add("50");
        mYAxisValues.add("25");
        mYAxisValues.add("0");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19004");
        addSubscribe(HttpUtils.mService.getHealthStatisticsByYear(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseinfo) {
                        baseinfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<HealthStatisticsByDayDataListInfo> dataList = baseinfo.getData().getDataList();
                                // Chart setters run only when the list has at least one entry.
                                if(dataList!=null&&dataList.size()>0){
                                    for (int i = 0; i <dataList.size() ; i++) {
                                        mXAxisValues.add(dataList.get(i).getTime());
                                        if(dataList.get(i).getData().size()>0){
                                            // A non-empty data map must hold "avgEcg"; its value
                                            // is parsed as a double, e.g. "72" becomes 72.0. An
                                            // empty map plots 0.00 so every label keeps a point.
                                            mEcgLineList.add(Double.parseDouble(dataList.get(i).getData().get("avgEcg").getValue()));
                                        }else{
                                            mEcgLineList.add(0.00);
                                        }

                                    }
                                    ecgDataChart.setMaxAndMin(150,0)
                                            .setXAxisValues(mXAxisValues)
                                            .setYAxisValues(mYAxisValues)
                                            .setLineTwoValues (mEcgLineList);
                                }
                                // The product list is replaced even when null; the adapter
                                // receives it as is and the bound list is rebuilt from it.
                                productList = baseinfo.getData().getDeviceList();
                                mDeviceAdapter.addRefreshData(productList);
                                // Cleared before rebuilding so devices from an earlier response do
                                // not linger; with a null product list it stays empty.
                                mBindedDeviceList.clear();
                                if(productList !=null){
                                    for(HealthStatisticsByDayDeviceListInfo productInfo : productList){
                                        List<HealthStatisticsByDayDeviceDevicesInfo> extDevIds = productInfo.getExtDevIds();
                                        if(extDevIds!=null && extDevIds.size()>0){
                                            for(HealthStatisticsByDayDeviceDevicesInfo subInfo :extDevIds ){
                                                // one entry per bound device
                                                HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                deviceInfo.setDeviceName(productInfo.getProductName());
                                                deviceInfo.setProductPic(productInfo.getProductPic());
                                                deviceInfo.setBind(productInfo.getBind());
                                                deviceInfo.setProductVersion(productInfo.getProductVersion());
                                                deviceInfo.setExtDevId(subInfo.getExtDevId());
                                                deviceInfo.setDevId(subInfo.getDevId());
                                                mBindedDeviceList.add(deviceInfo);
                                            }

                                        }

                                    }
                                }
                                // The redraw runs even when the chart setters above were skipped.
                                ecgDataChart.invalidate();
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
     * Fetches the last num days of statistics (7 or 30 from the buttons), plots avgEcg per entry
     * on line one, then refreshes the product and bound device lists.
     */
    private void initData(final int num) {
        mXAxisValues.clear();
        mYAxisValues.clear();
        mEcgLineList.clear();
        mYAxisValues.add("150");
        mYAxisValues.add("125");
        mYAxisValues.add("100");
        mYAxisValues.add("75");
        mYAxisValues.add("50");
        mYAxisValues.add("25");
        mYAxisValues.add("0");
        params.clear();
        params.put("itemId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("code", "19004");
        // The day count is sent as a string, e.g. "30" for the month button.
        params.put("day", ""+num);
        addSubscribe(HttpUtils.mService.getHealthStatisticsByDay(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ZJYSubscriber<BaseInfo<HealthStatisticsByDayInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<HealthStatisticsByDayInfo> baseinfo) {
                        baseinfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // A null data object leaves the chart untouched; further down it
                                // also stops the device refresh.
                                List<HealthStatisticsByDayDataListInfo> dataList = baseinfo.getData()==null?null:baseinfo.getData().getDataList();
                                if(dataList!=null){
                                    for (int i = 0; i <dataList.size() ; i++) {
                                        mXAxisValues.add(dataList.get(i).getTime());
                                        // Same rule as initYearData: an empty map plots 0.00 so
                                        // mEcgLineList stays aligned with mXAxisValues.
                                        if(dataList.get(i).getData().size()>0){
                                            mEcgLineList.add(Double.parseDouble(dataList.get(i).getData().get("avgEcg").getValue()));
                                        }else{
                                            mEcgLineList.add(0.00);
                                        }

                                    }
                                    // The month view thins the x labels to six: the entries at
                                    // positions 5, 10, 15, 20 and 25, plus the last one. With
                                    // fewer entries only existing positions are used. With 30 entries the labels come
                                    // from indices 4, 9, 14, 19, 24 and 29, while the line still
                                    // gets all 30 points.
                                    if(num==30){
                                        mXAxisMonthValues.clear();
                                        for (int i = 1; i <=5 && i*5-1 < mXAxisValues.size(); i++) {
                                            mXAxisMonthValues.add(mXAxisValues.get(i*5-1));
                                        }
                                        if(mXAxisValues.size()>0){
                                            mXAxisMonthValues.add(mXAxisValues.get(mXAxisValues.size()-1));
                                        }
                                    }
                                    // Both branches set the same scale, values and line; they
                                    // differ only in which label list is used.
                                    if(num==30){
                                        ecgDataChart.setMaxAndMin(150,0)
                                                .setXAxisValues(mXAxisMonthValues)
                                                .setYAxisValues(mYAxisValues)
                                                .setLineOneValues (mEcgLineList)
                                                .invalidate();
                                    }else{
                                        ecgDataChart.setMaxAndMin(150,0)
                                                .setXAxisValues(mXAxisValues)
                                                .setYAxisValues(mYAxisValues)
                                                .setLineOneValues (mEcgLineList)
                                                .invalidate();
                                    }
                                }
                                HealthStatisticsByDayInfo healthStatisticsByDayInfo=baseinfo.getData();
                                // With no data object, productList, mBindedDeviceList and the
                                // device adapter all keep their previous contents.
                                if(healthStatisticsByDayInfo==null){
                                    return;
                                }
                                // productList is assigned before its null check, so a null device
                                // list clears it while the adapter and bound list keep the
                                // previous response.
                                productList = healthStatisticsByDayInfo.getDeviceList();
                                if(productList==null){
                                    return ;
                                }
                                mDeviceAdapter.addRefreshData(productList);
                                // Rebuilt from scratch each time; a product with two external ids
                                // yields two entries sharing its name, picture, bind flag and
                                // version.
                                mBindedDeviceList.clear();
                                if(productList !=null){
                                    for(HealthStatisticsByDayDeviceListInfo info:productList){
                                        List<HealthStatisticsByDayDeviceDevicesInfo> extDevIds = info.getExtDevIds();
                                        if(extDevIds!=null && extDevIds.size()>0){
                                            for(HealthStatisticsByDayDeviceDevicesInfo subInfo :extDevIds ){
                                                // one entry per bound device
                                                HealthDeviceInfo deviceInfo = new HealthDeviceInfo();
                                                deviceInfo.setDeviceName(info.getProductName());
                                                deviceInfo.setProductPic(info.getProductPic());
                                                deviceInfo.setBind(info.getBind());
                                                deviceInfo.setProductVersion(info.getProductVersion());
                                                deviceInfo.setExtDevId(subInfo.getExtDevId());
                                                deviceInfo.setDevId(subInfo.getDevId());
                                                mBindedDeviceList.add(deviceInfo);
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
     * 1 selects week, 2 month and 3 year: the chosen label gets blue_ef text on the selected
     * drawable, the other two black text on white. Any other value changes nothing.
     */
    private void changeButtonColor(int i) {
        if (1 == i) {
            ecgWeek.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            ecgWeek.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            ecgMonth.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgMonth.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            ecgYear.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgYear.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
        } else if (2 == i) {
            ecgWeek.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgWeek.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            ecgMonth.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            ecgMonth.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));
            ecgYear.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgYear.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));

        } else if (3 == i) {
            ecgWeek.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgWeek.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            ecgMonth.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            ecgMonth.setBackground(ContextCompat.getDrawable(mActivity, R.color.white));
            ecgYear.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            ecgYear.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shijianxuanzhongshi));

        }
    }
    /**
     * Opens ECGDataDetailActivity for a tapped record, passing the six values as extras named like
     * the parameters.
     */
    ECGDataAdapter.OnECGDataDetailListener onECGDataDetailListener = new ECGDataAdapter.OnECGDataDetailListener() {
        @Override
        public void ecgDataDetail(String dataId,String maxEcg,String minEcg,String avgEcg, String duration,String recordTime) {
            Intent intent = new Intent(mActivity, ECGDataDetailActivity.class);
            intent.putExtra("dataId",dataId);
            intent.putExtra("duration",duration);
            intent.putExtra("recordTime",recordTime);
            intent.putExtra("avgEcg",avgEcg);
            intent.putExtra("maxEcg",maxEcg);
            intent.putExtra("minEcg",minEcg);
            startActivity(intent);
        }
    };
    /**
     * Opens the setup guide route for the tapped product; the model extra is taken from its
     * product SN.
     */
    ECGDeviceAdapter.OnDeviceClickListener onDeviceClickListener = new ECGDeviceAdapter.OnDeviceClickListener(){

        @Override
        public void deviceClick(HealthStatisticsByDayDeviceListInfo productInfo) {
            String productName = productInfo.getProductName();
            String model = productInfo.getProductSn();
            String catKey = productInfo.getCatKey();
            String productVersion = productInfo.getProductVersion();
            ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                    .withString("model",model)
                    .withString("catKey",catKey)
                    .withString("name",productName)
                    .withString("productVersion",productVersion).navigation();
        }

    };

    /**
     * Matches the register call in initView, so the default bus stops delivering events to this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
