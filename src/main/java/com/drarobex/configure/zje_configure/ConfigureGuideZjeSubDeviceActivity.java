/*
 * Guides provisioning of a device whose type and link type come from the intent. Once the
 * confirmation box is ticked, an INDEPENDENT device using WIFI opens ConfigureWifiAliActivity with
 * the intent values, and a SUB device on first use sends a getJoin request. After that request
 * validates, a cancelable progress dialog waits for an EventNettyServiceToConfigureGuide on
 * EventBus, which ends the flow by closing all activities registered with ConfigureConfig. A
 * delayed timeout stops the dialog first if no success has been recorded. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.drarobex.configure.zje_configure;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToConfigureGuide;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureGuideZjeSubDeviceActivity extends BaseActivity {
    @BindView(R.id.next_Step)
    TextView nextStep;
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.device_Description)
    SimpleDraweeView deviceDescription;
    @BindView(R.id.cb_is_complete)
    CheckBox cbIsComplete;
    private String model = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";//配网状态的图片
    private String itemId = "";
    private String catKey = "";
    private String extPlatform = "";
    private String extLinkType = "";
    /**
     * Stays null when the intent lacks it, in which case getJoin is sent without a deviceId.
     */
    private String deviceId;
    /**
     * Only the SUB branch reads this flag; when it is false, that branch shows a toast instead of
     * joining.
     */
    private boolean isFirst = true;  //isFirst = true 表示首次配网
    /**
     * Set by the result event and by bindDeviceToZjy's success, so a pending timeout no longer
     * reports failure.
     */
    private boolean subDevSuccess = false;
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
    protected void initView() {
        // Registering here, before any join request, keeps the result event from being missed;
        // onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
    }

    private void initBar() {
        bar.setTitleName("配网引导");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
        // Only the timeout needs cancelling when the dialog closes, since this screen opens no
        // sockets.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler_Timer_StopConfig.removeCallbacksAndMessages(null);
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
        deviceId = getIntent().getStringExtra("deviceId");
        initPic();
    }


    private void initPic() {
        deviceDescription.setImageURI(networkConfigPic);
    }

    //配网或绑定
    @OnClick(R.id.next_Step)
    public void onViewClicked() {
        if (cbIsComplete.isChecked()) {
            // Comparing from the string literal keeps a missing device_Type from throwing; null or
            // any other type falls into the sub-device branch.
            if ("INDEPENDENT".equals(device_Type)) {
                //独立设备，按连接方式分别处理
                if ("BLUETOOTH".equals(extLinkType)) {
                    //蓝牙设备不在此处处理
                } else if ("WIFI".equals(extLinkType)) {
                    //wifi设备的配网
                    IntentUtil.startnofinishwithbundle(mActivity, ConfigureWifiAliActivity.class, "itemId", itemId,
                            "model", model, "device_Type", device_Type, "shortModel", shortModel,
                            "catKey", catKey, "extPlatform", extPlatform
                    );
                }
            } else {
                //如果是子设备的情况
                if (isFirst) {
                    // Types other than INDEPENDENT and SUB reach this check and do nothing.
                    if ("SUB".equals(device_Type)) {
                        //请求子设备入网
                        bindZjySubDevice();
                    }
                } else {
                    ToastUtils.showLong("此设备已经配网成功");
                }
            }
        } else {
            Toast.makeText(mActivity, "请确认完成上述步骤", Toast.LENGTH_SHORT).show();
        }
    }

    //收到配网结果消息后结束配网流程
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToConfigureGuide event) {
        customDialog.stop();
        subDevSuccess = true;
        ConfigureConfig.getInstance().finishAllActivity_Device_Config();
    }


    /**
     * Sends itemId and, when present, deviceId to getJoin. The subscriber is given no dialog, so
     * nothing is shown during the request. The dialog and timeout start only after validateCode
     * reports success, and the outcome then arrives as the EventBus event. subscribeOn applies to
     * the subscription wherever it is chained, so the call still runs on io and its result on the
     * main thread.
     */
    private void bindZjySubDevice() {
        params.clear();
        params.put("itemId", itemId);
        if (deviceId != null) {
            params.put("deviceId", deviceId);
        }
        addSubscribe(HttpUtils.mService.getJoin(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // A cancelable dialog lets the user leave the wait, and dismissing
                                // it cancels the timeout through the listener set in initBar.
                                customDialog.start();
                                customDialog.setCancelable(true);
                                customDialog.setCanceledOnTouchOutside(true);
                                // 120秒后让customDialog.时间到之后可以选择关闭Dialog ，以便回到引导界面。
                                handler_Timer_StopConfig.sendEmptyMessageDelayed(1, ConfigureConfig.DEVICE_CONFIG_TIMEOUT);
                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }


    /**
     * Registers a device with addUserItemDevice using the given uuid as extDevId, model as extMid
     * and the passed itemId, with networkStatus "1"; unlike the gateway call it sends no mac or
     * productType. A validated success records subDevSuccess, posts
     * EventConfigureDeviceToHomeFragment and closes the provisioning activities; a token refresh
     * repeats the call with the same arguments.
     */
    private void bindDeviceToZjy(final String uuid, final String itemId, final String model) {
        params.clear();
        params.put("extDevId", uuid);
        params.put("extMid", model);
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");
        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserDeviceInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<UserDeviceInfo> data) {
                        data.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // Set before the activities are closed, so a timeout still queued
                                // cannot report failure.
                                subDevSuccess = true;
                                ToastUtils.showLong("设备添加成功");
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                bindDeviceToZjy(uuid, itemId, model);
                            }
                        });
                    }

                    @Override
                    public void error(int errorCode, String message) {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering to a destroyed activity, and removing the
        // timeout keeps it from firing afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler_Timer_StopConfig.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding relies on the content view being set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        //绑定到Butterknife
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
