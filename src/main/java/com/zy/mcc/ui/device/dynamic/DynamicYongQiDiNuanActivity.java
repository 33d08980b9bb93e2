/*
 * Shows a device's power state, target temperature and current temperature, and lets the user
 * switch it and step the target. Details are fetched once at start. After that, EventBus push
 * messages carrying the same device id keep the screen current; registration happens in initView
 * and ends in onDestroy. Tapping the switch image sends PowerSwitch as the opposite of isOpen, and
 * the lower and higher buttons send TargetTemperature one degree away from the stored value.
 * Commands share the inherited params map, which each request clears first.
 */
package com.zy.mcc.ui.device.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.DynamicInfo;
import com.zy.mcc.view.CircleSeekControl;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicYongQiDiNuanActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.air_status)
    ImageView airStatus;
    @BindView(R.id.iv_lower)
    ImageView ivLower;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;
    @BindView(R.id.iv_higher)
    ImageView ivHigher;
    @BindView(R.id.csc_warmer)
    CircleSeekControl cscWarmer;
    @BindView(R.id.view)
    View view;

    /**
     * Holds the power state. Fetched details, push messages and accepted PowerSwitch commands
     * change it, and the switch click reads it.
     */
    private boolean isOpen = true;
    private String extId;
    private String deviceName;
    /**
     * Target temperature in whole degrees. It stays 0 until details or a push message set it, and
     * both step buttons do nothing while it is 0.
     */
    private int temperature = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        // Setting a listener, even an empty one, makes this view clickable, so taps on it are
        // consumed by it.
        view.setOnClickListener(v -> {

        });
        extId = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });

        // Lowers only above 16, so 16 is the floor: at 17 it sends 16, and at 16 nothing is sent.
        // The field is decremented before the request, so it keeps the new value whatever the
        // server answers.
        ivLower.setOnClickListener(v -> {
            if (temperature > 16) {
                deviceControl("TargetTemperature", --temperature);
            }
        });

        // Raises only from 16 to 29, so 30 is the ceiling: at 29 it sends 30, and at 30 nothing is
        // sent. As with lowering, the field changes before the request is answered.
        ivHigher.setOnClickListener(v -> {
            if (temperature >= 16 && temperature < 30) {
                deviceControl("TargetTemperature", ++temperature);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {
        // The message is a JSON string, and events for other device ids are ignored. Its field
        // member is itself a JSON string, so it is parsed a second time.
        JSONObject object = JSON.parseObject(event.getMessage());
        if (object.getString("extDevId").equals(extId)){
            JSONObject fieldJsonObject = JSON.parseObject(object.getString("field"));

            // Only one key is handled per message, checked in the order PowerSwitch,
            // TargetTemperature, CurrentTemperature. A message with none of these keys changes
            // nothing. Values are cast to String, so they must arrive as strings.
            if (fieldJsonObject.containsKey("PowerSwitch")){
                String str = (String) fieldJsonObject.get("PowerSwitch");
                // Only "0" means off, and any other value counts as on. The temperature text shows
                // "--" while off and the stored target while on.
                if ("0".equals(str)){
                    cscWarmer.setData(0,null,"关闭");
                    isOpen = false;
                    airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_off));
                    cscWarmer.setData(temperature,null,null);
                    tvTempValue.setText("--");
                } else {
                    cscWarmer.setData(0,null,"开启");
                    isOpen = true;
                    airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_on));
                    cscWarmer.setData(temperature,null,null);
                    tvTempValue.setText(String.format("%s℃", temperature));
                }
            } else if (fieldJsonObject.containsKey("TargetTemperature")){
                // A pushed target replaces the stored one, so later step clicks start from it.
                // parseInt throws if the value is not a decimal integer.
                temperature = Integer.parseInt((String)fieldJsonObject.get("TargetTemperature"));
                cscWarmer.setData(temperature,null,null);
                tvTempValue.setText(String.format("%s℃", temperature));
            } else if (fieldJsonObject.containsKey("CurrentTemperature")){
                String str = (String) fieldJsonObject.get("CurrentTemperature");
                cscWarmer.setData(0,"当前温度：" + str,null);
            }
        }
    }

    @Override protected int getLayout() {
        return R.layout.activity_dynamic_yq_dinuan_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        getDeviceDetail();
    }

    /**
     * @desc 获取设备详情
     */
    private void getDeviceDetail() {
        // Puts the device id in a one-element extDevIds array and sends it on an IO thread,
        // handling the result on the main thread. A token refresh sends the whole request again.
        customDialog.start();
        params.clear();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extId);
        for (String key : params.keySet()) {
            params.put(key, params.get(key));
        }
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDetail(
                HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ZJYSubscriber<BaseInfo<List<DynamicInfo>>>(mActivity, customDialog) {
                            @Override public void successful(final BaseInfo<List<DynamicInfo>> listBaseInfo) {
                                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override public void successCallBack() {
                                        setData(listBaseInfo.getData());
                                    }

                                    @Override public void refreshToken() {
                                        getDeviceDetail();
                                    }
                                });
                            }

                            @Override public void error(int code, String msg) {
                            }
                        }
                ));
    }

    private void setData(List<DynamicInfo> data){
        // Only the first record is read, and an empty list leaves the screen unchanged.
        if (data.size() > 0){
            if ("1".equals(data.get(0).getFields().get("PowerSwitch"))) {
                isOpen = true;
                airStatus.setImageResource(R.drawable.ic_tog_on);
                cscWarmer.setData(0,null,"开启");

            } else {
                isOpen = false;
                airStatus.setImageResource(R.drawable.ic_tog_off);
                cscWarmer.setData(0,null,"关闭");
                tvTempValue.setText("--");
            }

            // A missing or empty CurrentTemperature shows "--" instead of the prefixed reading.
            if (data.get(0).getFields().get("CurrentTemperature") == null||"".equals(data.get(0).getFields().get("CurrentTemperature"))){
                cscWarmer.setData(0,"--",null);
            } else {
                cscWarmer.setData(0,"当前温度：" +(String) data.get(0).getFields().get("CurrentTemperature"),null);
            }

            // TargetTemperature is expected as a decimal integer string, and parseInt throws
            // otherwise. The parsed value becomes the starting point for the step buttons.
            temperature = Integer.parseInt((String)data.get(0).getFields().get("TargetTemperature"));
            cscWarmer.setData(temperature,null,null);
            tvTempValue.setText(String.format("%s℃", temperature));
        }
    }

    /**
     * @desc 设备控制
     */
    private void deviceControl(final String property, final int value) {
        // Sends {"deviceId": extId, "data": {"cmdId": 2, property: value}}. For example, raising
        // from 24 sends data {"cmdId": 2, "TargetTemperature": 25}.
        customDialog.start();
        params.clear();
        params.put("deviceId", extId);
        JSONObject data = new JSONObject();
        data.put("cmdId", 2);
        data.put(property, value);
        for (Object key : params.keySet()) {
            params.put(key.toString(), params.get(key.toString()));
        }
        params.put("data", data);
        addSubscribe(HttpUtils.mService.deviceMogenControl(
                HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                            @Override public void successful(final BaseInfo info) {
                                info.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override public void successCallBack() {

                                        // The screen changes only after the server accepts the
                                        // command, so a rejected PowerSwitch leaves isOpen as it
                                        // was. For TargetTemperature the field already holds
                                        // value, because the click handlers change it before
                                        // calling, so the text and the control agree.
                                        if ("PowerSwitch".equals(property) && value == 0){
                                            cscWarmer.setData(0,null,"关闭");
                                            isOpen = false;
                                            airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_off));
                                            cscWarmer.setData(temperature,null,null);
                                            tvTempValue.setText("--");
                                        } else if ("PowerSwitch".equals(property) && value == 1){
                                            cscWarmer.setData(0,null,"开启");
                                            isOpen = true;
                                            airStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_on));
                                            cscWarmer.setData(temperature,null,null);
                                            tvTempValue.setText(String.format("%s℃", temperature));
                                        }else if ("TargetTemperature".equals(property)){
                                            cscWarmer.setData(value,null,null);
                                            tvTempValue.setText(String.format("%s℃", temperature));
                                        }
                                        ToastUtils.showShort("操作成功！");
                                    }

                                    @Override public void refreshToken() {
                                        deviceControl(property, value);
                                    }
                                });
                            }

                            @Override public void error(int code, String msg) {
                            }
                        }
                ));
    }

    @OnClick({R.id.air_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.air_status:
                // Sends 0 while isOpen is true, and 1 otherwise.
                if (isOpen) {
                    deviceControl("PowerSwitch", 0);
                } else {
                    deviceControl("PowerSwitch", 1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // ButterKnife binds the annotated view fields and the click handler to this activity's
        // views.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
