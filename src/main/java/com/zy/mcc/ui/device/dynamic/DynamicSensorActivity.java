/*
 * Displays read-only readings for one sensor device. On startup it takes the id and title from the
 * intent, makes a single detail request and writes temperature, humidity, PM2.5 and CO2 values
 * with units into four text views. The screen has no controls and no refresh after that first
 * load, except that a token refresh repeats the request.
 */
package com.zy.mcc.ui.device.dynamic;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicSensorActivity extends BaseActivity {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.temper)
    TextView temper;
    @BindView(R.id.humidity)
    TextView humidity;
    @BindView(R.id.pm)
    TextView pm;
    @BindView(R.id.co)
    TextView co;
    /**
     * extDevIds holds the "extId" extra. It is sent as the only element of the request's
     * "extDevIds" array.
     */
    private String extDevIds, deviceName;

    @Override
    protected void initView() {
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The extras and title are read here rather than in initView. Only the back action is set
        // before this runs.
        extDevIds = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        getDeviceDetail();
    }

    private void getDeviceDetail() {
        customDialog.start();
        params.clear();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extDevIds);
        for (Object key : params.keySet()) {
            params.put(key.toString(), params.get(key.toString()));
        }
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                        // On success the list goes to setData. A token refresh repeats the request
                        // with the same id.
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                setData(listBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                getDeviceDetail();
                            }
                        });
                    }

                    // Errors are ignored, so the text views keep whatever the layout gave them.
                    @Override
                    public void error(int code, String message) {

                    }
                }
        ));
    }

    /**
     * Only the first entry is shown. An empty list leaves all four views untouched.
     */
    private void setData(List<DynamicDetailInfo> data) {
        if (data.size() > 0) {
            // Each value is joined to its unit as it is, so a null reading shows as the text null
            // before the unit.
            temper.setText(data.get(0).getFields().getTemp() + "℃");
            humidity.setText(data.get(0).getFields().getHumidity() + "%");
            co.setText(data.get(0).getFields().getCo2() + "pm");
            pm.setText(data.get(0).getFields().getPm25() + "μg/m³");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_sensor_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
