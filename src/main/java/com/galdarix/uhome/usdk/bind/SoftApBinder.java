/*
 * Runs a soft-AP bind: it checks the bind parameters, reads config info from the device whose
 * access point the phone has joined, and sends that device the router and gateway settings. It
 * then finds the device on the normal network and finishes the bind. The useBssid flag decides how
 * the phone confirms it is still on the device network, which limits precheck applies, and whether
 * progress is posted. Call order: startBinding creates the shared configTask, and performBind runs
 * the fetch, filters by uplus id and picks a send path. Each later step reads the configTask,
 * configInfo and traceNode3 fields set earlier and reports its final result through that task.
 */
package com.galdarix.uhome.usdk.bind;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.thread.LinearChain;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.config.model.ConfigManager;
import com.galdarix.uhome.config.model.DeviceConfigInfo;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.timer.Expirable;
import com.galdarix.uhome.usdk.api.OperationResult;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.config.BackConfigActuator;
import com.galdarix.uhome.usdk.config.NewDeviceFinder;

import java.util.List;

public class SoftApBinder extends BaseBindTask {

    /**
     * Starts as true in the constructor. It decides whether the network check compares BSSIDs or
     * only looks for a "U-" SSID prefix. It also turns on the token check, the longer 180 s
     * timeout limit, the iotDevBssid check and the progress notifications.
     */
    private boolean useBssid;
    /**
     * Trace node of the current config stage. performBind sets it, sendConfigAndBind replaces it
     * with the soft-AP check node, and later trace calls and gateway binding hang off it.
     */
    private TraceNode traceNode3;
    /**
     * Set by prepareBind and read by sendConfigAndBind and deliverDevice. While it still has a
     * listener, a new bind is refused.
     */
    private BackConfigActuator configTask;
    private static final int RETRY_COUNT = 2;
    private SoftApBindInfo bindInfo;

    /**
     * Filled by performBind from the device's reply. sendConfigAndBind then fills in the bind
     * parameters and sends it back, so it must not be null before a send path runs.
     */
    private DeviceConfigInfo configInfo;

    public static class ConfigResult {
        public DeviceConfigInfo config;
        public ErrorConst error;

    }

    public SoftApBinder(SoftApBindInfo upgradeStruct) {
        super(upgradeStruct);
        bindInfo = upgradeStruct;
        useBssid = true;
    }

    private boolean isConfigInProgress() {
        return configTask != null && configTask.hasListener();
    }

    /**
     * With BSSID matching on, only a match against the device BSSID, ignoring case, counts.
     * Otherwise any SSID starting with "U-" counts, quoted or not, since Android may report the
     * SSID wrapped in quotes.
     */
    private boolean isConnectedToIotDevice() {
        // Without BSSID matching there is no exact device identity, so any "U-" network is taken
        // as the device network.
        if(!useBssid) {
            String currentSSID = NetworkUtil.getWifiSsid(ContextProvider.getInstance().getContext());
            uSDKLogger.d("CFG&BD", "BD-INF", "currentSSID<%s>, iotDevSsid<%s>", currentSSID, bindInfo.getSsid());
            if (currentSSID == null) {
                return false;
            }
            return currentSSID.startsWith("U-") || currentSSID.startsWith("\"U-");
        } else {
            String currentBssid = NetworkUtil.getBssid(ContextProvider.getInstance().getContext());
            uSDKLogger.d("CFG&BD", "BD-INF", "currentBSSID<%s>, iotDevBssid<%s>", currentBssid, bindInfo.getIotDevBssid());
            if(currentBssid == null) {
                return false;
            }
            // A null expected BSSID makes equalsIgnoreCase return false, so the check fails rather
            // than throwing.
            if(!currentBssid.equalsIgnoreCase(bindInfo.getIotDevBssid())) {
                return false;
            }
            return true;
        }
    }

    public void setUseBssid(boolean useBssid) {
        this.useBssid = useBssid;
    }


    @Override
    public uSDKError precheck() {
        uSDKError checkError = ErrorConst.RET_USDK_OK.toError();
        // The token is checked before the null check on bindInfo, because only BSSID mode needs
        // it. A missing token returns at once, without a failure reason.
        if (useBssid && TextUtils.isEmpty(ContextProvider.getInstance().getToken())) {
            uSDKLogger.e("CFG&BD", "BD-INF", "token is null");
            return ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError();
        }

        if (bindInfo == null) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter uSDKSoftApConfigInfo is null");
            uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason("bindInfo=null");
            return error;
        }
        String password = bindInfo.getPassword();
        // An empty password passes, for an open network. Otherwise it must be 8 to 64 characters
        // long, so a 7-character password fails and so does a 65-character one.
        if (!TextUtils.isEmpty(password) && (password.length() > 64 || password.length() < 8)) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter password length : " + password.length());
            uSDKError error = ErrorConst.ERR_USDK_PASSWORD_LENGTH_INVALID.toError();
            error.setFailureReason("password=" + password);
            return error;
        }
        // From here on, failures are gathered instead of returned at once. Each adds a
        // ",key=value" part, so one call can report every bad field.
        StringBuilder error = new StringBuilder();
        //非法端口号
        if (bindInfo.getMainGatewayPort() < 0) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter port : " + bindInfo.getMainGatewayPort());
            checkError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.append(",port=").append(bindInfo.getMainGatewayPort());
        }
        String ssid = bindInfo.getSsid();
        //参数无效
        if (TextUtils.isEmpty(ssid) || ssid.length() > 32) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter ssid : " + ssid);
            checkError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.append(",ssid=").append(ssid);
        }
        //扫描时间参数不合法
        int scanTimeOut = useBssid ? 180 : 120;
        if (bindInfo.getTimeout() < 30 || bindInfo.getTimeout() > scanTimeOut) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter timeout :" + bindInfo.getTimeout());
            checkError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.append(",timeout=").append(bindInfo.getTimeout());
        }
        String bssid = bindInfo.getBssid();
        // An empty router BSSID is allowed, but a given one must be exactly 12 characters.
        if (!TextUtils.isEmpty(bssid) && bssid.length() != 12) {
            checkError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.append(", bssid=").append(bssid);
        }
        if (useBssid) {
            String iotDevBssid = bindInfo.getIotDevBssid();
            // In BSSID mode the device BSSID is required, because isConnectedToIotDevice compares
            // against it.
            if (TextUtils.isEmpty(iotDevBssid) || iotDevBssid.length() != 12) {
                checkError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
                error.append(", iotDevBssid=").append(iotDevBssid);
            }
        }
        if (checkError.equals(ErrorConst.ERR_USDK_INVALID_PARAM)) {
            // Drops the leading comma of the first part. For example, ",port=-1,timeout=10"
            // becomes "port=-1,timeout=10".
            checkError.setFailureReason(error.toString().replaceFirst(",", ""));
            return checkError;
        }
        return super.precheck();
    }

    private OperationResult<BackConfigActuator> prepareBind(final IBindCallback<uSDKDevice> bindCallback) {
        OperationResult<BackConfigActuator> result = new OperationResult<>();
        // The refusal depends on the old task still having a listener, not on it merely existing.
        if (isConfigInProgress()) {
            result.setError(ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.toError());
        } else {
            // The listener maps the final device and error to the caller's callback. A code equal
            // to RET_USDK_OK means success, and anything else, including a null device with OK, is
            // handled by error code only.
            configTask = new BackConfigActuator(new BackConfigActuator.ResultListener() {
                @Override
                public void onResult(final uSDKDevice device, final uSDKError error) {
                    if (uSDKErrorConst.RET_USDK_OK.getErrorId() == error.getCode()) {
                        bindCallback.onSuccess(device);
                    } else {
                        bindCallback.onFailure(error);
                    }
                }
            }, bindInfo.getSsid(), bindInfo.getTimeout(), bindInfo.isTimerValidInBackground());
            result.setResult(configTask);
            result.setError(ErrorConst.RET_USDK_OK.toError());
        }
        return result;
    }

    private void performBind(final BackConfigActuator configTask, final IBindCallback<uSDKDevice> bindCallback) {
        // make sure we are connecting to the device
        if(useBssid) {
            // Progress is reported only in BSSID mode, both here and at later stages.
            postProgress(bindCallback, BindProgress.CONNECT_DEVICE);
        }
        // The task's error is preset to a "no config-info ack" timeout before fetching. If the
        // task expires during the fetch, the failure names this stage.
        configTask.setError(uSDKErrorConst.ERR_USDK_TIMEOUT_WITHOUT_GETCONFIGINFO_ACK.toError());
        traceNode3 = BindTraceFactory.getInstance().buildConfigInfo(getTraceNode());

        //fetch device info
        final CommonResult<DeviceConfigInfo> result = getConfigInfoWithRetry(configTask);
        // On a fetch failure the task is failed directly and the trace records the error code. The
        // uplus id check and the send are skipped.
        if (!result.getError().equals(ErrorConst.RET_USDK_OK)) {
            configTask.onFailure(result.getError());
            BindTraceFactory.getInstance().buildConfigInfoStatus(result.getError().getCode(), getDeviceId2(), null, null, traceNode3);
            return;
        }
        configInfo = result.getData();
        BindTraceFactory.getInstance().buildConfigInfoStatus(0, configInfo.getDevId(), useBssid ? String.valueOf(configInfo.getMode()) : null, (Integer)result.getExtra("scm"), traceNode3);
        // An empty expected-id list accepts any device. Otherwise the id the device reports must
        // match one entry, ignoring case, or the bind fails with UPLUSID_NOT_MATCH.
        if (CollectionUtil.isListEmpty(bindInfo.getUplusIds())
                || containsUplusId(bindInfo.getUplusIds(), configInfo.getUplusId())) {
            setDeviceInfo(configInfo.getDevId(), configInfo.getUplusId());
        } else {
            configTask.onFailure(uSDKErrorConst.ERR_USDK_DEVICE_UPLUSID_NOT_MATCH.toError());
            return;
        }

        // Routes the send path's success and failure back into configTask. That way the final
        // result reaches the caller only through the task's listener, while network-switch and
        // progress events go straight to the caller.
        final IBindCallback<uSDKDevice> configCallback = new IBindCallback<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice device) {
                configTask.onDeviceFound(device);
            }

            @Override
            public void onFailure(uSDKError error) {
                configTask.onFailure(error);
            }

            @Override
            public void switchNetworkNotify() {
                bindCallback.switchNetworkNotify();
            }

            @Override
            public void notifyProgress(BindProgress progress, String deviceId, String errorReason) {
                bindCallback.notifyProgress(progress, deviceId, errorReason);
            }
        };

        if(useBssid) {
            // In BSSID mode, a device reporting mode 2 takes the token path. Every other mode, and
            // every non-BSSID bind, takes the path without a token.
            if (configInfo.getMode() == 2) {
                startBindLegacy(configCallback);
            } else {
                startBindLegacyAlt(configCallback);
            }
        } else {
            startBindLegacyAlt(configCallback);
        }
    }

    @Override
    public void startBinding(final IBindCallback<uSDKDevice> bindCallback) {
        // A refused prepare is reported through deliverError, and no chain is started.
        final OperationResult<BackConfigActuator> prepareResult = prepareBind(bindCallback);
        if (!prepareResult.getError().equals(ErrorConst.RET_USDK_OK)) {
            deliverError(bindCallback, prepareResult.getError());
            return;
        }
        final BackConfigActuator configTask = prepareResult.getResult();
        // performBind blocks on one-second sleeps and timed waits, and the chain runs it as a
        // single step.
        new LinearChain()
                .then(new LinearChain.Function<Void, Void>() {
                    @Override
                    public Void apply(Void input) {
                        performBind(configTask, bindCallback);
                        return null;
                    }
                })
                .execute();
    }

    private boolean containsUplusId(List<String> uplusIds, String receiveUplusId) {
        // Null entries are skipped. For ["ABC", null] and "abc" the result is true, and a null
        // received id matches no entry.
        if (!CollectionUtil.isListEmpty(uplusIds)) {
            for (String str : uplusIds) {
                if (str!=null && str.equalsIgnoreCase(receiveUplusId)) {
                    return true;
                }
            }
            return false;
        }
        // An empty or missing list counts as a match, the same as the check in performBind.
        uSDKLogger.d("CFG&BD", "SFAP", "uplusID not set to config");
        return true;
    }

    /**
     * Sends the config info to the device, retrying until the bind task times out.
     *
     * @param deviceConfigInfo config info to send
     * @param needPassword      whether the config info is sent securely
     * @param configTask        task whose timeout limits the retries
     * @return error and send result
     */
    private CommonResult<Integer> sendSoftApConfig(final DeviceConfigInfo deviceConfigInfo, boolean needPassword, final BackConfigActuator configTask) {
        CommonResult<Integer> result = new CommonResult<Integer>();
        // Stays ERR_USDK_TIMEOUT if the task has already expired before the first attempt.
        ErrorConst resultConst = ErrorConst.ERR_USDK_TIMEOUT;
        while (true) {
            if (configTask.isTimedOut()) {
                resultConst = ErrorConst.ERR_USDK_TIMEOUT;
                break;
            }
            LinearActuator<ErrorConst> waiter = new LinearActuator<>();
            // Each attempt waits up to 15 s for the send callback. With no reply in that time, the
            // attempt yields ERR_USDK_TIMEOUT and the loop goes on.
            resultConst = waiter.runWithTimeout(new Runnable() {
                @Override
                public void run() {
                    ConfigManager.getInstance().configDeviceBySoftAp(deviceConfigInfo, needPassword, false, traceNode3, new ICallback<Integer>() {
                        @Override
                        public void onSuccess(Integer o) {
                            result.setData(o);
                            waiter.setResult(ErrorConst.RET_USDK_OK);
                        }

                        @Override
                        public void onFailure(uSDKError error) {
                            waiter.setResult(ErrorConst.getErrorConstById(error.getCode()));
                        }
                    });
                }
            }, ErrorConst.ERR_USDK_TIMEOUT, 15000);

            uSDKLogger.d("CFG&BD", "SFAP", "sync configDeviceBySoftAp result=" + resultConst);
            if (resultConst == ErrorConst.RET_USDK_OK) {
                break;
            }
            // Records the latest failure on the task, so a timeout later reports the most recent
            // cause.
            configTask.setError(resultConst.toError());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A failed attempt ends the loop once the phone has left the device network. Error id
            // -954 is then treated as success, with the ack marked received. Any other error
            // becomes CURRENT_SSID_IS_NOT_IOT.
            if(!isConnectedToIotDevice()) {
                if(resultConst.getErrorId() == -954) {
                    configTask.markSoftApAckReceived();
                    resultConst = ErrorConst.RET_USDK_OK;
                } else {
                    resultConst = ErrorConst.ERR_USDK_CURRENT_SSID_IS_NOT_IOT;
                }
                break;
            }
        }
        //保证返回的错误码
        result.setError(resultConst.toError());
        return result;
    }

    private CommonResult<DeviceConfigInfo> getConfigInfoWithRetry(BackConfigActuator configTask) {
        CommonResult<DeviceConfigInfo> result = new CommonResult<>();
        // Returned unchanged if the task is already timed out, because then the loop never runs.
        result.setError(ErrorConst.ERR_USDK_TIMEOUT.toError());
        while (!configTask.isTimedOut()) {
            result = requestConfigInfo();
            if (result.getError().equals(ErrorConst.RET_USDK_OK)) {
                break;
            }
            // Each failed attempt stores its error on the task, waits 1 s, and stops early if the
            // phone is no longer on the device network.
            configTask.setError(result.getError());
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(!isConnectedToIotDevice()) {
                result.setError(ErrorConst.ERR_USDK_CURRENT_SSID_IS_NOT_IOT.toError());
                break;
            }
        }
        // A late success that came in after the task expired is still reported as a timeout.
        if (result.getError().equals(ErrorConst.RET_USDK_OK) && configTask.isTimedOut()) {
            result.setError(ErrorConst.ERR_USDK_TIMEOUT.toError());
        }
        uSDKLogger.d("CFG&BD", "BD-INF", "retry get config info end result=" + result.getError());
        return result;
    }

    private CommonResult<DeviceConfigInfo> requestConfigInfo() {
        final LinearActuator<CommonResult<DeviceConfigInfo>> actuator
                = new LinearActuator<>();
        final CommonResult<DeviceConfigInfo> result = new CommonResult<>();
        // This preset result is what runWithTimeout returns when neither callback fires within
        // 5000 ms, so a silent device gives ERR_USDK_TIMEOUT.
        result.setError(ErrorConst.ERR_USDK_TIMEOUT.toError());
        return actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getDeviceConfigInfo(false, traceNode3, new ICallback<CommonResult<DeviceConfigInfo>>() {
                    @Override
                    public void onSuccess(final CommonResult<DeviceConfigInfo> o) {
                        // The callback's own result is passed through as-is, so its error field,
                        // not this branch, decides success.
                        actuator.setResult(o);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        result.setError(error);
                        actuator.setResult(result);
                    }
                });
            }
        }, result, 5000);
    }

    @Override
    protected void startBindLegacy(final IBindCallback<uSDKDevice> bindCallback) {
        // Token path: sends with the gateway token and then waits for the device to appear.
        sendConfigAndBind(true, bindCallback);
    }

    @Override
    protected void startBindLegacyAlt(final IBindCallback<uSDKDevice> bindCallback) {
        // Path without a token: sends without forcing security and asks the user to switch
        // networks.
        sendConfigAndBind(false, bindCallback);
    }

    private void sendConfigAndBind(boolean useToken, final IBindCallback<uSDKDevice> bindCallback) {
        // Copies the caller's bind parameters into the config info that goes to the device.
        configInfo.setGatewayHost(bindInfo.getSsid());
        configInfo.setGatewayIp(bindInfo.getBssid());
        configInfo.setDeviceMac(bindInfo.getPassword());
        configInfo.setMainGatewayDomain(bindInfo.getMainGatewayDomain());
        configInfo.setMainGatewayPort(bindInfo.getMainGatewayPort());
        configInfo.setCountry(bindInfo.getCountry());
        configTask.setDeviceId(getDeviceId2());
        // Presets the task error to a "no soft-AP config ack" timeout, so an expiry during sending
        // names this stage.
        configTask.setError(uSDKErrorConst.ERR_USDK_TIMEOUT_WITHOUT_SOFTAPCONFIG_ACK.toError());
        // Security follows the caller's setting unless a token is added. A token always forces
        // needPassword to true.
        boolean needPassword = bindInfo.isSecurity();
        if (useToken) {
            configInfo.setToken(ContextProvider.getInstance().getToken());
            needPassword = true;
        }

        if(useBssid) {
            postProgress(bindCallback, BindProgress.SEND_CONFIG_INFO);
        }

        traceNode3 = BindTraceFactory.getInstance().buildSoftApCheck(getDeviceId2(), needPassword, traceNode3);
        CommonResult<Integer> cfgResult = sendSoftApConfig(configInfo, needPassword, configTask);

        // A failed send goes straight to the callback, which is configCallback, so the task fails
        // with the send error.
        if(cfgResult.getErrorConst() != ErrorConst.RET_USDK_OK) {
            BindTraceFactory.getInstance().buildSoftApCheckStatus(cfgResult.getError().getCode(), getDeviceId2(), null, traceNode3);
            CallbackUtils.failureCallback(bindCallback, cfgResult.getError());
            return;
        }
        BindTraceFactory.getInstance().buildSoftApCheckStatus(0, getDeviceId2(), cfgResult.getData(), traceNode3);
        configTask.markConfigSent();
        // After a successful send the phone disconnects and reconnects only if it is still on the
        // device network, so it can return to a normal network.
        if (isConnectedToIotDevice()) {
            uSDKLogger.d("send soft ap config info success, so disconnect with iot ssid");
            //if sent successfully,
            //disconnect with IOT ssid
            WifiManager wifiManager = (WifiManager) ContextProvider.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (null != wifiManager) {
                wifiManager.disconnect();
                wifiManager.reconnect();
            }
        }
        //配置AP成功，通知用户切网
        if (!useToken) {
            // Posted through MainThreadRunner so the caller is told to switch networks outside
            // this blocking step.
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    bindCallback.switchNetworkNotify();
                }
            });
        }
        // Lets the local search stop once the bind task's overall timeout has passed.
        Expirable expirable = new Expirable() {
            @Override
            public boolean isExpired() {
                return configTask.isTimedOut();
            }
        };
        if(useToken) {
            postProgress(bindCallback, BindProgress.BIND_DEVICE);
            // The token path searches for only the task's remaining time, and passes the found
            // device on without binding through the gateway.
            NewDeviceFinder.getInstance().findDeviceWithTimeout(getDeviceId2(), configTask.getRemainingTime(), true, new ICallback<uSDKDevice>() {
                @Override
                public void onSuccess(uSDKDevice device) {
                    bindCallback.onSuccess(device);
                }

                @Override
                public void onFailure(uSDKError error) {
                    bindCallback.onFailure(error);
                }
            });
        } else {
            NewDeviceFinder.getInstance().findDeviceLocalEase(getDeviceId2(), expirable, new ICallback<uSDKDevice>() {
                @Override
                public void onSuccess(uSDKDevice device) {
                    // Without BSSID matching, a found device counts as the result. With it, the
                    // device is also bound through the gateway.
                    if(!SoftApBinder.this.useBssid) {
                        CallbackUtils.successCallback(bindCallback, device);
                    } else {
                        postProgress(bindCallback, BindProgress.BIND_DEVICE);
                        deliverDevice(device, bindCallback);
                    }
                }

                @Override
                public void onFailure(uSDKError error) {
                    bindCallback.onFailure(error);
                }
            });
        }
    }

    @Override
    protected void deliverDevice(uSDKDevice object, final ICallback<uSDKDevice> callback) {
        // Binding through the gateway uses the task's remaining time, so the whole bind stays
        // within the caller's timeout.
        DeviceBinder.getInstance().bindDeviceViaGateway(object.getDeviceId(), getUplusId(),
                configTask.getRemainingTime(), traceNode3, new ICallback<uSDKDevice>() {
                    @Override
                    public void onSuccess(uSDKDevice o) {
                        CallbackUtils.successCallback(callback, o);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        CallbackUtils.failureCallback(callback, error);
                    }
                });
    }

    @Override
    protected void reportErrorCode(int errorCode) {
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(getDeviceId2());
        // The version stays -1 when the device manager does not know the device.
        int version = -1;
        if(device != null) {
            version = device.getSecurityVersion();
        }
        BindTraceFactory.getInstance().buildSoftApBindStatus(errorCode, getDeviceId2(), version, getTraceNode());
    }

    @Override
    protected void prepare() {
        TraceNode node;
        // With no bind info, only a base trace node is built, so that precheck failures can still
        // be traced.
        if(bindInfo == null) {
            node = BindTraceFactory.getInstance().buildSoftApBindBase(null);
        } else {
            node = BindTraceFactory.getInstance().buildSoftApBind(bindInfo.getSsid(), bindInfo.getPassword(),
                    bindInfo.getBssid(), bindInfo.isSecurity(), bindInfo.isTimerValidInBackground(), bindInfo.getUplusIds(),
                    bindInfo.getTimeout(), bindInfo.getMainGatewayDomain(), bindInfo.getMainGatewayPort(), bindInfo.getCountry(),
                    bindInfo.getIotDevBssid(), bindInfo.getAppCsNode());
        }
        setTraceNode(node);
    }
}
