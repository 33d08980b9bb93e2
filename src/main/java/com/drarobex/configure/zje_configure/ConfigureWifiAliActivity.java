/*
 * Lets the user confirm the connected Wi-Fi network and enter its password, then scan a camera's
 * QR code and add that camera through the EZOpenSDK and to the app's own cloud service. initView
 * registers a WifiReceiver whose callback keeps the shown network name current, and it reads
 * itemId, catKey, model and extPlatform from the launching intent. For catKey 12004 or 12005,
 * initData requests camera and phone-state permission to get the SDK instance, and it fetches an
 * access token over HTTP. The next button opens the scanner, onActivityResult parses the serial
 * and validate code, and bindCameraDeviceToYs probes and adds the device on a worker thread,
 * falling back to getWifi for Wi-Fi setup. Each scan starts customDialog and a two-minute
 * countDownTimer, whose onFinish ends the attempt if nothing stops it first.
 */
package com.drarobex.configure.zje_configure;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.drarobex.configure.ConfigureConfig;
import com.drarobex.configure.R;
import com.drarobex.configure.R2;
import com.seltavex.iot.common.base.BaseActivity;
import com.seltavex.iot.common.base.BasePresenter;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EzOpenTokenInfo;
import com.seltavex.iot.common.tools.CheckPermissionUtils;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.HttpUtils;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 选择Wi-Fi并配置设备网络
 */
public class ConfigureWifiAliActivity extends BaseActivity implements WifiReceiver.WifiLinkListener {

    @BindView(R2.id.bar)
    ZActionBar bar;
    @BindView(R2.id.imageView2)
    ImageView imageView2;
    @BindView(R2.id.wifi_Name)
    TextView wifiName;
    @BindView(R2.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R2.id.wifi_Password)
    EditText wifiPassword;
    @BindView(R2.id.next)
    Button next;
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent, and sent
     * as extMid.
     */
    private String model = "";
    private WifiReceiver receiver;
    private String connectMode = "";
    private String itemId = "";
    //扫描二维码参数
    private String deviceSerial;
    /**
     * Third line of the scanned QR text. It is passed to addDevice and sent to the cloud service
     * as extCtrlKey.
     */
    private String validateCode;
    /**
     * Null until permissionNext runs. getWifi and bindCameraDeviceToYs both check it before any
     * SDK call.
     */
    private EZOpenSDK ezOpenSDK;
    /**
     * Set from the token response. Whichever arrives second, the permission callback or the
     * response, applies it to ezOpenSDK.
     */
    private String ezOpenToken;
    /**
     * Lets getWifi's registered status retry bindCameraDeviceToYs at most once per scan.
     * onActivityResult resets it to false for each result.
     */
    private boolean registed;
    private String catKey = "";
    private String extPlatform = "";


    private EZProbeDeviceInfo ezProbeDeviceInfo = null;
    /**
     * Looper of the newest worker thread from bindCameraDeviceToYs. It is volatile because that
     * worker writes it while the main thread reads it to quit the thread, both before a new
     * attempt and in onDestroy.
     */
    private volatile Looper workerLooper;
    /**
     * Timeout of 2 * 60000 = 120000 ms with one-second ticks. onTick does nothing, and the same
     * instance is restarted for every scan and cancelled by the success and failure branches.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2 * 60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Ends the whole attempt: stops the progress dialog and any SDK Wi-Fi setup, shows a
            // timeout message and closes the screen.
            if (customDialog != null) {
                customDialog.stop();
            }
            if (ezOpenSDK != null) {
                ezOpenSDK.stopConfigWiFi();
            }
            ToastUtils.showShort("配置网络超时，请重试！");
            finish();
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.configre_wifi_device_ali_activity;
    }

    @Override
    protected void initView() {

        // Adds this screen to both activity lists kept by ConfigureConfig, so it is among those
        // that finishAllActivity_Device_Config acts on after a successful add.
        ConfigureConfig.getInstance().addActivity(this);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        // The receiver reports the current SSID through callback(String). It is unregistered in
        // onDestroy.
        receiver = new WifiReceiver(this);
        initReceiver();

        // getStringExtra gives null for any missing extra. catKey decides below whether the camera
        // flow is enabled at all.
        itemId = getIntent().getStringExtra("itemId");
        catKey = getIntent().getStringExtra("catKey");
        model = getIntent().getStringExtra("model");
        extPlatform = getIntent().getStringExtra("extPlatform");

        initBar();
    }

    /**
     * Listens for signal-strength, network-state and Wi-Fi on/off broadcasts, so the network name
     * follows changes while the screen is open.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    private void initBar() {
        bar.setTitleName("选择网络");
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }
        });
    }

    //进入activity时候初始化数据
    private void initData() {

        // WifiManager here resolves to a class in this package, since none is imported, and both
        // calls take only a context.
        if (WifiManager.isWiFi(this)) {
            String ssid = WifiManager.getWifiSsid(this);
            // The SSID arrives wrapped in double quotes. Dropping the first and last character
            // turns "Home" with its quotes into Home.
            wifiName.setText(ssid.substring(1, ssid.length() - 1));
        } else {
            // The dialog only informs. The screen stays open, and next refuses to continue while
            // the name is empty.
            StandardDialog.Builder builder = new StandardDialog.Builder(this, "", "请先连接Wi-Fi", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }


        // Only these two catKey values get an SDK instance and a token. For any other value, next
        // does nothing after its input checks.
        if ("12004".equals(catKey) || "12005".equals(catKey)) {
            CheckPermissionUtils.getInstance().initPermission(this, 123, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    // ezOpenSDK is set only once permissions are granted. If the token response
                    // comes back first, the token is applied here instead.
                    ezOpenSDK = EZOpenSDK.getInstance();
                    if (ezOpenToken != null) {
                        ezOpenSDK.setAccessToken(ezOpenToken);
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);

            //获取萤石accessToken
            params.clear();
            // The request is subscribed on an IO thread and delivered on the main thread, so
            // ezOpenToken and ezOpenSDK are set on the main thread. addSubscribe receives the
            // subscription.
            addSubscribe(HttpUtils.mService.getEzOpenToken(HttpUtils.getRequestBody(params))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ZJYSubscriber<BaseInfo<EzOpenTokenInfo>>(mActivity, customDialog) {
                                @Override
                                public void successful(final BaseInfo<EzOpenTokenInfo> baseInfo) {

                                    baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                        @Override
                                        public void successCallBack() {
                                            ezOpenToken = baseInfo.getData().getAccessToken();
                                            // The token is also stored under the key ezOpenToken.
                                            SharedPreferencesUtils.getInstance().putStringParam("ezOpenToken", ezOpenToken);
                                            if (ezOpenSDK != null) {
                                                ezOpenSDK.setAccessToken(ezOpenToken);
                                            }
                                        }

                                        @Override
                                        public void refreshToken() {

                                        }
                                    });
                                }

                                @Override
                                public void error(int code, String errorEvent) {

                                }
                            }));
        }

    }

    /**
     * Hands the results to CheckPermissionUtils, the same helper initData registered the
     * permissionNext callback with.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    //获取wifi名称
    @Override
    public void callback(String ssid) {

        // Any SSID containing unknown shows a not-connected text. Every other value has its first
        // and last characters, the quotes, stripped as in initData.
        if (ssid.contains("unknown")) {
            wifiName.setText("未连接Wi-Fi");
        } else {
            wifiName.setText(ssid.substring(1, ssid.length() - 1));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what this screen started: the receiver from initView, the progress dialog, and
        // any worker thread still looping in bindCameraDeviceToYs.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (customDialog != null) {
            customDialog.stop();
        }
        if (workerLooper != null) {
            workerLooper.quit();
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter. Every request goes directly through HttpUtils.
        return null;
    }

    @OnClick(R2.id.next)
    public void onViewClicked() {

        // The checks run in order, and each input is trimmed, so spaces alone count as empty. An
        // empty name, then an empty password, each shows a dialog and stops; only after both pass
        // does catKey 12004 or 12005 open the scanner.
        if ("".equals(wifiName.getText().toString().trim())) {

            StandardDialog.Builder builder = new StandardDialog.Builder(this, "", "请先连接Wi-Fi", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        } else if ("".equals(wifiPassword.getText().toString().trim())) {
            StandardDialog.Builder builder = new StandardDialog.Builder(this, "", "请输入Wi-Fi密码", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if ("12004".equals(catKey) || "12005".equals(catKey)) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            // Request code 10 is the one matched in onActivityResult.
            mActivity.startActivityForResult(intent, 10);
        }

    }


    //上传到云平台
    private void bindDeviceToZjy(final String uuid, final String itemId, final String model) {

        params.clear();
        params.put("extDevId", uuid);
        params.put("extMid", model);
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");

        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                            @Override
                            public void successful(BaseInfo baseInfo) {
                                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {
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
                            public void error(int code, String errorEvent) {
                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        registed = false;
        // Results without data, or from any other request code, are ignored.
        if (null != data && requestCode == 10) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text. Type 2 gets the same parse-failure toast
            // without starting the dialog or the timer.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                // The dialog and the timeout start before parsing. A result without "\r" or "\n",
                // or with fewer than three lines, stops both again below.
                customDialog.start();
                countDownTimer.start();
                // Cleared first, so a serial left from an earlier scan cannot hide a parse failure
                // in the check below.
                deviceSerial = null;
                if (result.contains("\r")) {
                    String[] resultArray = result.split("\r");
                    if (resultArray.length > 2) {
                        deviceSerial = resultArray[1];
                        validateCode = resultArray[2];
                        //萤石SDK中添加摄像机
                        bindCameraDeviceToYs();
                    }
                } else if (result.contains("\n")) {
                    String[] resultArray = result.split("\n");
                    if (resultArray.length > 2) {
                        deviceSerial = resultArray[1];
                        validateCode = resultArray[2];
                        //萤石SDK中添加摄像机
                        bindCameraDeviceToYs();
                    }
                }
                if (deviceSerial == null) {
                    customDialog.stop();
                    countDownTimer.cancel();
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }

            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Starts the SDK's Wi-Fi setup for the scanned serial, using the shown network name and the
     * trimmed password. The connecting and connected statuses only log; the registered status
     * retries the add.
     */
    private void getWifi() {
        if (ezOpenSDK != null) {

            ezOpenSDK.startConfigWifi(mActivity, deviceSerial, wifiName.getText().toString().trim(), wifiPassword.getText().toString().trim(), new EZOpenSDKListener.EZStartConfigWifiCallback() {
                @Override
                public void onStartConfigWifiCallback(String s, EZConstants.EZWifiConfigStatus status) {
                    if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                        LogUtils.d("连接wifi中");
                    } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                        LogUtils.d("连接wifi成功");
                    } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                        LogUtils.d("注册平台成功");

                        // registed is set after the call, so later registered statuses for the
                        // same scan start no further worker threads.
                        if (!registed) {
                            bindCameraDeviceToYs();
                            registed = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds the scanned camera. It probes the serial, then calls addDevice with the validate code,
     * and when that returns true it records the camera on the cloud service. Probe error 120023
     * hands over to getWifi. Every other probe error, and any add error, stops the dialog and
     * timer and shows a message.
     */
    private void bindCameraDeviceToYs() {
        // The SDK probe and add calls run on their own thread. Looper.prepare lets the toasts and
        // dialog calls made from this thread work, and Looper.loop then keeps the thread alive to
        // show them until the next attempt or onDestroy quits that looper.
        if (ezOpenSDK == null) {
            // With no SDK instance, because permission was not granted yet, the attempt ends at
            // once.
            customDialog.stop();
            countDownTimer.cancel();
            ToastUtils.showShort("添加设备失败，请重新添加");
            return;
        }
        // Quitting the previous worker's looper lets that thread end, so repeated attempts do not
        // leave threads waiting in Looper.loop.
        if (workerLooper != null) {
            workerLooper.quit();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                workerLooper = Looper.myLooper();
                try {
                    // A BaseException from the probe goes to the outer catch, and one from
                    // addDevice goes to the inner catch, so each step gets its own handling.
                    ezProbeDeviceInfo = ezOpenSDK.probeDeviceInfo(deviceSerial);

                    try {
                        // When addDevice returns false, nothing is recorded and the dialog keeps
                        // running until the timer's onFinish ends the attempt.
                        if (ezOpenSDK.addDevice(deviceSerial, validateCode)) {
                            // The serial is sent as extDevId and the validate code as extCtrlKey.
                            // The request is subscribed on IO and its result delivered on the main
                            // thread, even though it is called from this worker.
                            bindCameraDeviceToZjy(validateCode, deviceSerial, "");
                        }

                        Looper.loop();
                    } catch (BaseException addError) {

                        customDialog.stop();
                        countDownTimer.cancel();

                        ToastUtils.showShort("添加设备失败，请重新添加");

                        // Only an add error closes the screen. The probe errors below keep it open
                        // for another scan.
                        finish();
                        Looper.loop();
                    }

                } catch (BaseException e) {

                    // Code 120023 does not stop the dialog or the timer. The attempt continues
                    // through Wi-Fi setup, and the add is retried on the registered status.
                    if (e.getErrorCode() == 120023) {
                        getWifi();
                    } else if (e.getErrorCode() == 120007) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备不在线");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120002) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备不存在");
                        Looper.loop();

                    } else if (e.getErrorCode() == 120014) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("添加设备失败" + e.getMessage());
                        Looper.loop();

                    } else if (e.getErrorCode() == 120020) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备在线，被自己添加");
                        Looper.loop();

                    } else if (e.getErrorCode() == 120021) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备在线，但是未被用户添加");
                        Looper.loop();

                    } else if (e.getErrorCode() == 120022) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备在线，但是被别的用户添加");
                        Looper.loop();

                    } else if (e.getErrorCode() == 120029) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备已被自己添加");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120024) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("设备不在线，但是被别的用户添加");
                        Looper.loop();

                    } else {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("添加设备失败，请重新添加");
                        Looper.loop();
                    }

                    // Reached only from the 120023 branch, because every other branch already
                    // blocks in its own Looper.loop until that looper is quit.
                    Looper.loop();
                }
            }
        }).start();
    }


    //上传到云平台
    private void bindCameraDeviceToZjy(final String extCtrlKey, final String extDevId, final String productVersion) {

        params.clear();
        params.put("extDevId", extDevId);
        params.put("extCtrlKey", extCtrlKey);
        params.put("extMid", model);
        params.put("itemId", itemId);
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");

        addSubscribe(HttpUtils.mService.addUserItemDevice(HttpUtils.getRequestBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                            @Override
                            public void successful(BaseInfo baseInfo) {
                                baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                                    @Override
                                    public void successCallBack() {

                                        // Success ends the attempt: the dialog and timer stop, the
                                        // home screen is notified through EventBus, and the
                                        // configuration screens are finished.
                                        customDialog.stop();
                                        countDownTimer.cancel();
                                        ToastUtils.showLong("设备添加成功！");
                                        EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                        ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                                    }

                                    @Override
                                    public void refreshToken() {

                                        // Repeats the request with the same arguments. params is
                                        // rebuilt from them on every call.
                                        bindCameraDeviceToZjy(extCtrlKey, extDevId, productVersion);
                                    }
                                });

                            }

                            @Override
                            public void error(int code, String errorEvent) {
                                // A failed request stops the timer and dialog and closes this
                                // screen.
                                countDownTimer.cancel();
                                customDialog.stop();
                                finish();
                            }
                        }));
    }
}
