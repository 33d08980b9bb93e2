/*
 * Collects the Wi-Fi password for the network the phone is on and sends it to a nearby device by
 * SmartLink, then opens HaierConfigureActivity to pick and bind the device. On start it asks the
 * SDK to start and fetches a token, with which the device manager then connects to a gateway. Skip
 * bypasses configuration and opens the device list directly; both paths pass on the "name" intent
 * extra.
 */
package com.zy.mcc.ui.configure.haier_configure;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKLogLevelConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.tools.WifiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiConfigureActivity extends BaseActivity {


    @BindView(R.id.wifi_Name)
    TextView wifiName;
    @BindView(R.id.wifi_Password)
    EditText wifiPassword;
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    /**
     * SSID read once in initView; reused as the network name for SmartLink.
     */
    private String wifiName1;
    /**
     * Set from the text field on each Next click and read by smartLinkConfig, which takes no
     * arguments.
     */
    private String wifiPwd;
    /**
     * Forwarded unchanged as the "name" extra to HaierConfigureActivity.
     */
    private String name;

    private final uSDKDeviceManager uSDKDeviceMng = uSDKDeviceManager.getSingleInstance();
    private final uSDKManager uSDKMng = uSDKManager.getSingleInstance();

    @Override
    protected int getLayout() {
        return R.layout.activity_wifi_configure;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered so a later successful bind in HaierConfigureActivity can close this screen
        // too.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        name = getIntent().getStringExtra("name");
        bar.setTitleName("网络配置");
        bar.setLeftBgResource(this::finish);
        wifiName1 = WifiUtils.getWifiName(mActivity);
        wifiName.setText(wifiName1);
        wifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the alpha changes: Next stays clickable when the field is empty, so
                // onViewClicked checks the password again.
                if (s.length() > 0) {
                    next.setAlpha(1f);
                } else {
                    next.setAlpha(0.3f);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // Both calls are asynchronous; the gateway connection made after getToken does not wait
        // for the SDK start callback.
        startSDK();
        getToken();
    }

    private void getToken() {
        params.clear();
        addSubscribe(HttpUtils.mService.getTokenOfHaigeek(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo listBaseInfo) {
                        listBaseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                String data=(String)listBaseInfo.getData();
                                // Connects the device manager to the gateway with the token; the
                                // host comes from a system property with a fixed default, the port
                                // is fixed, and the result is only logged.
                                uSDKDeviceMng.connectToGateway(data, System.getProperty("galdarix.gateway.host", "gw.haier.net"), 56811, new IuSDKCallback() {
                                    @Override
                                    public void onCallback(uSDKErrorConst err) {
                                        if (err == uSDKErrorConst.RET_USDK_OK) {
                                            Log.e("Tag", "connectToGateway success!");
                                        } else {
                                            Log.e("Tag", "connectToGateway Failed!");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void refreshToken() {
                                // A refreshToken outcome repeats the token request.
                                getToken();
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    /**
     * 启动SDK
     */
    private void startSDK() {
        uSDKMng.initLog(
                uSDKLogLevelConst.USDK_LOG_DEBUG, //打印级别
                false,//是否同步写文件
                new IuSDKCallback() {
                    @Override
                    public void onCallback(uSDKErrorConst uSDKErrorConst) {

                    }
                });

        uSDKMng.startSDK(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst err) {
                // Success or failure is only logged; nothing waits for it before SmartLink can
                // run.
                if (err == uSDKErrorConst.RET_USDK_OK) {
                    Log.e("Tag", "uSDK Start OK, Ver:" + uSDKMng.getuSDKVersion());
                } else {
                    Log.e("Tag", "uSDK Start Failed!");
                }
            }
        });
    }

    /**
     * smartlink入网
     */
    private void smartLinkConfig() {

        // The dialog is stopped in both callback branches, so it stays up until the SDK reports a
        // result.
        customDialog.start();
        // The SSID and password come from the fields; on RET_USDK_OK the device list screen opens
        // with the name extra, otherwise the error code is shown in a toast.
        uSDKDeviceMng.configDeviceBySmartLink( wifiName1, wifiPwd,null, 120, false, (devCapaInfo, err) -> {
            if (uSDKErrorConst.RET_USDK_OK == err) {

                customDialog.stop();
                Toast.makeText(mActivity, "配置成功", Toast.LENGTH_SHORT).show();
                IntentUtil.startnofinishwithbundle(mActivity, HaierConfigureActivity.class, "name", name);
            } else {
                customDialog.stop();
                Toast.makeText(mActivity, "配置入网失败" + err.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.skip, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip:
                // Skip opens the device list straight away, with no SmartLink step.
                IntentUtil.startnofinishwithbundle(mActivity, HaierConfigureActivity.class, "name", name);
                break;
            case R.id.next:
                wifiPwd = wifiPassword.getText().toString();
                // Empty passwords and passwords shorter than 8 characters get different toasts;
                // for example "abc1234" (7 characters) is rejected, while "abcd1234" (8) goes on
                // to smartLinkConfig.
                if (wifiPwd.isEmpty()) {
                    Toast.makeText(mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (wifiPwd.length() < 8) {
                    Toast.makeText(mActivity, "密码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    smartLinkConfig();
                }
                break;
        }
    }
}
