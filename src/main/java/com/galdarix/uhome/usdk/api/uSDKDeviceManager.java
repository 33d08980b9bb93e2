/*
 * Keeps one process-wide registry of uSDKDevice objects, keyed by device id, in step with local
 * and BLE search results, cloud session events and smart-device status events; all of these feed
 * into enhanceDevice. It also runs the cloud user session. connectToGateway, connectWithToken and
 * disconnectToGateway hand blocking work to BackgroundTask workers that call the synchronized try*
 * methods, and connectState records whether the app's user token or a token from
 * smartDeviceListener opened the session. The class also fronts SoftAp, SmartLink and no-password
 * configuration, binding and unbinding. Most of these turn an asynchronous library call into a
 * blocking one with LinearActuator.runWithTimeout on a worker thread, then return the result
 * through onPostExecute or MainThreadRunner.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.NetworkUtil;
import com.alibaba.fastjson.JSON;
import com.galdarix.uhome.account.api.CustomReqInfo;
import com.galdarix.uhome.account.api.HttpRequestType;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.galdarix.uhome.account.model.RespModel;
import com.galdarix.uhome.account.model.uacmodel.UacDevice;
import com.galdarix.uhome.account.model.uacmodel.UacDeviceModulesInfo;
import com.galdarix.uhome.account.model.uacmodel.UacModulesInfoItem;
import com.galdarix.uhome.config.model.ConfigManager;
import com.galdarix.uhome.config.model.DeviceConfigInfo;
import com.galdarix.uhome.control.base.device.TokenInfosCallback;
import com.galdarix.uhome.control.base.service.CloudDeviceApi;
import com.galdarix.uhome.control.base.json.DeviceTokenInfo;
import com.galdarix.uhome.control.cloud.api.CloudClient;
import com.galdarix.uhome.control.cloud.api.ConnectState;
import com.galdarix.uhome.control.cloud.api.CloudSessionListener;
import com.galdarix.uhome.control.local.device.LocalDeviceManager;
import com.galdarix.uhome.search.api.DeviceListener;
import com.galdarix.uhome.search.api.ScanDevice;
import com.galdarix.uhome.search.api.ScanDeviceListener;
import com.galdarix.uhome.search.api.SearchApi;
import com.galdarix.uhome.search.api.SearchManager;
import com.galdarix.uhome.smart.device.SmartDevice;
import com.galdarix.uhome.smart.device.SmartDeviceManager;
import com.galdarix.uhome.smart.device.command.DeviceStatusListener;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.DITraceNode;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.report.TraceSystem;
import com.galdarix.uhome.usdk.api.interfaces.DeviceDelListener;
import com.galdarix.uhome.usdk.api.interfaces.DeviceSelector;
import com.galdarix.uhome.usdk.api.interfaces.IDeviceScanListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKConfigCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApDeviceConfigInfoCallback;
import com.galdarix.uhome.usdk.base.annotation.Exposed;
import com.galdarix.uhome.usdk.base.annotation.Internal;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.bind.BindCallbackAdapter;
import com.galdarix.uhome.usdk.bind.DeviceBinder;
import com.galdarix.uhome.usdk.bind.SmartLinkBindInfo;
import com.galdarix.uhome.usdk.bind.SmartLinkBinder;
import com.galdarix.uhome.usdk.bind.SoftApBindInfo;
import com.galdarix.uhome.usdk.bind.SoftApBinder;
import com.galdarix.uhome.usdk.config.MainThreadCallback;
import com.galdarix.uhome.usdk.diagnostics.DnsTraceConfig;
import com.galdarix.uhome.usdk.diagnostics.NetSituationReporter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reached only through getSingleInstance. The private constructor runs once, picks the device
 * selector and subscribes to search events, so search results can create devices from the first
 * access onward.
 */
public class uSDKDeviceManager {
    /**
     * The holder class is initialised the first time getSingleInstance touches it, so the single
     * instance is created lazily, and JVM class initialisation guarantees it is created exactly
     * once even under concurrent first calls.
     */
    private static class SingletonHolder {
        private static uSDKDeviceManager instance = new uSDKDeviceManager();
    }

    /**
     * Records who opened the cloud session. STATE_USER is set only after the public
     * connectToGateway succeeds. STATE_SDK is set only after connectWithToken succeeds on an auth
     * token. STATE_NO is the start value and is restored after a successful disconnect.
     */
    private enum ConnectState2 {
        STATE_NO,
        STATE_USER,
        STATE_SDK
    }

    /**
     * Holds the handler of the SmartLink run that owns smartLinkInProgress, so stopSmartLinkConfig
     * on another thread can fail that run. It is written when the run claims the flag and cleared
     * when the run ends with anything other than an in-progress rejection.
     */
    private volatile MainThreadCallback<uSDKDevice> smartLinkCallback;
    /**
     * Only stored by setDeviceManagerListener and handed out by getDeviceManagerListener here;
     * device add and bind notifications go through ListenerHub instead.
     */
    private IuSDKDeviceManagerListener deviceManagerListener;
    /**
     * 一次scm配置的状态
     */
    private AtomicBoolean configCanceled = new AtomicBoolean(false);
    /**
     * Chosen once in initDeviceStrategy from ConnectionInfo.isEpp; setKeepLocalOnline forwards its
     * flag to it through setEnabled.
     */
    private DeviceSelector deviceStrategy;
    /**
     * Read by onAuthToken and tryConnectToGateway to decide whether a new token replaces, joins or
     * is refused by the current session.
     */
    private ConnectState2 connectState = ConnectState2.STATE_NO;
    /**
     * Set only by initUserGateWayDomain and read only by connectWithToken. If an auth token
     * arrives before it is set, tryConnectToGateway sees an empty domain or a port below 1 and
     * answers ERR_USDK_INVALID_PARAM.
     */
    private String gatewayDomain;
    private int gatewayPort;
    /**
     * Tracks the user id last reported by SmartDeviceManager in the add and remove events; destroy
     * clears it when isEpp holds.
     */
    private String smartDevicePrefix;
    /**
     * 云User对象
     */
    private CloudClient cloudUser;
    /**
     * Added by registerSmartDeviceListener and removed in destroy only when isEpp holds. Its
     * events either open and close an auth-token session or add and drop the NET_NOUMENON channel
     * of registry devices.
     */
    private DeviceStatusListener smartDeviceListener = new DeviceStatusListener() {

        @Override
        public void onCloudStateChange(int status) {

        }

        // Acts on token events by connectState. In STATE_NO, a type 0 token is ignored and any
        // other type opens a session. In STATE_USER, all tokens are ignored because the user
        // session wins. In STATE_SDK, type 0 closes the session, type 1 with a new token
        // reconnects, and other types do nothing.
        @Override
        public void onAuthToken(int tokenType, final String token) {

            uSDKLogger.d("onAuthToken connectToGateway tokenType<%d>", tokenType);


            // A token of type 0 cannot open a session on its own; it is only acted on once a
            // session exists.
            if (connectState == ConnectState2.STATE_NO) {
                if (tokenType == 0) {
                    uSDKLogger.w("invoke direct auth before authed");
                    return;
                }
                // Uses the gateway stored by initUserGateWayDomain; on success connectWithToken's
                // onPostExecute moves the state to STATE_SDK.
                connectWithToken(token, new IuSDKCallback() {
                    @Override
                    public void onCallback(uSDKErrorConst outcome) {

                        uSDKLogger.d("onAuthToken connectToGateway result <%s>", outcome.getValue());
                    }
                });
            } else if (connectState == ConnectState2.STATE_USER) {
                //登陆状态忽略认证接口
                return;
            } else if (connectState == ConnectState2.STATE_SDK) {
                // A type 0 token ends the auth session; disconnectToGateway's onPostExecute resets
                // the state to STATE_NO on success, so a later token can open a new one.
                if (tokenType == 0) {
                    disconnectToGateway(null);
                    return;
                }
                if (tokenType == 1) {
                    String lastToken = ContextProvider.getInstance().getToken();
                    // The stored token is compared ignoring case. For example "abc" against "ABC"
                    // counts as unchanged, and the session is kept without a reconnect.
                    if (token != null && token.equalsIgnoreCase(lastToken)) {
                        uSDKLogger.d("onAuthToken REVOKE_AUTH_LOGOUT_LOGIN but token unchanged so return direct");
                        return;
                    }
                    // Reconnection waits for the disconnect result. disconnectToGateway's
                    // onPostExecute sets STATE_NO before calling this callback, so
                    // tryConnectToGateway sees no session to replace and initCloudUser finds
                    // cloudUser already nulled by the delete step.
                    disconnectToGateway(new IuSDKCallback() {
                        @Override
                        public void onCallback(uSDKErrorConst outcome) {
                            // A failed disconnect leaves the old session and state untouched, and
                            // the new token is dropped.
                            if (uSDKErrorConst.RET_USDK_OK == outcome) {
                                connectWithToken(token, new IuSDKCallback() {
                                    @Override
                                    public void onCallback(uSDKErrorConst outcome) {
                                        uSDKLogger.d("onAuthToken connectToGateway result <%s>", outcome.getValue());
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onDeviceAdd(String deviceId) {
            // The stored id is replaced when it is empty, or when SmartDeviceManager reports a
            // non-empty id that differs from it. An empty user id never overwrites a known one:
            // with "u1" stored and "" reported, "u1" stays.
            String userId = SmartDeviceManager.getInstance().getUserId();
            if (TextUtils.isEmpty(smartDevicePrefix) ||
                (!TextUtils.isEmpty(userId) && !smartDevicePrefix.equals(userId))) {
                smartDevicePrefix = userId;
                uSDKLogger.d("onDeviceAdd mSmartDevicePrifix : " + smartDevicePrefix);
            }
            uSDKLogger.d("uSDKDeviceManager : onDeviceAdd " + deviceId);
            // Looks up the smart device for its uplusId and registers or updates it with the
            // NET_NOUMENON channel.
            enhanceSmartDevice(deviceId);
        }

        @Override
        public void onDeviceRemove(String deviceId) {
            String userId = SmartDeviceManager.getInstance().getUserId();
            if (TextUtils.isEmpty(smartDevicePrefix) ||
                (!TextUtils.isEmpty(userId) && !smartDevicePrefix.equals(userId))) {
                smartDevicePrefix = userId;
                uSDKLogger.d("onDeviceRemove mSmartDevicePrifix : " + smartDevicePrefix);
            }
            uSDKLogger.d("uSDKDeviceManager : onDeviceRemove " + deviceId);
            // Uses an exact map lookup, unlike getDevice, which also uppercases the id and matches
            // suffixes.
            uSDKDevice device = deviceMap.get(deviceId);
            if (device == null) {
                uSDKLogger.e("device map have no this device" + deviceId);
                return;
            }
            // The device stays in the registry; only its NET_NOUMENON channel is updated with no
            // info.
            device.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_NOUMENON);
        }


    };
    /**
     * 设备集合
     */
    private ConcurrentHashMap<String, uSDKDevice> deviceMap = new ConcurrentHashMap<>();
    /**
     * 是否保持离线设备的在线状态
     */
    private AtomicBoolean keepLocalOnline = new AtomicBoolean(false);
    /**
     * 标识smartLink配置流程是否正在进行
     */
    private AtomicBoolean smartLinkInProgress = new AtomicBoolean(false);

    /**
     * Passed as the type filter in getDeviceList, so its content decides which registered devices
     * callers and the disconnect cleanup see.
     */
    private ArrayList<uSDKDeviceTypeConst> interestedDeviceTypes = new ArrayList<>();


    /**
     * 重置配置状态
     *
     * @param canceled
     */
    private void setConfigCanceled(boolean canceled) {
        configCanceled.set(canceled);
    }

    /**
     * Returns the same instance on every call; see SingletonHolder.
     */
    public static uSDKDeviceManager getSingleInstance() {
        return SingletonHolder.instance;
    }

    private uSDKDeviceManager() {

        initDeviceStrategy();

        registerSearchListener();

    }

    /**
     * EPP setups get DefaultDeviceSelector; all others get LocalFirstBestListPolicy. The choice is
     * fixed for the life of the instance.
     */
    private void initDeviceStrategy() {

        if (ConnectionInfo.getInstance().isEpp()) {

            deviceStrategy = new DefaultDeviceSelector();
        } else {

            deviceStrategy = new LocalFirstBestListPolicy();
        }
    }

    /**
     * Copies only devId, uplusId and bleDevId; a null input is logged and yields null.
     */
    private uSDKDevice.BaseInfo2 parseDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            uSDKLogger.e("parse a NULL DeviceInfo 2 uSDKDeviceBaseInfo!!");
            return null;
        }
        uSDKDevice.BaseInfo2 baseInfo = new uSDKDevice.BaseInfo2();
        baseInfo.devId = deviceInfo.getDevId();
        baseInfo.uplusId = deviceInfo.getUplusId();

        baseInfo.bleDevId = deviceInfo.getBleDevId();

        return baseInfo;
    }

    /**
     * Returns the live list itself, so adding to or removing from it changes what getDeviceList
     * returns from then on.
     */
    public ArrayList<uSDKDeviceTypeConst> getInterestedDeviceTypes() {
        return interestedDeviceTypes;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list take
     * effect in getDeviceList.
     */
    public void setInterestedDeviceTypes(ArrayList<uSDKDeviceTypeConst> interestedDeviceTypes) {
        this.interestedDeviceTypes = interestedDeviceTypes;
    }


    /**
     * 连接到网关
     *
     * @param token        用户token
     * @param domain       服务器域名，也称为网关地址
     * @param port         服务器端口号
     */
    private synchronized uSDKErrorConst tryConnectToGateway(String token, String domain, int port) {
        // The checks run in a fixed order: arguments, SDK started, not on the main thread. Each
        // returns its own error before any state is touched. A port of 0 or less counts as
        // invalid.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(token) || port < 1) {
            uSDKLogger.e("token, domain, port or remoteDevices is null or empty");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.e("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        // Refused on the main thread because replacing an auth session blocks in
        // tryDisconnectToGateway for up to two 5200 ms waits.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("checkConditions error, this thread is UI Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        NetSituationReporter.getInstance().onUserLogin(domain, token);

        // An auth-token session gives way to a user token. It is torn down first so that
        // initCloudUser below finds cloudUser null and builds a client for the new token.
        if (connectState == ConnectState2.STATE_SDK) {
            /*
             * 用户token覆盖授权token，先断开授权连接
             */
            uSDKLogger.i("user token cover the auth token");
            // The disconnect runs on this thread, which already holds the lock. Any failure,
            // including ERR_USDK_TIMEOUT, is turned into ERR_INTERNAL below.
            uSDKErrorConst outcome = tryDisconnectToGateway();

            if (uSDKErrorConst.RET_USDK_OK != outcome) {
                uSDKLogger.e("user token cover the auth token fail!! error code : " + outcome);
                return uSDKErrorConst.ERR_INTERNAL;
            }
            // Set here, inside the lock, rather than in an onPostExecute, so the checks below see
            // the session as closed.
            connectState = ConnectState2.STATE_NO;
        }

        // In STATE_USER a different stored token is refused. The same token, or a null stored
        // token, falls through; initCloudUser then keeps the existing client, so repeating a
        // connect with the same token returns RET_USDK_OK without reconnecting.
        String lastToken = ContextProvider.getInstance().getToken();
        if (connectState == ConnectState2.STATE_USER && lastToken != null && !lastToken.equals(token)) {

            uSDKLogger.e("tryConnectToGateway error, gateway is connected with another token");
            return uSDKErrorConst.ERR_USDK_GATEWAY_IS_CONNECTED;
        }

        // Any exception while creating the client is reported as ERR_USDK_INVALID_PARAM, and
        // cloudUser keeps its previous value.
        try {

            initCloudUser(token, domain, port);
        } catch (Exception e) {

            uSDKLogger.e("tryConnectGateway exception <%s>", e.toString());
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;

        }

        // DNS diagnostics are reported only on the success path.
        DnsTraceConfig.getInstance().reportDns();

        return uSDKErrorConst.RET_USDK_OK;
    }

    /**
     * Collects every problem into one message and returns ERR_USDK_INVALID_PARAM if anything was
     * appended; otherwise RET_USDK_OK. A null entry stops the scan at that point.
     */
    private uSDKErrorConst checkDeviceInfoList(List<uSDKDeviceInfo> list) {

        StringBuilder stringBuilder = new StringBuilder();
        for (uSDKDeviceInfo info : list) {
            if (info == null) {
                stringBuilder.append(" uSDKDeviceInfo is null");
                break;
            }

            // A device id must be non-empty and at most 32 characters long.
            if (TextUtils.isEmpty(info.getDeviceId()) || info.getDeviceId().length() > 32) {
                stringBuilder.append(" deviceId error:");
                stringBuilder.append(info.getDeviceId());
            }

            // matches requires the whole string to fit. A valid uplusId is either '0' followed by
            // 31 non-space characters (32 in all) or '1' or '2' followed by 63 (64 in all). For
            // example, a 33-character id starting with '0' fails.
            if (TextUtils.isEmpty(info.getUplusId()) || !info.getUplusId().matches("^([0]\\S{31})|([1-2]\\S{63})$")) {
                stringBuilder.append(" uplusId error:");
                stringBuilder.append(" deviceId =");
                stringBuilder.append(info.getDeviceId());
                stringBuilder.append("; uplusId =");
                stringBuilder.append(info.getUplusId());
            }
        }

        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return uSDKErrorConst.RET_USDK_OK;
        } else {
            uSDKLogger.e("ConnectGateway error:<%s>", stringBuilder.toString());
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
    }

    /**
     *  请用这个版本connectToGateway来连接服务器
     * @param token 用户token
     * @param domain 服务器域名
     * @param port 服务器端口号
     * @param resultCallback 回调函数(在UI线程执行)
     */
    public void connectToGateway(final String token, final String domain, final int port,
                                 final IuSDKCallback resultCallback) {
        uSDKLogger.d("start connectToGateway. domain is " + domain + ",  port is " + port);

        // The blocking connect runs on the worker. onPostExecute sets STATE_USER only on
        // RET_USDK_OK and does so before the callback, so the callback already sees the new state.
        // A null callback is allowed and only logged.
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {

                return tryConnectToGateway(token, domain, port);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst retCode) {
                if (uSDKErrorConst.RET_USDK_OK == retCode) {
                    connectState = ConnectState2.STATE_USER;
                }
                if (resultCallback != null) {
                    resultCallback.onCallback(retCode);
                } else {
                    uSDKLogger.w("connectToGateway callback is null,so give up this callback.");
                }
            }
        }.execute();
    }

    /**
     * 连接到网关
     *
     * @param token        用户token
     * @param domain       服务器域名，也称为网关地址
     * @param port         服务器端口号
     * @param resultCallback 回调函数(在UI线程执行)
     */
    @Deprecated
    public void connectToGateway(final String token,
    		                     final String domain,
    		                     final int port,
    		                     final List<uSDKDeviceInfo> list,
    		                     final IuSDKCallback resultCallback) {
    	// Forwards only token, domain, port and callback; the device list is not passed on.
    	connectToGateway(token, domain, port, resultCallback);
    }

    /**
     * 从网关断开连接
     *
     * @param resultCallback 回调函数,在UI线程执行
     */
    public void disconnectToGateway(final IuSDKCallback resultCallback) {
        uSDKLogger.d("start disconnectToGateway.");
        // onAuthToken passes a null callback here, which is only logged. On success the state
        // returns to STATE_NO and an UNCONNECTED trace is recorded with the result id as its
        // reason.
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {
                return tryDisconnectToGateway();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst error) {
                if (uSDKErrorConst.RET_USDK_OK == error) {
                    connectState = ConnectState2.STATE_NO;
                    addCloudTrace(Trace.createDITrace(), ConnectState.UNCONNECTED,
                    		      String.valueOf(error.getErrorId()));
                }
                if (resultCallback != null) {
                    resultCallback.onCallback(error);
                } else {
                    uSDKLogger.w("disconnectToGateway is null,so give up this callback.");
                }
            }
        }.execute();
    }

    /**
     * Runs in two phases, stop and then delete, each waiting at most 5200 ms. It shares the
     * instance lock with tryConnectToGateway, so a connect and a disconnect never interleave.
     */
    private synchronized uSDKErrorConst tryDisconnectToGateway() {

        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.e("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryDisconnectToGateway error, this thread is UI Thread!");
            return uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        // No client means nothing to end; RET_USDK_OK is returned, and the caller's onPostExecute
        // still resets connectState.
        if (cloudUser == null) {
            uSDKLogger.i("try stop user but CloudUser is null so return");
            return uSDKErrorConst.RET_USDK_OK;
        }

        NetSituationReporter.getInstance().onUserLogout();

        // The same actuator serves both phases. runWithTimeout returns the value given to
        // setResult, or the supplied fallback, here ERR_USDK_TIMEOUT, if none arrives within the
        // limit.
        final LinearActuator actuator = new LinearActuator<>();
        // The outcome of stop is only logged; the delete phase below runs whatever stop reported.
        actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {

                cloudUser.stop(new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst error) {

                        if (error != ErrorConst.RET_USDK_OK || cloudUser == null) {
                            uSDKLogger.e("cloudUser stop fail!! error = " + error);
                        }

                        actuator.setResult(uSDKErrorConst.getErrorConst(error));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200L);

        // If the client reference became null during the stop phase, the delete call is skipped.
        // The same local cleanup as in the delete callback is done, and RET_USDK_OK is returned.
        if (cloudUser == null) {
            uSDKLogger.i("try delete user but CloudUser is null so return");
            for (uSDKDevice device : getDeviceList()) {
                device.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_REMOTE);
                device.lostUser();
            }
            ContextProvider.getInstance().setToken((String) null);
            return uSDKErrorConst.RET_USDK_OK;
        }

        // The result of delete becomes the method's result. On timeout it is ERR_USDK_TIMEOUT, and
        // the cleanup inside the callback may not have run yet.
        return (uSDKErrorConst) actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                cloudUser.delete(new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst error) {

                        // Cleanup runs whatever error delete reports. Only devices returned by
                        // getDeviceList, after the BLE-only exclusion and type filter, lose their
                        // remote channel and user.
                        for (uSDKDevice device : getDeviceList()) {
                            device.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_REMOTE);
                            device.lostUser();
                        }

                        ContextProvider.getInstance().setToken((String) null);
                        // Clearing the reference lets the next initCloudUser build a fresh client.
                        cloudUser = null;
                        actuator.setResult(uSDKErrorConst.getErrorConst(error));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200L);
    }

    public void setDeviceManagerListener(IuSDKDeviceManagerListener deviceManagerListener) {
        uSDKLogger.d("setDeviceManagerListener <%s>", deviceManagerListener);
        this.deviceManagerListener = deviceManagerListener;
    }

    /**
     * Maps search-layer info to ids and then follows the enhanceDevice rules.
     */
    public uSDKDevice enhanceDeviceFromInfo(@NonNull DeviceInfo deviceInfo, uSDKDeviceNetTypeConst netType) {

        return enhanceDevice(parseDeviceInfo(deviceInfo), netType);
    }

    public uSDKDevice enhanceDeviceFromIds(@NonNull String deviceId, String uplusId, uSDKDeviceNetTypeConst netType) {

        return enhanceDevice(buildDeviceInfo(deviceId, uplusId), netType);
    }

    /**
     * 对象增强
     *
     * @param deviceInfo 设备ID信息
     * @return 业务对象
     */
    public synchronized uSDKDevice enhanceDevice(@NonNull uSDKDevice.BaseInfo2 deviceInfo, uSDKDeviceNetTypeConst netType) {

        // Looks up or creates the device for the id, updates its channel, registers it if new, and
        // decides whether to announce it. The method is synchronized so concurrent search and
        // cloud events cannot create two objects for one id. A null netType means the device is
        // looked up or created but its channels are not updated.
        boolean needUpdateInfo = true;
        if (deviceInfo == null || netType == null) {
            uSDKLogger.i("try enhanceDevice<%s> but no update", deviceInfo);
            needUpdateInfo = false;
        }
        if (deviceInfo.devId == null || deviceInfo.uplusId == null) {

            uSDKLogger.e("try enhanceDevice<%s> with some param problem!!", deviceInfo);
        }

        // getDevice uppercases the id and falls back to a suffix match. An id that is the tail of
        // an already registered key therefore returns that device instead of creating a new one.
        uSDKDevice outcome = getDevice(deviceInfo.devId);
        boolean needRegister = false;
        if (outcome == null) {

            outcome = new uSDKDevice(deviceInfo.devId, deviceInfo.uplusId, false);
            needRegister = true;
        }

        /*是否是纯BLE连接设备*/
        boolean bleDeviceBeforeUpdate = this.isOnlyBleDevice(outcome);

        // The BLE-only state is sampled before and after the update so that the notification rule
        // below can tell when a device gains a non-BLE channel.
        if (needUpdateInfo) {
            outcome.updateControlDevice(deviceInfo, netType);
        }

        /*是否是纯BLE连接设备*/
        boolean bleDeviceAfterUpdate = this.isOnlyBleDevice(outcome);

        // The device is registered after the update, so it enters the map already carrying its
        // first channel.
        if (needRegister) {

            registerDevice(outcome);
        }

        /*本地和云端扫描到设备时，  通知设备列表更新  */
        if (needRegister && !bleDeviceAfterUpdate) {
            // A new device is announced only if it is not BLE-only after the update. An existing
            // BLE-only device is announced when any non-BLE channel arrives. For example, a BLE
            // scan registers a device silently and getDeviceList hides it. A later NET_LOCAL
            // result announces it once. A further NET_REMOTE update announces nothing, because the
            // device was no longer BLE-only.
            notifyDeviceAdded(outcome);
        } else if (!needRegister &&
	                   bleDeviceBeforeUpdate &&
	                   netType != null &&
	                   netType != uSDKDeviceNetTypeConst.NET_BLE) {
        	/*
        	 * 原为纯BLE连接的设备获得了其他连接方式，通知应用层。
            */
        	notifyDeviceAdded(outcome);
        }

        return outcome;
    }

    /**
     * A null device counts as not BLE-only.
     */
    private boolean isOnlyBleDevice(uSDKDevice device) {
        if (device == null) {
            return false;
        }
        return device.isOnlyNetTypeContain(uSDKDeviceNetTypeConst.NET_BLE);
    }

    /**
     * Registered once from the constructor. Only results whose module is "ble" or "local",
     * compared ignoring case, are mapped to a channel; results from any other module are ignored
     * in all three events.
     */
    private void registerSearchListener() {
        SearchApi.getInstance().addListener(new DeviceListener() {
            @Override
            public void onDevice(DeviceInfo deviceInfo) {

                uSDKDeviceNetTypeConst type;
                if ("ble".equalsIgnoreCase(deviceInfo.getModule())) {

                    type = uSDKDeviceNetTypeConst.NET_BLE;
                } else if ("local".equalsIgnoreCase(deviceInfo.getModule())) {

                    type = uSDKDeviceNetTypeConst.NET_LOCAL;
                } else {
                    return;
                }

                // The protocol type is copied on every result, so the latest scan wins.
                enhanceDeviceFromInfo(deviceInfo, type).setProtocolType(deviceInfo.getDevProtocolType());
            }

            @Override
            public void onDeviceStatus(DeviceInfo deviceInfo, int statusCode) {
                // A status event only updates a device that is already registered. Unknown ids are
                // logged and dropped, and no device is created here.
                uSDKDevice device = deviceMap.get(deviceInfo.getDevId());
                if (device == null) {
                    uSDKLogger.e("onDeviceDel device map have no this device" + deviceInfo.toString());
                    return;
                }
                // The offline reason is stored before the channel update below.
                device.setOffLineReason(statusCode);
                //更新设备的连接方式(纯连接方式)
                uSDKDeviceNetTypeConst type;
                if ("ble".equalsIgnoreCase(deviceInfo.getModule())) {
                    type = uSDKDeviceNetTypeConst.NET_BLE;
                } else if ("local".equalsIgnoreCase(deviceInfo.getModule())) {
                    type = uSDKDeviceNetTypeConst.NET_LOCAL;
                } else {
                    return;
                }
                // The channel named by the module is updated with no info, the same form of call
                // that unbind and logout use for NET_REMOTE.
                device.updateControlDevice(null, type);
                uSDKLogger.d("deviceId:%s offLine reason:%d", device.getDeviceId(), statusCode);
            }

            @Override
            public void onDeviceLost(DeviceInfo deviceInfo) {
                // A lost event does not remove the device. A registered device is passed through
                // enhanceDeviceFromInfo again with the lost info and its channel type.
                uSDKDevice device = deviceMap.get(deviceInfo.getDevId());
                if (device == null) {
                    uSDKLogger.w("onDeviceUpdate device map have no this device" + deviceInfo.toString());
                    return;
                }

                uSDKDeviceNetTypeConst type;
                if ("ble".equalsIgnoreCase(deviceInfo.getModule())) {
                    type = uSDKDeviceNetTypeConst.NET_BLE;
                } else if ("local".equalsIgnoreCase(deviceInfo.getModule())) {
                    type = uSDKDeviceNetTypeConst.NET_LOCAL;
                } else {
                    return;
                }
                enhanceDeviceFromInfo(deviceInfo, type).setProtocolType(deviceInfo.getDevProtocolType());
            }
        });
    }

    /**
     * Must be called before an auth token arrives, or connectWithToken fails with
     * ERR_USDK_INVALID_PARAM.
     */
    @Exposed
    public void initUserGateWayDomain(String domain, int port) {
        this.gatewayDomain = domain;
        this.gatewayPort = port;
    }

    /**
     * Same flow as the public connectToGateway but with the stored gateway, and success records
     * STATE_SDK instead of STATE_USER. The callback is optional.
     */
    private void connectWithToken(final String token, final IuSDKCallback resultCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {

                return tryConnectToGateway(token, gatewayDomain, gatewayPort);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst error) {
                uSDKLogger.d("connectToGateway result<%s>", error);
                if (error == uSDKErrorConst.RET_USDK_OK) {
                    connectState = ConnectState2.STATE_SDK;
                }
                if (resultCallback != null) {

                    resultCallback.onCallback(error);
                }
            }
        }.execute();
    }

    /**
     * Builds a client only when none exists. An existing client is kept as is, and the token,
     * domain and port passed in are ignored. The token is stored in ContextProvider before the
     * client is created, and the session listener is attached afterwards.
     */
    private void initCloudUser(String token, String domain, int port) {

        if (cloudUser == null) {

            ContextProvider.getInstance().setToken(token);

            cloudUser = CloudClient.create(ContextProvider.getInstance().getContext(), token,
                    domain, port);
            registerCloudListener();
        }
    }

    /**
     * Blocks for up to 5200 ms on a device-list POST. The error is preset to
     * ERR_USDK_DEVICE_NOT_FOUND so a timeout yields that code with no result.
     */
    private OperationResult<List<uSDKDeviceInfo>> queryAuthDeviceList(final String token) {
        final OperationResult operationResult = new OperationResult<>();
        operationResult.setError(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
        final LinearActuator actuator = new LinearActuator<>();
        actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                CustomReqInfo reqInfo = new CustomReqInfo();
                // The base address comes from a system property, with a built-in default, and the
                // list path is appended.
                reqInfo.setUrl(System.getProperty("galdarix.openapi.url", "https://api.example:6503") + "/openapi/v2/device/queryList");
                Map<String, Object> body = new HashMap<>();
                // Both filter fields are sent as empty strings in the request body.
                body.put("mainType", "");
                body.put("typeId", "");
                reqInfo.setBody(body);
                reqInfo.setToken(token);
                reqInfo.setRequestType(HttpRequestType.POST);
                reqInfo.setHttps(true);
                reqInfo.setNotUwsType(true);
                reqInfo.setTimeout(15L);
                uAccount.getSingleInstance()
                        .sendCustomRequest(ContextProvider.getInstance().getContext(), reqInfo, new IAccountListener() {
                    @Override
                    public void onResponseSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    // Each returned device becomes a uSDKDeviceInfo from its id, type id and
                    // softwareType. The break leaves only the inner loop, so when several modules
                    // carry the key the last module wins: modules {softwareType=a} then
                    // {softwareType=b} give "b". A device with no such key gets "".
                    public void handleResponse(String data) {
                        uSDKLogger.d("getAuthDeviceList sucess data<%s>", data);
                        List deviceInfoList = new ArrayList<>();
                        for (UacDevice device : JSON.parseObject(data, RespModel.class).getDevices()) {
                            UacDeviceModulesInfo[] deviceModules = device.getDeviceModules();
                            String softwareType = "";
                            for (UacDeviceModulesInfo module : deviceModules) {
                                for (UacModulesInfoItem item : module.getModuleInfos()) {
                                    if ("softwareType".equals(item.getKey())) {
                                        softwareType = item.getValue();
                                        break;
                                    }
                                }
                            }
                            deviceInfoList.add(new uSDKDeviceInfo(device.getId(), device.getTypeInfo().getTypeId(),
                                    softwareType, false));
                        }
                        operationResult.setError(ErrorConst.RET_USDK_OK.toError());
                        operationResult.setResult(deviceInfoList);
                        actuator.setResult(operationResult);
                    }

                    @Override
                    public void onResponseFailed(RespCommonModel model) {
                        // Both failure paths give ERR_USDK_DEVICE_NOT_FOUND with a null result,
                        // the same as a timeout.
                        uSDKLogger.d("getAuthDeviceList onResponseFailed <%s>", model.toString());
                        operationResult.setError(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
                        operationResult.setResult(null);
                        actuator.setResult(operationResult);
                    }

                    @Override
                    public void onHttpError(RespCommonModel model) {
                        uSDKLogger.d("getAuthDeviceList onHttpError <%s>", model.toString());
                        operationResult.setError(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
                        operationResult.setResult(null);
                        actuator.setResult(operationResult);
                    }
                });
            }
        }, operationResult, 5200L);
        return operationResult;
    }

    /**
     * Until this is called, auth tokens and NOUMENON add and remove events do not reach this
     * class.
     */
    protected void registerSmartDeviceListener() {
        SmartDeviceManager.getInstance().addStatusListener(smartDeviceListener);
    }

    /**
     * A device id unknown to SmartDeviceManager is logged and skipped; otherwise its uplusId is
     * taken from the smart device.
     */
    private void enhanceSmartDevice(String deviceId) {
        SmartDevice smartDevice = SmartDeviceManager.getInstance().findDevice(deviceId);
        if (smartDevice == null) {
            uSDKLogger.e("get smart device<%s> from SmartDeviceManager fail!!", deviceId);
            return;
        }

        enhanceDevice(buildDeviceInfo(deviceId, smartDevice.getUplusId()), uSDKDeviceNetTypeConst.NET_NOUMENON);
    }

    /**
     * Fills only the two ids; other BaseInfo2 fields keep their defaults.
     */
    private uSDKDevice.BaseInfo2 buildDeviceInfo(String deviceId, String uplusId) {
        uSDKDevice.BaseInfo2 info = new uSDKDevice.BaseInfo2();
        info.devId = deviceId;
        info.uplusId = uplusId;
        return info;
    }

    /**
     * Reads the field once into a local so the listener is attached to one client even if the
     * field changes meanwhile; with no client nothing is attached.
     */
    private void registerCloudListener() {
        CloudClient user = this.cloudUser;
        if (user == null) {
            return;
        }
        user.setSessionListener(new CloudSessionListener() {
            @Override
            public void onDeviceBound(String devId, String deviceId, String uplusId) {

                // The device is registered with its remote channel before listeners are told, so
                // they can find it through getDevice.
                enhanceDevice(buildDeviceInfo(deviceId, uplusId), uSDKDeviceNetTypeConst.NET_REMOTE);

                ListenerHub.getInstance().notifyDeviceBind(devId, deviceId);
            }

            @Override
            public void onDeviceUnbound(String devId, String deviceId) {

                // Unbinding keeps the device in the registry; it loses its remote channel and
                // user, and then listeners are told.
                uSDKDevice device = getDevice(deviceId);
                if (device == null) {
                    uSDKLogger.e("unbind can not find device<%s>", deviceId);
                    return;
                }

                device.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_REMOTE);
                device.lostUser();

                ListenerHub.getInstance().notifyDeviceUnBind(devId, deviceId);
            }

            @Override
            public void onInvalidToken(String devId) {
                // Goes over every key in the registry, not just the filtered list, removing the
                // remote channel and user from each before the session exception is reported.
                for (String key : ((AbstractMap<String, uSDKDevice>) deviceMap).keySet()) {
                    uSDKDevice device = getDevice(key);
                    if (device == null) {
                        uSDKLogger.e("onInvalidToken can not find device<%s>", key);
                        return;
                    }
                    device.updateControlDevice(null, uSDKDeviceNetTypeConst.NET_REMOTE);
                    device.lostUser();
                }

                ListenerHub.getInstance().notifySessionException(devId);

            }

            @Override
            public void onBusinessMessage(String devId) {
                ListenerHub.getInstance().notifyBusinessMessage(devId);
            }

            @Override
            public void onConnectStateChanged(ConnectState state, int code) {
                // The cloud state is mapped to the public enum by its constant name.
                ListenerHub.getInstance().notifyCloudConnectionStateChange(
                    uSDKCloudConnectionState.getInstance(state.name()));

                addCloudTrace(Trace.createDITrace(), state, String.valueOf(code));

                //连接云成功时设备更新
                List<uSDKDevice> deviceList = getDeviceList();
                // Only a CONNECTED state touches devices. Each listed device without NET_REMOTE
                // gains it through enhanceDeviceFromIds and is then told through
                // onCloudStateChange. Other states only notify listeners and trace.
                for (uSDKDevice device : deviceList) {
                    if (state == ConnectState.CONNECTED &&
                            !device.isNetTypeContain(uSDKDeviceNetTypeConst.NET_REMOTE)) {
                        enhanceDeviceFromIds(device.getDeviceId(), device.getUplusId(), uSDKDeviceNetTypeConst.NET_REMOTE);
                        device.onCloudStateChange();
                    }
                }
            }

            @Override
            public void onDeviceStatus(String devId, int status, String uplusId) {

                // Only the two ids reach onCloudDeviceUpdate's work; the status value is not used
                // there.
                onCloudDeviceUpdate(devId, status, uplusId);
            }
        });
    }

    /**
     * Maps the state to a trace label, with "Unconnect" as the default. A null trace is ignored.
     * The node carries this client's device id from ConnectionInfo and the USDK system tag.
     */
    private void addCloudTrace(Trace DItrace, ConnectState state, String reason) {
        if (DItrace != null) {
            String type = "Unconnect";
            switch (state) {
                case CONNECTED:
                    type = "Connected";
                    break;
                case CONNECTING:
                    type = "Connecting";
                    break;
                case UNCONNECTED:
                    type = "Unconnect";
                    break;
                case CONNECT_FAILED:
                    type = "ConnectFailed";
                    break;
            }

            DITraceNode node = new DITraceNode("common", type, "",
                reason, ConnectionInfo.getInstance().getDeviceId());
            node.add("sys", TraceSystem.USDK.name());
            DItrace.addDITraceNode(node);
        }
    }

    private void onCloudDeviceUpdate(final String deviceId, final int statusCode, final String uplusId) {

        // Both ids are needed to register a cloud device; an event missing either is logged and
        // dropped.
        if (TextUtils.isEmpty(uplusId) || TextUtils.isEmpty(deviceId)) {
            uSDKLogger.e("When update device but uplusId is empty or deviceId is empty!");
            return;
        }
        enhanceDevice(buildDeviceInfo(deviceId, uplusId), uSDKDeviceNetTypeConst.NET_REMOTE);
    }

    public IuSDKDeviceManagerListener getDeviceManagerListener() {
        return deviceManagerListener;
    }

    /**
     * 取得设备
     *
     * @param deviceId 设备ID，也可以是设备ID的后缀
     * @return 设备
     */
    public uSDKDevice getDevice(String deviceId) {
        // An exact lookup on the uppercased id comes first, then the first key ending with it. For
        // example, with the key "0007A8ABCDEF", a query "abcdef" becomes "ABCDEF", misses as a key
        // and matches as a suffix. ConcurrentHashMap has no fixed iteration order, so when several
        // keys share the suffix, which one is returned is unspecified.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        deviceId = deviceId.toUpperCase();
        if (deviceMap.get(deviceId) != null) {
            return deviceMap.get(deviceId);
        } else {
            for (String key : ((AbstractMap<String, uSDKDevice>) deviceMap).keySet()) {
                if (key.endsWith(deviceId)) {
                    return deviceMap.get(key);
                }
            }
        }
        return null;
    }

    /**
     * 取得设备集
     *
     * @return 设备集
     */
    public ArrayList<uSDKDevice> getDeviceList() {
        // Builds a fresh snapshot of the registry on each call, drops BLE-only devices, then hands
        // the list and interestedDeviceTypes to CipherUtils.filterDevices, whose result is
        // returned.
        return CipherUtils.filterDevices(excludeBleOnlyDevices(new ArrayList<uSDKDevice>(deviceMap.values())), interestedDeviceTypes);
    }

    public ArrayList<uSDKDevice> getDeviceList(uSDKDeviceTypeConst type) {
        // Starts from the already filtered full list and applies a second filter with just the
        // requested type.
        ArrayList<uSDKDeviceTypeConst> deviceTypes = new ArrayList<>(1);
        deviceTypes.add(type);
        return CipherUtils.filterDevices(getDeviceList(), deviceTypes);
    }

    public ArrayList<uSDKDevice> excludeBleOnlyDevices(ArrayList<uSDKDevice> srcDeviceList) {
        // A null or empty list is returned as given; otherwise a list is built holding the devices
        // that have some channel besides BLE.
        if (CollectionUtil.isListEmpty(srcDeviceList)) {
            return srcDeviceList;
        }
        return CollectionUtil.filterList(srcDeviceList, new CollectionUtil.ItemPredicate<uSDKDevice>() {
            @Override
            public boolean test(uSDKDevice input) {
                return !input.isOnlyNetTypeContain(uSDKDeviceNetTypeConst.NET_BLE);
            }
        });
    }

    /**
     * 配置SoftAp
     *
     * @param softApConfigInfo 设备配置信息
     * @param softApCallback   回调函数(在主线程执行)
     */
    @Deprecated
    @Exposed
    public void configDeviceBySoftAp(uSDKSoftApConfigInfo softApConfigInfo,
                                     final IuSDKSoftApCallback softApCallback) {

        // Same as the trace-node variant with no caller trace node.
        configDeviceBySoftAp(softApConfigInfo, null, softApCallback);
    }

    /**
     * SoftAp配置
     * @param softApConfigInfo 设备配置信息
     */
    @Exposed
    public void configDeviceBySoftAp(uSDKSoftApConfigInfo softApConfigInfo, TraceNode csNode, final IuSDKSoftApCallback softApCallback) {
        // Builds the trace node and bind info, runs the binder's precheck and then starts binding.
        // A null config still proceeds, with default bind info and an all-empty trace. Early
        // failures are posted through MainThreadRunner, so the callback never runs inside this
        // call.
        TraceNode traceNode = null;

        SoftApBindInfo softApBindInfo = null;
        if (softApConfigInfo == null) {
            traceNode = BindTraceFactory.getInstance()
                .buildSoftApConfigExt(null, false, false, null, 0, null, 0, null, csNode);
            softApBindInfo = new SoftApBindInfo.Builder().build();
        } else {
            traceNode = BindTraceFactory.getInstance()
                .buildSoftApConfigExt(softApConfigInfo.getSsid(),
                    softApConfigInfo.isSecurity(),
                    softApConfigInfo.isTimerValidInBackground(),
                    softApConfigInfo.getUplusIDList(),
                    softApConfigInfo.getTimeout(),
                    softApConfigInfo.getMainGatewayDomain(),
                    softApConfigInfo.getMainGatewayPort(),
                    softApConfigInfo.getCountry(),
                    csNode);
            softApBindInfo = new SoftApBindInfo.Builder()
                .routerInfo(softApConfigInfo.getSsid(), null, softApConfigInfo.getPassword())
                .timeout(softApConfigInfo.getTimeout()).security(softApConfigInfo.isSecurity())
                .csNode(csNode).timerValidInBackground(softApConfigInfo.isTimerValidInBackground())
                .mainGateway(softApConfigInfo.getMainGatewayDomain(), softApConfigInfo.getMainGatewayPort())
                .country(softApConfigInfo.getCountry())
                .build();
        }

        final SoftApBinder binder = new SoftApBinder(softApBindInfo);
        binder.setUseBssid(false);
        binder.setTraceNode(traceNode);

        uSDKError error = binder.precheck();

        // The started check comes after the precheck and overrides whatever the precheck returned.
        if (uSDKState.STATE_STARTED != uSDKManager.getSingleInstance().getSDKState()) {
            error = ErrorConst.ERR_USDK_UNSTARTED.toError();
        }
        // The binder error code is mapped back through ErrorConst to the public uSDKErrorConst and
        // reported with a null device.
        if (!error.equals(ErrorConst.RET_USDK_OK)) {
            BindTraceFactory.getInstance().buildSoftApBindStatus(error.getCode(), null, 0, traceNode);
            final uSDKError failure = error;
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (softApCallback != null) {
                                softApCallback.onSoftApConfigCallback(null,
                                        uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(failure.getCode())));
                            } else {
                                uSDKLogger.e("callback is null");
                            }
                        }
                    });
            return;
        }
        final TraceNode finalNode = traceNode;
        // The binder reports progress through this adapter. A network switch is passed on as
        // sendConfigInfoSuccess. Success records trace status 0 with the device id and security
        // version. Failure records the binder's code.
        binder.startBinding(new BindCallbackAdapter() {
            @Override
            public void onSuccess(Object result) {
                onDeviceBound((uSDKDevice) result);
            }

            @Override
            public void switchNetworkNotify() {
                if (softApCallback != null) {
                    softApCallback.sendConfigInfoSuccess();
                } else {
                    uSDKLogger.e("callback is null");
                }
            }

            public void onDeviceBound(uSDKDevice device) {
                BindTraceFactory.getInstance()
                    .buildSoftApBindStatus(0, device.getDeviceId(), device.getSecurityVersion(),
                        finalNode);


                if (softApCallback != null) {
                    softApCallback.onSoftApConfigCallback(device, uSDKErrorConst.RET_USDK_OK);
                } else {
                    uSDKLogger.e("callback is null");
                }
            }

            @Override
            public void onFailure(uSDKError error) {
                BindTraceFactory.getInstance().buildSoftApBindStatus(error.getCode(), null, 0, finalNode);
                if (softApCallback != null) {
                    softApCallback.onSoftApConfigCallback(null,
                            uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode())));
                } else {
                    uSDKLogger.e("callback is null");
                }
            }
        });
    }

    /**
     * Inner holder filled by getSoftApConfigInfo: error is always set; configInfo is set only on
     * success.
     */
    @SuppressWarnings("WeakerAccess")
    public class SoftApDeviceConfigResult {
        public uSDKErrorConst error;
        public uSDKDeviceConfigInfo configInfo;
    }

    @Deprecated
    public void configDeviceBySoftAp(final uSDKDeviceConfigInfo configInfo,
                                     final boolean configByUsermode,
                                     final int timeout,
                                     final IuSDKSoftApCallback callback) {
        // The deprecated chain ends in configByDeviceMode true and shortConfig false, so the
        // timeout must lie in 30 to 120 seconds.
        configDeviceBySoftAp(configInfo, configByUsermode, timeout, null, callback);
    }

    @Deprecated
    public void configDeviceBySoftAp(final uSDKDeviceConfigInfo configInfo,
                                     final boolean configByUsermode,
                                     final int timeout,
                                     TraceNode csNode,
                                     final IuSDKSoftApCallback callback) {
        configDeviceBySoftAp(configInfo, configByUsermode, true, timeout, csNode, callback);
    }

    @Deprecated
    private void configDeviceBySoftAp(final uSDKDeviceConfigInfo configInfo,
                                      final boolean configByUsermode,
                                      final boolean configByDeviceMode,
                                      final int timeout,
                                      TraceNode csNode,
                                      final IuSDKSoftApCallback callback) {
        // Forwards with shortConfig false.
        configDeviceBySoftAp(configInfo, configByUsermode, configByDeviceMode, false, timeout, csNode, callback);
    }

    /**
     * [SDK内部使用]
     * 配置SoftAp
     *
     * @param configInfo       配置信息
     * @param configByUsermode 是否是用户模式
     * @param configByDeviceMode 是否设备模式
     * @param shortConfig      是否为一键配置
     * @param timeout          超时（范围:[30,120]s，一键配置为[5,120]s）
     * @param callback         回调函数(在主线程执行)
     */
    @Deprecated
    private void configDeviceBySoftAp(final uSDKDeviceConfigInfo configInfo,
                                      final boolean configByUsermode,
                                      final boolean configByDeviceMode,
                                      final boolean shortConfig,
                                      final int timeout,
                                      TraceNode csNode,
                                      final IuSDKSoftApCallback callback) {

        // The trace node is built on the calling thread from configInfo before any work starts.
        final TraceNode configNode = BindTraceFactory.getInstance()
            .buildSoftApConfig(configInfo.getApSsid(), configInfo.getMac(),
                configByUsermode, timeout, configInfo.getMainGatewayDomain(),
                configInfo.getMainGatewayPort(), configInfo.getCountry(), csNode);

        // The blocking configuration and device search run on the worker. onPostExecute traces the
        // result id, plus the device id and security version, or null and -1 when no device was
        // found, and then calls the callback.
        new BackgroundTask<Void, Void, APSmartConfigResult>() {

            @Override
            protected APSmartConfigResult doInBackground(Void... voids) {

                return configSoftApDevice(
                    configInfo,
                    configByUsermode,
                    configByDeviceMode,
                    shortConfig,
                    timeout,
                    configNode,
                    callback);
            }

            @Override
            protected void onPostExecute(APSmartConfigResult result) {

                uSDKDevice device = result.getDevice();

                BindTraceFactory.getInstance()
                    .buildSoftApConfigResult(result.getResultError().getErrorId(),
                        device == null ? null : device.getDeviceId(),
                        device == null ? -1 : device.getSecurityVersion(), configNode);

                if (callback == null) {
                    uSDKLogger.i("CFG&BD", "SFAP", "configDeviceBySoftap callback is null,so give up this callback.");
                } else {
                    uSDKLogger.i("CFG&BD", "SFAP", "configDeviceBySoftap return<%s>,device is <%s>", result.getResultError(), result.getDevice());
                    callback.onSoftApConfigCallback(result.getDevice(), result.getResultError());
                }
            }
        }.execute();
    }

    /**
     * 配置SoftAp
     *
     * @param configInfo       配置信息
     * @param configByUsermode 是否是用户模式
     * @param configByDeviceMode 是否是设备模式配网
     * @param shortConfig      是否为一键配置
     * @param timeout          超时（范围:[30,120]s，一键配置为[5,120]s）
     * @param callback         回调函数(在主线程执行)
     */
    private APSmartConfigResult configSoftApDevice(uSDKDeviceConfigInfo configInfo,
                                                   boolean configByUsermode,
                                                   final boolean configByDeviceMode,
                                                   boolean shortConfig,
                                                   int timeout,
                                                   TraceNode configNode,
                                                   final IuSDKSoftApCallback callback) {

        // Phase one waits up to timeout*1000+200 ms for ConfigManager. Phase two, only in device
        // mode after success, polls for the configured device in the seconds that remain.
        final APSmartConfigResult configResult = new APSmartConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {

            configResult.setResultError(uSDKErrorConst.ERR_USDK_UNSTARTED);

            return configResult;
        }

        // Ordinary configuration needs 30 to 120 seconds and short configuration 5 to 120. For
        // example, 20 is accepted with shortConfig but gives ERR_USDK_INVALID_PARAM without it.
        if (timeout < (shortConfig ? 5 : 30) || timeout > 120) {

            uSDKLogger.e("CFG&BD", "SFAP",
                "illegal parameter timeout :" + timeout);
            configResult.setResultError(uSDKErrorConst.ERR_USDK_INVALID_PARAM);

            return configResult;
        }

        // Preset so that if ConfigManager never answers, the expired wait leaves ERR_USDK_TIMEOUT
        // in the result.
        configResult.setResultError(uSDKErrorConst.ERR_USDK_TIMEOUT);

        /*
         * 参数
         */
        final DeviceConfigInfo deviceConfigInfo = configInfo.getDeviceConfigInfo();
        final boolean _configByUsermoe = configByUsermode;
        final TraceNode finalNode = configNode;

        /*
         * 配置方法
         */
        long configStartTime = System.currentTimeMillis();
        final LinearActuator actuatorConfig = new LinearActuator<>();
        actuatorConfig.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().configDeviceBySoftAp(deviceConfigInfo, _configByUsermoe, true, finalNode, new ICallback() {
                    @Override
                    public void onSuccess(Object result) {

                        onConfigSuccess((Integer) result);
                    }

                    // The integer result is not used. Success is recorded with no device yet, and
                    // sendConfigInfoSuccess is posted to the main thread only in device mode.
                    public void onConfigSuccess(Integer value) {

                        /*设置配置结果*/
                        configResult.setResultError(uSDKErrorConst.RET_USDK_OK);
                        configResult.setDevice(null);
                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null && configByDeviceMode) {
                                    callback.sendConfigInfoSuccess();
                                }
                            }
                        });

                        actuatorConfig.setResult(configResult);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        /*设置配置结果*/
                        configResult.setResultError(uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode())));
                        configResult.setDevice(null);
                        actuatorConfig.setResult(configResult);
                    }
                });
            }
        }, configResult, timeout * 1000 + 200);
        // User-mode configuration returns RET_USDK_OK with a null device. Device mode searches
        // with whatever time is left, in whole seconds: a 60 s timeout with 12.7 s spent
        // configuring leaves 48 s.
        if (configResult.getResultError() == uSDKErrorConst.RET_USDK_OK
            && configByDeviceMode) {

            long configEndTime = System.currentTimeMillis();
            int firstConfigCostTimeSec = (int) ((configEndTime - configStartTime) / 1000);
            // The gateway host from DeviceConfigInfo is the value compared with the current Wi-Fi
            // SSID if the search runs out of time.
            parseSoftApConfigResult(deviceConfigInfo.getGatewayHost(), deviceConfigInfo.getDevId(),
                timeout - firstConfigCostTimeSec, configResult);
            return configResult;
        }

        return configResult;
    }

    /**
     * 配置成功后,还需要去找设备
     */
    private void parseSoftApConfigResult(String ssid,
                                         String deviceId,
                                         int timeout,
                                         APSmartConfigResult configResult) {

        // Polls every 500 ms until the device shows up or the time is gone. With a timeout of 0 or
        // less it makes a single lookup before giving up. Unlike waitForConfigDevice, it does not
        // check configCanceled.
        uSDKLogger.i("CFG&BD", "SFAP",
            "parseSoftApConfigResult deviceId<%s> ", deviceId);

        long startTime = System.currentTimeMillis();
        long endTime = startTime + timeout * 1000;
        while (true) {
            // Matches by suffix against the search list and then requires the device to be in the
            // registry.
            uSDKDevice device = findMatchDeviceByDevId("SFAP", deviceId);
            if (device != null) {
                configResult.setResultError(uSDKErrorConst.RET_USDK_OK);

                configResult.setDevice(device);
                uSDKLogger.i("CFG&BD", "SFAP",
                    "parseSoftApConfigResult RET_USDK_OK");
                break;
            }
            long currentTime = System.currentTimeMillis();
            long remainTimeMS = (endTime - currentTime);
            // On expiry the current Wi-Fi SSID decides the error. If it equals the given value,
            // the phone is on the target network but the device was not found. Otherwise the phone
            // never switched networks.
            if (remainTimeMS < 0) {
                //判断当前连接的Ssid是否与配置的Ssid相同，若不同则表示没有成功转换网络，否则找不到设备.
                String connectedSsid = NetworkUtil.getWifiSsid(ContextProvider.getInstance().getContext());
                if (ssid.contentEquals(connectedSsid)) {
                    configResult.setDevice(null);
                    configResult.setResultError(uSDKErrorConst
                        .ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE);
                    uSDKLogger.i("CFG&BD", "SFAP",
                        "parseSoftApConfigResult ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE");
                } else {
                    configResult.setDevice(null);
                    configResult.setResultError(
                        uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID);
                    uSDKLogger.i("CFG&BD", "SFAP",
                        "parseSoftApConfigResult ERR_USDK_CONFIG_OK_BUT_NETWORK_NOT_SWITCH_TO_CONFIG_SSID");
                }
                break;
            }
            SystemClock.sleep(500);
        }
    }

    @Deprecated
    @Internal
    public void configDeviceBySmartLink(String ssid, String password, IuSDKSmartLinkCallback listener) {
        // Defaults to a 60-second timeout.
        configDeviceBySmartLink(ssid, password, 60, listener);
    }

    @Deprecated
    @Internal
    public void configDeviceBySmartLink(String ssid, String password, int timeout, IuSDKSmartLinkCallback listener) {
        // Defaults to no device id.
        configDeviceBySmartLink(ssid, password, null, timeout, listener);
    }

    @Deprecated
    @Internal
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        IuSDKSmartLinkCallback listener) {
        configDeviceBySmartLink(ssid, password, deviceId, 60, listener);
    }

    @Deprecated
    @Internal
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        int timeout,
                                        IuSDKSmartLinkCallback listener) {
        // Defaults to no binding after configuration.
        configDeviceBySmartLink(ssid, password, deviceId, timeout, false, listener);
    }

    @Deprecated
    @Internal
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        int timeout,
                                        boolean bindAfterConfig,
                                        IuSDKSmartLinkCallback listener) {
        // Defaults to no uplusId.
        configDeviceBySmartLink(ssid, password, deviceId, null, bindAfterConfig, timeout, listener);
    }


    @Deprecated
    @Exposed
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        String uplusId,
                                        boolean bindAfterConfig,
                                        int timeout,
                                        IuSDKSmartLinkCallback listener) {
        // An empty or null uplusId gives an empty list rather than a list holding an empty entry.
        ArrayList<String> uplusIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(uplusId)) {
            uplusIdList.add(uplusId);
        }
        configDeviceBySmartLink(ssid, password, deviceId, bindAfterConfig, uplusIdList, timeout, listener);
    }

    @Deprecated
    @Exposed
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        boolean bindAfterConfig,
                                        ArrayList<String> supportUplusIdList,
                                        int timeout,
                                        IuSDKSmartLinkCallback listener) {

        // Defaults to no caller trace node.
        configDeviceBySmartLink(ssid, password, deviceId, bindAfterConfig, supportUplusIdList, timeout, null, listener);
    }

    @Exposed
    public void configDeviceBySmartLink(String ssid,
                                        String password,
                                        String deviceId,
                                        boolean bindAfterConfig,
                                        ArrayList<String> supportUplusIdList,
                                        int timeout,
                                        TraceNode csNode,
                                        final IuSDKSmartLinkCallback listener) {

        // Only one SmartLink run may be active at a time, guarded by smartLinkInProgress.
        // Validation happens after the slot is claimed, so every early failure must release it
        // through wrappedCallback.
        final TraceNode traceNode = BindTraceFactory.getInstance()
            .buildSmartLinkConfig(ssid, deviceId, bindAfterConfig, supportUplusIdList, timeout,
                csNode);

        // Every outcome below, including parameter errors, goes through this wrapper, so the
        // in-progress flag and stored callback are cleared in one place.
        final MainThreadCallback<uSDKDevice> wrappedCallback =
        		new MainThreadCallback<uSDKDevice>(new ICallback<uSDKDevice>() {
                @Override
                public void onSuccess(uSDKDevice result) {
                    onDeviceConfigured(result);
                }

                // Clears the slot before telling the listener, so the listener may start a new
                // SmartLink run at once.
                public void onDeviceConfigured(uSDKDevice device) {
                    smartLinkInProgress.set(false);
                    smartLinkCallback = null;
                    BindTraceFactory.getInstance()
                        .buildSmartLinkConfigStatus(uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS
                                .getErrorId(), device.getDeviceId(),
                            device.getSecurityVersion(), traceNode);
                    if (listener != null) {
                        listener.onSmartLinkCallback(device, uSDKErrorConst.RET_USDK_OK);
                    }
                }

                @Override
                public void onFailure(uSDKError error) {
                    // A rejection for "already in progress" belongs to a second caller, so it
                    // leaves the active run's flag and stored callback intact; any other failure
                    // ends the active run.
                    if (!error.equals(ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS)) {
                        smartLinkInProgress.set(false);
                        smartLinkCallback = null;
                    }
                    BindTraceFactory.getInstance()
                        .buildSmartLinkConfigStatus(uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS
                                .getErrorId(), null, -1, traceNode);
                    if (listener != null) {
                        listener.onSmartLinkCallback(null,
                                uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode())));
                    }
                }
            });

        // compareAndSet claims the slot atomically. A concurrent second call is rejected through
        // its own wrapper, and that wrapper does not clear the first run's state.
        if (!smartLinkInProgress.compareAndSet(false, true)) {
            wrappedCallback.onFailure(uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.toError());
            return;
        } else {
            smartLinkCallback = wrappedCallback;
        }

        // From here on the slot is held, so each failure path releases it through onFailure.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            wrappedCallback.onFailure(ErrorConst.ERR_USDK_UNSTARTED.toError());
            return;
        }

        // SmartLink accepts 30 to 120 seconds; the deprecated overloads default to 60.
        if (timeout < 30 || timeout > 120) {
            uSDKLogger.e("CFG&BD", "SMLK",
                "illegal parameter timeout :" + timeout);
            wrappedCallback.onFailure(ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }


        //password以及ssid校验
        if (!TextUtils.isEmpty(password) &&
            (password.length() > 64 || password.length() < 8)) {
            // An empty password is accepted; a non-empty one must be 8 to 64 characters long, so 7
            // characters gives ERR_USDK_PASSWORD_LENGTH_INVALID.
            uSDKLogger.e("CFG&BD", "BD-INF",
                "illegal parameter password length : " + password.length());
            wrappedCallback.onFailure(ErrorConst.ERR_USDK_PASSWORD_LENGTH_INVALID.toError());
            return;
        }
        // The SSID is required and may be at most 32 characters.
        if (TextUtils.isEmpty(ssid) || ssid.length() > 32) {
            uSDKLogger.e("CFG&BD", "BD-INF",
                "illegal parameter ssid : " + ssid);
            wrappedCallback.onFailure(ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }

        // Each non-empty uplusId must be exactly 32 or 64 characters; empty entries are skipped.
        // The list is copied before iterating.
        if (!CollectionUtil.isListEmpty(supportUplusIdList)) {
            ArrayList<String> uplusIdList = new ArrayList<>(supportUplusIdList);
            for (String item : uplusIdList) {
                if (!TextUtils.isEmpty(item) &&
                    item.length() != 32 &&
                    item.length() != 64) {
                    wrappedCallback.onFailure(ErrorConst.ERR_USDK_INVALID_PARAM.toError());
                    return;
                }
            }
        }


        // bindAfterConfig is passed to the builder as its security setting. The binder reports
        // asynchronously into wrappedCallback.
        final SmartLinkBinder binder = new SmartLinkBinder(new SmartLinkBindInfo.Builder()
            .routerInfo(ssid, password).deviceId(deviceId).uplusIds(supportUplusIdList)
            .timeout(timeout).csNode(csNode).security(bindAfterConfig).build());
        binder.setTraceNode(traceNode);
        binder.bindDeviceAsync(new BindCallbackAdapter() {
            @Override
            public void onSuccess(Object result) {
                onDeviceBound((uSDKDevice) result);
            }

            public void onDeviceBound(uSDKDevice device) {
                wrappedCallback.onSuccess(device);
            }

            @Override
            public void onFailure(uSDKError error) {
                wrappedCallback.onFailure(error);
            }
        });
    }

    /**
     * Stops any running configuration in ConfigManager and asks the search layer to recheck its
     * state; stopSmartLinkConfig calls it first.
     */
    private void resetConfigState() {
        //停止设备配置
        ConfigManager.getInstance().stopDeviceConfig();
        //检查扫描状态
        SearchApi.getInstance().checkSearchState();
    }

    /**
     * 查找配置的设备
     *
     * @param callbackTag
     * @param timeout
     * @param endDeviceId
     * @param configResult
     */
    private void waitForConfigDevice(String callbackTag,
                                     int timeout,
                                     String endDeviceId,
                                     APSmartConfigResult configResult) {
        // Polls every 500 ms. Within one pass, cancellation is checked before a found device, so a
        // cancel wins even if the device appeared in the same pass. A timeout of 10 s allows about
        // 21 lookups.
        long startTime = System.currentTimeMillis();
        long endTime = startTime + timeout * 1000;
        while (true) {
            uSDKDevice findDevice = findMatchDeviceByDevId(callbackTag,
                    endDeviceId);
            if (configCanceled.get()) {
                configResult.setResultError(uSDKErrorConst.ERR_USDK_CONFIG_BE_CANCELED);
                break;
            } else if (findDevice != null) {
                // Device details are logged only when ConnectionInfo.isSafe is false.
                if (!ConnectionInfo.getInstance().isSafe()) {
                    uSDKLogger.i("CFG&BD", callbackTag, "find config device :"
                            + findDevice);
                }
                configResult.setDevice(findDevice);
                configResult.setResultError(uSDKErrorConst.RET_USDK_OK);
                break;
            }
            long currentTime = System.currentTimeMillis();
            long remainTimeMS = (endTime - currentTime);
            // Expiry after a successful configuration step means the device never appeared in
            // search and registry together.
            if (remainTimeMS < 0) {
                if (!ConnectionInfo.getInstance().isSafe()) {
                    uSDKLogger.i("CFG&BD", callbackTag,
                        "config not find dev " + endDeviceId);
                }
                configResult.setResultError(uSDKErrorConst.ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE);
                break;
            }
            SystemClock.sleep(500);
        }
    }

    /**
     * 查找设备
     *
     * @param callbackTag
     * @param deviceId    可能有前缀
     * @return
     */
    private uSDKDevice findMatchDeviceByDevId(String callbackTag, String deviceId) {

        uSDKLogger.d("CFG&BD", callbackTag, "findMatchDeviceByDevId %s", deviceId);

        // An empty id matches nothing.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        String matchedDeviceId = null;
        // The first search result whose id ends with the given id, ignoring case, is taken. A
        // device seen by search but not yet in the registry gives null, so the callers keep
        // polling.
        for (DeviceInfo info : SearchApi.getInstance().getAllDevices()) {

            if (info.getDevId() != null &&
                info.getDevId().toUpperCase().endsWith(deviceId.toUpperCase())) {

                matchedDeviceId = info.getDevId();
                break;
            }
        }
        uSDKDevice findDevice = null;
        if (matchedDeviceId == null) {

            uSDKLogger.d("CFG&BD", callbackTag,
                    "findMatchDeviceByDevId %s, not found in search list", deviceId);
        } else {

            // Same object as this; the registry lookup again uppercases and matches suffixes.
            findDevice = uSDKDeviceManager.getSingleInstance().getDevice(
                    matchedDeviceId);
        }
        return findDevice;
    }

    /**
     * 停止SMLK配置
     */
    @Internal
    public void stopSmartLinkConfig(IuSDKCallback resultCallback) {
        // Config state is reset even when no SmartLink run is active. The caller always receives
        // RET_USDK_OK, posted to the main thread.
        resetConfigState();
        final MainThreadCallback<uSDKDevice> callback = smartLinkCallback;
        if (callback == null) {
            postCallback(resultCallback, uSDKErrorConst.RET_USDK_OK);
            return;
        }

        // Failing the stored wrapper with a non-in-progress error clears the slot and tells the
        // run's listener it was cancelled.
        callback.onFailure(ErrorConst.ERR_USDK_CONFIG_BE_CANCELED.toError());

        postCallback(resultCallback, uSDKErrorConst.RET_USDK_OK);
    }

    /**
     * 获取配置信息
     *
     * @param softApDeviceConfig 回调函数(在主线程执行)
     */
    @Deprecated
    public void getSoftApDeviceConfigInfo(final IuSDKSoftApDeviceConfigInfoCallback softApDeviceConfig) {

        getSoftApDeviceConfigInfo(null, softApDeviceConfig);
    }

    @Deprecated
    public void getSoftApDeviceConfigInfo(TraceNode csNode, final IuSDKSoftApDeviceConfigInfoCallback softApDeviceConfig) {
        // The trace node is created on the calling thread; the fetch runs on the worker. The
        // status trace includes the MAC when config info came back.
        final TraceNode traceNode = BindTraceFactory.getInstance().buildSoftApConfigInfo(csNode);

        new BackgroundTask<Void, Void, SoftApDeviceConfigResult>() {

            @Override
            protected SoftApDeviceConfigResult doInBackground(Void... params) {
                return getSoftApConfigInfo(traceNode);
            }

            @Override
            protected void onPostExecute(SoftApDeviceConfigResult SoftApDeviceConfigResult) {
                BindTraceFactory.getInstance()
                    .buildSoftApConfigInfoStatus(SoftApDeviceConfigResult.error.getErrorId(),
                        SoftApDeviceConfigResult.configInfo == null ? null : SoftApDeviceConfigResult.configInfo.getMac(), null, traceNode);

                if (softApDeviceConfig == null) {
                    uSDKLogger.i("CFG&BD", "BD-INF", "getSoftApDeviceConfigInfo callback is null,so give up this callback.");
                } else {
                    softApDeviceConfig.onSoftApDeviceConfigInfoCallback(
                            SoftApDeviceConfigResult.error,
                            SoftApDeviceConfigResult.configInfo
                    );
                }
            }
        }.execute();
    }

    /**
     * Blocks for up to 5200 ms. The error is preset to ERR_USDK_TIMEOUT, so an unanswered request
     * returns that with null configInfo.
     */
    private SoftApDeviceConfigResult getSoftApConfigInfo(final TraceNode csNode) {
        final SoftApDeviceConfigResult resultInfo = new SoftApDeviceConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {
            resultInfo.error = uSDKErrorConst.ERR_USDK_UNSTARTED;
            return resultInfo;
        }

        resultInfo.error = uSDKErrorConst.ERR_USDK_TIMEOUT;

        final LinearActuator actuator = new LinearActuator<>();
        return (SoftApDeviceConfigResult) actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getDeviceConfigInfo(true, csNode, new ICallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onConfigInfo((CommonResult) result);
                    }

                    public void onConfigInfo(CommonResult<DeviceConfigInfo> result) {

                        // The raw DeviceConfigInfo is wrapped in the public type before the waiter
                        // is released.
                        resultInfo.configInfo = new uSDKDeviceConfigInfo(result.getData());
                        resultInfo.error = uSDKErrorConst.RET_USDK_OK;
                        actuator.setResult(resultInfo);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        resultInfo.error = uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode()));
                        actuator.setResult(resultInfo);
                    }
                });
            }
        }, resultInfo, 5200L);
    }

    public uSDKCloudConnectionState getCloudConnectionState() {
        // Reads the field once so a concurrent disconnect cannot null it between the check and the
        // call. With no client, or no state, UNCONNECTED is reported.
        CloudClient user = cloudUser;
        if (user != null) {
            ConnectState state = user.getConnectState();
            if (state != null) {
                return uSDKCloudConnectionState.getInstance(state.name());
            }
        }
        return uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_UNCONNECTED;
    }

    /**
     * 获取SmartLink配置的错误信息
     *
     * @param typeName        设备类型
     * @param resultCallback 回调
     */
    @Internal
    public void getSmartLinkConfigErrorInfo(final String typeName, final IuSDKCallback resultCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return tryGetSmartLinkConfigErrorInfo(typeName);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst retError) {
                if (resultCallback == null) {
                    uSDKLogger.i("getSmartLinkConfigErrorInfo callback is null,so give up this callback.");
                } else {
                    resultCallback.onCallback(retError);
                }
            }
        }.execute();
    }

    /**
     * Checks the current Wi-Fi SSID before asking ConfigManager, and returns
     * ERR_USDK_SSID_NOT_MATCHING without a request when it does not fit.
     */
    private uSDKErrorConst tryGetSmartLinkConfigErrorInfo(final String typeName) {

        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        DeviceType type = DeviceType.parseName(typeName);
        String ssidRegex;
        // An unknown type accepts one or more uppercase letters or digits followed by four more
        // after the prefix: "U-AB12CD" fits, "U-ABC" does not. A known type requires its short
        // name followed by exactly four.
        if (DeviceType.UNKNOWN == type) {
            ssidRegex = "^(((U|GE)-)|(Acme-u))([0-9A-Z]{1,})([0-9A-Z]{4})$";
        } else {
            ssidRegex = "^(((U|GE)-)|(Acme-u))" + type.getShortName() + "([0-9A-Z]{4})$";
        }

        String currentSsid = NetworkUtil.getWifiSsid(ContextProvider.getInstance().getContext());
        if (!currentSsid.matches(ssidRegex)) {

            uSDKLogger.e("tryGetSmartLinkConfigErrorInfo error,type is %s,but ssid is %s",
                type, currentSsid);
            return uSDKErrorConst.ERR_USDK_SSID_NOT_MATCHING;
        }

        // ConfigManager's answer is awaited for up to 5200 ms; silence gives ERR_USDK_TIMEOUT.
        final LinearActuator actuator = new LinearActuator<>();

        uSDKErrorConst result = (uSDKErrorConst) actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().getSmartLinkConfigErrorInfo(new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst error) {

                        actuator.setResult(uSDKErrorConst.getErrorConst(error));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200L);

        return result;
    }

    /**
     * Scan configurable devices
     */
    @Internal
    public void startScanConfigurableDevice(Context context, final IuSDKCallback resultCallback) {
        // No scan is started here; RET_USDK_OK is just posted to the callback on the main thread,
        // and the context is not used.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ErrorConst.RET_USDK_OK));
                }
            }
        });
    }

    @Internal
    public void stopScanConfigurableDevice(final IuSDKCallback resultCallback) {
        // Likewise only posts RET_USDK_OK to the callback.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onCallback(uSDKErrorConst.getErrorConst(ErrorConst.RET_USDK_OK));
                }
            }
        });
    }

    @Exposed
    public ArrayList<ConfigurableDevice> getConfigurableDeviceList() {
        // Converts the search layer's current scan list on every call; each entry gets a new
        // ConfigurableDevice.
        return CollectionUtil.convertList(SearchManager.getInstance().getScanDevices(),
            new Converter<ScanDevice, ConfigurableDevice>() {
                @Override
                public ConfigurableDevice convert(ScanDevice input) {
                    return toConfigurableDevice(input);
                }
            });
    }

    private ConfigurableDevice toConfigurableDevice(ScanDevice scanDevice) {
        return new ConfigurableDevice(scanDevice);
    }

    public void setDeviceScanListener(final IDeviceScanListener deviceScanListener) {
        uSDKLogger.d("setDeviceScanListener <%s>", deviceScanListener);
        // Each call adds another ScanDeviceListener and never removes earlier ones, so every
        // listener passed in keeps receiving events. A null argument adds an adapter that only
        // logs.
        SearchManager.getInstance().addScanListener(new ScanDeviceListener() {
            @Override
            public void onDeviceFound(final ScanDevice scanDevice) {
                uSDKLogger.d("SearchManager onDeviceScanned:" + scanDevice.getId());
                if (deviceScanListener != null) {
                    deviceScanListener.onDeviceScanned(toConfigurableDevice(scanDevice));
                }
            }

            @Override
            public void onDeviceLost(ScanDevice scanDevice) {
                uSDKLogger.d("SearchManager onDeviceRemoved:" + scanDevice.getId());
                if (deviceScanListener != null) {
                    deviceScanListener.onDeviceRemoved(toConfigurableDevice(scanDevice));
                }
            }
        });
    }

    public CloudClient getCloudUser() {
        return cloudUser;
    }

    @Deprecated
    public void configDeviceByNoPassword(final String devicePrefix, int timeout,
                                         final IuSDKConfigCallback configCallback) {
        // Defaults to no SoftAp SSID.
        configDeviceByNoPassword(devicePrefix, null, timeout, configCallback);
    }

    @Deprecated
    public void configDeviceByNoPassword(final String devicePrefix,
                                         final String softApSsid,
                                         int timeout,
                                         final IuSDKConfigCallback configCallback) {
        // Defaults to no caller trace node.
        configDeviceByNoPassword(devicePrefix, softApSsid, timeout, null, configCallback);
    }

    /**
     * 无密码配置
     *
     * @param devicePrefix   配置的设备ID前缀
     * @param softApSsid     设备SSID
     * @param timeout        配置超时时间
     * @param csNode         API链路信息收集节点
     * @param configCallback 配置回调
     */
    public void configDeviceByNoPassword(final String devicePrefix,
                                         final String softApSsid,
                                         final int timeout,
                                         TraceNode csNode,
                                         final IuSDKConfigCallback configCallback) {

        final TraceNode traceNode = BindTraceFactory.getInstance()
            .buildNoPasswordConfig(devicePrefix, softApSsid, timeout,
                csNode);

        // A non-empty prefix is uppercased; a null or empty one is passed through as is.
        final String preFix = !TextUtils.isEmpty(devicePrefix) ? devicePrefix.toUpperCase() : devicePrefix;

        // Configuration and device search run on the worker. onPostExecute traces the result, the
        // device id ("" if none), security version (-1 if none) and scm, then calls the callback.
        new BackgroundTask<Void, Void, APSmartConfigResult>() {

            @Override
            protected APSmartConfigResult doInBackground(Void... voids) {

                return configNoPassword(preFix, softApSsid, timeout);
            }

            @Override
            protected void onPostExecute(APSmartConfigResult result) {

                uSDKDevice device = result.getDevice();

                BindTraceFactory.getInstance()
                    .buildNoPasswordConfigStatus(result.getResultError().getErrorId(),
                        device == null ? "" : device.getDeviceId(),
                        device == null ? -1 : device.getSecurityVersion(),
                        result.getScm(), traceNode);

                if (configCallback == null) {
                    uSDKLogger.i("CFG&BD", "NOPWD", "configDeviceByNoPassword callback is null,so give up this callback.");
                } else {
                    uSDKLogger.i("CFG&BD", "NOPWD", "configDeviceByNoPassword return<%s>,device is <%s>", result.getResultError(), result.getDevice());
                    configCallback.onConfigCallback(result.getDevice(), result.getResultError());
                }
            }
        }.execute();
    }

    /**
     * 停止无密码配置
     *
     * @param cancelCallback 回调（运行于UI线程）
     */
    public void stopNoPasswordConfig(final IuSDKCallback cancelCallback) {

        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {

                return cancelNoPasswordConfig();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst error) {

                if (cancelCallback == null) {
                    uSDKLogger.i("CFG&BD", "NOPWD", "stopNoPasswordConfig callback is null,so give up this callback.");
                } else {
                    cancelCallback.onCallback(error);
                }
            }
        }.execute();
    }

    /**
     * The cancel flag is raised before the started check, so a waitForConfigDevice loop stops at
     * its next pass, within about 500 ms, whatever ConfigManager answers.
     */
    private uSDKErrorConst cancelNoPasswordConfig() {

        setConfigCanceled(true);

        if (!uSDKManager.getSingleInstance().isStarted()) {
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }

        // Waits up to 5200 ms for ConfigManager's stop result; silence gives ERR_USDK_TIMEOUT.
        final LinearActuator actuator = new LinearActuator<>();

        uSDKErrorConst result = (uSDKErrorConst) actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().stopNoPasswordConfig(new ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst error) {
                        actuator.setResult(uSDKErrorConst.getErrorConst(error));
                    }
                });
            }
        }, uSDKErrorConst.ERR_USDK_TIMEOUT, 5200L);

        return result;
    }

    /**
     * 无密码配置
     */
    private APSmartConfigResult configNoPassword(final String devicePrefix, final String softApSsid, final int timeout) {

        // Phase one waits up to timeout*1000+200 ms for ConfigManager. The actuator only carries a
        // Boolean marker, and the real outcome is written into configResult. Phase two searches
        // for the device by its prefix in the seconds left.
        final APSmartConfigResult configResult = new APSmartConfigResult();
        if (!uSDKManager.getSingleInstance().isStarted()) {

            configResult.setResultError(uSDKErrorConst.ERR_USDK_UNSTARTED);

            return configResult;
        }

        long beginTimeMS = System.currentTimeMillis();

        final LinearActuator actuator = new LinearActuator<>();

        actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().configDeviceByNoPassword(devicePrefix, softApSsid,
                        timeout, new ICallback() {
                            @Override
                            public void onSuccess(Object result) {
                                onNoPasswordResult((CommonResult) result);
                            }

                            public void onNoPasswordResult(CommonResult<String> result) {

                            // A successful step clears any earlier cancel so the wait below is not
                            // ended by a stale flag.
                            setConfigCanceled(false);

                            // The scm extra is kept for the status trace in onPostExecute.
                            configResult.setScm((String) result.getExtra("scm"));
                            actuator.setResult(Boolean.valueOf(true));
                        }

                        @Override
                            public void onFailure(uSDKError error) {
                                /*重置配置状态*/
                                if (!error.equals(ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS)) {
                                    // An in-progress rejection belongs to another request, so it
                                    // leaves the cancel flag as it is.
                                    setConfigCanceled(false);
                                }
                                configResult.setResultError(uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(error.getCode())));
                                actuator.setResult(Boolean.valueOf(true));
                            }
                        });
            }
        }, Boolean.valueOf(false), timeout * 1000 + 200);

        long endConfigTimeMS = System.currentTimeMillis();

        // Elapsed time is cut to whole seconds: a 60 s timeout with 20.4 s spent leaves 40 s of
        // search. Zero or less gives ERR_USDK_TIMEOUT without searching.
        int remainTimeS = timeout - (int) ((endConfigTimeMS - beginTimeMS) / 1000);
        if (remainTimeS <= 0) {

            configResult.setResultError(uSDKErrorConst.ERR_USDK_TIMEOUT);
            return configResult;
        }

        /*等待设备响应*/
        waitForConfigDevice("NOPWD", remainTimeS, devicePrefix, configResult);

        return configResult;

    }

    /**
     * The delete listener is attached before the device enters the map, so a deletion removes it
     * by the id the device reports. A null id is ignored.
     */
    private void registerDevice(uSDKDevice device) {
        if (device == null) {
            return;
        }
        device.setDeviceDelListener(new DeviceDelListener() {
            @Override
            public void onDeviceDeleted(String deviceId) {
                if (deviceId == null) {
                    return;
                }
                deviceMap.remove(deviceId);
            }
        });
        deviceMap.put(device.getDeviceId(), device);
    }

    /**
     * Listeners receive a one-element list; a null device is not announced and gives false.
     */
    private boolean notifyDeviceAdded(uSDKDevice device) {
        if (device == null) {
            return false;
        }
        ArrayList<uSDKDevice> addedDevices = new ArrayList<>(1);
        addedDevices.add(device);
        ListenerHub.getInstance().notifyDevicesAdd(addedDevices);
        return true;
    }

    protected DeviceSelector getDeviceStrategy() {
        return this.deviceStrategy;
    }

    /*清楚设备信息*/
    protected void clearDeviceMap() {
        // The registry is emptied before any device is torn down, so new lookups no longer see
        // them. Each device is destroyed inside its disconnect callback, whatever the disconnect
        // reports.
        final ArrayList<uSDKDevice> devices = new ArrayList<uSDKDevice>(deviceMap.values());
        deviceMap.clear();
        for (final uSDKDevice device : devices) {
            // 断开连接失败只记录日志，仍然销毁设备
            device.disconnect(new IuSDKCallback() {
                @Override
                public void onCallback(uSDKErrorConst outcome) {
                    if (outcome != uSDKErrorConst.RET_USDK_OK) {
                        uSDKLogger.e("clearDeviceMap: disconnect device id=%s fail err=%d",
                                device.getDeviceId(), outcome.getErrorId());
                    }
                    device.destroy();
                }
            });
        }
    }

    /**
     * Clears devices first, then local connections, then the cloud session. The last two are
     * asynchronous, so destroy returns before they finish. The smart-device listener is removed
     * only in EPP mode.
     */
    protected void destroy() {
        clearDeviceMap();
        LocalDeviceManager.getInstance().disconnectAll(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst error) {
                if (error != ErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("destroy: LocalDeviceManager stopService fail err-%d", error.getErrorId());
                }
            }
        });
        disconnectToGateway(new IuSDKCallback() {
            @Override
            public void onCallback(uSDKErrorConst outcome) {
                if (outcome != uSDKErrorConst.RET_USDK_OK) {
                    uSDKLogger.e("destroy: disconnectToGateway fail err-%d", outcome.getErrorId());
                }
            }
        });
        if (ConnectionInfo.getInstance().isEpp()) {
            SmartDeviceManager.getInstance().removeStatusListener(smartDeviceListener);
            smartDevicePrefix = null;
        }

    }

    /**
     * 本地在线时需要保持离线设备状态
     * <p>
     * 默认值false
     *
     * @param keepLocalOnline 是否保持离线设备状态
     */
    @Exposed
    public void setKeepLocalOnline(boolean keepLocalOnline) {
        uSDKLogger.d("setKeepLocalOnline %s", keepLocalOnline);
        this.keepLocalOnline.set(keepLocalOnline);
        // The flag is stored and also forwarded to the device selector.
        deviceStrategy.setEnabled(keepLocalOnline);
    }

    protected boolean isKeepLocalOnline() {
        return keepLocalOnline.get();
    }

    /**
     * 获取授权设备信息
     *
     * @param resultCallback 回调函数，运行于UI线程（请工作线程调用）
     */
    public void getAuthDeviceList(final IuSDKResultCallback<ArrayList<uSDKDevice>> resultCallback) {

        // Needs a started SDK, a worker thread and a stored token; each failed precondition is
        // posted as onFail on the main thread. On success, ids missing from the registry become
        // new uSDKDevice objects that are not added to deviceMap. The result is delivered from
        // TokenInfosCallback directly, without MainThreadRunner.
        if (!uSDKManager.getSingleInstance().isStarted()) {
            uSDKLogger.e("sdk is not start,please start first!");
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {

                    if (resultCallback != null) {
                        resultCallback.onFail(uSDKErrorConst.ERR_MODULE_UNSTARTED);
                    }
                }
            });
            return;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryDisconnectToGateway error, this thread is UI Thread!");
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onFail(uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD);
                    }
                }
            });
            return;
        }

        String token = ContextProvider.getInstance().getToken();
        Context context = ContextProvider.getInstance().getContext();
        if (TextUtils.isEmpty(token)) {

            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onFail(uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST);
                    }
                }
            });
            return;
        }

        CloudDeviceApi.getInstance()
                .listDeviceTokens(context, token, new TokenInfosCallback() {
                    @Override
                    public void onTokenInfos(final ErrorConst error, final DeviceTokenInfo[] deviceTokenInfoList) {

                        if (error.equals(ErrorConst.RET_USDK_OK)) {
                            ArrayList<uSDKDevice> deviceList = new ArrayList<>();
                            for (DeviceTokenInfo deviceTokenInfo : deviceTokenInfoList) {
                                String deviceId = deviceTokenInfo.getDeviceId();
                                // getDevice also matches by suffix, so a token entry may resolve
                                // to a registered device whose id only ends with it.
                                uSDKDevice device = getDevice(deviceId);
                                if (device != null) {
                                    deviceList.add(device);
                                } else {
                                    uSDKLogger.i("new uSDKDevice()");
                                    device = new uSDKDevice(deviceId);
                                    deviceList.add(device);
                                }
                            }
                            resultCallback.onSuccess(deviceList);
                        } else {
                            resultCallback.onFail(uSDKErrorConst.getErrorConst(error));
                        }
                    }
                });
    }


    @Deprecated
    @Exposed
    public void bindDevice(final uSDKDevice device, final String bindToken,
                           final int timeout, final IuSDKCallback resultCallback) {

        // Defaults to no caller trace node.
        bindDevice(device, bindToken, timeout, null, resultCallback);
    }

    /**
     * 绑定设备
     * @param device            设备
     * @param bindToken         绑定Token
     * @param timeout           绑定超时(范围:[20,120])
     * @param csNode            API链路信息收集节点
     * @param resultCallback    绑定回调(运行于UI线程)
     */
    @Exposed
    public void bindDevice(final uSDKDevice device, final String bindToken,
                           final int timeout, TraceNode csNode, final IuSDKCallback resultCallback) {
        // The trace node is built on the calling thread, with an empty id for a null device.
        final TraceNode traceNode = BindTraceFactory.getInstance().
            buildDeviceBindV2(device == null ? "" : device.getDeviceId(), bindToken, (long) timeout, csNode);
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... voids) {

                // Binding accepts 20 to 120 seconds; outside that range ERR_USDK_INVALID_PARAM is
                // returned before any work.
                if (timeout < 20 || timeout > 120) {
                    uSDKLogger.e("CFG&BD", "BD2CLD",
                        "timeout is invalid");
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }

                return doBindDevice(device, bindToken, timeout, traceNode);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst error) {

                BindTraceFactory.getInstance().buildDeviceBindStatus(error.getErrorId(),
                    device == null ? "" : device.getDeviceId(), traceNode);

                uSDKLogger.d("CFG&BD", "BD2CLD",
                    "bindDevice result<%s>", error);
                if (resultCallback != null) {
                    resultCallback.onCallback(error);
                }
            }
        }.execute();
    }

    /**
     * Blocks while fetching bind info and then binding. An entry in DeviceBinder's cancel-flag map
     * marks the device as binding and is removed on every path that passes the token check.
     */
    public uSDKErrorConst doBindDevice(uSDKDevice device, String bindToken,
                                       int timeout, TraceNode node) {

        if (device == null) {

            uSDKLogger.e("CFG&BD", "BD2CLD",
                "device is null");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        //判断是不是绑定中
        if (DeviceBinder.getInstance().getCancelFlags().get(device.getDeviceId()) != null) {

            // A device that already has a cancel-flag entry is in the middle of a bind, so a
            // second bind is refused.
            uSDKLogger.e("CFG&BD", "BD2CLD",
                "bind device cancelled");
            return uSDKErrorConst.ERR_USDK_DEVICE_IS_IN_BINDING;
        }

        /* 查找 token */
        String token = ContextProvider.getInstance().getToken();
        // The stored login token is required; without connectToGateway there is none.
        if (TextUtils.isEmpty(token)) {

            uSDKLogger.e("CFG&BD", "BD2CLD",
                "bind token is null");
            return uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST;
        }

        DeviceBinder.getInstance().getCancelFlags().put(device.getDeviceId(),
            new AtomicBoolean(false));

        // The deadline is fixed before the bind-info step, so both steps share one budget. With a
        // 30 s timeout and 10 s spent fetching info, retryBindDevice gets about 20 s.
        long endTime = System.currentTimeMillis() + timeout * 1000;

        CommonResult bindInfoResult = device.retryGetDeviceBindInfo(token, timeout, node);

        if (bindInfoResult.getError().equals(ErrorConst.RET_USDK_OK)) {
            // Binding runs only after bind info succeeds. The bind-info data and the "node" extra
            // from that step feed the bind, and its error replaces the info result.
            bindInfoResult.setError(DeviceBinder.getInstance().retryBindDevice(device.getDeviceId(), bindToken,
                    (String) bindInfoResult.getData(), endTime,
                    (TraceNode) bindInfoResult.getExtra("node")));
        }

        DeviceBinder.getInstance().getCancelFlags().remove(device.getDeviceId());

        // The library error is mapped through its code to the public constant.
        return uSDKErrorConst.getErrorConst(ErrorConst.getErrorConstById(bindInfoResult.getError().getCode()));
    }

    /**
     * 取消绑定设备
     *
     * @param resultCallback 回调函数，运行于UI线程
     */
    @Exposed
    public void stopBindDevice(final uSDKDevice device, final IuSDKCallback resultCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return markBindCancelled(device);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (resultCallback != null) {
                    resultCallback.onCallback(result);
                }
            }
        }.execute();
    }

    /**
     * Synchronized so that two stop requests do not race. It replaces the device's entry with a
     * flag set to true, and it succeeds only while a bind holds an entry.
     */
    private synchronized uSDKErrorConst markBindCancelled(final uSDKDevice device) {
        if (device == null) {
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if (DeviceBinder.getInstance().getCancelFlags().get(device.getDeviceId()) != null) {
            DeviceBinder.getInstance().getCancelFlags().put(device.getDeviceId(), new AtomicBoolean(true));
            return uSDKErrorConst.RET_USDK_OK;
        } else {
            return uSDKErrorConst.ERR_USDK_DEVICE_IS_NOT_IN_BINDING;
        }
    }

    /**
     * 解绑定设备
     * @param device            设备
     * @param timeoutSEC        解绑定超时(范围:[20,120]，单位:S)
     * @param resultCallback    解绑定回调(运行于UI线程)
     */
    @Exposed
    public void unbindDevice(final uSDKDevice device, final int timeoutSEC, final IuSDKCallback resultCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return doUnbindDevice(device, timeoutSEC);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (resultCallback != null) {
                    resultCallback.onCallback(result);
                }
            }
        }.execute();
    }

    /**
     * The range 20 to 120 seconds is checked before anything is sent. The wait lasts
     * timeoutSeconds*1000+200 ms, for example 30200 ms for 30, so DeviceBinder's own timeout
     * normally reports first. Silence gives ERR_USDK_TIMEOUT.
     */
    private uSDKErrorConst doUnbindDevice(final uSDKDevice device, final int timeoutSeconds) {

        if (device == null) {
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        if (timeoutSeconds < 20 || timeoutSeconds > 120) {

            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        uSDKErrorConst error = uSDKErrorConst.ERR_USDK_TIMEOUT;
        final LinearActuator actuator = new LinearActuator<>();
        return (uSDKErrorConst) actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {

                // Uses the stored login token at call time; the text returned on success is only
                // logged.
                DeviceBinder.getInstance().unbindDevice(device.getDeviceId(), timeoutSeconds, ContextProvider.getInstance().getToken(), new IuSDKResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        onUnbindResult((String) result);
                    }

                    public void onUnbindResult(String result) {

                        uSDKLogger.d("CFG&BD", "BD2CLD", "tryUnbindDevice onBindCallback  ok %s", result);

                        actuator.setResult(uSDKErrorConst.RET_USDK_OK);

                        uSDKLogger.d("CFG&BD", "BD2CLD", "unbindDevice receiveUnbind msg");
                    }

                    @Override
                    public void onFail(uSDKErrorConst error) {

                        uSDKLogger.d("CFG&BD", "BD2CLD", "tryUnbindDevice onBindCallback error %d", error.getErrorId());
                        actuator.setResult(error);
                    }
                });
            }
        }, error, timeoutSeconds * 1000 + 200);
    }

    /**
     * A null callback or result is dropped; otherwise the result is posted to the main thread.
     */
    private void postCallback(final IuSDKCallback callback, final uSDKErrorConst result) {
        if (callback == null || result == null) {
            return;
        }

        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {

                callback.onCallback(result);
            }
        });
    }

    private void postFailCallback(final IuSDKResultCallback callback, final uSDKErrorConst result) {
        if (callback == null || result == null) {
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {

                callback.onFail(result);
            }
        });
    }

    /**
     * A null result is dropped as well, so a success that carries null never reaches the callback.
     */
    private <T> void postSuccessCallback(final IuSDKResultCallback<T> callback, final T result) {
        if (callback == null || result == null) {
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
             callback.onSuccess(result);
            }
        });
    }

    /**
     * With the SDK started, the callback is handed to SearchApi; otherwise it fails with
     * ERR_USDK_UNSTARTED.
     */
    @Exposed
    public void startBleSearch(ICallback<Void> callback) {
        if (uSDKManager.getSingleInstance().isStarted()) {
            SearchApi.getInstance().addCallback(callback);
        } else {
            CallbackUtils.failureCallback(callback, uSDKErrorConst.ERR_USDK_UNSTARTED.toError());
        }
    }

    /**
     * The callback to remove must be the same object given to startBleSearch; an unstarted SDK
     * fails it instead.
     */
    @Exposed
    public void stopBleSearch(ICallback<Void> callback) {
        if (uSDKManager.getSingleInstance().isStarted()) {
            SearchApi.getInstance().removeCallback(callback);
        } else {
            CallbackUtils.failureCallback(callback, uSDKErrorConst.ERR_USDK_UNSTARTED.toError());
        }
    }
}
