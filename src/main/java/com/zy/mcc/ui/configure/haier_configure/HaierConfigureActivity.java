/*
 * Lists the devices the SDK's device manager currently sees and, when one is tapped, binds it to
 * the user's house and room on the app's server. A tap runs a three-step chain: getToken fetches a
 * token, getDeviceData asks the device for its bind info with that token, and bind posts that info
 * with stored house and room ids. A successful bind closes every activity registered with
 * ConfigureConfig. The list is filled once in initView and again from the manager listener's add
 * and remove callbacks. Requests reuse the inherited params map, so each one clears it first.
 */
package com.zy.mcc.ui.configure.haier_configure;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;
import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKLogLevelConst;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.drarobex.configure.ConfigureConfig;
import com.seltavex.iot.common.beaninfo.BaseInfo;
import com.seltavex.iot.common.tools.HttpRequestCallBack;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;
import com.seltavex.iot.common.tools.ZJYSubscriber;
import com.seltavex.iot.common.view.ZActionBar;
import com.zy.mcc.R;
import com.zy.mcc.api.HttpUtils;
import com.zy.mcc.base.BaseActivity;
import com.zy.mcc.base.BasePresenter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HaierConfigureActivity extends BaseActivity {

    private static final String TAG = "Tag";

    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.bar)
    ZActionBar bar;
    @BindView(R.id.layout_no)
    TextView layoutNo;

    /**
     * Created in initView; refreshSightedDeviceList writes into it, so it must exist before the
     * first refresh.
     */
    private DeviceAdapter deviceAdapter;
    /**
     * Device name from the "name" intent extra set by WifiConfigureActivity; sent as deviceName in
     * bind.
     */
    private String name;

    private final uSDKDeviceManager uSDKDeviceMng = uSDKDeviceManager.getSingleInstance();
    private final uSDKManager uSDKMng = uSDKManager.getSingleInstance();//核心组件

    @Override
    protected void initView() {
        // Registering here lets finishAllActivity_Device_Config in bind close this screen along
        // with the rest of the configure flow.
        ConfigureConfig.getInstance().addActivity_Device_Config(this);
        bar.setTitleName("本地设备列表");
        bar.setLeftBgResource(this::finish);
        name = getIntent().getStringExtra("name");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvDevices.setLayoutManager(manager);
        deviceAdapter = new DeviceAdapter(this);
        rvDevices.setAdapter(deviceAdapter);
        // A tapped row starts the token, bind-info and server-bind chain for that device.
        deviceAdapter.setOnDeviceSelected(device -> {
            getToken(device);
        });
        // Runs after the adapter is attached because the first list refresh writes into
        // deviceAdapter.
        initDeviceInteractive(); //初始化设备交互事件
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_usdk;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    private void initDeviceInteractive() {
        registerDevicesManageLogic();//监听设备变更
        // Null tells refreshSightedDeviceList to read the manager's current list itself.
        refreshSightedDeviceList(null); //设备列表显示
    }

    private void getToken(uSDKDevice uSDKDevice) {
        // Cleared so keys left by an earlier bind call are not sent with the token request.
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
                                // The response data is cast to String and used as the token for
                                // the device's bind-info query.
                                String data= (String) listBaseInfo.getData();
                                getDeviceData(uSDKDevice,data);
                            }

                            @Override
                            public void refreshToken() {
                                // A refreshToken outcome repeats the same token request for the
                                // same device.
                                getToken(uSDKDevice);
                            }
                        });
                    }

                    // An empty handler: a failed token request ends the chain without a message.
                    @Override
                    public void error(int code, String msg) {

                    }
                }));
    }

    private void getDeviceData(uSDKDevice device,String token) {
        // The SDK answers through the lambda; its bindInfo string becomes deviceData for the
        // server bind, and code is not consulted.
        device.getDeviceBindInfo(token,(code, bindInfo) -> {
            bind(device,bindInfo);

        });
    }

    private void bind(uSDKDevice uSDKDevice,String deviceData) {
        params.clear();
        // houseId is read from the preference key "itemId", while roomId uses a key of the same
        // name.
        params.put("houseId", SharedPreferencesUtils.getInstance().getStringParam("itemId"));
        params.put("roomId", SharedPreferencesUtils.getInstance().getStringParam("roomId"));
        params.put("deviceName", name);
        // typeId is the device's getUplusId value and deviceId its SDK device id.
        params.put("typeId", uSDKDevice.getUplusId());
        params.put("deviceId",uSDKDevice.getDeviceId());
        params.put("deviceData",deviceData);
        addSubscribe(HttpUtils.mService.addUserDeviceToHaigeek(HttpUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZJYSubscriber<BaseInfo>(mActivity, customDialog) {
                    @Override
                    public void successful(BaseInfo baseInfo) {
                        baseInfo.validateCode(mActivity, new HttpRequestCallBack() {
                            @Override
                            public void successCallBack() {
                                Toast.makeText(mActivity, "绑定成功", Toast.LENGTH_SHORT).show();
                                // Closes every activity registered through
                                // addActivity_Device_Config, this one and WifiConfigureActivity
                                // included.
                                ConfigureConfig.getInstance().finishAllActivity_Device_Config();
                            }

                            @Override
                            public void refreshToken() {
                                // A refreshToken outcome repeats the bind request with the same
                                // device and deviceData.
                                bind(uSDKDevice,deviceData);
                            }
                        });
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Server-side rejection: the toast appends the server's message.
                        Toast.makeText(mActivity, "绑定失败"+msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that reach onError first go through the base subscriber's
                        // handling, then the exception message is shown.
                        super.onError(e);
                        Toast.makeText(mActivity, "绑定失败"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }));
    }

    /**
     * 获取云端地址
     */
    private void refreshCloudIP() {
        // Resolves a fixed gateway host name off the main thread, since Android rejects network
        // lookups on it; the result is only logged.
        CloudEnvironmentIPTask task = new HaierConfigureActivity.CloudEnvironmentIPTask();
        task.execute();
    }

    /**
     * 启动SDK
     */
    private void startSDK() {

        uSDKMng.initLog(uSDKLogLevelConst.USDK_LOG_DEBUG,false, new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst err) {

            }
        });



        uSDKMng.startSDK(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst err) {
                // Once the SDK reports RET_USDK_OK the list is reloaded from the manager; any
                // other code is only logged.
                if (err == uSDKErrorConst.RET_USDK_OK) {
                    refreshSightedDeviceList(null);
                    Log.e(TAG, "uSDK Start OK, Ver:" + uSDKMng.getuSDKVersion());
                } else {
                    Log.e(TAG, "uSDK Start Failed!");
                }
            }
        });
    }

    /**
     * 显示设备列表
     *
     * @param devices
     */
    private void refreshSightedDeviceList(List<uSDKDevice> devices) {

        // A non-null list comes from add/remove callbacks; on removal the manager's current list
        // is passed in place of the removed devices.
        if (devices != null) {
            // Both branches hand the list to the adapter, empty or not; the size only decides
            // whether layoutNo, the no-devices view, is shown. For example, removing the last
            // device yields an empty manager list, which is passed on and makes layoutNo visible.
            if (devices.size() > 0) {
                deviceAdapter.addRefreshData(devices);
                if (layoutNo != null) {
                    layoutNo.setVisibility(View.GONE);
                }
            } else {
                deviceAdapter.addRefreshData(devices);
                if (layoutNo != null) {
                    layoutNo.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // In this branch an empty list is not passed to the adapter; only layoutNo is shown.
            List<uSDKDevice> devList = uSDKDeviceMng.getDeviceList();
            if (devList.size() > 0) {
                deviceAdapter.addRefreshData(devList);
                layoutNo.setVisibility(View.GONE);
            } else {
                layoutNo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 监听设备变更
     */
    private void registerDevicesManageLogic() {
        uSDKDeviceMng.setDeviceManagerListener(new IuSDKDeviceManagerListener() {
            @Override
            public void onDevicesRemove(List<uSDKDevice> list) {
                Log.e(TAG, "smart device has been invalid....");
                refreshSightedDeviceList(uSDKDeviceMng.getDeviceList());
            }

            @Override
            public void onDevicesAdd(List<uSDKDevice> list) {
                Log.e(TAG, "smart device added....");
                refreshSightedDeviceList(list);
            }

            @Override
            public void onDeviceUnBind(String s) {
                Log.e(TAG, "Remote Server push msg:" + s + " has been removed from accout");
                Toast.makeText(HaierConfigureActivity.this, s + "解绑", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeviceBind(String s) {
                Log.e(TAG, "Remote Server push msg:" + s + " has been added to accout");
                Toast.makeText(HaierConfigureActivity.this, s + "绑定", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCloudConnectionStateChange(uSDKCloudConnectionState state) {
                // Only the connected state is logged; other cloud states are ignored.
                if (state == uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_CONNECTED) {
                    Log.e(TAG, " connect to Remote Server : OK");
                }
            }
        });
    }

    /**
     * Static, so the task holds no reference to the activity while the lookup runs.
     */
    private static class CloudEnvironmentIPTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String msg;

            // On an unknown host the returned string is a failure message instead of an address,
            // so onPostExecute logs either one.
            try {
                InetAddress address = InetAddress.getByName("gw.haier.net");
                msg = address.getHostAddress();

                System.out.println("Current Cloud Environment:" + msg);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                msg = "Cloud IP Get Failed!";
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread with the value doInBackground returned.
            Log.e(TAG, "gw.haier.net:" + result);
        }
    }
}
