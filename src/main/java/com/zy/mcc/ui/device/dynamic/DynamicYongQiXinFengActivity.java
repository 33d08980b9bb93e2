/*
 * Shows and controls one fresh-air unit identified by the "extId" extra. initView registers for
 * EventBus pushes and wires the dial, the speed slider and the close-screen action;
 * initEventAndData then loads the current properties. The detail response, each push for this
 * device and each successful command all pass property name/value pairs to setField. setField is
 * the only code that updates the widgets and the shared state fields isOpen, isWindOpen and
 * temperature. The click handlers read those fields to decide what to send, so the UI changes only
 * after the server accepts a command or a push arrives.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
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
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新风（"extId"）：总开关 PowerSwitch，送风开关和风速 WindSpeed（0 关，1/2/3 对应滑块 18、50、82），
 * 手动/自动 WorkMode（0/1），圆盘设目标温度 TargetTemperature（16～30），显示当前温度、PM2.5（及污染等级）
 * 和 CO2；推送的状态变化（EventBus）即时更新界面。
 */
public class DynamicYongQiXinFengActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.xinfeng_status)
    ImageView xinfengStatus;
    @BindView(R.id.low_text)
    TextView lowText;
    @BindView(R.id.normal_text)
    TextView normalText;
    @BindView(R.id.high_text)
    TextView highText;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.csc_xinfeng)
    CircleSeekControl cscXinfeng;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.wind_switch)
    ImageView windSwitch;
    @BindView(R.id.close_text)
    TextView closeText;
    @BindView(R.id.tv_pm25)
    TextView tvPm25;
    @BindView(R.id.tv_pollution)
    TextView tvPollution;
    @BindView(R.id.tv_co2)
    TextView tvCo2;
    @BindView(R.id.iv_manual)
    ImageView ivManual;
    @BindView(R.id.iv_auto)
    ImageView ivAuto;
    @BindView(R.id.view)
    View view;

    private String extId;
    private String deviceName;
    /**
     * Starts as true, so before the detail arrives a dial change is sent and a power tap sends 0
     * (off).
     */
    private boolean isOpen = true;
    /**
     * Starts as true, so a wind tap before the detail arrives sends WindSpeed 0.
     */
    private boolean isWindOpen = true;
    /**
     * Stays 0 until a TargetTemperature arrives; the PowerSwitch and CurrentTemperature branches
     * pass this stored value back to the dial so it is not lost.
     */
    private int temperature = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_yq_xinfeng_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the bus keeps a reference to this
        // activity until then.
        EventBus.getDefault().register(this);
        // Setting any listener, even an empty one, makes the view clickable, so taps on it are
        // consumed instead of reaching the views behind it.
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
        cscXinfeng.setOnTempChangeListener(new CircleSeekControl.OnTempChangeListener() {
            @Override
            public void onTempChange(int temp) {
                // While the unit is off no request is sent and only a toast is shown.
                if (isOpen) {
                    deviceControl("TargetTemperature", temp);
                } else {
                    ToastUtils.showLong("设备未打开！");
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps any position to one of three stops: for example 60 becomes 50, 90 becomes
                // 82 and 10 becomes 18. The setProgress call fires this method again with the
                // snapped value, which maps to itself, so it ends there.
                if (progress >= 82) {
                    seekBar.setProgress(82);
                } else if (progress >= 50) {
                    seekBar.setProgress(50);
                } else {
                    seekBar.setProgress(18);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the slider sends a speed, 82 sends 3, 50 sends 2 and anything
                // else sends 1; setSpeed's setProgress calls never reach here, so server updates
                // send no command.
                if (82 == seekBar.getProgress()) {
                    deviceControl("WindSpeed", 3);
                } else if (50 == seekBar.getProgress()) {
                    deviceControl("WindSpeed", 2);
                } else {
                    deviceControl("WindSpeed", 1);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        getDeviceDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pushes from reaching a destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 推送给所有设备，只处理 "extDevId" 为本设备的；"field" 里有的属性都更新
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {
        // Pushes for other devices are dropped; for this device, "field" must be a JSON object in
        // string form, and each key in it goes to setField.
        JSONObject object = JSON.parseObject(event.getMessage());
        if (extId != null && extId.equals(object.getString("extDevId"))) {
            JSONObject field = JSON.parseObject(object.getString("field"));
            for (String key : field.keySet()) {
                setField(key, field.getString(key));
            }
        }
    }

    /**
     * @desc 获取设备详情
     */
    private void getDeviceDetail() {
        customDialog.start();
        params.clear();
        // Asks for just this device, and only the first entry of the reply is used.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extId);
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDetail(
                HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ZJYSubscriber<BaseInfo<List<DynamicInfo>>>(mActivity, customDialog) {
                            @Override
                            public void successful(final BaseInfo<List<DynamicInfo>> listBaseInfo) {
                                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        // An empty list leaves the starting state as it is; each
                                        // field value must be a String because of the cast below.
                                        if (listBaseInfo.getData().size() > 0) {
                                            for (Map.Entry<String, Object> entry : listBaseInfo.getData().get(0).getFields().entrySet()) {
                                                setField(entry.getKey(), (String) entry.getValue());
                                            }
                                        }
                                    }

                                    @Override
                                    public void refreshToken() {
                                        getDeviceDetail();
                                    }
                                });
                            }

                            @Override
                            public void error(int code, String msg) {
                            }
                        }
                ));
    }

    /**
     * 按属性名更新界面，未知属性忽略
     */
    private void setField(String key, String value) {
        // A null value leaves the widget and state as they were.
        if (value == null) {
            return;
        }
        switch (key) {
            case "PowerSwitch":
                // Only "1" counts as on; every other value, including "", turns the power state
                // off.
                isOpen = "1".equals(value);
                xinfengStatus.setImageResource(isOpen ? R.drawable.ic_tog_on : R.drawable.ic_tog_off);
                cscXinfeng.setData(temperature, null, isOpen ? "开启" : "关闭");
                break;
            case "WindSpeed":
                // Every value except "0" counts as wind on, including "" and speeds 1 to 3.
                isWindOpen = !"0".equals(value);
                windSwitch.setImageResource(isWindOpen ? R.drawable.ic_tog_on : R.drawable.ic_tog_off);
                closeText.setTextColor(ContextCompat.getColor(mActivity, isWindOpen ? R.color.hui_c4 : R.color.blue_ef));
                // For "0" none of the three speed branches match, so the slider stays where it is
                // and all labels turn gray.
                setSpeed(value);
                break;
            case "WorkMode":
                // A value other than "0" or "1" makes both dots gray.
                ivManual.setImageResource("0".equals(value) ? R.drawable.dynamic_blue_dot : R.drawable.dynamic_gray_dot);
                ivAuto.setImageResource("1".equals(value) ? R.drawable.dynamic_blue_dot : R.drawable.dynamic_gray_dot);
                break;
            case "TargetTemperature":
                // An empty value is skipped because Integer.parseInt("") would throw.
                if ("".equals(value)) {
                    break;
                }
                temperature = Integer.parseInt(value);
                cscXinfeng.setData(temperature, null, null);
                // For example "26" is stored as 26 and shown as "26℃".
                tvTemp.setText(String.format("%s℃", temperature));
                break;
            case "CurrentTemperature":
                // The stored target is passed again so the dial keeps it while the
                // current-temperature text changes.
                cscXinfeng.setData(temperature, "".equals(value) ? "--" : "当前温度：" + value, null);
                break;
            case "PM25":
                tvPm25.setText(value);
                // The reading is rounded up before it is graded: "35.2" becomes 36 and the second
                // level, while "35" stays at the first.
                tvPollution.setText("".equals(value) ? "" : pollution((int) Math.ceil(Double.parseDouble(value))));
                break;
            case "CO2":
                // For example "600" is shown as "600ppm".
                tvCo2.setText(String.format("%sppm", value));
                break;
            default:
                break;
        }
    }

    /**
     * 风速 "1"、"2"、"3" 对应滑块 18、50、82，当前档文字加深
     */
    private void setSpeed(String speed) {
        // current stays null when the speed is not "1", "2" or "3", so all three labels turn gray.
        TextView current = null;
        if ("1".equals(speed)) {
            seekBar.setProgress(18);
            current = lowText;
        } else if ("2".equals(speed)) {
            seekBar.setProgress(50);
            current = normalText;
        } else if ("3".equals(speed)) {
            seekBar.setProgress(82);
            current = highText;
        }
        for (TextView text : new TextView[]{lowText, normalText, highText}) {
            text.setTextColor(ContextCompat.getColor(mActivity, text == current ? R.color.blue_ef : R.color.hui_c4));
        }
    }

    /**
     * PM2.5（μg/m³）的污染等级：35、75、115、150、250 为各级上限
     */
    static String pollution(int pm25) {
        // Each limit belongs to the lower level: 35 is the first level, 36 the second, 75 the
        // second, 76 the third, 250 the fifth and 251 the last.
        if (pm25 <= 35) {
            return "优";
        } else if (pm25 <= 75) {
            return "良";
        } else if (pm25 <= 115) {
            return "轻度污染";
        } else if (pm25 <= 150) {
            return "中度污染";
        } else if (pm25 <= 250) {
            return "重度污染";
        }
        return "严重污染";
    }

    /**
     * @desc 设备控制：{"cmdId":2, property:value}，成功后界面改成下发的值
     */
    private void deviceControl(final String property, final int value) {
        // Clears params left by the detail request; cmdId is always the number 2 here, and the
        // value goes in as a number under the property name.
        customDialog.start();
        params.clear();
        params.put("deviceId", extId);
        JSONObject data = new JSONObject();
        data.put("cmdId", 2);
        data.put(property, value);
        params.put("data", data);
        addSubscribe(HttpUtils.mService.deviceMogenControl(
                HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                            @Override
                            public void successful(final BaseInfo info) {
                                info.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
                                        // The sent number goes through setField as a string, so
                                        // WindSpeed 3 moves the slider to 82 and PowerSwitch 0
                                        // sets isOpen to false.
                                        setField(property, String.valueOf(value));
                                        ToastUtils.showShort("操作成功！");
                                    }

                                    @Override
                                    public void refreshToken() {
                                        // After a token refresh the same property and value are
                                        // sent again.
                                        deviceControl(property, value);
                                    }
                                });
                            }

                            @Override
                            public void error(int code, String msg) {
                            }
                        }
                ));
    }

    @OnClick({R.id.xinfeng_status, R.id.wind_switch, R.id.ll_manual, R.id.ll_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xinfeng_status:
                // Sends the opposite of the current power state; isOpen itself changes only after
                // success, through setField.
                deviceControl("PowerSwitch", isOpen ? 0 : 1);
                break;
            case R.id.wind_switch:
                // Turning the wind on always sends speed 1, the lowest, and not the speed it had
                // before.
                deviceControl("WindSpeed", isWindOpen ? 0 : 1);
                break;
            case R.id.ll_manual:
                // The manual and auto rows always send fixed modes (0 and 1), whatever the current
                // mode is.
                deviceControl("WorkMode", 0);
                break;
            case R.id.ll_auto:
                deviceControl("WorkMode", 1);
                break;
        }
    }
}
