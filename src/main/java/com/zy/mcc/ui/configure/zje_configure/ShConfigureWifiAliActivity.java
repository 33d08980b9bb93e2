/*
 * Lets the user confirm the current Wi-Fi and type its password. When catKey is "12", it then
 * scans a camera's QR code and adds that camera first through EZOpenSDK and then to the app's
 * server. initData fetches an access token and, once camera and phone-state permissions are
 * granted, creates the SDK; both paths set the token, so either order works. A scan supplies
 * serial and code, starts the progress dialog and a timeout timer, and runs bindCameraDeviceToYs
 * on a worker thread, which may detour through getWifi before binding. Success, failure or timeout
 * stops the dialog and the timer.
 */
package com.zy.mcc.ui.configure.zje_configure;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.drarobex.configure.zje_configure.WifiManager;
import com.drarobex.configure.zje_configure.WifiReceiver;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.beaninfo.EventConfigureDeviceToHomeFragment;
import com.seltavex.iot.common.beaninfo.EzOpenTokenInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.LogUtils;
import com.seltavex.iot.common.tools.PermissionCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ToastUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;
import com.zy.mcc.tools.CheckPermissionUtils;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShConfigureWifiAliActivity extends BaseActivity implements WifiReceiver.WifiLinkListener {
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.wifi_Name)
    TextView wifiName;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @BindView(R.id.wifi_Password)
    EditText wifiPassword;
    @BindView(R.id.next)
    Button next;

    /**
     * Registered in initReceiver and unregistered in onDestroy; it reports SSID changes back
     * through callback.
     */
    private WifiReceiver receiver;

    /**
     * Filled from the launching Intent in initView, so these hold whatever getStringExtra returns,
     * including null for a missing extra, not the empty default.
     */
    private String model = "";
    private String connectMode = "";
    private String itemId = "";
    private String catKey = "";
    private String extPlatform = "";

    /**
     * Stays null until the permission callback in initData runs, and every SDK use checks for null
     * first.
     */
    private EZOpenSDK ezOpenSDK;
    private String deviceSerial;
    private String validateCode;
    private String ezOpenToken;
    /**
     * Written by the bind thread with the result of probing the device.
     */
    private EZProbeDeviceInfo ezProbeDeviceInfo = null;
    /**
     * Reset to false on each scan result; getWifi sets it once the platform-registered status has
     * triggered a bind, so repeated status reports bind only once.
     */
    private boolean registed;


    @Override
    protected int getLayout() {
        return R.layout.configre_wifi_device_ali_activity_sh;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The second registration lets bindCameraDeviceToZjy close every device-configuration
        // screen at once after a successful add.
        ConfigureConfig.getInstance().addActivity(this);
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        receiver = new WifiReceiver(this);
        initReceiver();

        // Each extra is later sent to the server in bindCameraDeviceToZjy; catKey also selects the
        // camera path in initData and onViewClicked.
        itemId = getIntent().getStringExtra("itemId");
        catKey = getIntent().getStringExtra("catKey");
        model = getIntent().getStringExtra("model");
        extPlatform = getIntent().getStringExtra("extPlatform");

        initBar();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // These three Wi-Fi broadcasts cover signal, connection and on/off changes, so the shown
        // SSID follows the phone's network.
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
        //左侧按钮
        bar.setLeftBgResource(new ZActionBar.LeftAction() {
            @Override
            public void performAction() {
                // The back button only closes this screen; the receiver is released by onDestroy.
                finish();
            }
        });
    }

    private void initData() {
        if (WifiManager.isWiFi(mActivity)) {
            String ssid = WifiManager.getWifiSsid(mActivity);
            // The first and last characters are dropped, so a value such as "Home" in quotes shows
            // as Home.
            wifiName.setText(ssid.substring(1, ssid.length() - 1));
        } else {
            StandardDialog.Builder builder = new StandardDialog.Builder(mActivity, "", "请先连接Wi-Fi", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        // All permission and token work runs only for catKey "12"; other categories just show the
        // network name.
        if ("12".equals(catKey)) {
            // If the user has already refused a permission, a toast is shown and the method
            // returns before requesting permissions or fetching the token.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showLong("请您前往设置打开相机权限，否则无法正常使用");
                return;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ToastUtils.showLong("请您前往设置打开电话状态权限，否则无法正常使用");
                return;
            }
            // Request code 123 is matched when onRequestPermissionsResult forwards the answer to
            // the same helper.
            CheckPermissionUtils.getInstance().initPermission(this, 123, new PermissionCallBack() {
                @Override
                public void permissionNext() {
                    //开启权限之后再进行初始化
                    ezOpenSDK = EZOpenSDK.getInstance();
                    if (ezOpenToken != null) {
                        ezOpenSDK.setAccessToken(ezOpenToken);
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);

            // params is the shared inherited map; clearing it keeps entries from an earlier
            // request out of the token request.
            params.clear();
            addSubscribe(HttpUtils.mService.getEzOpenToken(HttpUtils.getRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZJYSubscriber<BaseInfo<EzOpenTokenInfo>>(mActivity, customDialog) {
                        @Override
                        public void successful(BaseInfo<EzOpenTokenInfo> info) {
                            info.validateCode(mActivity, new HttpRequestCallBack() {
                                @Override
                                public void successCallBack() {
                                    // The token is stored in preferences and also kept in the
                                    // field, so the permission callback can apply it if the SDK is
                                    // created later.
                                    ezOpenToken = info.getData().getAccessToken();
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
                        public void error(int code, String msg) {

                        }
                    }));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets the helper decide whether to run permissionNext for the request started
        // in initData.
        CheckPermissionUtils.getInstance().permissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void callback(String ssid) {
        // When the receiver reports an SSID containing "unknown", a not-connected label is shown;
        // otherwise the surrounding characters are stripped as in initData.
        if (ssid.contains("unknown")) {
            wifiName.setText("未连接Wi-Fi");
        } else {
            wifiName.setText(ssid.substring(1, ssid.length() - 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Matches the registerReceiver call in initReceiver; the Activity is being destroyed,
            // so the receiver must not outlive it.
            unregisterReceiver(receiver);
        }
        if (customDialog != null) {
            customDialog.stop();
        }
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // The network name is checked before the password; each failure shows a one-button dialog
        // and stops there.
        if ("".equals(wifiName.getText().toString().trim())) {
            StandardDialog.Builder builder = new StandardDialog.Builder(mActivity, "", "请先连接Wi-Fi", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else if ("".equals(wifiPassword.getText().toString().trim())) {
            StandardDialog.Builder builder = new StandardDialog.Builder(mActivity, "", "请输入Wi-Fi密码", "", "确定", 0);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            if ("12".equals(catKey)) {
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                // Request code 10 is the case handled in onActivityResult.
                mActivity.startActivityForResult(intent, 10);
            }
        }
    }

    private void deleteDevice() {
        // The SDK calls run on a new thread with its own Looper; a BaseException shows its message
        // in a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    if (ezOpenSDK!=null){
                        ezOpenSDK.getDeviceInfo("793321355");
                        ezOpenSDK.deleteDevice("793321355");
                        Looper.loop();
                    }
                } catch (BaseException e) {
                    ToastUtils.showShort("删除设备"+e.getMessage());
                    Looper.loop();
                }
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        registed = false;
        if (data != null) {
            switch (requestCode) {
                case 10:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int resultType = bundle.getInt("result_type");
                        if (resultType == 1) {
                            String result = bundle.getString("result_string");
                            // The dialog and timer start before the text is parsed; if nothing
                            // else stops them, the timer ends the activity after 120000 ms.
                            customDialog.start();
                            countDownTimer.start();
                            if (result != null) {
                                // 二维码按行分隔，第二行为序列号，第三行为验证码
                                if (result.contains("\r")) {
                                    String[] items = result.split("\r");
                                    if (items.length > 2) {
                                        deviceSerial = items[1];
                                        validateCode = items[2];

                                        bindCameraDeviceToYs();

                                    }
                                } else if (result.contains("\n")) {
                                    String[] items = result.split("\n");
                                    if (items.length > 2) {
                                        deviceSerial = items[1];
                                        validateCode = items[2];

                                        bindCameraDeviceToYs();

                                    }
                                }
                            }
                        } else if (resultType == 2) {
                            // resultType 2 is the scanner's failure case; any other type is
                            // ignored.
                            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    }


    private void getWifi() {
        if (ezOpenSDK != null) {
            // The trimmed SSID from the label and the trimmed password are sent with the scanned
            // serial, and progress arrives through the callback.
            ezOpenSDK.startConfigWifi(mActivity, deviceSerial, wifiName.getText().toString().trim(), wifiPassword.getText().toString().trim(), new EZOpenSDKListener.EZStartConfigWifiCallback() {
                @Override
                public void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status) {
                    if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                        LogUtils.d("连接wifi中");
                    } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                        LogUtils.d("连接wifi成功");
                    } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                        LogUtils.d("注册平台成功");
                        // Only the platform-registered status triggers a bind; the connecting and
                        // connected statuses are just logged.
                        if (!registed) {
                            bindCameraDeviceToYs();
                            registed = true;
                        }
                    }
                }
            });
        }
    }

    private void bindCameraDeviceToYs() {
        // Without the SDK, which is created only after permissions are granted, the dialog and
        // timer are stopped at once and the user is told to retry.
        if (ezOpenSDK == null) {
            customDialog.stop();
            countDownTimer.cancel();
            ToastUtils.showShort("添加设备失败，请重新添加");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Nothing is posted to this thread's queue (toasts and the dialog go to the main
                // thread), so its looper is quit at once: each Looper.loop() below returns and the
                // thread ends with its work.
                Looper.myLooper().quit();
                try {
                    // Probing comes first; if it succeeds, addDevice is tried with the scanned
                    // code, and a true result sends the same serial and code to the server.
                    ezProbeDeviceInfo = ezOpenSDK.probeDeviceInfo(deviceSerial);
                    try {
                        if (ezOpenSDK.addDevice(deviceSerial, validateCode)) {
                            bindCameraDeviceToZjy(validateCode, deviceSerial,"");
                        }
                        Looper.loop();
                    } catch (BaseException e2) {
                        // When addDevice throws, the dialog and timer are stopped and the screen
                        // is closed.
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort("添加设备失败，请重新添加");
                        finish();
                        Looper.loop();
                    }

                } catch (BaseException e) {
                    // Code 120023 leaves the dialog and timer running and starts Wi-Fi
                    // configuration, whose platform-registered callback calls this method again;
                    // each other listed code stops both and shows its own toast.
                    if (e.getErrorCode() == 120023) {
                        getWifi();
                    } else if (e.getErrorCode() == 120007) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备不在线");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120002) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备不存在");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120014) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "添加设备失败" + e.getMessage());
                        Looper.loop();
                    } else if (e.getErrorCode() == 120020) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备在线，被自己添加");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120021) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备在线，但是未被用户添加");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120022) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备在线，但是被别的用户添加");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120029) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备已被自己添加");
                        Looper.loop();
                    } else if (e.getErrorCode() == 120024) {
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "设备不在线，但是被别的用户添加");
                        Looper.loop();
                    } else {
                        // An unlisted code also closes the screen, which the listed codes do not.
                        customDialog.stop();
                        countDownTimer.cancel();
                        ToastUtils.showShort( "添加设备失败，请重新添加");
                        Looper.loop();
                        finish();
                    }
                    Looper.loop();
                }
            }
        }).start();
    }

    /**
     * The scanned validateCode arrives as extCtrlKey and the serial as extDevId, so the server
     * gets both with the model, house, platform, and the room saved in preferences.
     */
    private void bindCameraDeviceToZjy(String extCtrlKey, String extDevId,String productVersion) {
        params.clear();
        params.put("extDevId", extDevId);
        params.put("extCtrlKey", extCtrlKey);
        params.put("extMid", model);//设备型号
        params.put("houseId", itemId);//业主房屋Id
        params.put("extPlatform", extPlatform);
        params.put("networkStatus", "1");
        params.put("roomId", SharedPreferencesUtils.getInstance().getStringParam("roomId"));
        addSubscribe(HttpUtils.mService.addUserItemDeviceSh(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo info) {
                        // A successful reply is checked again; refreshToken repeats this same
                        // request with the same arguments.
                        info.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                customDialog.stop();
                                countDownTimer.cancel();
                                ToastUtils.showLong("设备添加成功！");
                                // The event is posted before the registered configuration screens
                                // are finished, so subscribers hear of the new device.
                                EventBus.getDefault().post(new EventConfigureDeviceToHomeFragment());
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                bindCameraDeviceToZjy(extCtrlKey, extDevId, productVersion);
                            }
                        });

                    }

                    @Override
                    public void error(int code, String msg) {
                        // Any request error cancels the timer so onFinish cannot fire after the
                        // screen has closed.
                        countDownTimer.cancel();
                        customDialog.stop();
                        finish();
                    }
                }));
    }


    //两分钟配置网络超时
    private final CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
        // Ticks come every 1000 ms, but nothing is done per tick; only the end of the 120000 ms
        // countdown matters.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // On timeout, any running Wi-Fi configuration is stopped along with the dialog before the
        // screen closes.
        @Override
        public void onFinish() {
            if (customDialog != null)
                customDialog.stop();
            if (ezOpenSDK != null) ezOpenSDK.stopConfigWiFi();
            ToastUtils.showShort("配置网络超时，请重试！");
            finish();
        }
    };
}
