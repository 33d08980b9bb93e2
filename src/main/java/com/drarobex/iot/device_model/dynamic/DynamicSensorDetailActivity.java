/*
 * Shows one sensor device's readings. On start it reads the extId and deviceName extras, puts the
 * name in the action bar title and requests the detail for that single device id. When the reply
 * passes validateCode, the first entry's temperature, humidity, CO2 and PM2.5 values are written
 * into the four text views, each with its unit appended. An empty list leaves the views unchanged.
 */
package com.drarobex.iot.device_model.dynamic;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 动态空气检测仪页面
 */
@Route(path = "/device/DynamicSensorDetailActivity")
public class DynamicSensorDetailActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.dynamic_sensor_layout;
    }

    /**
     * Id of the one device to query, taken from the extId extra and wrapped in a one-element JSON
     * array for the request.
     */
    private String extDevIds;

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.temper)
    TextView temper;
    @BindView(R2.id.humidity)
    TextView humidity;
    @BindView(R2.id.pm)
    TextView pm;
    @BindView(R2.id.co)
    TextView co;
    private String deviceName;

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
        extDevIds=getIntent().getStringExtra("extId");
        deviceName=getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        getDeviceDetail();
    }

    /**
     * 获取动态设备详情
     */
    private void  getDeviceDetail(){
        // The dialog is started before the request and handed to the subscriber; error() itself
        // does nothing.
        customDialog.start();
        // params is inherited and shared with other requests, so it is cleared to keep their keys
        // out of this body.
        params.clear();
        JSONArray jsonArray=new JSONArray();
        jsonArray.add(extDevIds);
        for (Object key : params.keySet()) {
            params.put(key.toString(), params.get(key.toString()));
        }
        // Example: an extId of A1 gives the body {"extDevIds": ["A1"]}.
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                List<DynamicDetailInfo> data = listBaseInfo.getData();
                                    setData(data);
                            }

                            @Override
                            public void refreshToken() {
                                // Sends the same request again, which starts the dialog and
                                // rebuilds params.
                                getDeviceDetail();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {


                    }
                })) ;
    }

    /**
     * 设置相应数据
     * @param list 设备详情列表
     */
    private void  setData(List<DynamicDetailInfo> list){
        // Only the first entry is shown, and each value is joined to its unit as returned; for
        // example a temp of 25 shows as 25℃.
        if(list.size()>0){
            temper.setText(list.get(0).getFields().getTemp()+"℃");
            humidity.setText(list.get(0).getFields().getHumidity()+"%");
            co.setText(list.get(0).getFields().getCo2()+"pm");
            pm.setText(list.get(0).getFields().getPm25()+"μg/m³");
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
