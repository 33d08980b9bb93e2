/*
 * Guides the user through adding a gateway. The screen shows a guide image taken from the
 * launching intent. Tapping next shows the progress dialog, arms a timeout and starts local device
 * discovery through the Aliyun IoT SDK. A found device is bound to the current house and room: the
 * server receives its product key, device name and token, along with the IoT credential token. On
 * success other screens are notified over EventBus and every activity registered in the configure
 * flow is finished. Dismissing the dialog or destroying the activity cancels the pending timeout.
 */
package com.zy.mcc.ui.configure.ali_device_configure;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.IDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventDeleteDeviceToDeviceList;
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

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliGateWayConfigureActivity extends BaseActivity implements View.OnClickListener {

    private TextView nextStep;
    private ZActionBar bar;
    private SimpleDraweeView deviceDescription;

    private String itemId = "";
    private String model = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";
    private String gateWay_Uuid = "";
    private String catKey = "";
    private String extPlatform = "";
    private String extBindType = "";
    private String extLinkType = "";

    private String roomId;

    /**
     * Read by the timeout handler to decide whether to report a timeout; it starts false.
     */
    private boolean subDevSuccess = false;

    /**
     * Receives the delayed message armed in onClick. If the flag does not mark the device as
     * added, it stops the progress dialog and shows a timeout toast.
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
        // Fresco is initialized here, before the layout is returned, because that layout holds the
        // SimpleDraweeView that loads the guide image.
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_gateway_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the activity calls the SDK and the HTTP service directly.
        return null;
    }

    @Override
    protected void initView() {
        // Registers with the shared configure-flow list, so a successful bind can finish this
        // screen together with the other registered setup screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        nextStep = (TextView) findViewById(R.id.next_Step);
        nextStep.setOnClickListener(this);
        bar = (ZActionBar) findViewById(R.id.bar);
        deviceDescription = (SimpleDraweeView) findViewById(R.id.device_Description);
        initBar();
        // onClick makes the dialog cancellable each time. Closing it makes it non-cancellable
        // again and drops any pending timeout message, so a stale timeout cannot fire after the
        // wait ended.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                AliGateWayConfigureActivity.this.handler_Timer_StopConfig.removeCallbacksAndMessages(null);
            }
        });
    }

    private void initBar() {
        bar.setTitleName("配网引导");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                AliGateWayConfigureActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // House and room ids come from shared preferences. Model, picture and platform fields come
        // from intent extras, and each is null when its extra is absent.
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        gateWay_Uuid = SharedPreferencesUtils.getInstance().getStringParam("gateWayUuid");

        model = getIntent().getStringExtra("model");
        catKey = getIntent().getStringExtra("catKey");
        device_Type = getIntent().getStringExtra("device_Type");
        shortModel = getIntent().getStringExtra("shortModel");
        networkConfigPic = getIntent().getStringExtra("networkConfigPic");
        extPlatform = getIntent().getStringExtra("extPlatform");
        extBindType = getIntent().getStringExtra("extBindType");
        extLinkType = getIntent().getStringExtra("extLinkType");

        roomId = SharedPreferencesUtils.getInstance().getStringParam("roomId");

        initPic();
    }

    private void initPic() {
        deviceDescription.setImageURI(networkConfigPic);
    }

    private void getAliGateWayInfo() {
        // A found local device starts the bind request, and discovery is then stopped.
        LocalDeviceMgr.getInstance().startDiscovery(mActivity, new IDiscoveryListener() {
            @Override
            public void onLocalDeviceFound(DeviceInfo deviceInfo) {
                aliDeviceBind(deviceInfo);
                LocalDeviceMgr.getInstance().stopDiscovery();
            }

            @Override
            public void onEnrolleeDeviceFound(List<DeviceInfo> list) {
                list.toString();
                AliGateWayConfigureActivity.this.customDialog.stop();
            }
        });
    }

    /**
     * Builds the bind request from the credential token and the found device's fields. A token
     * refresh retries the whole method with the same deviceInfo, reading the credential again.
     */
    private void aliDeviceBind(final DeviceInfo deviceInfo) {
        IoTCredentialManage ioTCredentialManage = IoTCredentialManageImpl.getInstance(App.getApp());
        // Without a credential manager no request is sent, and a toast reports an environment
        // error instead.
        if (ioTCredentialManage != null) {
            IoTCredentialData ioTCredentialData = ioTCredentialManage.getIoTCredential();
            // params is inherited shared state; clearing it first keeps keys from an earlier
            // request out of this body.
            params.clear();
            params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
            params.put("roomId", roomId);
            params.put("productKey", deviceInfo.productKey);
            params.put("deviceName", deviceInfo.deviceName);
            params.put("iotToken", ioTCredentialData.iotToken);
            params.put("deviceToken", deviceInfo.token);

            // The request runs on the io scheduler and results arrive on the main thread, where
            // the toast, EventBus posts and activity finishing happen. The subscriber is handed
            // the progress dialog.
            addSubscribe(HttpUtils.mService.addUserDeviceToHomeLinkSh(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                        @Override
                        public void successful(BaseInfo baseInfo) {
                            // validateCode chooses between the success path and a token refresh
                            // followed by a retry.
                            baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    ToastUtils.showLong("设备添加成功");
                                    // Two events tell the home screen and the device list to
                                    // refresh. Then every activity registered in the configure
                                    // flow is finished, this one included.
                                    EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                    EventBus.getDefault().post(new EventDeleteDeviceToDeviceList());
                                    ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                                }

                                @Override
                                public void refreshToken() {
                                    aliDeviceBind(deviceInfo);
                                }
                            });
                        }

                        @Override
                        public void error(int code, String desc) {

                        }
                    }));
        } else {
            ToastUtils.showLong("阿里环境异常！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout, so the handler does not touch the dialog after the activity
        // is gone.
        handler_Timer_StopConfig.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts the dialog and makes it cancellable so the user can abort the wait. It
        // then arms the timeout and starts discovery. The handler does not inspect the message
        // code 1.
        customDialog.start();
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        handler_Timer_StopConfig.sendEmptyMessageDelayed(1, ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
        getAliGateWayInfo();
    }

}
