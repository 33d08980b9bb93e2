/*
 * Runs the local control channel on top of the base control service, using the local manager
 * singleton as the native sender for every request. initialize starts the native module once;
 * deleteAsync stops it on a queued executor and reports back through a main-thread worker. Device
 * connect and disconnect run on the message dispatcher's handler. Each device's reserved flag
 * records a successful login and is read and changed only while holding that device's monitor, so
 * connect and disconnect for one device do not interleave. Gateway and bind-info requests are
 * checked up front, then sent as JSON requests through RequestSender.
 */
package com.galdarix.uhome.control.local.service;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.thread.RunnableQueue;
import com.galdarix.uhome.control.base.json.req.DeviceBindInfoReq;
import com.galdarix.uhome.control.base.json.req.DeviceSetGatewayReq;
import com.galdarix.uhome.control.base.json.resp.DeviceBindInfoResp;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.model.CloudResult;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.base.service.DeviceOperationApi;
import com.galdarix.uhome.control.base.service.DeviceStateQuery;
import com.galdarix.uhome.control.local.device.LocalDevice;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;

import java.util.ArrayList;

public class LocalControlService extends BaseControlService implements DeviceOperationApi, DeviceStateQuery {

    /**
     * Returned by getDefaultErrorId as this module's fallback error id.
     */
    private static final int MODULE_ID = -23203;

    private LocalControlManager localControl;

    private static class InstanceHolder {
        private static LocalControlService instance = new LocalControlService();
    }

    public static LocalControlService getInstance() {
        return InstanceHolder.instance;
    }

    private LocalControlService() {
        localControl = LocalControlManager.getInstance();
        // The inherited command executor is a RunnableQueue here; deleteAsync enqueues its
        // teardown work onto it.
        this.commandExecutor = new RunnableQueue();
    }

    @Override
    protected boolean isSessionValid(String module) {
        uSDKLogger.d("This is LocalControlService, module is %s", module);
        // Only the exact, case-sensitive string "local" is accepted; null also yields false.
        return "local".equals(module);
    }

    public void initialize(Context context) {
        // appContext is inherited and deleteService sets it back to null, so after a delete a
        // later initialize runs the whole setup again.
        if (appContext == null) {
            initProfile(context);
            createService();
            // registerKeyListener adds its observer only once, so re-initializing after a delete
            // does not stack listeners.
            localControl.registerKeyListener();
        }
    }

    /**
     * Synchronized on this instance together with deleteService, so a create and a delete never
     * overlap. An already started module returns OK; otherwise the native return code is mapped to
     * an ErrorConst.
     */
    private synchronized ErrorConst createService() {

        if (isModuleStarted()) {
            uSDKLogger.d("LocalControlService create already create");
            return ErrorConst.RET_USDK_OK;
        }

        uSDKLogger.d("LocalControlService create ");
        int ret = localControl.create();
        uSDKLogger.d("LocalControlService create ret %d.", ret);
        return ErrorConst.getErrorConstById(ret);
    }

    public void deleteAsync(final ErrorOnlyCallback callback) {

        commandExecutor.enqueue(new Runnable() {
            @Override
            public void run() {

                // The result is captured as final so the main-thread runnable below can report it;
                // a null callback is skipped, but the delete still happens.
                final ErrorConst ec = LocalControlService.this.deleteService();
                if (callback == null) {
                    uSDKLogger.i("localDelete callback is null,so give up this callback.");
                } else {
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(ec);
                        }
                    });
                }
            }
        });
    }

    private synchronized ErrorConst deleteService() {

        // Deleting a module that is not started counts as success, so repeated deletes are
        // harmless.
        if (!isModuleStarted()) {
            uSDKLogger.d("LocalControlService tryDelete already not create");
            return ErrorConst.RET_USDK_OK;
        }

        // Comparing the main looper with this thread's looper detects the UI thread; the native
        // delete is refused there with a dedicated error and the module stays started.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryDelete" + " error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        uSDKLogger.d("LocalControlService tryDelete");
        localControl.destroy();
        uSDKLogger.d("LocalControlService tryDelete ret <void>.");

        // Clearing appContext reopens the one-time setup guard in initialize.
        appContext = null;
        return ErrorConst.RET_USDK_OK;
    }

    public void connectDeviceAsync(final String devId, final String ip, final String accessToken, final String mac,
                                   final int port, final int udpPort, final DeviceProtocol protocol, final int type,
                                   final boolean batch, final ErrorOnlyCallback callback) {
        // Posted to the dispatcher's handler so the native login runs off the caller's thread; the
        // mapped result is then passed to the callback.
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final ErrorConst ec = LocalControlService.this.doConnectDevice(devId, ip, accessToken, mac, port,
                        udpPort, protocol, type, batch);

                if (callback == null) {
                    uSDKLogger.i("connectDevice callback is null,so give up this callback.");
                } else {
                    CallbackUtils.simpleCallback(callback, ec);
                }
            }
        });
    }

    protected ErrorConst doConnectDevice(String devId, String ip, String accessToken, String mac, int port,
                                         int udpPort, DeviceProtocol protocol, int type, boolean batch) {
        // The checks run in a fixed order (module started, not the UI thread, device known, not a
        // sub-device), and the first one that fails supplies the returned error.
        if (!isModuleStarted()) {
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryConnectDevice" + " error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        final ControlDevice device = getDevice(devId);

        if (device == null) {
            uSDKLogger.e("try to connect a not find device<id=%s>!!", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        // Sub-devices are rejected with their own error code before any lock is taken or login
        // attempted.
        if (device.isSubDevice()) {
            uSDKLogger.e("try to connect a sub device<id=%s, sub=%d>!!", devId,
                    device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        // Locking the device makes the reserved check, the login and the flag update one step
        // relative to a concurrent connect or disconnect of the same device.
        synchronized (device) {

            // A device already reserved returns OK without a second native login.
            if (device.isReserved()) {
                uSDKLogger.d("try connect connected device id : %s, return ok", devId);
                return ErrorConst.RET_USDK_OK;
            } else {

                // The batch flag is stored on the device before login, whatever the login outcome.
                device.setPending(batch);

                String appId = ContextProvider.getInstance().getAppId();
                // A null app id is sent as an empty string.
                if (null == appId) {
                    appId = "";
                }

                uSDKLogger.d("LocalControlService tryConnectDevice(%s,%s,%s,%d,%s).",
                        devId, accessToken, mac, port, protocol);
                // The connect token slot is always an empty string here, and the protocol travels
                // as its enum name, e.g. DEV_PROT_EPP.
                int ret = localControl.login(devId, ip, "", accessToken, mac, port, udpPort, protocol.name(), appId, type);
                uSDKLogger.d("LocalControlService tryConnectDevice(%s,%s,%s,%d,%s) ret %d.",
                        devId, accessToken, mac, port, protocol, ret);

                // Only a native code equal to RET_USDK_OK's id marks the device reserved; any
                // other code leaves it unreserved, so a later connect attempts login again.
                if (ret == ErrorConst.RET_USDK_OK.getErrorId()) {
                    device.setReserved(true);
                }

                return ErrorConst.getErrorConstById(ret);
            }
        }

    }

    public void disconnectDeviceAsync(final String devId, final String ip, final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final ErrorConst ec = LocalControlService.this.doDisconnectDevice(devId, ip);
                // Only a successful disconnect triggers onDisconnect; the device is looked up
                // again in deviceMap and skipped if it is gone.
                if (ErrorConst.RET_USDK_OK == ec) {
                    ControlDevice device = deviceMap.get(devId);
                    if (null != device) {
                        device.onDisconnect();
                    }
                }
                if (callback == null) {
                    uSDKLogger.w("disConnect callback is null,so give up this callback.");
                } else {
                    CallbackUtils.simpleCallback(callback, ec);
                }
            }
        });
    }

    /**
     * Unlike connect, a stopped module is not rejected up front; that case is handled inside the
     * lock for reserved devices.
     */
    protected ErrorConst doDisconnectDevice(String devId, String ip) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryDisConnectDevice" + " error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        final ControlDevice device = getDevice(devId);

        if (device == null) {
            uSDKLogger.e("try to disconnect a not find device<id=%s>!!", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (device.isSubDevice()) {
            uSDKLogger.e("try to disconnect a sub device<id=%s, sub=%d>!!", devId,
                    device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        synchronized (device) {
            if (!device.isReserved()) {
                uSDKLogger.d("try disconnect un connect device id : %s, return ok", devId);
                return ErrorConst.RET_USDK_OK;
            } else {

                // With the module stopped, a reserved device has its flag cleared locally and OK
                // returned without a native logout.
                if (!isModuleStarted()) {
                    device.setReserved(false);
                    return ErrorConst.RET_USDK_OK;
                }

                uSDKLogger.d("LocalControlService tryDisConnectDevice(%s)", devId);
                int ret = localControl.logout(devId, ip, "");
                uSDKLogger.d("LocalControlService tryDisConnectDevice(%s) ret %d.", devId, ret);

                // A failed logout keeps the device reserved, so a retry will call logout again.
                if (ret == ErrorConst.RET_USDK_OK.getErrorId()) {
                    device.setReserved(false);
                }

                return ErrorConst.getErrorConstById(ret);
            }
        }
    }

    @Override
    protected ControlDevice createSubDevice(ControlDevice parent, int subId) {
        // Assumes parent is a LocalDevice. Any other ControlDevice type throws
        // ClassCastException.
        LocalDevice parentDev = (LocalDevice) parent;
        return parentDev.createSubDevice(parentDev, subId);
    }

    @Override
    public void sendAttrRead(String appId, String appName, String devId, int timeout, Trace trace,
                             final ArrayList<Integer> keys, ICallback<String> callback) {
        // The read, write and both operation methods all hand the local manager to the base
        // helpers as sender and pass an empty string in the slot after appName.
        readDeviceAttribute(localControl, appId, appName, "", devId, timeout, trace, keys, callback);
    }

    @Override
    public void sendAttrWrite(String appId, String appName, String devId, String parameters, int timeout, Trace trace,
                              ArrayList<Integer> keys, ErrorOnlyCallback callback) {
        writeDeviceAttribute(localControl, appId, appName, "", devId, parameters, timeout, trace, keys, callback);
    }

    @Override
    public void sendDeviceOper(String appId, String appName, String devId, ArrayList<DeviceArgument> cmDatas, int timeout,
                               Trace trace, ErrorOnlyCallback callback) {
        execOperation(localControl, appId, appName, "", devId, cmDatas, timeout, trace, callback);
    }

    @Override
    public void sendDeviceOperWithName(String appId, String appName, String devId, ArrayList<DeviceArgument> cmDatas,
                                       int timeout, Trace trace, String cmName, ErrorOnlyCallback callback) {
        execDeviceOperation(localControl, appId, appName, "", devId, cmDatas, timeout, trace, cmName, callback);
    }

    @Override
    public void sendDeviceCommand(String devId, String ip, int port, String gateway, int gatewayPort,
                                        int securityType, final ErrorOnlyCallback callback) {
        // These checks answer through CallbackUtils directly from the calling method and nothing
        // is sent.
        if (!isModuleStarted()) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED);
            return;
        }

        // The gateway must be 1 to 64 characters; null, "" or a 65-character string all yield
        // ERR_USDK_INVALID_PARAM.
        if (gateway == null || gateway.length() == 0 || gateway.length() > 64) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }

        DeviceSetGatewayReq req = new DeviceSetGatewayReq();
        try {
            // With the local manager as native sender, the request's JSON goes out through
            // LocalControlManager.sendNative.
            req.setNativeSender(localControl);
            req.setDevId(devId);
            req.setIp4hostaddress(ip);
            req.setPort(port);
            req.setGateway(gateway);
            req.setGatewayport(gatewayPort);
            req.setSecurity(securityType);

            // Only onFailure is overridden; the callback gets the error mapped from the response's
            // errNo.
            RequestSender.getInstance().send(req, new FailureRespCallback() {
                @Override
                public void onFailure(BasicResp basicResp) {
                    CallbackUtils.simpleCallback(callback, ErrorConst.getErrorConstById(basicResp.getErrNo()));
                }
            });
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException while building or sending the request is reported as an
            // invalid parameter instead of propagating.
            uSDKLogger.e("trySetDeviceGatewayAndPort error:" + e.getMessage());
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM);
        }
    }

    @Override
    public void sendAttrRequest(String devId, String ip, int port, String accessToken, int securityType,
                                DeviceProtocol protocol, boolean isMcuOta, TraceNode tn, final BindInfoCallback callback) {


        // One CloudResult is shared by whichever branch answers; its message stays at its default
        // unless a successful response fills it.
        final CloudResult result = new CloudResult();

        // Even early failures answer asynchronously through a main-thread worker, and a null
        // callback is skipped there.
        if (!isModuleStarted()) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }

                    result.errorCode = ErrorConst.ERR_MODULE_UNSTARTED;
                    callback.onBindInfo(result.errorCode, result.message);
                }
            });
            return;
        }

        // A null or empty ip is answered with ERR_USDK_NOT_SUPPORT.
        if (ip == null || ip.equals("")) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }

                    result.errorCode = ErrorConst.ERR_USDK_NOT_SUPPORT;
                    callback.onBindInfo(result.errorCode, result.message);
                }
            });
            return;
        }

        // The access token must be 1 to 32 characters; e.g. a 33-character token yields
        // ERR_USDK_INVALID_PARAM.
        if (TextUtils.isEmpty(accessToken) || accessToken.length() > 32) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }

                    result.errorCode = ErrorConst.ERR_USDK_INVALID_PARAM;
                    callback.onBindInfo(result.errorCode, result.message);
                }
            });
            return;
        }

        DeviceBindInfoReq req = new DeviceBindInfoReq();
        try {
            req.setNativeSender(localControl);
            req.setDevId(devId);
            req.setIp4hostaddress(ip);
            req.setPort(port);
            req.setToken(accessToken);
            req.setSecurity(securityType);
            // A null protocol falls back to DEV_PROT_EPP's name.
            req.setDevProtocolType(protocol == null ? DeviceProtocol.DEV_PROT_EPP.name() : protocol.name());

            // A trace node is built only for MCU OTA; otherwise it is null and no bind-info status
            // trace is recorded later.
            final TraceNode bindTraceNode = (isMcuOta) ?
                    BindTraceFactory.getInstance().buildDeviceBindInfoCheck(devId, securityType, tn) : null;

            RequestSender.getInstance().send(req, new FailureRespCallback() {
                @Override
                public void onFailure(BasicResp basicResp) {
                    // The response's errNo is mapped first; only when it equals RET_USDK_OK is the
                    // response cast to DeviceBindInfoResp to read its info into the result
                    // message.
                    result.errorCode = ErrorConst.getErrorConstById(basicResp.getErrNo());

                    if (result.errorCode == ErrorConst.RET_USDK_OK) {
                        DeviceBindInfoResp ret = (DeviceBindInfoResp) basicResp;
                        result.message = ret.getInfo();
                    }

                    // The status trace uses the raw errNo and the node built before sending.
                    if (isMcuOta) {
                        BindTraceFactory.getInstance().buildDeviceBindInfoStatus(
                                basicResp.getErrNo(), devId, securityType, bindTraceNode);
                    }

                    // The callback is delivered on a main-thread worker, after the result has been
                    // filled on the response thread.
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (callback == null) {
                                return;
                            }
                            callback.onBindInfo(result.errorCode, result.message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending is reported to the callback as
            // ERR_USDK_INVALID_PARAM.
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    result.errorCode = ErrorConst.ERR_USDK_INVALID_PARAM;
                    callback.onBindInfo(result.errorCode, result.message);
                }
            });
        }
    }

    @Override
    public void queryNetworkQuality(String deviceId, int type, Trace trace, ICallback<NetworkQualityInfo> callback) {
        // Delegates to the base helper with the local manager as the sender.
        getNetworkQuality(localControl, deviceId, type, trace, callback);
    }

    @Override
    protected boolean isModuleStarted() {
        // Reflects the manager's atomic flag, so it is true only while a native create has
        // succeeded and no destroy has followed.
        return localControl.isStarted();
    }

    // Pipe type identifier of the local control channel
    @Override
    protected int getPipeType() {
        return 2;
    }

    @Override
    protected int getDefaultErrorId() {
        return MODULE_ID;
    }
}
