/*
 * Shows and controls one heating device picked by the "extId" and "deviceName" intent extras.
 * After startup, a detail request fetches the device's state and setData draws the power icon, the
 * current temperature and the set temperature on the CircleSeekControl. The power toggle and dial
 * moves go through deviceControl, which changes the screen only after the server confirms success.
 * isOpen and temperature carry state between the detail response, the command responses and the
 * listeners. Both requests clear and refill the inherited params map, and when a token must be
 * refreshed each one reissues itself with the same arguments.
 */
package com.zy.mcc.ui.device.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DynamicDetailInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.view.CircleSeekControl;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicDiNuanActivity extends BaseActivity {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.csc_warmer)
    CircleSeekControl cscWarmer;
    @BindView(R.id.air_status)
    ImageView airStatus;
    private String extId, deviceName;
    /**
     * isOpen starts true, so a dial move made before the detail response arrives is still sent to
     * the device.
     */
    private boolean isOpen = true;
    /**
     * Last known set temperature in whole degrees. It stays 0 until a detail response carries
     * settemp or a settemp command succeeds.
     */
    private int temperature = 0;

    @Override
    protected void initView() {
        extId = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        // A dial move becomes a "settemp" command only while the device is shown as on. Otherwise
        // the user gets a "device not turned on" toast and nothing is sent.
        cscWarmer.setOnTempChangeListener(new CircleSeekControl.OnTempChangeListener() {
            @Override
            public void onTempChange(int temp) {
                if (isOpen) {
                    deviceControl("settemp", temp);
                } else {
                    ToastUtils.showLong("设备未打开！");
                }

            }
        });
    }

    @Override
    protected void initEventAndData() {
        getDeviceDetail();
    }

    /**
     * Requests this device's detail, with extId as the only element of the "extDevIds" array.
     */
    private void getDeviceDetail() {
        customDialog.start();
        params.clear();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extId);
        for (String key : params.keySet()) {
            params.put(key, params.get(key));
        }
        params.put("extDevIds", jsonArray);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views can be touched.
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                        // successCallBack hands the list to setData. refreshToken repeats the
                        // whole request from the start, dialog included.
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

                    // Nothing is done on error, so isOpen, temperature and the views keep their
                    // previous values.
                    @Override
                    public void error(int code, String message) {

                    }
                }
        ));
    }

    /**
     * Uses only the first detail entry, so an empty list leaves the screen unchanged.
     */
    private void setData(List<DynamicDetailInfo> data) {
        if (data.size() > 0) {
            // Only the exact string "1" counts as on. Any other value, including null, is drawn as
            // off.
            if ("1".equals(data.get(0).getFields().getOn())) {
                isOpen = true;
                airStatus.setImageResource(R.drawable.ic_tog_on);
                cscWarmer.setData(0, null, "开启");

            } else {
                isOpen = false;
                airStatus.setImageResource(R.drawable.ic_tog_off);
                cscWarmer.setData(0, null, "关闭");

            }
            // A missing or empty current temperature shows "--". Otherwise the reading follows a
            // "current temperature" label.
            if (data.get(0).getFields().getTemp() == null || "".equals(data.get(0).getFields().getTemp())) {
                cscWarmer.setData(0, "--", null);
            } else {
                cscWarmer.setData(0, "当前温度：" + data.get(0).getFields().getTemp(), null);
            }
            // A null or empty settemp leaves the target as it was. Otherwise the value, cut to whole
            // degrees ("22.5" gives 22), is also kept for redrawing after a power toggle.
            if (data.get(0).getFields().getSettemp() != null && !"".equals(data.get(0).getFields().getSettemp())) {
                temperature = (int) Double.parseDouble(data.get(0).getFields().getSettemp());
                cscWarmer.setData(temperature, null, null);
            }
        }
    }

    /**
     * Sends one command as {"deviceId": extId, "data": {"cmdId": 2, property: value}}. For
     * example, switching off sends "on" with 0. isOpen, the icon and the dial change only inside
     * successCallBack, so a failed command leaves the screen as it was.
     */
    private void deviceControl(final String property, final int value) {
        customDialog.start();
        params.clear();
        params.put("deviceId", extId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdId", 2);
        jsonObject.put(property, value);
        for (Object key : params.keySet()) {
            params.put(key.toString(), params.get(key.toString()));
        }
        params.put("data", jsonObject);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo subInfo) {
                subInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // Power changes redraw the stored temperature after the status text.
                        // Because of that, the dial keeps the last known set point, or 0 if none
                        // has been seen.
                        if ("on".equals(property) && value == 0) {//关闭设备
                            cscWarmer.setData(0, null, "关闭");
                            isOpen = false;
                            airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_off));
                            cscWarmer.setData(temperature, null, null);
                        } else if ("on".equals(property) && value == 1) {//开启设备
                            cscWarmer.setData(0, null, "开启");
                            isOpen = true;
                            airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_on));
                            cscWarmer.setData(temperature, null, null);
                        } else if ("settemp".equals(property)) {//温度改变
                            // The new setpoint is kept, so a later power toggle redraws it.
                            temperature = value;
                            cscWarmer.setData(value, null, null);
                        }
                        // This toast is shown for every confirmed command, whether it changed the
                        // power or the temperature.
                        ToastUtils.showShort("操作成功！");
                    }

                    @Override
                    public void refreshToken() {
                        // Resends the same property and value after the token is refreshed.
                        deviceControl(property, value);
                    }
                });
            }

            @Override
            public void error(int code, String message) {

            }
        }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_dinuan_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The command sent is the opposite of the current isOpen: on sends "on"=0 and off sends
     * "on"=1. isOpen flips only when that command succeeds.
     */
    @OnClick(R.id.air_status)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.air_status:
                if (isOpen) {
                    deviceControl("on", 0);
                } else {
                    deviceControl("on", 1);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields, so bar, cscWarmer and airStatus stay null until this returns.
        ButterKnife.bind(this);
    }
}
