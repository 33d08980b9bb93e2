/*
 * Passes a Wi-Fi name and password, read from the starting intent, to a new device through a
 * broadcast provisioner, then binds the device it reports to the saved house and room on the
 * server. Control runs from initEventAndData to startConfig, then to the provisioning callback and
 * aliDeviceBind, which calls itself again after a token refresh. customDialog and the status text
 * follow each step, and success closes every activity registered with ConfigureConfig, this one
 * included. onDestroy cancels provisioning still running.
 */
package com.zy.mcc.ui.configure.ali_device_configure;

import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.P2PConfigParams;
import com.aliyun.alink.business.devicecenter.ProvisionCallback;
import com.aliyun.alink.business.devicecenter.Provisioner;
import com.aliyun.alink.business.devicecenter.ProvisionerFactory;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.config.model.DCType;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Second step of Wi-Fi device adding: the provisioning SDK hands the network name and password to
 * the device (broadcast), then the device it reports is bound to the current house and room.
 */
public class AliWifiDeviceConfigureActivity extends BaseActivity {

    private ZActionBar bar;
    private TextView tvStatus;

    /**
     * These start empty, but getStringExtra returns null for a missing extra, so after
     * initEventAndData they may hold null.
     */
    private String wifiName = "";
    private String wifiPwd = "";
    private String shortModel = "";

    private Provisioner provisioner;

    @Override
    protected int getLayout() {
        return R.layout.activity_ali_wifi_device_configure;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: all work is done in this activity.
        return null;
    }

    @Override
    protected void initView() {
        // Registering here lets finishAllActivity_Device_Config close this screen together with
        // the other registered activities after a device is added.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        bar = (ZActionBar) findViewById(R.id.bar);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        bar.setTitleName("设备配网");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        // shortModel becomes the productKey that the provisioner filters devices on.
        shortModel = getIntent().getStringExtra("shortModel");
        startConfig();
    }

    /**
     * 把 wifi 名称和密码交给设备（只接收本产品 productKey 的设备）
     */
    private void startConfig() {
        P2PConfigParams configParams = new P2PConfigParams();
        // The parameters and the factory use the same DCType, so the parameters match the
        // provisioner created.
        configParams.type = DCType.AlibabaBroadcast;
        configParams.productKey = shortModel;
        configParams.ssid = wifiName;
        configParams.extraInfo = wifiPwd;
        provisioner = new ProvisionerFactory().createProvisioner(DCType.AlibabaBroadcast);
        // customDialog is stopped on each failure path below; on success it is handed on to the
        // bind request's subscriber.
        customDialog.start();
        tvStatus.setText("正在配网，请稍候");
        try {
            provisioner.start(new ProvisionCallback() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    tvStatus.setText("配网成功，正在添加设备");
                    // Success goes straight on to binding, with the device info the SDK reported.
                    aliDeviceBind(deviceInfo);
                }

                @Override
                public void onFailure(DCErrorCode error) {
                    customDialog.stop();
                    tvStatus.setText("配网失败");
                    ToastUtils.showLong("配网失败，请重新配置！");
                }
            }, configParams);
        } catch (Exception e) {
            customDialog.stop();
            tvStatus.setText("配网失败");
            ToastUtils.showLong("配网失败，请重新配置！");
        }
    }

    /**
     * Binds the provisioned device to the house with the current IoT token; on token refresh it
     * retries itself with the same deviceInfo.
     */
    private void aliDeviceBind(final DeviceInfo deviceInfo) {
        IoTCredentialData ioTCredentialData = IoTCredentialManageImpl.getInstance(App.getApp()).getIoTCredential();
        // Without IoT credentials the bind has no iotToken to send, so it stops here.
        if (ioTCredentialData == null) {
            customDialog.stop();
            ToastUtils.showLong("阿里环境异常！");
            return;
        }
        // params is shared with the base class; clearing it drops keys from any earlier request,
        // including a previous attempt of this same bind.
        params.clear();
        // House and room come from saved preferences under the keys itemId and roomId, not from
        // this screen.
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", SharedPreferencesUtils.getInstance().getStringParam("roomId"));
        params.put("productKey", deviceInfo.productKey);
        params.put("deviceName", deviceInfo.deviceName);
        params.put("iotToken", ioTCredentialData.iotToken);
        // deviceToken is the token the device reported during provisioning, separate from the
        // user's iotToken.
        params.put("deviceToken", deviceInfo.token);
        addSubscribe(HttpUtils.mService.addUserDeviceToHomeLinkSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        // validateCode chooses between success and a token refresh based on the
                        // response; both outcomes are handled below.
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ToastUtils.showLong("设备添加成功");
                                // Two events tell other screens that a device was added, and then
                                // all registered setup activities close.
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                EventBus.getDefault().post(new EventDeleteDeviceToDeviceList());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                // Retrying with the captured deviceInfo rebuilds params and reads
                                // the credential again, so the refreshed token is sent; each
                                // refresh leads to one more attempt.
                                aliDeviceBind(deviceInfo);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String desc) {
                        // Only the status text changes on error; the user can leave through the
                        // back action.
                        tvStatus.setText("添加设备失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // provisioner is null if the screen closes before startConfig has created one; cancelling
        // ends provisioning still running when the screen closes.
        if (provisioner != null) {
            provisioner.cancel();
        }
    }
}
