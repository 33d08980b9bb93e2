/*
 * Shows the current state of one air conditioner, fetched by its external id, and lets the user
 * switch it on or off. initEventAndData reads extId and deviceName, sets the title and calls
 * getDeviceDetail, whose response feeds setData to fill the power, set-temperature,
 * room-temperature and mode views from the first list item. Tapping the power icon flips isStatus
 * and the icon at once, then deviceControl sends the new on value. A successful command reloads
 * the details, so the screen ends on the state the server reports. Both requests use the inherited
 * params map and loading dialog.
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
import com.seltavex.iot.common.view.CircleProgressBar;
import com.seltavex.iot.common.view.ZActionBar;

import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/device/DynamicAirDetailActivity")
public class DynamicAirDetailActivity extends BaseActivity {
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.circle_progress)
    CircleProgressBar circleProgress;
    @BindView(R2.id.tem_set_text)
    TextView temSetText;
    @BindView(R2.id.tem_text)
    TextView temText;
    @BindView(R2.id.power_state_text)
    TextView powerStateText;
    @BindView(R2.id.air_status)
    ImageView airStatus;
    @BindView(R2.id.cold_img)
    ImageView coldImg;
    @BindView(R2.id.hot_img)
    ImageView hotImg;
    @BindView(R2.id.wind_img)
    ImageView windImg;
    @BindView(R2.id.wet_img)
    ImageView wetImg;

    /**
     * Used as the single element of extDevIds when reading details and as deviceId when sending a
     * command.
     */
    private String extId;
    private String deviceName;
    /**
     * Mirrors the shown power state: set by setData from the on field and flipped on each tap, it
     * decides whether the next tap sends 0 or 1.
     */
    private boolean isStatus = false;

    @Override
    protected int getLayout() {
        return R.layout.dynamic_airconditioner_layout;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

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
        extId = getIntent().getStringExtra("extId");
        deviceName = getIntent().getStringExtra("deviceName");
        bar.setTitleName(deviceName);
        getDeviceDetail();
    }

    private void getDeviceDetail() {

        customDialog.start();
        params.clear();
        // extDevIds is sent as a JSON array even for one device; the response is a list, and
        // setData shows only its first item.
        JSONArray array = new JSONArray();
        array.add(extId);
        Set<String> keySet = params.keySet();
        for(String key : keySet){
            params.put(key, params.get(key));
        }
        params.put("extDevIds", array);
        addSubscribe(HttpUtils.mService.getDynamicDeviceDetail(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DynamicDetailInfo>>>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo<List<DynamicDetailInfo>> listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                setData(listBaseInfo.getData());
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the same detail request is sent again from
                                // scratch.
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
     * An empty list changes nothing, and only on values "1" and "0" are handled; any other value
     * leaves every view as it was. Example: on "1", settemp "24", temp "" and mode "2" show the on
     * icon, 24℃ set, progress 24, the dash placeholder for room temperature and only the hot icon
     * selected.
     */
    private void setData(List<DynamicDetailInfo> list) {
        if (list.size() > 0) {
            if ("1".equals(list.get(0).getFields().getOn())) {
                isStatus = true;
                airStatus.setImageResource(R.drawable.ic_tog_on);
                powerStateText.setText("开启");
                powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_ef));

                temSetText.setText(list.get(0).getFields().getSettemp() + "℃");
                // A missing or non-numeric set temperature sets the progress to 0; a decimal such
                // as "25.5" is truncated, and a value such as "26" sets the progress to 26.
                String setTemp = list.get(0).getFields().getSettemp();
                int currentValue = 0;
                if (setTemp != null) {
                    try {
                        currentValue = (int) Double.parseDouble(setTemp);
                    } catch (NumberFormatException e) {
                        currentValue = 0;
                    }
                }
                circleProgress.setProgress(currentValue);
                // Null and empty room temperature both show the dash placeholder instead of a
                // number.
                if (list.get(0).getFields().getTemp() == null || "".equals(list.get(0).getFields().getTemp())) {
                    temText.setText("当前室内温度- -");
                } else {
                    temText.setText("当前室内温度" + list.get(0).getFields().getTemp() + "℃");
                }

                // Mode "0" clears all four icons, and "1" to "4" select cold, hot, wind and wet in
                // that order; any other value keeps the icons from the previous load.
                if ("0".equals(list.get(0).getFields().getMode())) {
                    coldImg.setImageResource(R.drawable.dynamic_cold_un_choose);
                    hotImg.setImageResource(R.drawable.dynamic_hot_un_choose);
                    windImg.setImageResource(R.drawable.dynamic_wind_un_choose);
                    wetImg.setImageResource(R.drawable.dynamic_humility_un_choose);
                } else if ("1".equals(list.get(0).getFields().getMode())) {//制冷
                    coldImg.setImageResource(R.drawable.dynamic_cold_choose);
                    hotImg.setImageResource(R.drawable.dynamic_hot_un_choose);
                    windImg.setImageResource(R.drawable.dynamic_wind_un_choose);
                    wetImg.setImageResource(R.drawable.dynamic_humility_un_choose);
                } else if ("2".equals(list.get(0).getFields().getMode())) {//制热
                    coldImg.setImageResource(R.drawable.dynamic_cold_un_choose);
                    hotImg.setImageResource(R.drawable.dynamic_hot_choose);
                    windImg.setImageResource(R.drawable.dynamic_wind_un_choose);
                    wetImg.setImageResource(R.drawable.dynamic_humility_un_choose);
                } else if ("3".equals(list.get(0).getFields().getMode())) {//送风
                    coldImg.setImageResource(R.drawable.dynamic_cold_un_choose);
                    hotImg.setImageResource(R.drawable.dynamic_hot_un_choose);
                    windImg.setImageResource(R.drawable.dynamic_wind_choose);
                    wetImg.setImageResource(R.drawable.dynamic_humility_un_choose);
                } else if ("4".equals(list.get(0).getFields().getMode())) {//除湿
                    coldImg.setImageResource(R.drawable.dynamic_cold_un_choose);
                    hotImg.setImageResource(R.drawable.dynamic_hot_un_choose);
                    windImg.setImageResource(R.drawable.dynamic_wind_un_choose);
                    wetImg.setImageResource(R.drawable.dynamic_humility_choose);
                }
            } else if ("0".equals(list.get(0).getFields().getOn())) {
                // The off state zeroes the ring, shows dashes for the set temperature and clears
                // every mode icon, but still shows the room temperature when one is present.
                circleProgress.setProgress(0);
                isStatus = false;
                airStatus.setImageResource(R.drawable.ic_tog_off);
                powerStateText.setText("关闭");
                powerStateText.setTextColor(ContextCompat.getColor(mActivity, R.color.hui_c4));

                temSetText.setText("- -");
                if (list.get(0).getFields().getTemp() == null || "".equals(list.get(0).getFields().getTemp())) {
                    temText.setText("当前室内温度- -");
                } else {
                    temText.setText("当前室内温度" + list.get(0).getFields().getTemp() + "℃");
                }

                coldImg.setImageResource(R.drawable.dynamic_cold_un_choose);
                hotImg.setImageResource(R.drawable.dynamic_hot_un_choose);
                windImg.setImageResource(R.drawable.dynamic_wind_un_choose);
                wetImg.setImageResource(R.drawable.dynamic_humility_un_choose);

            }

        }
    }

    /**
     * The icon and isStatus change before the command is sent; they return to the device's
     * reported state only when a command succeeds and getDeviceDetail reloads.
     */
    @OnClick(R2.id.air_status)
    protected void onClick() {
        if (isStatus) {
            airStatus.setImageResource(R.drawable.ic_tog_off);
            isStatus = false;
            deviceControl(0);
        } else {

            airStatus.setImageResource(R.drawable.ic_tog_on);
            isStatus = true;
            deviceControl(1);
        }
    }

    /**
     * Sends deviceId plus a data object with cmdId 2 and on set to value, where onClick passes 1
     * to switch on and 0 to switch off.
     */
    private void deviceControl(final int value) {
        customDialog.start();
        params.clear();
        params.put("deviceId", extId);

        JSONObject data = new JSONObject();
        data.put("cmdId", 2);
        data.put("on", value);

        Set<String> keySet = params.keySet();
        for(Object key : keySet){
            params.put(key.toString(), params.get(key.toString()));
        }
        params.put("data", data);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(final BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The loading dialog is stopped before the reload because
                                // getDeviceDetail starts it again.
                                customDialog.stop();
                                ToastUtils.showShort("操作成功！");
                                getDeviceDetail();
                            }

                            @Override
                            public void refreshToken() {
                                // value is final so that the retry after a token refresh resends
                                // the same on or off command.
                                deviceControl(value);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        customDialog.stop();
                    }
                }));
    }
}
