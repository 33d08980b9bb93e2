/*
 * Shows a device's web control page in a WebView built in code and joined to a JavaScript bridge,
 * and passes traffic between that page, the HTTP service and the event bus. On start it reads the
 * device identifiers from the launching bundle. It fetches the device detail, hands its JSON to
 * the bridge and loads the page URL found in it. It also fetches scenes and hands the first
 * trigger parameters of those whose condition is this device to the bridge. Calls from the page
 * become control or rename requests, and bus events for this device are pushed back into the page
 * by evaluating JavaScript functions; every request reuses the inherited params map, clearing it
 * before filling.
 */
package com.seltavex.iot.web_model.web_detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceDetail;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.web_model.R;
import com.seltavex.iot.web_model.R2;
import com.seltavex.iot.web_model.WebSdk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered under a route path so other modules can open this screen by path instead of by class.
 */
@Route(path = "/web/WebActivity")
public class WebActivity extends BaseActivity {

    @BindView(R2.id.action_bar)
    ZActionBar actionBar;
    @BindView(R2.id.main_layout)
    LinearLayout mainLayout;

    /**
     * deviceId keys the detail, control and rename requests and filters incoming status events;
     * itemId is read from shared preferences rather than from the bundle.
     */
    private String id, deviceUrl, deviceName, deviceId, devicePos, itemId;
    private WebView webView;

    private View popSetView;
    private PopupWindow popSetWindow;
    private LinearLayout setNameLayout;//设置
    private WebJsUtil webJsUtil;
    /**
     * Set only when a detail fetch returns a non-empty list; its product serial is read again
     * after a successful rename.
     */
    private DeviceDetail deviceDetail;
    private List<String> deviceIdList;
    private String sceneInfoJson;
    private List<ZjeSceneInfo> sceneInfos;
    /**
     * Collects the first trigger parameter of each scene whose condition names this device; the
     * whole list is serialized and handed to the bridge.
     */
    private List<TriggerParamDeviceActionInfo> triggerParamDeviceActionInfos;
    /**
     * Scene types sent with the scene query, refilled with "1" and "2" before each request so a
     * repeated call does not duplicate them.
     */
    private List<String> autoTypes;
    private ImageView imageView;

    @Override
    protected int getLayout() {
        return R.layout.base_web_activity;
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy; between the two, both onEventMainThread
        // handlers receive bus events.
        EventBus.getDefault().register(this);
        // The action bar's right image is the anchor under which the settings popup drops down.
        imageView = (ImageView) actionBar.findViewById(com.seltavex.iot.common.R.id.right_img);
        deviceIdList = new ArrayList<>();
        sceneInfos = new ArrayList<>();
        triggerParamDeviceActionInfos = new ArrayList<>();
        autoTypes = new ArrayList<>();
        // initWebView appends the WebView to mainLayout, so the bound layout must already be
        // present.
        initWebView();
        initPopView();
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {
            @Override
            public void performAction() {
                popSetWindow.showAsDropDown(imageView, 0, 0, Gravity.BOTTOM);
            }

            @Override
            public int setRightImg() {
                return com.seltavex.iot.common.R.drawable.ic_message_more;
            }

            @Override
            public String setRText() {
                // Null text and a zero colour leave the right action as an icon only.
                return null;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });

    }

    private void initPopView() {
        // Inflated with no parent, so the popup takes the wrap-content size given on the next
        // line.
        popSetView = LayoutInflater.from(mActivity).inflate(R.layout.pop_device_detail_set, null, false);
        popSetWindow = new PopupWindow(popSetView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with focusable lets a tap outside the popup dismiss it.
        popSetWindow.setOutsideTouchable(true);
        popSetWindow.setFocusable(true);
        setNameLayout = (LinearLayout) popSetView.findViewById(R.id.set_name_layout);
        setNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname screen gets the current name, position and the record id, not
                // deviceId.
                Bundle bundle = new Bundle();
                bundle.putString("deviceNickName", deviceName);
                bundle.putString("devicePos", devicePos);
                bundle.putString("id", id);
                ARouter.getInstance().build("/device/DeviceDetailSetNickNameActivity").with(bundle).navigation();
                // Closed after navigating so the popup is not left open when the user returns.
                if (popSetWindow.isShowing()) {
                    popSetWindow.dismiss();
                }
            }
        });
    }


    @Override
    protected void initEventAndData() {
        // With no extras nothing is fetched and the WebView stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            deviceId = bundle.getString("deviceId");
            devicePos = bundle.getString("devicePos");
            deviceName = bundle.getString("deviceName");

            itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
            if (deviceName != null) {
                actionBar.setTitleName(deviceName);
            }
            // Only a non-null deviceId triggers the detail fetch that loads the page; the scene
            // fetch runs anyway, and with a null deviceId its filter matches no scene.
            if (deviceId != null) {
                deviceIdList.add(deviceId);
                getDeviceDetail();
            }
            // getDeviceDetail has already built its request body from params before this call
            // clears and refills the map.
            getZjyAuto();

        }


    }

    private void initWebView() {
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mainLayout.addView(webView);
        webJsUtil = new WebJsUtil(this, webView);
        webJsUtil.setJsKey("ZjeIot");
        webJsUtil.initWebView();
        // Routes page callbacks: a control JSON goes to deviceControl, a rename JSON to
        // setDeviceNameControl.
        webJsUtil.setWebJsListener(new WebJsListener() {
            @Override
            public void deviceControl(String json) {
                WebActivity.this.deviceControl(json);
            }

            @Override
            public void deviceNameChange(String value) {
                setDeviceNameControl(value);
            }
        });
    }

    /**
     * 获取设备详情
     */
    private void getDeviceDetail() {
        // Started here and stopped in both the success and the error path.
        customDialog.start();
        params.clear();
        // The list holds only the one deviceId added in initEventAndData, so the first detail
        // returned is the one used.
        params.put("deviceIds", deviceIdList);
        addSubscribe(HttpUtils.mService.getDeviceDetail(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<DeviceDetail>>>(mActivity, customDialog) {
            @Override
            public void successful(final BaseInfo<List<DeviceDetail>> listBaseInfo) {
                customDialog.stop();
                // validateCode chooses between the success path and refreshToken; the refresh
                // branch repeats the whole request.
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        // A null or empty list is treated as an unbound device: a toast is shown
                        // and no page is loaded.
                        if (listBaseInfo.getData() != null && !listBaseInfo.getData().isEmpty()) {
                            deviceDetail = listBaseInfo.getData().get(0);
                            Gson gson = new Gson();
                            String value = gson.toJson(deviceDetail);
                            // Serialized with Gson so showSnapshot can both pass the full detail
                            // to the bridge and read h5pageUrl back out of it.
                            showSnapshot(value);
                        } else {
                            ToastUtils.showShort("设备已解绑");
                        }
                    }

                    @Override
                    public void refreshToken() {
                        getDeviceDetail();
                    }
                });

            }

            @Override
            public void error(int i, String message) {
                customDialog.stop();
            }
        }));

    }

    private void getZjyAuto() {
        autoTypes.clear();
        autoTypes.add("1");
        autoTypes.add("2");
        params.clear();
        params.put("itemId", itemId);
        params.put("autoTypes", autoTypes);
        addSubscribe(HttpUtils.mService.getZjeUserScene(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo<List<ZjeSceneInfo>>>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo<List<ZjeSceneInfo>> listBaseInfo) {
                listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        if (listBaseInfo.getData() != null) {
                            sceneInfos.clear();
                            sceneInfos.addAll(listBaseInfo.getData());
                            // Example: scenes A (devTid equal to deviceId), B (another device) and
                            // C (equal) add A's and C's first trigger parameters, each stamped
                            // with its scene name; reversing then yields [C, A].
                            for (int i = 0; i < sceneInfos.size(); i++) {
                                if (sceneInfos.get(i).getCondition() != null){
                                    if (deviceId != null && deviceId.equals(sceneInfos.get(i).getCondition().getDevTid())) {
                                        //将场景名称放进参数实体类中
                                        sceneInfos.get(i).getCondition().getTriggerParams().get(0).setSceneName(sceneInfos.get(i).getSceneName());
                                        triggerParamDeviceActionInfos.add(sceneInfos.get(i).getCondition().getTriggerParams().get(0));
                                    }
                                }
                            }
                            // Reversed so the page receives matching scenes in the opposite order
                            // to the server's list.
                            Collections.reverse(triggerParamDeviceActionInfos);
                            sceneInfoJson = JSON.toJSONString(triggerParamDeviceActionInfos);
                            // The bridge keeps this JSON.
                            webJsUtil.setSceneInfoJson(sceneInfoJson);
                        }
                    }

                    @Override
                    public void refreshToken() {
                        getZjyAuto();
                    }
                });

            }

            @Override
            public void error(int i, String s) {
                // The error path only stops the dialog; the scene data is then never given to the
                // bridge.
                customDialog.stop();
            }
        }));
    }

    /**
     * Web端控制设备
     */

    private void deviceControl(final String json) {
        params.clear();
        params.put("deviceId", deviceId);
        // Parsed into an object so the page's command is nested as JSON in the request body
        // instead of as a quoted string.
        JSONObject data = JSON.parseObject(json);
        params.put("data", data);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo baseInfo) {
                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        ToastUtils.showShort("操作成功！");
                    }

                    @Override
                    public void refreshToken() {
                        // After a token refresh the same page JSON is sent again.
                        deviceControl(json);
                    }
                });

            }

            @Override
            public void error(int i, String s) {

            }
        }));
    }

    private void setDeviceNameControl(final String json) {
        params.clear();
        params.put("deviceId", deviceId);
        // Parsed like the control data, so the new name is sent as a nested object.
        JSONObject nodeName = JSON.parseObject(json);
        params.put("nodeName", nodeName);
        String p = params.toString();
        addSubscribe(HttpUtils.mService.setDeviceNameControl(HttpUtils.getRequestBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
            @Override
            public void successful(BaseInfo baseInfo) {
                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                    @Override
                    public void successCallBack() {
                        String productSn = deviceDetail.getProductSn();
                        // Once the server accepts the rename, the same JSON goes back to the page.
                        deviceNameChange(json);
                    }

                    @Override
                    public void refreshToken() {
                        setDeviceNameControl(json);
                    }
                });
            }

            @Override
            public void error(int i, String s) {

            }
        }));

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {
        // Only status messages whose extDevId equals this screen's deviceId reach the page.
        String extDevId = JSON.parseObject(event.getMessage()).getString("extDevId");
        if (extDevId.equals(deviceId)) {
            deviceStatusChange(event.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        // The title follows name changes posted on the bus.
        deviceName = event.getDeviceName();
        actionBar.setTitleName(deviceName);
    }


    /**
     * 将设备状态变化推送给网页
     */

    private void deviceStatusChange(String message) {
        // Serializing a String yields a quoted, escaped literal, so the page function gets the raw
        // message as one string argument; for example {"a":1} becomes "{\"a\":1}".
        String jsonStr111 = JSON.toJSONString(message);
        webView.evaluateJavascript("deviceStatusChange(" + jsonStr111 + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //此处为 js 返回的结果
            }
        });
    }

    private void deviceNameChange(final String json) {
        // WebView calls must run on the UI thread, so evaluateJavascript is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = JSONObject.parseObject(json);
                // Adds the product serial from the fetched detail to the name JSON before sending
                // it to the page.
                data.put("productSn", deviceDetail.getProductSn());
                // Serialized twice: first to JSON text, then to a quoted literal, so the page
                // receives a string, as with status changes.
                String jsonStr1221 = JSON.toJSONString(data.toJSONString());
                webView.evaluateJavascript("deviceNameChange(" + jsonStr1221 + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        ToastUtils.showShort("修改成功！");
                    }
                });
            }
        });

    }


    private void showSnapshot(String value) {
        // The bridge receives the full detail JSON before the page starts loading.
        webJsUtil.setSnapshot(value);
        JSONObject deviceValue = JSON.parseObject(value);
        deviceUrl = deviceValue.getString("h5pageUrl");

        //设置三个域名 生产 测试 自己的
        if (WebSdk.getInstance().isReplace()) {
            if (CommonSdk.isIsOut()) {
                deviceUrl = deviceUrl.replace("https://static.iot.example/", WebSdk.getInstance().getReplaceUrl());
            } else {
                deviceUrl = deviceUrl.replace("http://test-static.iot.example/", WebSdk.getInstance().getReplaceUrl());
            }
        }
        webView.loadUrl(deviceUrl);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this activity makes its requests directly through HttpUtils.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding on to, the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
