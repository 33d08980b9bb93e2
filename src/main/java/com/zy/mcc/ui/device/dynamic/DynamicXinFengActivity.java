/*
 * Shows one device's power state and three-step wind level, and lets the user change both. On
 * start it reads the device id and name from the launching Intent, fetches the device's current
 * fields and copies the first returned record onto the switch image, label and seek bar. Dragging
 * the seek bar snaps it to one of three positions, and releasing it sends the matching level as
 * the "state" property. Tapping the switch image sends the opposite of isOpen as the "on"
 * property. Both requests share the inherited params map, which each call clears before refilling.
 */
package com.zy.mcc.ui.device.dynamic;

import android.support.v4.content.ContextCompat;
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

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicXinFengActivity extends BaseActivity {

    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.wind_img)
    ImageView windImg;
    @BindView(R.id.power_state_text)
    TextView powerStateText;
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

    /**
     * Device id taken from the Intent. It is sent as the single entry of extDevIds when fetching
     * details and as deviceId when sending commands.
     */
    private String extId;
    private String deviceName;
    /**
     * Holds the device's power state and starts as true until details arrive. It is set from
     * fetched details and after an accepted on/off command, and the switch click reads it to
     * choose which value to send.
     */
    private boolean isOpen = true;

    @Override protected int getLayout() {
        return R.layout.activity_dynamic_xinfeng_layout;
    }

    @Override
    protected void initView() {
        extId = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override public void performAction() {
                finish();
            }
        });

        // Seek bar positions 18, 50 and 82 stand for levels 1, 2 and 3, and setData uses the same
        // mapping when it shows fetched details.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snaps any progress down to the nearest step, and raises anything below 18 to 18.
                // For example, 65 becomes 50, 90 becomes 82 and 5 becomes 18. Setting the snapped
                // value runs this listener again, but a step value maps to itself, so nothing more
                // changes.
                if (isOpen){
                    if (progress >= 82) {
                        seekBar.setProgress(82);
                    } else if (progress >= 50) {
                        seekBar.setProgress(50);
                    } else if (progress >= 18) {
                        seekBar.setProgress(18);
                    } else {
                        seekBar.setProgress(18);
                    }
                } else {
                    if (progress >= 82) {
                        seekBar.setProgress(82);
                    } else if (progress >= 50) {
                        seekBar.setProgress(50);
                    } else if (progress >= 18) {
                        seekBar.setProgress(18);
                    } else {
                        seekBar.setProgress(18);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release sends a command, so one drag produces one request. After
                // snapping, the progress here is 18, 50 or 82, and any value other than 82 or 50
                // is treated as level 1. The wind image changes at once, before the result of the
                // request is known.
                int setProgress = seekBar.getProgress();
                if (82 == setProgress){
                    deviceControl("state", 3);
                    windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_high_check));
                } else if (50 == setProgress) {
                    deviceControl("state", 2);
                    windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_mid_check));
                } else {
                    deviceControl("state", 1);
                    windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_low_check));
                }
            }
        });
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
        // Sends the device id wrapped in a one-element JSON array under extDevIds. The request
        // runs on an IO thread and its result is handled on the main thread.
        customDialog.start();
        params.clear();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(extId);
        for (String key : params.keySet()) {
            params.put(key, params.get(key));
        }
        params.put("extDevIds", jsonArray);
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(
                HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                            @Override public void successful(final BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                                // validateCode decides which callback runs: on success the
                                // returned list is shown, and when the token has to be refreshed
                                // the whole request is sent again.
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

    /**
     * Only the first record is used, and an empty list leaves the screen as it is.
     */
    private void setData(List<DynamicDetailInfo> data){
        if (data.size() > 0){
            // Power counts as on only when the on field is exactly the string "1". Any other
            // value, including null, shows the off image and the off label.
            if ("1".equals(data.get(0).getFields().getOn())) {
                isOpen = true;
                xinfengStatus.setImageResource(R.drawable.ic_tog_on);
                powerStateText.setText("开启");
                powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));
            } else {
                isOpen = false;
                xinfengStatus.setImageResource(R.drawable.ic_tog_off);
                powerStateText.setText("关闭");
                powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
            }

            // State "1", "2" and "3" place the seek bar at 18, 50 and 82 and show the matching
            // wind image. Any other state leaves both unchanged. Setting progress here also runs
            // the snapping listener, which keeps these step values as they are.
            if ("1".equals(data.get(0).getFields().getState())){
                seekBar.setProgress(18);
                windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_low_check));
            } else if ("2".equals(data.get(0).getFields().getState())){
                seekBar.setProgress(50);
                windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_mid_check));
            } else if ("3".equals(data.get(0).getFields().getState())){
                seekBar.setProgress(82);
                windImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.mcc_dynamic_xinfeng_high_check));
            }
        }
    }

    /**
     * @desc 设备控制
     */
    private void deviceControl(final String property, final int value) {
        // Builds a body of the form {"deviceId": extId, "data": {"cmdId": 2, property: value}}.
        // For example, releasing the bar at 50 sends data {"cmdId": 2, "state": 2}.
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
                                // The screen's power state changes only after the server accepts
                                // the command. A token refresh resends the same property and
                                // value.
                                info.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override public void successCallBack() {

                                        // Only "on" commands update the switch and its label here,
                                        // because a "state" command has already updated the wind
                                        // image on release. Every accepted command shows the
                                        // success toast.
                                        if ("on".equals(property) && value == 0){
                                            isOpen = false;
                                            powerStateText.setText("关闭");
                                            powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));
                                            xinfengStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_off));
                                        } else if ("on".equals(property) && value == 1){
                                            isOpen = true;
                                            powerStateText.setText("开启");
                                            powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ea));
                                            xinfengStatus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.remind_on));
                                        }else if ("state".equals(property) && value == 1){

                                            } else if ("state".equals(property) && value == 2){

                                        } else if ("state".equals(property)){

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

    @OnClick(R.id.xinfeng_status)
    public void onViewClicked() {
        // Sends 0 to switch off when isOpen is true, and 1 to switch on otherwise. isOpen itself
        // changes only in the success callback, so a rejected command leaves it as it was.
        if (isOpen){
            deviceControl("on", 0);
        } else {
            deviceControl("on", 1);
        }

    }

}
