/*
 * Shows and controls one air conditioner, identified by the intent's "extId". On start it fetches
 * the device detail once and draws power, mode, fan speed and both temperatures from the first
 * entry. Each user action sends one property through deviceControl: the power icon, the cold and
 * hot icons, the circular temperature control, and the three-step seek bar. The screen changes
 * only after the server confirms, and it redraws through the same setPower, setMode and setSpeed
 * helpers used for the first load. isOpen and temperature are shared between the callbacks: isOpen
 * blocks mode and temperature commands and picks the toggle's next value, and temperature is
 * passed back to the circular control whenever power is redrawn.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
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

/**
 * 空调（"extId"）：读取一次状态，再下发开关（on）、制冷/制热模式（mode 1/2）、设定温度（settemp）和
 * 风速（state 1/2/3，滑块停在 18、50、82）。设备关着时模式和温度不下发，只提示。
 */
public class DynamicAirConditionerActivity extends BaseActivity {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.air_status)
    ImageView airStatus;
    @BindView(R.id.cold_img)
    ImageView coldImg;
    @BindView(R.id.hot_img)
    ImageView hotImg;
    @BindView(R.id.low_text)
    TextView lowText;
    @BindView(R.id.normal_text)
    TextView normalText;
    @BindView(R.id.high_text)
    TextView highText;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.ac_condition)
    CircleSeekControl acCondition;

    /**
     * extId is sent as the only element of "extDevIds" in the detail query and as "deviceId" in
     * every control command; deviceName is used only as the bar title.
     */
    private String extId, deviceName;
    /**
     * Starts true, so temperature and mode commands are sent, not refused, before the detail reply
     * arrives; only setPower changes it, from the detail or from a confirmed "on" command.
     */
    private boolean isOpen = true;
    /**
     * Last known set temperature, truncated to int; setPower passes it back to the circular
     * control so redrawing the power label keeps the same set point.
     */
    private int temperature = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_airconditioner_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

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
        acCondition.setOnTempChangeListener(new CircleSeekControl.OnTempChangeListener() {
            @Override
            public void onTempChange(int temp) {
                // Refused changes only show a toast; nothing here moves the control back to the
                // stored temperature.
                if (isOpen) {
                    deviceControl("settemp", temp);
                } else {
                    ToastUtils.showLong("设备未打开！");
                }
            }
        });
        // 滑块只停在三档：18、50、82
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps any position to one of three stops: 82 and above gives 82, 50 to 81 gives
                // 50, below 50 gives 18 (a drag to 65 lands on 50). The setProgress call fires
                // this listener again with the snapped value, which maps to itself, so the
                // snapping ends after one more call.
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
                // Runs on release, after snapping, so progress is already 18, 50 or 82 and maps to
                // state 1, 2 or 3; unlike mode and temperature, this command is sent whether or
                // not isOpen is set.
                if (82 == seekBar.getProgress()) {
                    deviceControl("state", 3);
                } else if (50 == seekBar.getProgress()) {
                    deviceControl("state", 2);
                } else {
                    deviceControl("state", 1);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The detail is loaded once per start; later changes come only from confirmed commands.
        getDeviceDetail();
    }

    /**
     * @desc 获取设备详情
     */
    private void getDeviceDetail() {
        // params is shared with deviceControl, so it is cleared before each request to drop keys
        // left by the other request.
        customDialog.start();
        params.clear();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extId);
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                        // A valid reply goes to setData; a token refresh reruns the whole request,
                        // which rebuilds params and starts the dialog again.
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

                    @Override
                    public void error(int code, String message) {

                    }
                }
        ));
    }

    /**
     * 只用列表第一项；空列表不改界面
     */
    private void setData(List<DynamicDetailInfo> data) {
        // An empty list changes nothing, so the screen keeps its layout defaults and isOpen stays
        // true.
        if (data.size() > 0) {
            DynamicDetailInfo.Fields fields = data.get(0).getFields();
            // Only "1" counts as on; any other value, null included, draws the device as off.
            // setPower runs before settemp is read, so it draws with the previous temperature, and
            // the code below then replaces it.
            setPower("1".equals(fields.getOn()));
            setMode(fields.getMode());
            setSpeed(fields.getState());
            // The current temperature goes into the control's text slot as "--" or a label; the
            // set temperature is drawn separately below.
            if (fields.getTemp() == null || "".equals(fields.getTemp())) {
                acCondition.setData(0, "--", null);
            } else {
                acCondition.setData(0, "当前温度：" + fields.getTemp(), null);
            }
            if (fields.getSettemp() != null && !"".equals(fields.getSettemp())) {
                // settemp may carry decimals: "26.5" is parsed to 26.5 and cast to 26, which is
                // stored and drawn.
                temperature = (int) Double.parseDouble(fields.getSettemp());
                acCondition.setData(temperature, null, null);
            }
        }
    }

    private void setPower(boolean open) {
        isOpen = open;
        airStatus.setImageResource(open ? R.drawable.ic_tog_on : R.drawable.ic_tog_off);
        // Power changes redraw the control with the stored set temperature and an on or off label.
        acCondition.setData(temperature, null, open ? "开启" : "关闭");
    }

    /**
     * 模式 "1" 制冷、"2" 制热，其它值两个都不选中
     */
    private void setMode(String mode) {
        coldImg.setImageResource("1".equals(mode) ? R.drawable.dynamic_cold_choose : R.drawable.dynamic_cold_un_choose);
        hotImg.setImageResource("2".equals(mode) ? R.drawable.dynamic_hot_choose : R.drawable.dynamic_hot_un_choose);
    }

    /**
     * 风速 "1"、"2"、"3" 对应滑块 18、50、82，并加深当前档的文字；其它值不改
     */
    private void setSpeed(String state) {
        // current names the label to highlight; an unknown state returns before touching the seek
        // bar or colours.
        TextView current;
        if ("1".equals(state)) {
            seekBar.setProgress(18);
            current = lowText;
        } else if ("2".equals(state)) {
            seekBar.setProgress(50);
            current = normalText;
        } else if ("3".equals(state)) {
            seekBar.setProgress(82);
            current = highText;
        } else {
            return;
        }
        // The chosen label gets blue_ef and the other two hui_c4, so exactly one label is
        // highlighted.
        for (TextView text : new TextView[]{lowText, normalText, highText}) {
            text.setTextColor(ContextCompat.getColor(mActivity, text == current ? R.color.blue_ef : R.color.hui_c4));
        }
    }

    /**
     * 下发一个属性，如 {"cmdId":2,"settemp":26}；成功后界面改成下发的值
     */
    private void deviceControl(final String property, final int value) {
        // Builds a body of the form {"deviceId": extId, "data": {"cmdId": 2, property: value}};
        // for instance, turning off sends property "on" with value 0.
        customDialog.start();
        params.clear();
        params.put("deviceId", extId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmdId", 2);
        jsonObject.put(property, value);
        params.put("data", jsonObject);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo subInfo) {
                subInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // Mirrors the sent value on screen: "on" through setPower(value == 1),
                        // "mode" and "state" through their string forms ("1", "2", "3"), and
                        // "settemp" by storing it and redrawing the control.
                        if ("on".equals(property)) {
                            setPower(value == 1);
                        } else if ("mode".equals(property)) {
                            setMode(String.valueOf(value));
                        } else if ("settemp".equals(property)) {
                            temperature = value;
                            acCondition.setData(value, null, null);
                        } else if ("state".equals(property)) {
                            setSpeed(String.valueOf(value));
                        }
                        ToastUtils.showShort("操作成功！");
                    }

                    @Override
                    public void refreshToken() {
                        // After a token refresh the same property and value are sent again.
                        deviceControl(property, value);
                    }
                });
            }

            @Override
            public void error(int code, String message) {

            }
        }));
    }

    @OnClick({R.id.air_status, R.id.cold_img, R.id.hot_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.air_status:
                // Sends the opposite of the current state (open sends 0, closed sends 1); isOpen
                // flips only when the server confirms.
                deviceControl("on", isOpen ? 0 : 1);
                break;
            case R.id.cold_img:
            case R.id.hot_img:
                if (isOpen) {
                    // The cold icon sends mode 1 and the hot icon mode 2, matching the values
                    // setMode highlights.
                    deviceControl("mode", view.getId() == R.id.cold_img ? 1 : 2);
                } else {
                    ToastUtils.showLong("设备未打开！");
                }
                break;
        }
    }
}
