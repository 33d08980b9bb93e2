/*
 * Runs a BLE-based bind. precheck validates Bluetooth, the token, the configurable device and the
 * router settings, prepare builds the trace node, and startBinding takes the device from the bind
 * info and calls bindDeviceAsync. That method arms NewDeviceFinder with the remaining time, then
 * asks BleConfigFacade to send the Wi-Fi settings and token to the device's BLE MAC. Both routes
 * report into one MainThreadCallback wrapping the caller's callback. Numeric progress codes from
 * the facade are mapped to BindProgress values and posted to the caller.
 */
package com.galdarix.uhome.usdk.bind;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.config.BleConfigFacade;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceNetTypeConst;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.RequestCallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.BluetoothHelper;
import com.galdarix.uhome.usdk.config.MainThreadCallback;
import com.galdarix.uhome.usdk.config.NewDeviceFinder;
import com.galdarix.uhome.usdk.scanner.ConfigType;
import com.galdarix.uhome.usdk.scanner.ConfigurableDevice;

/**
 * 智能设备蓝牙绑定方法。该类是适合蓝牙的配对绑定方法。
 * 功能：该类封装了绑定BLE设备的步骤，按照步骤完成绑定。
 * <p>
 */
public class BleBindTask extends BaseBindTask {

    /**
     * 连接设备状态.
     */
    private static final int STATE_CONNECT_DEVICE = 1001;

    /**
     * 发送设备配置信息.
     */
    private static final int STATE_SEND_CONFIG_INFO = 1002;

    /**
     * 绑定设备状态.
     */
    private static final int STATE_BIND_DEVICE = 1003;

    private static final int STEP_ONE = 1;

    private static final int STEP_TWO = 2;

    private static final int STEP_THREE = 3;

    private static final int STEP_FOUR = 4;

    private static final int STEP_FIVE = 5;

    /**
     * 可配对设备.
     */
    private ConfigurableDevice configurableDevice;

    /**
     * BLEBindInfo构造器。
     * 绑定所需要的信息
     */
    private BLEBindInfo bindInfo;

    /**
     * 构造函数.
     *
     * @param bindInfo BLEBindInfo该类包含了初始化绑定要用到的参数
     */
    protected BleBindTask(BLEBindInfo bindInfo) {
        super(bindInfo);
        this.bindInfo = bindInfo;
    }

    /**
     * 开始绑定。
     */
    @Override
    protected void startBinding(IBindCallback<uSDKDevice> callback) {
        // The device is stored in a field because bindDeviceAsync later reads its BLE MAC from it.
        configurableDevice = this.bindInfo.getConfigurableDevice();
        setDeviceInfo(configurableDevice.getDevId(), null);

        bindDeviceAsync(callback);
    }

    /**
     * 绑定前参数检查，最后执行基类的检查。
     *
     * @return 配网预检查结果
     */
    @Override
    protected uSDKError precheck() {
        // Checks run in a fixed order and the first failure is returned, so disabled Bluetooth is
        // reported even when bindInfo is also null.
        if(!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e("CFG&BD", "BD-INF", "bindInfo is null");
            uSDKError bluetoothError = ErrorConst.ERR_USDK_BLE_NOT_OPEN.toError();
            bluetoothError.setFailureReason("bluetooth not Enabled or not support ble");
            return bluetoothError;
        }

        if (bindInfo == null) {
            uSDKLogger.e("CFG&BD", "BD-INF", "bindInfo is null");
            uSDKError bingInfNull = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            bingInfNull.setFailureReason("bindInfo=null");
            return bingInfNull;
        }

        // A missing token stops the bind here, since the token is later sent to the device along
        // with the Wi-Fi settings.
        if (TextUtils.isEmpty(ContextProvider.getInstance().getToken())) {
            return ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError();
        }

        if (bindInfo.getConfigurableDevice() == null) {
            uSDKLogger.e("CFG&BD", "BD-INF", "ConfigurableDevice is null!");
            uSDKError configurableError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            configurableError.setFailureReason("ConfigurableDevice is null!");
            return configurableError;
        }
        // getConfigType is a bit mask, and the device passes only if the BLE bit is set. A type
        // that combines BLE with another mode still passes.
        if ((ConfigType.BLE.getMask() & bindInfo.getConfigurableDevice().getConfigType()) == 0) {
            uSDKLogger.e("CFG&BD", "BD-INF", "ConfigurableDevice is not BLE device!");
            uSDKError notBleDevice = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            notBleDevice.setFailureReason("ConfigurableDevice is not BLE device!");
            return notBleDevice;
        }

        String ssid = bindInfo.getSsid();
        // The SSID must be 1 to 32 characters; an empty name or a 33-character name is rejected.
        if (TextUtils.isEmpty(ssid) || ssid.length() > 32) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter ssid : " + ssid);
            uSDKError ssidFail = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            ssidFail.setFailureReason("ssid=" + ssid);
            return ssidFail;
        }

        String password = bindInfo.getPassword();
        // An empty password is allowed; otherwise it must be 8 to 64 characters, so a 7-character
        // password fails with the length error.
        if (!TextUtils.isEmpty(password) && (password.length() > 64 || password.length() < 8)) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter password length : " + password.length());
            uSDKError passwordFail = ErrorConst.ERR_USDK_PASSWORD_LENGTH_INVALID.toError();
            passwordFail.setFailureReason("password=" + password);
            return passwordFail;
        }

        // The timeout must lie in 30..180 inclusive; 29 or 181 gives an invalid-parameter error.
        if (bindInfo.getTimeout() < 30 || bindInfo.getTimeout() > 180) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter timeout :" + bindInfo.getTimeout());
            uSDKError timeoutFail = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            timeoutFail.setFailureReason("timeout" + "=" + bindInfo.getTimeout());
            return timeoutFail;
        }

        // The base class checks run only after every BLE check has passed.
        return super.precheck();
    }

    /**
     * 绑定设备，异步方法，立即返回。
     *
     * @param callback 智能设备绑定回调方法
     */
    @Override
    public void bindDeviceAsync(final IBindCallback<uSDKDevice> callback) {
        // Wrapping once lets the finder and the BLE config share the same path to the caller.
        final ICallback<uSDKDevice> mainCallback = new MainThreadCallback<>(callback);
        // The finder is started first, so it is already waiting before the BLE config begins.
        waitForResult(mainCallback);
        // The remaining time is passed in whole seconds: a deadline 90,500 ms away gives 90500 /
        // 1000 = 90 after integer truncation.
        BleConfigFacade.getInstance().startConfig(configurableDevice.getBleMac(),getDeviceId2(),
                bindInfo.getSsid(),bindInfo.getBssid(),bindInfo.getPassword(),
                ContextProvider.getInstance().getToken(),(int) ((getDeadline() - System.currentTimeMillis()) / 1000),
                getTraceNode(), new RequestCallback() {

                    @Override
                    public void onSuccess2(Object obtain) {
                        // onSuccess2 carries intermediate progress as an Integer code; onSuccess
                        // carries the final uplusId string.
                        onProgress((Integer) obtain);
                    }

                    @Override
                    public void onSuccess(Object obtain) {
                        onBindSuccess((String) obtain);
                    }

                    // Once the uplusId arrives, it is stored and the remote wait for this device
                    // is cancelled. The device is then built from the device id and uplusId as a
                    // remote-net device and sent to the caller.
                    public void onBindSuccess(String uplusId) {
                        setUplusId(uplusId);
                        NewDeviceFinder.getInstance().cancelRemoteWait(getDeviceId2());
                        uSDKDevice device = uSDKDeviceManager.getSingleInstance().
                                enhanceDeviceFromIds(getDeviceId2(), getUplusId(), uSDKDeviceNetTypeConst.NET_REMOTE);
                        mainCallback.onSuccess(device);
                    }

                    @Override
                    public void onFailure(uSDKError obtain) {
                        // The remote wait is cancelled on failure too, before the error is passed
                        // on.
                        NewDeviceFinder.getInstance().cancelRemoteWait(getDeviceId2());
                        mainCallback.onFailure(obtain);

                    }

                    public void onProgress(Integer state) {
                        BindProgress progress = progressFromState(state);
                        // Codes with no mapping give null and are not posted.
                        if(progress != null) {
                            postProgress(callback, progress);
                        }
                    }
                });
    }

    private void waitForResult(final ICallback<uSDKDevice> mainCallback) {
        ICallback<uSDKDevice> callback = new ICallback<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice data) {
                notifyDevice(data);

            }

            public void notifyDevice(uSDKDevice device) {
                mainCallback.onSuccess(device);
            }

            @Override
            public void onFailure(uSDKError error) {
                mainCallback.onFailure(error);

            }
        };
        // Searches for the device until the same deadline as the BLE config; its success or
        // failure is forwarded unchanged to mainCallback.
        NewDeviceFinder.getInstance().findDeviceWithTimeout(getDeviceId2(), getDeadline() - System.currentTimeMillis(), true, callback);
    }

    // 配网状态3对应绑定设备
    private BindProgress progressFromState(int state) {
        // 1001 maps to CONNECT_DEVICE, 1002 to SEND_CONFIG_INFO and 3 to BIND_DEVICE. Any other
        // code, such as 4, is logged and yields null.
        switch (state) {
            case STATE_CONNECT_DEVICE:
                return BindProgress.CONNECT_DEVICE;
            case STATE_SEND_CONFIG_INFO:
                return BindProgress.SEND_CONFIG_INFO;
            case 3:
                return BindProgress.BIND_DEVICE;
            default:
                uSDKLogger.d("getProgressInfo error state = %d", state);
                break;
        }
        return null;

    }

    @Override
    protected void reportErrorCode(int errorCode) {
        // Each error code is recorded as a BLE bind status trace against this device id and trace
        // node.
        BindTraceFactory.getInstance().buildBleBindStatus(errorCode, getDeviceId2(), getTraceNode());
    }

    @Override
    protected void prepare() {
        TraceNode node;
        // With no bind info only a base trace node is built. Otherwise the node records the device
        // id, router settings, timeout and the app's CS node, using getDeviceId2 when no device is
        // attached.
        if (bindInfo == null) {
            node = BindTraceFactory.getInstance().buildBleBindBase(null);
        } else {
            ConfigurableDevice device = bindInfo.getConfigurableDevice();
            String devId = device == null ? getDeviceId2() : device.getDevId();
            node = BindTraceFactory.getInstance().buildBleBind(devId,
                    bindInfo.getSsid(),bindInfo.getPassword(),
                    bindInfo.getBssid(), bindInfo.getTimeout(),
                    bindInfo.getAppCsNode());

        }
        setTraceNode(node);
    }

}
