/*
 * Guides the user through joining a gateway sub-device. initEventAndData reads the project id from
 * shared preferences and the device details from the intent, then shows the setup picture. A tap
 * on next_Step either opens ConfigureWifiAliActivity for an independent Wi-Fi device or asks the
 * server to let a sub-device join. Once the join request is accepted, a progress dialog runs and a
 * delayed message is queued on handler_Timer_StopConfig. A Netty-service EventBus event ends the
 * wait early and closes every screen registered with ConfigureConfig; otherwise the handler stops
 * the dialog when the message fires. The requests share the params map from the base class.
 */
package com.drarobex.configure.shuncom_configure;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.drarobex.configure.R2;
import com.drarobex.configure.zje_configure.ConfigureWifiAliActivity;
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

/**
 * 网关子设备配网引导界面
 */

public class ConfigureGuideShuncomSubDeviceActivity extends BaseActivity {

    /**
     * Butter Knife fills bar, deviceDescription and nextStep through
     * ConfigureGuideShuncomSubDeviceActivity_ViewBinding.
     */
    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.device_Description)
    SimpleDraweeView deviceDescription;
    @BindView(R2.id.next_Step)
    TextView nextStep;

    private String itemId = "";
    private String model = "";
    private String catKey = "";
    private String device_Type = "";
    private String shortModel = "";
    private String networkConfigPic = "";
    private String extPlatform = "";
    private String extLinkType = "";
    /**
     * Left null when the intent has no deviceId extra; bindZjySubDevice sends it only when it is
     * set.
     */
    private String deviceId;
    /**
     * While true, a tap on next for a non-independent device sends the join request; when false,
     * the tap only shows a toast.
     */
    private boolean isFirst = true;
    /**
     * Set only when the add-to-project request succeeds; the timeout handler reads it so it does
     * not report a failure after a success.
     */
    private boolean subDevSuccess = false;

    @Override
    protected int getLayout() {
        // Fresco must be initialized before the layout is inflated, because the layout contains a
        // SimpleDraweeView.
        Fresco.initialize(this);
        return R.layout.configure_guide_zje_sub_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registration lets onEventMainThread receive the Netty service's completion event.
        EventBus.getDefault().register(this);
        // Registering here lets finishAllActivity_Device_Config close this screen together with
        // the other setup screens.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        initBar();
    }

    private void initBar() {
        //设置标题名
        bar.setTitleName("配网引导");
        //设置返回上一个界面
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
        // getStringExtra returns null for a missing extra, so these fields can become null despite
        // their "" defaults.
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

    @OnClick(R2.id.next_Step)
    public void onViewClicked() {
        // The constant goes first in each equals call, so a null extra falls through without an
        // exception. For example, device_Type "INDEPENDENT" with extLinkType "WIFI" opens the
        // Wi-Fi screen with five key-value extras. Any other link type, or a device_Type other
        // than INDEPENDENT or SUB, does nothing.
        if ("INDEPENDENT".equals(device_Type)) {
            if ("WIFI".equals(extLinkType)) {
                IntentUtil.startnofinishwithbundle(mActivity, ConfigureWifiAliActivity.class, "itemId", itemId,
                        "model", model, "device_Type", device_Type,
                        "shortModel", shortModel, "catKey", catKey);
            }
        } else {
            if (isFirst) {
                if ("SUB".equals(device_Type)) {
                    bindZjySubDevice();
                }
            } else {
                ToastUtils.showLong("此设备已经配网成功");
            }

        }
    }

    //收到Netty服务的配网通知后结束配网流程
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(EventNettyServiceToConfigureGuide event) {
        // Ends the join wait and closes every setup screen; the pending timeout message is
        // removed so no timeout toast follows.
        handler_Timer_StopConfig.removeMessages(1);
        customDialog.stop();
        ConfigureConfig.getInstance().finishAllActivity_Device_Config();
    }

    /**
     * 请求子设备入网
     */
    private void bindZjySubDevice() {
        // params is shared between requests, so it is cleared first to keep keys from an earlier
        // call out of this body.
        params.clear();
        params.put("itemId", itemId);
        if (deviceId != null)
            params.put("deviceId", deviceId);
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // dialog and the handler can be touched.
        addSubscribe(HttpUtils.mService.getJoin(HttpUtils.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, null) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        // validateCode decides from the response which HttpRequestCallBack method
                        // runs.
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The dialog starts only after the server accepts the join.
                                // Because it is cancelable, the user can dismiss it, but the 120
                                // 000 ms (1000 * 120 = 2 minutes) message queued next still fires.
                                customDialog.start();
                                customDialog.setCancelable(true);
                                customDialog.setCanceledOnTouchOutside(true);
                                //开启定时器，限定配网结果
                                handler_Timer_StopConfig.sendEmptyMessageDelayed(1, 1000 * 120);
                            }

                            @Override
                            public void errorCallBack() {

                            }

                            @Override
                            public void refreshToken() {

                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 将设备添加到用户项目
     */
    private void bindDeviceToZjy(final String uuid, final String itemId, final String extMid) {
        // Builds the add-to-project body: uuid goes in as extDevId, extMid is passed through, and
        // networkStatus is the fixed string "1".
        params.clear();
        params.put("extDevId", uuid);
        params.put("extMid", extMid);
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");
        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo<UserDeviceInfo>>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo<UserDeviceInfo> baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                // The flag is set before the screens close, so a pending timeout
                                // message that still fires shows no timeout toast.
                                subDevSuccess = true;
                                ToastUtils.showLong("设备添加成功");
                                // Tells EventConfigureDeviceToHomeFragment subscribers that a
                                // device was added.
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void errorCallBack() {
                            }


                            @Override
                            public void refreshToken() {
                                // On a token refresh the same request is sent again with the
                                // captured arguments; the new call clears and refills params.
                                bindDeviceToZjy(uuid, itemId, extMid);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                }));
    }


    /**
     * 停止配网(超时)定时器
     */
    private Handler handler_Timer_StopConfig = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built with no Looper binds to the thread that creates the activity, here
            // the main thread, so the toast and dialog calls run there.
            super.handleMessage(msg);
            // msg.what is not checked, so any message on this handler stops the dialog unless
            // subDevSuccess is already true.
            if (!subDevSuccess) {
                customDialog.stop();
                ToastUtils.showLong("配网超时，请重新配置！");
            }
        }
    };
}
