/*
 * Shows one device's web control page in a WebView built at runtime and moves data both ways
 * between that page and the backend. initEventAndData uses the lists and the JavaScript bridge
 * that initView creates, so initView has to run first. The first device-detail response loads the
 * page URL with that detail as snapshot; later refreshes, pushed status messages and name changes
 * reach the loaded page through evaluateJavascript. Commands from the page go to the backend, and
 * a successful control command schedules a delayed detail refresh through mHandler. Automatic
 * scenes whose triggers name this device are collected and handed to the bridge as JSON.
 */
package com.zy.mcc.ui.device.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.DeviceDetail;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.beaninfo.EventUpdateDeviceName;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.seltavex.iot.web_model.WebSdk;
import com.seltavex.iot.web_model.web_detail.WebJsListener;
import com.seltavex.iot.web_model.web_detail.WebJsUtil;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.AutoTrigger;
import com.zy.mcc.bean.SceneInformation;
import com.zy.mcc.bean.TriggerParams;
import com.zy.mcc.ui.user.devicemanage.detail.DeviceDetailSetNickNameActivitySh;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模块Web详情
 */
public class WebActivity extends BaseActivity {


    @BindView(R.id.action_bar)
    ZActionBar actionBar;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Bridge between the page's JavaScript and this activity: it holds the snapshot and scene JSON
     * and forwards page calls to deviceControl and setDeviceNameControl.
     */
    private WebJsUtil webJsUtil;
    /**
     * Taken from the intent and passed on only to the rename screen.
     */
    private String id;
    /**
     * Identifies the device in every backend call and is the filter for pushed status messages and
     * scene triggers.
     */
    private String deviceId;
    private String deviceName;
    private String deviceUrl;
    private String sceneInfoJson;
    /**
     * Runs the delayed refresh posted after a successful control command.
     */
    private Handler mHandler;
    private WebView webView;
    /**
     * Request body value for the detail call; filled with the intent's deviceId.
     */
    private List<String> deviceIdList;
    private String itemId;
    private List<SceneInformation> sceneInfos;
    /**
     * Scene name and compare value of each trigger on this device, serialized for the page.
     */
    private List<TriggerParamDeviceActionInfo> triggerParamDeviceActionInfos;
    private List<String> autoTypes;
    private ImageView imageView;
    private String devicePos;
    private PopupWindow popSetWindow;
    private View popSetView;
    private LinearLayout setNameLayout;
    /**
     * Latest detail from the backend; deviceNameChange reads its productSn.
     */
    private DeviceDetail deviceDetail;


    @Override
    protected void initView() {
        /**
         * 刷新页面所用到的handle
         */
        mHandler = new Handler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1111)
                    getDeviceDetail(true);
            }
        };

        // Registered here and unregistered in onDestroy; the two onEventMainThread methods receive
        // status pushes and rename notices.
        EventBus.getDefault().register(this);

        // The action bar's right image is the anchor the popup menu drops below.
        imageView = actionBar.findViewById(R.id.right_img);


        deviceIdList = new ArrayList<>();
        sceneInfos = new ArrayList<>();
        triggerParamDeviceActionInfos = new ArrayList<>();
        autoTypes = new ArrayList<>();


        //初始化WebView
        initWebView();
        //设置更多界面
        initPopView();

        //ActionBar相关监听
        actionBar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }

        });
        actionBar.setRightBgResource(new ZActionBar.RightAction() {

            @Override
            public void performAction() {

                // The menu opens directly under the right image with no offset.
                popSetWindow.showAsDropDown(imageView, 0, 0, Gravity.BOTTOM);
            }

            @Override
            public int setRightImg() {
                return R.drawable.ic_message_more;
            }

            @Override
            public String setRText() {
                // No right-side text is shown; only the image is set.
                return null;
            }

            @Override
            public int setRightTextColor() {
                return 0;
            }
        });

    }

    /**
     * 设置更多界面中的监听
     */
    private void initPopView() {

        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values given to
        // the PopupWindow.
        popSetView = LayoutInflater.from(mActivity).inflate(R.layout.pop_device_detail_set, null, false);
        popSetWindow = new PopupWindow(popSetView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap elsewhere or the back key close the menu.
        popSetWindow.setOutsideTouchable(true);
        popSetWindow.setFocusable(true);

        setNameLayout = popSetView.findViewById(R.id.set_name_layout);
        setNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the rename screen without finishing this page, passing the current name,
                // position and id; this page updates its title when an EventUpdateDeviceName event
                // arrives.
                IntentUtil.startnofinishwithbundle(mActivity, DeviceDetailSetNickNameActivitySh.class, "deviceNickName", deviceName, "devicePos", devicePos, "id", id);
                if (popSetWindow.isShowing()) {
                    popSetWindow.dismiss();
                }

            }
        });

    }

    @Override
    protected void initEventAndData() {

        Bundle mBundle = getIntent().getExtras();
        // Without extras nothing is requested: neither device detail nor scenes.
        if (mBundle != null) {
            id = mBundle.getString("id");
            deviceId = mBundle.getString("deviceId");
            devicePos = mBundle.getString("devicePos");
            deviceName = mBundle.getString("deviceName");

            // itemId comes from shared preferences, not the intent, and scopes the scene list
            // request.
            itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");

            if (deviceName != null) {
                actionBar.setTitleName(deviceName);
            }

            // The detail request runs only when a device id was passed; the scene list is
            // requested either way.
            if (deviceId != null) {
                deviceIdList.add(deviceId);
                //网络请求deviceDetail
                getDeviceDetail(false);
            }
            //获取自动场景列表
            getZjyAuto();
        }
    }

    /**
     * 获取自动场景列表
     */
    private void getZjyAuto() {
        // params is shared by every request in this class, so each request clears it before
        // filling it.
        params.clear();
        autoTypes.clear();
        // sceneType is sent as a one-element list holding "3".
        autoTypes.add("3");
        params.put("itemId", itemId);
        params.put("sceneType", autoTypes);


        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the callbacks can touch views and lists directly.
        addSubscribe(HttpUtils.mService.
                getSceneList(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<SceneInformation>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<SceneInformation>> listBaseInfo) {

                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (listBaseInfo.getData() != null) {
                                    sceneInfos.clear();
                                    sceneInfos.addAll(listBaseInfo.getData());

                                    List<AutoTrigger> autoTriggers;

                                    // Walks every trigger of every scene, skipping null scenes,
                                    // trigger lists, params and device ids, and keeps one entry
                                    // per trigger whose device id equals this page's device; the
                                    // local deviceId shadows the field, hence
                                    // WebActivity.this.deviceId. Example: two scenes each with one
                                    // trigger on this device give two entries.
                                    for (int i = 0; i < sceneInfos.size(); i++) {
                                        SceneInformation sceneInformation = sceneInfos.get(i);
                                        if (sceneInformation != null) {
                                            String sceneName = sceneInformation.getSceneName();
                                            autoTriggers = sceneInformation.getTriggers();
                                            if (autoTriggers != null) {
                                                for (AutoTrigger autoTrigger : autoTriggers) {
                                                    TriggerParams triggerParams = autoTrigger.getParams();
                                                    if (triggerParams != null) {
                                                        String deviceId = triggerParams.getDeviceId();
                                                        if (deviceId != null) {
                                                            if (deviceId.equals(WebActivity.this.deviceId)) {
                                                                String right = triggerParams.getCompareValue().toString();
                                                                TriggerParamDeviceActionInfo triggerParamDeviceActionInfo = new TriggerParamDeviceActionInfo();
                                                                triggerParamDeviceActionInfo.setSceneName(sceneName);
                                                                triggerParamDeviceActionInfo.setRight(right);
                                                                triggerParamDeviceActionInfos.add(triggerParamDeviceActionInfo);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The collected list is reversed before serialization, so
                                    // entries gathered from scenes A then B reach the page as B,
                                    // A.
                                    Collections.reverse(triggerParamDeviceActionInfos);
                                    sceneInfoJson = JSON.toJSONString(triggerParamDeviceActionInfos);
                                    // The JSON is handed to the bridge; nothing is pushed into the
                                    // page by this call.
                                    webJsUtil.setSceneInfoJson(sceneInfoJson);
                                }
                            }

                            @Override
                            public void refreshToken() {
                                // After a token refresh the whole scene request is sent again.
                                getZjyAuto();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        // On failure only the loading dialog is stopped; the scene data stays as
                        // it was.
                        customDialog.stop();
                    }
                }));
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // The WebView is created in code and added to main_layout filling it, so it exists only
        // after initView has run.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mainLayout.addView(webView);


        webJsUtil = new WebJsUtil(this, webView);
        //注册给js调用本地方法
        webJsUtil.setJsKey("ZjeIot");
        webJsUtil.initWebView();

        // Page calls arrive here and are forwarded to the backend request methods with the page's
        // JSON unchanged.
        webJsUtil.setWebJsListener(new WebJsListener() {
            @Override
            public void deviceControl(String message) {
                WebActivity.this.deviceControl(message);
            }

            @Override
            public void deviceNameChange(String message) {
                WebActivity.this.setDeviceNameControl(message);

            }

        });

    }

    /**
     * 获取模块状态更新
     *
     * @param isRefresh 为true时通知页面刷新数据，否则加载设备页面
     */
    private void getDeviceDetail(final boolean isRefresh) {
        // The dialog started here is stopped both on success and on error.
        customDialog.start();
        params.clear();
        // deviceIds carries the device list, and only the first returned detail is used.
        params.put("deviceIds", deviceIdList);
        addSubscribe(HttpUtils.mService.getDeviceDetail(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<List<DeviceDetail>>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<List<DeviceDetail>> listBaseInfo) {
                        customDialog.stop();

                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                if (listBaseInfo.getData() != null && !listBaseInfo.getData().isEmpty()) {
                                    // With isRefresh the page is already loaded, so the detail
                                    // goes to the page's getInfoFromAppIOS function; otherwise the
                                    // page URL is loaded with the detail as snapshot. The Gson
                                    // output is quoted again by JSON.toJSONString so the page
                                    // receives a string literal, e.g. {"a":1} becomes "{\"a\":1}".
                                    if (isRefresh) {
                                        deviceDetail = listBaseInfo.getData().get(0);
                                        String json = new Gson().toJson(deviceDetail);
                                        webView.evaluateJavascript("getInfoFromAppIOS("
                                                        + JSON.toJSONString(json) + ")",
                                                new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String value) {
                                                    }
                                                });

                                    } else {
                                        deviceDetail = listBaseInfo.getData().get(0);
                                        String json = new Gson().toJson(deviceDetail);
                                        //加载设备页面
                                        showSnapshot(json);
                                    }
                                } else {
                                    // A missing or empty list leaves the page unloaded and only
                                    // shows a toast.
                                    ToastUtils.showShort("设备还未上报数据");
                                }

                            }

                            @Override
                            public void refreshToken() {
                                // The request is resent with isRefresh false, so it takes the
                                // page-loading branch.
                                getDeviceDetail(false);
                            }
                        });


                    }

                    @Override
                    public void error(int code, String message) {
                        customDialog.stop();

                    }
                }));
    }


    /**
     * 设置更名
     */
    private void setDeviceNameControl(final String json) {

        params.clear();
        params.put("deviceId", deviceId);
        // The page's JSON is parsed so it is sent nested as an object under nodeName, not as a
        // string.
        JSONObject object = JSON.parseObject(json);
        params.put("nodeName", object);
        params.toString();
        addSubscribe(HttpUtils.mService.setDeviceNameControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                deviceDetail.getProductSn();
                                // The change is reported back to the page only after the backend
                                // accepts the new name.
                                WebActivity.this.deviceNameChange(json);

                            }

                            @Override
                            public void refreshToken() {
                                setDeviceNameControl(json);
                            }
                        });

                    }

                    // Failures of the rename request show nothing to the user.
                    @Override
                    public void error(int code, String message) {

                    }
                }));

    }

    /**
     * 模块控制
     */
    private void deviceControl(final String json) {
        params.clear();
        params.put("deviceId", deviceId);
        // As with renaming, the command is sent as a nested object under data.
        JSONObject object = JSON.parseObject(json);
        params.put("data", object);
        addSubscribe(HttpUtils.mService.deviceMogenControl(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showShort("操作成功！");
                                // On success a refresh is posted 1000 ms later with code 1111,
                                // which the handler turns into getDeviceDetail(true).
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1111;
                                mHandler.sendMessageDelayed(msg, 1000);

                            }

                            @Override
                            public void refreshToken() {
                                deviceControl(json);
                            }
                        });

                    }

                    @Override
                    public void error(int code, String message) {

                    }
                }));

    }

    /**
     * 上报数据订阅的EventBus
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToDeviceWebDetail event) {

        // Each pushed message is parsed to read extDevId, and only messages for this page's device
        // are passed to the page.
        String deviceId = JSON.parseObject(event.getMessage()).getString("extDevId");

        if (deviceId.equals(this.deviceId)) {
            deviceStatusChange(event.getMessage());
        }

    }

    /**
     * 设备名更名订阅的EventBus
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventUpdateDeviceName event) {
        // Rename notices update the title without checking which device they concern.
        deviceName = event.getDeviceName();
        actionBar.setTitleName(deviceName);
    }


    /**
     * 设备状态变化
     */
    private void deviceStatusChange(String snapshotJson) {
        // The raw pushed JSON is quoted as a JavaScript string literal and passed to the page's
        // deviceStatusChange; the returned value is ignored.
        webView.evaluateJavascript("deviceStatusChange("
                        + JSON.toJSONString(snapshotJson) + ")",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
    }

    /**
     * 设备名称变化
     */
    private void deviceNameChange(final String json) {

        // evaluateJavascript has to run on the UI thread, so the work is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = JSONObject.parseObject(json);

                // The page's payload gains a productSn key taken from the last loaded detail
                // before it is sent back.
                object.put("productSn", deviceDetail.getProductSn());
                webView.evaluateJavascript("deviceNameChange("
                                + JSON.toJSONString(object.toJSONString()) + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // The success toast appears once the script has run, whatever
                                // value it returned.
                                ToastUtils.showShort("修改成功！");
                            }
                        });


            }
        });
    }


    /**
     * 设置快照数据并加载设备H5页面
     */
    private void showSnapshot(String snapJson) {

        // The snapshot is stored in the bridge before loadUrl is called.
        webJsUtil.setSnapshot(snapJson);

        // The page URL comes from the detail's h5pageUrl field.
        deviceUrl = JSON.parseObject(snapJson).getString("h5pageUrl");

        // When the web SDK enables replacement, a fixed host prefix is swapped for the configured
        // one, and CommonSdk.isIsOut picks which prefix; a URL without that prefix stays
        // unchanged.
        if (WebSdk.getInstance().isReplace()) {
            if (CommonSdk.isIsOut()) {
                deviceUrl = deviceUrl.replace("https://static.vendor.example/", WebSdk.getInstance().getReplaceUrl());

            } else {
                deviceUrl = deviceUrl.replace("http://test-static.vendor.example/", WebSdk.getInstance().getReplaceUrl());

            }
        }

        webView.loadUrl(deviceUrl);


    }


    @Override
    protected int getLayout() {
        return R.layout.base_web_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; every request is made directly in this activity.
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
