/*
 * Guides the user through adding a sub-device through an existing gateway. The IoT credential
 * token is captured when the view is set up. Tapping next asks the server to open joining, sending
 * house, device id and product key. Once the server accepts, the progress dialog starts, the
 * timeout is armed and an event notifies the main screen. The join result then arrives as an
 * EventAddDeviceToMain on EventBus; status "0" marks success and finishes every configure-flow
 * activity. The EventBus registration in initView is paired with the unregister in onDestroy.
 */
package com.zy.mcc.ui.configure.ali_device_configure;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.App;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.bean.EventAddDeviceToMain;
import com.zy.mcc.bean.EventSubDeviceConfigureToMain;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliSubDeviceConfigureActivity extends BaseActivity implements View.OnClickListener {

    private TextView nextStep;
    private ZActionBar bar;
    private SimpleDraweeView deviceDescription;

    private String model = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";
    private String itemId = "";
    private String catKey = "";
    private String extPlatform = "";
    private String extLinkType = "";

    private String deviceId;
    private String roomId = "";
    private String proCode = "";
    /**
     * Gates onClick: while true, a tap requests joining; otherwise a toast says the device is
     * already configured.
     */
    private boolean isFirst = true;

    /**
     * Set only when a join result with status "0" arrives. After that, the timeout handler stays
     * silent.
     */
    private boolean subDevSuccess = false;

    /**
     * Filled in initView from the stored credential. It stays empty when no credential manager
     * exists, and is then sent empty in the join request.
     */
    private String iotToken = "";

    /**
     * After 120 seconds, ends the wait unless a success status has arrived; the message is
     * scheduled once the gateway accepts the join request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_Timer_StopConfig = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!subDevSuccess) {
                customDialog.stop();
                ToastUtils.showLong("配网超时，请重新配置！");
            }
        }
    };

    @Override
    protected int getLayout() {
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_sub_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The token is read only once, here, so a refreshToken retry in linkSubDevice resends this
        // same value.
        IoTCredentialManage ioTCredentialManage = IoTCredentialManageImpl.getInstance(App.getApp());
        if (ioTCredentialManage != null) {
            IoTCredentialData ioTCredentialData = ioTCredentialManage.getIoTCredential();
            iotToken = ioTCredentialData.iotToken;
        }
        nextStep = (TextView) findViewById(R.id.next_Step);
        nextStep.setOnClickListener(this);
        bar = (ZActionBar) findViewById(R.id.bar);
        deviceDescription = (SimpleDraweeView) findViewById(R.id.device_Description);
        // Subscribes to EventAddDeviceToMain so join results reach onEventMainThread.
        EventBus.getDefault().register(this);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
    }

    private void initBar() {
        bar.setTitleName("配网引导");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                AliSubDeviceConfigureActivity.this.finish();
            }
        });
        // Any dismissal of the progress dialog drops the pending timeout message.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AliSubDeviceConfigureActivity.this.handler_Timer_StopConfig.removeCallbacksAndMessages(null);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        model = getIntent().getStringExtra("model");
        catKey = getIntent().getStringExtra("catKey");
        device_Type = getIntent().getStringExtra("device_Type");
        shortModel = getIntent().getStringExtra("shortModel");
        networkConfigPic = getIntent().getStringExtra("networkConfigPic");
        extPlatform = getIntent().getStringExtra("extPlatform");
        extLinkType = getIntent().getStringExtra("extLinkType");
        // deviceId is sent as iotId and shortModel as productKey in the join request.
        deviceId = getIntent().getStringExtra("deviceId");
        proCode = getIntent().getStringExtra("proCode");
        roomId = SharedPreferencesUtils.getInstance().getStringParam("roomId");

        initPic();
    }

    private void initPic() {
        deviceDescription.setImageURI(networkConfigPic);
    }

    /**
     * Runs on the main thread. Only content that mentions subProductKey is treated as a join
     * result; it is parsed as JSON and its status field is read. For example, content with
     * "status":"0" counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventAddDeviceToMain eventAddDeviceToMain) {
        if (eventAddDeviceToMain.getContent().contains("subProductKey")) {
            String content = eventAddDeviceToMain.getContent();
            JSONObject jsonObject = JSON.parseObject(content);
            String status = jsonObject.getString("status");
            // Status "0" stops the dialog, records success so the later timeout stays quiet, and
            // finishes all configure-flow activities. Any other status leaves the wait running
            // until the timeout.
            if ("0".equals(status)) {
                customDialog.stop();
                subDevSuccess = true;
                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
            } else if ("3".equals(status)) {

            }
        }
    }

    /**
     * The proCode argument is only passed on to the retry. The subscriber gets no dialog, so this
     * method starts and stops the dialog itself.
     */
    private void linkSubDevice(final String proCode) {
        params.clear();
        params.put("houseId", itemId);
        params.put("iotId", deviceId);
        params.put("productKey", shortModel);
        params.put("iotToken", iotToken);

        // Whatever the operator order, the request subscribes on io and results are observed on
        // the main thread.
        addSubscribe(HttpUtils.mService.getJoinSh(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo>(this.mActivity, null) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The dialog and timeout start only after the server accepts, so
                                // the timeout covers the join wait and not the request itself.
                                customDialog.start();
                                handler_Timer_StopConfig.sendEmptyMessageDelayed(0, ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
                                EventBus.getDefault().post(new EventSubDeviceConfigureToMain());
                            }

                            @Override
                            public void refreshToken() {
                                linkSubDevice(proCode);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String desc) {
                        // A failed request shows a toast and stops the dialog.
                        ToastUtils.showLong("开启子设备配网失败！");
                        customDialog.stop();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity; the pending
        // timeout is dropped as well.
        EventBus.getDefault().unregister(this);
        handler_Timer_StopConfig.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if (isFirst) {
            linkSubDevice(proCode);
        } else {
            ToastUtils.showLong("此设备已经配网成功");
        }

    }
}
