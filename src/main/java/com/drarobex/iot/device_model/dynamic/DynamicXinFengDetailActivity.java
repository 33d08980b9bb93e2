/*
 * Shows a fresh-air unit's power and fan speed and lets the user switch its power.
 * initEventAndData reads the extId and deviceName extras and requests the device detail. setData
 * maps the first entry's on and state values to the toggle image, the power text, the wind image,
 * the progress value and the highlighted speed label, and records the power in isStatus. A tap on
 * the toggle flips isStatus and the image at once, then deviceControl sends the new on value.
 * After a valid reply the detail is fetched again, so the screen shows what the server reports.
 */
package com.drarobex.iot.device_model.dynamic;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.GoodProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新风机动态模型
 */
@Route(path = "/device/DynamicXinFengDetailActivity")
public class DynamicXinFengDetailActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.dynamic_xinfeng_layout;
    }

    /**
     * Single device id from the extId extra, sent as a one-element array when reading the detail
     * and as deviceId when controlling.
     */
    private String extDevIds;
    private String deviceName;

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.wind_img)
    ImageView windImg;
    @BindView(R2.id.power_state_text)
    TextView powerStateText;
    @BindView(R2.id.xinfeng_status)
    ImageView xinfengStatus;
    @BindView(R2.id.low_text)
    TextView lowText;
    @BindView(R2.id.normal_text)
    TextView normalText;
    @BindView(R2.id.high_text)
    TextView highText;
    @BindView(R2.id.good_probress)
    GoodProgressBar goodProbress;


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
        extDevIds = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");

        bar.setTitleName(deviceName);
        getDeviceDetail();
    }


    /**
     * 获取动态设备详情
     */
    private void getDeviceDetail() {
        // The dialog is started before the request and handed to the subscriber; error() itself
        // does nothing.
        customDialog.start();
        // params is inherited and shared with deviceControl, so it is cleared to keep deviceId and
        // data out of this body.
        params.clear();
        JSONArray jsonArray = new JSONArray();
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
                                // Sends the same detail request again, rebuilding params.
                                getDeviceDetail();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {


                    }
                }));
    }

    /**
     * Power state as last shown: set from the on value in setData and flipped by onClick, where it
     * decides which value is sent.
     */
    private boolean isStatus;

    /**
     * 设置相应数据
     *
     * @param list 设备详情列表
     */
    private void setData(List<DynamicDetailInfo> list) {
        // Only the first entry is used; an empty list leaves the screen as it was.
        if (list.size() > 0) {
            // Power off greys all three speed labels and shows the closed wind image; the progress
            // bar keeps its last value.
            if ("0".equals(list.get(0).getFields().getOn())) {
                isStatus = false;
                xinfengStatus.setImageResource(R.drawable.ic_tog_off);
                powerStateText.setText("关闭");
                windImg.setImageResource(R.drawable.ic_wind_close);
                lowText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                normalText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                highText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
            } else if ("1".equals(list.get(0).getFields().getOn())) {
                isStatus = true;
                xinfengStatus.setImageResource(R.drawable.ic_tog_on);
                powerStateText.setText("开启");

                // state picks the speed: "1" is low at progress 15, "2" normal at 50 and "3" high
                // at 85, with only the matching label in hui_9 and the others in hui_c4; any other
                // state updates only the toggle and the power text.
                if ("1".equals(list.get(0).getFields().getState())) {
                    windImg.setImageResource(R.drawable.ic_wind_low);
                    goodProbress.setProgressValue(15);
                    lowText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_9));
                    normalText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                    highText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                } else if ("2".equals(list.get(0).getFields().getState())) {
                    goodProbress.setProgressValue(50);
                    windImg.setImageResource(R.drawable.ic_wind_normal);
                    lowText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                    normalText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_9));
                    highText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));

                } else if ("3".equals(list.get(0).getFields().getState())) {
                    goodProbress.setProgressValue(85);
                    windImg.setImageResource(R.drawable.ic_wind_high);
                    lowText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                    normalText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                    highText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_9));

                }
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R2.id.xinfeng_status)
    protected void onClick() {
        // The image and isStatus change before the request is sent; for example, isStatus true
        // shows the off image and sends on 0, and a later successful detail reply sets both again
        // from the server's value.
        if(isStatus){
            xinfengStatus.setImageResource(R.drawable.ic_tog_off);
            isStatus=false;
            deviceControl(0);
        }else{
            xinfengStatus.setImageResource(R.drawable.ic_tog_on);
            isStatus=true;
            deviceControl(1);
        }


    }


    /**
     * 新风机控制接口
     */
    private void deviceControl(int value) {
        customDialog.start();
        // Cleared so that the body holds only deviceId and data.
        params.clear();
        params.put("deviceId", extDevIds);
        JSONObject jsonObject = new JSONObject();
        // Example: with value 1 the body is {"deviceId": extId, "data": {"cmdId": 2, "on": 1}}.
        jsonObject.put("cmdId", 2);
        jsonObject.put("on", value);
        for (Object key : params.keySet()) {
            params.put(key.toString(), params.get(key.toString()));
        }
        params.put("data", jsonObject);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                               // The dialog is stopped here, and getDeviceDetail starts it again
                               // while it re-reads the state.
                               customDialog.stop();
                                ToastUtils.showShort("操作成功！");
                                getDeviceDetail();
                            }

                            @Override
                            public void refreshToken() {
                                    // Repeats the same command with the same value.
                                    deviceControl(value);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // The toggle image and isStatus keep the value set in onClick.
                        customDialog.stop();
                    }
                })) ;
    }
}
