/*
 * Shows the Bluetooth setup picture and, when the user taps next, registers the device in the
 * current project. The MAC address from the intent becomes extDevId, the model becomes extMid, and
 * productType is fixed to INDEPENDENT. A successful response closes every screen registered with
 * ConfigureConfig; a token refresh resends the same request.
 */
package com.drarobex.configure.zje_configure;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.drarobex.configure.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 蓝牙配网引导界面
 */
public class ConfigureBLEDeviceActivity extends BaseActivity {
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.device_Description)
    SimpleDraweeView deviceDescription;
    @BindView(R2.id.next_Step)
    TextView nextStep;

    private String itemId;
    private String model;
    private String mac;

    @Override
    protected int getLayout() {
        // Fresco is initialized before the layout that holds the SimpleDraweeView is inflated.
        Fresco.initialize(this);
        return R.layout.activity_bluetooth_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the next_Step click through
        // ConfigureBLEDeviceActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // This registration lets the success path close this screen along with the other setup
        // screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        // The back action closes only this screen.
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        itemId = SharedPreferencesUtils.getInstance().getStringParam("itemId");
        model = getIntent().getStringExtra("model");
        // mac is null when the intent has no such extra, and onViewClicked checks for that.
        mac = getIntent().getStringExtra("mac");
        String networkConfigPic = getIntent().getStringExtra("networkConfigPic");
        deviceDescription.setImageURI(networkConfigPic);
    }

    @OnClick(R2.id.next_Step)
    public void onViewClicked() {
        // extPlatform is read from shared preferences at tap time rather than from the intent.
        String extPlatform = SharedPreferencesUtils.getInstance().getStringParam("extPlatform");
        // With no MAC, the tap does nothing and no request is sent.
        if (mac != null)
            registerBLEDevice(model, itemId, extPlatform);
    }

    //注册蓝牙设备
    public void registerBLEDevice(final String model, final String itemId, final String extPlatform) {
        // params is shared with other requests, so it is cleared before this body is built.
        params.clear();
        params.put("extMid", model);
        // The MAC comes from the field, not from a parameter, so a retry reuses the current value.
        params.put("extDevId", mac);
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");
        params.put("productType", "INDEPENDENT");

        // The network call runs on the IO scheduler and its callbacks run on the main thread.
        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserDeviceInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<UserDeviceInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                                ToastUtils.showLong("设备添加成功");
                            }

                            @Override
                            public void refreshToken() {
                                // On a token refresh, the method calls itself with the same
                                // arguments, and the body is rebuilt from scratch.
                                registerBLEDevice(model, itemId, extPlatform);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }
}
