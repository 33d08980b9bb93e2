/*
 * Runs local Bluetooth control as a singleton on top of LocalControlManager. Devices call
 * connectDevice and disconnectDevice, which post work to the MessageDispatcher handler thread;
 * there the try methods check module state, thread, lookup and sub-device status, then lock the
 * device and call login or logout, keeping the device's reserved flag in step with the result.
 * Reads, writes and operations go to the base-class helpers with the same wrapper. Bind-info and
 * network-quality requests are answered with ERR_USDK_NOT_SUPPORT.
 */
package com.galdarix.uhome.control.local.service;

import android.content.Context;
import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.model.CloudResult;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;

import java.util.ArrayList;

public class LocalBleControlService extends BaseControlService {

    /**
     * Shared LocalControlManager singleton; module start, login, logout and the base-class read,
     * write and operation helpers all go through it.
     */
    private LocalControlManager controlWrapper = LocalControlManager.getInstance();

    /**
     * Returns the single instance, created when the holder class is first loaded.
     */
    public static LocalBleControlService isAppConfigured() {
        return ControlServiceHolder.instance;
    }

    private static class ControlServiceHolder {
        private static LocalBleControlService instance = new LocalBleControlService();
    }

    /**
     * Setup, including starting the module and registering the key listener, runs only while
     * appContext is null; once it is set, further calls do nothing.
     */
    public void initialize(Context context) {
        if (appContext == null) {
            initProfile(context);

            createService();
            controlWrapper.registerKeyListener();
        }
    }

    /**
     * Synchronized so two callers cannot both see the module stopped and create it twice; a
     * started module returns RET_USDK_OK without calling create, otherwise the wrapper's int code
     * is mapped to an ErrorConst.
     */
    private synchronized ErrorConst createService() {

        if (isModuleStarted()) {
            uSDKLogger.d("LocalControlService create already create");
            return ErrorConst.RET_USDK_OK;
        }

        uSDKLogger.d("LocalControlService create ");

        int code = controlWrapper.create();

        uSDKLogger.d("LocalControlService create ret %d.", code);

        return ErrorConst.getErrorConstById(code);
    }

    @Override
    protected boolean isSessionValid(String sessionId) {
        uSDKLogger.d("This is LocalBLEControlService,  module is %s", sessionId);
        if ("ble".equals(sessionId)) {
            return true;
        } else {
            return false;
        }
    }

    public void connectDevice(final String devId, final String mac, final String mUplusId,
                              final DeviceProtocol protocol, final int securityVer,
                              final boolean isReserve, final ErrorOnlyCallback callback) {
        // The attempt runs on the dispatcher's handler thread, which matters because
        // tryConnectDevice3 refuses to run on the main looper; a null callback just drops the
        // result.
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst errorConst = tryConnectDevice3(devId, mac, mUplusId, protocol, securityVer, isReserve);

                if (callback == null) {
                    uSDKLogger.i("connectDevice callback is null,so give up this callback.");
                } else {
                    CallbackUtils.simpleCallback(callback, errorConst);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: module started, not on the main thread, device registered, not
     * a sub-device; the first failure is returned without touching the device.
     */
    protected ErrorConst tryConnectDevice3(String devId, String mac, String uplusId, DeviceProtocol protocol,
                                           int securityVer, boolean isReserve) {


        if (!isModuleStarted()) {
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryConnectDevice error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        ControlDevice device = getDevice(devId);

        if (null == device) {
            uSDKLogger.e("try to connect a not find device<id=%s>!!", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (device.isSubDevice()) {
            uSDKLogger.e("try to connect a sub device<id=%s, sub=%d>!!", devId, device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        // Locking the device serializes this check-and-login against tryDisconnectDevice on the
        // same device, so the reserved flag matches the last successful login or logout.
        synchronized (device) {
            // An already reserved device counts as connected and returns RET_USDK_OK without a
            // second login.
            if (device.isReserved()) {
                uSDKLogger.d("try connect connected device id : %s, return ok", devId);
                return ErrorConst.RET_USDK_OK;
            }

            // The pending flag records the caller's isReserve even if the login below fails.
            device.setPending(isReserve);

            String sessionId = ContextProvider.getInstance().getSessionId();
            if (null == sessionId) {
                sessionId = "";
            }

            uSDKLogger.d("LocalBLEControlService tryConnectDevice(%s,%s,%s,%s).", devId, mac, uplusId, protocol);

            // The protocol argument is only logged; the login always sends DEV_PROT_BT_EPP's name,
            // empty strings and zeros for the other fields, and the session id (empty when none).
            int result = controlWrapper.login(devId, "", mac, uplusId, "", 0, 0, DeviceProtocol.DEV_PROT_BT_EPP.name(), sessionId, securityVer);

            uSDKLogger.d("LocalBLEControlService tryConnectDevice(%s,%s,%s) ret %d.", devId, mac, uplusId, result);

            // Reserved is set only when the login code equals RET_USDK_OK's id; any other code is
            // mapped and returned with the flag left false.
            if (ErrorConst.RET_USDK_OK.getErrorId() == result) {
                device.setReserved(true);
            }

            return ErrorConst.getErrorConstById(result);
        }

    }

    @Override
    public void sendAttrRead(String channel, String devMac, String attribute, int timeout, Trace trace, ArrayList<Integer> subDeviceList, ICallback<String> callback) {
        // Each of these four forwards to its base helper with the shared wrapper, the channel as
        // device id and an empty string after it.
        readDeviceAttribute(controlWrapper, channel, "", devMac, attribute, timeout, trace, subDeviceList, callback);
    }

    @Override
    public void sendAttrWrite(String channel, String devMac, String attribute, final String data, int timeout, Trace trace, ArrayList<Integer> subDeviceList, final ErrorOnlyCallback callback) {
        writeDeviceAttribute(controlWrapper, channel, "", devMac, attribute, data, timeout, trace, subDeviceList, callback);
    }

    @Override
    public void sendDeviceOper(String channel, String devMac, String operation, ArrayList<DeviceArgument> devArgs, int timeout, Trace trace, final ErrorOnlyCallback callback) {
        execOperation(controlWrapper, channel, "", devMac, operation, devArgs, timeout, trace, callback);
    }

    @Override
    public void sendDeviceOperWithName(String channel, String devMac, String cmdas, ArrayList<DeviceArgument> devArgs, int timeout, Trace trace, String descOper, ErrorOnlyCallback callback) {
        execDeviceOperation(controlWrapper, channel, "", devMac, cmdas, devArgs, timeout, trace, descOper, callback);
    }

    @Override
    protected int getPipeType() {
        return 5;
    }

    @Override
    protected uSDKError checkDeviceState(ControlDevice device) {
        if (device == null) {
            return ErrorConst.ERR_INTERNAL.toError();
        }
        if (device.getStatus() == DeviceStatus.STATUS_READY
                || device.getStatus() == DeviceStatus.STATUS_CONNECTED) {
            return ErrorConst.RET_USDK_OK.toError();
        }
        return ErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED.toError();
    }

    @Override
    protected boolean isModuleStarted() {
        return controlWrapper.isStarted();
    }

    @Override
    protected ControlDevice createSubDevice(ControlDevice mainDevice, int subDeviceId) {
        return null;
    }

    public void disconnectDevice(final String devId, final String mac, final ErrorOnlyCallback callback) {
        // On success the device's onDisconnect runs on the handler thread before the callback; the
        // device is looked up again in deviceMap and skipped if no longer there.
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final ErrorConst errorConst = tryDisconnectDevice(devId, mac);

                if (ErrorConst.RET_USDK_OK == errorConst) {
                    ControlDevice device = deviceMap.get(devId);
                    if (device != null) {
                        device.onDisconnect();
                    }
                }

                if (callback == null) {
                    uSDKLogger.w("disConnect callback is null,so give up this callback.");
                } else {
                    CallbackUtils.simpleCallback(callback, errorConst);
                }
            }
        });
    }

    protected ErrorConst tryDisconnectDevice(String devId, String mac) {
        // Unlike the connect path, the main-thread check comes first and a stopped module is not
        // an error.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("tryDisConnectDevice error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }
        ControlDevice device = getDevice(devId);

        if (null == device) {
            uSDKLogger.e("try to disconnect a not find device<id=%s>!!", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (device.isSubDevice()) {
            uSDKLogger.e("try to disconnect a sub device<id=%s, sub=%d>!!", devId, device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        synchronized (device) {
            // An unreserved device is treated as already disconnected and returns OK without a
            // logout.
            if (!device.isReserved()) {
                uSDKLogger.d("try disconnect un connect device id : %s, return ok", devId);
                return ErrorConst.RET_USDK_OK;
            }

            // With the module stopped, no logout is sent; the flag is just cleared and OK
            // returned.
            if (!isModuleStarted()) {
                device.setReserved(false);
                return ErrorConst.RET_USDK_OK;
            }
            uSDKLogger.d("LocalBLEControlService tryDisConnectDevice(%s，%s)", devId, mac);

            int result = controlWrapper.logout(devId, "", mac);

            uSDKLogger.d("LocalBLEControlService tryDisConnectDevice(%s，%s) ret %d.", devId, mac, result);

            // A failed logout leaves the device reserved and returns the mapped error.
            if (ErrorConst.RET_USDK_OK.getErrorId() == result) {
                device.setReserved(false);
            }

            return ErrorConst.getErrorConstById(result);
        }
    }

    @Override
    public void sendAttrRequest(String devId, String ip, int port, String runTime, int securityVer, DeviceProtocol protocol, boolean needApInfo, TraceNode trace, BindInfoCallback callback) {
        final BindInfoCallback finalCallback = callback;

        // The NOT_SUPPORT answer is delivered on a worker thread rather than the caller's, with
        // the default message of a fresh CloudResult.
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CloudResult result = new CloudResult();
                result.errorCode = ErrorConst.ERR_USDK_NOT_SUPPORT;
                if (finalCallback != null) {
                    finalCallback.onBindInfo(result.errorCode, result.message);
                } else {
                    uSDKLogger.w("getDeviceBindInfo callback is null,so give up callback");
                }
            }
        });
    }

    @Override
    public void queryNetworkQuality(String channel, int timeout, Trace trace, ICallback<NetworkQualityInfo> callback) {
        // Fails at once on the calling thread, unlike sendAttrRequest.
        CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_NOT_SUPPORT.toError());
    }
}
