/*
 * Wraps the inner smart-device manager behind one process-wide instance and forwards startup,
 * shutdown and device operations to it. Each call hands the inner manager a listener that turns
 * the returned ErrorConst into the caller's IuSDKCallback result or ICallback success/failure. A
 * concurrent map from device id to SmartSession is filled by successful add-style results, pruned
 * by removals and emptied by a successful stopService; findDevice and getDeviceList read it. One
 * DeviceStatusListener is registered with the inner manager and passes events to whichever
 * SmartListener setListener last stored.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.smart.device.SmartDevice;
import com.galdarix.uhome.smart.device.command.DeviceStatusListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.SmartListener;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResultListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 智能家庭管理类
 *
 * <p>该类用于管理设备，如初始化或关闭，设置状态监听，添加/移除设备等功能。</p>
 */
public class SmartDeviceManager {

    public final static int NONE = 0;
    public final static int INVALID = -1;
    private boolean enabled;
    /**
     * Taken once in the constructor; every public operation delegates to this object.
     */
    private com.galdarix.uhome.smart.device.SmartDeviceManager smartManager;
    /**
     * Read by deviceListener on every event, so a new value set here applies from the next event
     * onward.
     */
    private SmartListener listener;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization runs that exactly once.
     */
    private static class InstanceHolder {
        private static SmartDeviceManager instance = new SmartDeviceManager();
    }

    public static SmartDeviceManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 基本构造函数
     */
    private SmartDeviceManager() {
        smartManager = com.galdarix.uhome.smart.device.SmartDeviceManager.getInstance();
    }

    /**
     * 初始化智能家庭SDK
     *
     * @param context       安卓应用上下文
     * @param uid           唯一标识用户的ID
     * @param iuSDKCallback 回调对象 ,通知回调函数执行结果
     */
    public void init(Context context, String uid, int ivPtIndex, final IuSDKCallback iuSDKCallback) {
        // Sets the logger's static VERSION to the SdkManager device id before the inner manager
        // starts, so log lines written during initialization already carry it.
        uSDKLogger.VERSION = SdkManager.getInstance().getDeviceId();
        // The ErrorOnlyCallback receives the outcome in onError even on success; unInit compares
        // the same kind of value against RET_USDK_OK.
        smartManager.initialize(context, uid, ivPtIndex, new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                uSDKLogger.d("SmartDevice start callback <%d>,Version is <%s>,ReleaseData is <%s>",
                        errorConst.getErrorId(), SdkManager.getInstance().getDeviceId(), SdkManager.getInstance().getToken());
                if (iuSDKCallback != null) {
                    iuSDKCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    /**
     * 已废弃。
     *
     * @param enabled 标志
     */
    @Deprecated
    public void setEnabled(boolean enabled) {
        // Only stored; no method in this class reads it.
        this.enabled = enabled;
    }

    /**
     * 释放SDK资源
     *
     * @param iuSDKCallback 回调对象,通知回调函数执行结果
     */
    public void unInit(final IuSDKCallback iuSDKCallback) {
        // The device map is cleared only when the stop reports RET_USDK_OK; on failure the
        // sessions stay findable.
        smartManager.stopService(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (errorConst == ErrorConst.RET_USDK_OK) {
                    devices.clear();
                }
                if (iuSDKCallback != null) {
                    iuSDKCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    private void addDeviceWithFlag(final SmartSession session, boolean global, final ICallback<String> resultCallback) {
        // Follows the same success path as addDevice, but passes the global flag through to the
        // inner updateDevice call.
        smartManager.updateDevice(toSdkDevice(session), global, new ResultListener<String>() {
            @Override
            public void onResult(CommonResult<String> commonResult) {
                if (commonResult.getErrorConst() == ErrorConst.RET_USDK_OK) { /* 更新设备对象 */
                    // The result data is the device id; writing it into the session's client
                    // before the put keeps the session's id equal to its map key.
                    session.getClient().setDevId(commonResult.getData());
                    /* 更新资源表 */
                    devices.put(commonResult.getData(), session);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(commonResult.getData());
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFailure(commonResult.getErrorConst().toError());
                    }
                }
            }
        });
    }

    /**
     * 添加设备
     *
     * @param session        添加的设备信息
     * @param resultCallback 回调函数, 获取添加结果
     */
    public void addDevice(final SmartSession session, final ICallback<String> resultCallback) {

        // Success stores the session under the returned id and reports that id; failure reports
        // the error and leaves the map unchanged.
        smartManager.addDevice(toSdkDevice(session), new ResultListener<String>() {
            @Override
            public void onResult(CommonResult<String> commonResult) {
                if (commonResult.getErrorConst() == ErrorConst.RET_USDK_OK) { /* 更新设备对象 */
                    session.getClient().setDevId(commonResult.getData());
                    /* 更新资源表 */
                    devices.put(commonResult.getData(), session);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(commonResult.getData());
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFailure(commonResult.getErrorConst().toError());
                    }
                }
            }
        });
    }

    /**
     * 更新设备信息
     *
     * @param session        添加的设备信息
     * @param resultCallback 回调函数, 获取添加结果
     */
    public void updateDevice(final SmartSession session, final ICallback<String> resultCallback) {
        // Sends the converted session to the inner addSlaveDevice and then handles the result
        // exactly as addDevice does.
        smartManager.addSlaveDevice(toSdkDevice(session), new ResultListener<String>() {
            @Override
            public void onResult(CommonResult<String> commonResult) {
                if (commonResult.getErrorConst() == ErrorConst.RET_USDK_OK) { /* 更新设备对象 */
                    session.getClient().setDevId(commonResult.getData());
                    /* 更新资源表 */
                    devices.put(commonResult.getData(), session);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(commonResult.getData());
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFailure(commonResult.getErrorConst().toError());
                    }
                }
            }
        });
    }

    private void registerDevice(final SmartSession session, final ICallback<String> resultCallback) {
        // Sends the converted session to the inner unbindDevice and, on success, stores the
        // session under the returned id like the add paths.
        smartManager.unbindDevice(toSdkDevice(session), new ResultListener<String>() {
            @Override
            public void onResult(CommonResult<String> commonResult) {
                if (commonResult.getErrorConst() == ErrorConst.RET_USDK_OK) { /* 更新设备对象 */
                    session.getClient().setDevId(commonResult.getData());
                    /* 更新资源表 */
                    devices.put(commonResult.getData(), session);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(commonResult.getData());
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFailure(commonResult.getErrorConst().toError());
                    }
                }
            }
        });
    }

    /**
     * 移除设备
     *
     * @param deviceId      设备唯一标识
     * @param iuSDKCallback 回调函数, 获取获取移除结果
     */
    public void removeDevice(String deviceId, final IuSDKCallback iuSDKCallback) {
        // The entry removed is keyed by the id in the result data, not by the deviceId argument;
        // the callback fires for success and failure alike.
        smartManager.delDevice(deviceId, new ResultListener<String>() {
            @Override
            public void onResult(CommonResult<String> commonResult) {
                if (commonResult.getErrorConst() == ErrorConst.RET_USDK_OK) {
                    devices.remove(commonResult.getData());
                }

                if (iuSDKCallback != null) {
                    iuSDKCallback.onCallback(uSDKErrorConst.getErrorConst(commonResult.getErrorConst()));
                }
            }
        });
    }

    /**
     * 清理资源, 停止服务
     *
     * @param iuSDKCallback 回调函数, 获取停止服务结果
     */
    public void stop(final IuSDKCallback iuSDKCallback) {
        // Only forwards the outcome of the inner refreshMdns call; unlike unInit it leaves the
        // device map untouched.
        smartManager.refreshMdns(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (iuSDKCallback != null) {
                    iuSDKCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    /**
     * 启动服务
     *
     * @param iuSDKCallback 回调函数, 获取启动服务结果
     */
    public void startService(final IuSDKCallback iuSDKCallback) {
        // Forwards the outcome of the inner restart call unchanged apart from the error-type
        // conversion.
        smartManager.restart(new ErrorOnlyCallback() {
            @Override
            public void onError(ErrorConst errorConst) {
                if (iuSDKCallback != null) {
                    iuSDKCallback.onCallback(uSDKErrorConst.getErrorConst(errorConst));
                }
            }
        });
    }

    ////////////////////////////////////////////////状态获取///////////////////////////////////////////

    /**
     * 获取当前智能家庭SDK生成Token
     *
     * @return uid
     */
    public String getToken() {
        return smartManager.getUserId();
    }

    /**
     * @return smartManager.getDeviceCount
     */
    public int getStatus() {
        // Comes from the inner manager's device count, which may differ from the size of this
        // class's own map.
        return smartManager.getDeviceCount();
    }

    /**
     * 配置设备状态监听
     *
     * @param listener 设备监听接口
     */
    public synchronized void setListener(SmartListener listener) {
        // Passing null unregisters the shared deviceListener and drops the stored listener.
        if (listener == null) {
            smartManager.removeStatusListener(deviceListener);
            this.listener = null;
        } else if (listener != this.listener) {
            this.listener = listener;
            smartManager.addStatusListener(deviceListener);
        }
    }

    /**
     * 获取设备状态监听
     *
     * @return 返回SmartListener对象, 由用户根据需求实现SmartListener中的方法。
     */
    public SmartListener getListener() {
        return listener;
    }

    /**
     * @param deviceId 设备唯一ID
     * @return SmartSession
     */
    public SmartSession findDevice(String deviceId) {
        // Null or empty ids return null instead of matching every key by an empty suffix.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        // A snapshot copy keeps the loop unaffected by puts and removes that happen meanwhile.
        HashMap<String, SmartSession> curDevices = new HashMap<>(devices);
        for (String devId : curDevices.keySet()) {
            // Case-insensitive suffix match: a key "AB12CD" matches the query "12cd". If several
            // keys share the suffix, the first one in HashMap iteration order wins, and that order
            // is not defined.
            if (devId.toUpperCase().endsWith(deviceId.toUpperCase())) {
                return curDevices.get(devId);
            }
        }

        return null;
    }

    /**
     * @return ArrayList<SmartSession>
     */
    public ArrayList<SmartSession> getDeviceList() {
        // Returns a new list on each call, so callers may change it without touching the map.
        return new ArrayList<>(devices.values());
    }

    /**
     * @return uSDKState
     */
    public uSDKState getSmartState() {
        // Looks up the uSDKState by the name of the inner registry value.
        return uSDKState.getInstance(smartManager.getRegistry().name());
    }

    /**
     * Registered with the inner manager through setListener and adapts its events to the current
     * SmartListener.
     */
    DeviceStatusListener deviceListener = new DeviceStatusListener() {

        @Override
        public void onCloudStateChange(int c) {
            // Each event is logged first and then forwarded only when a listener is set; listener
            // is read without the lock that setListener holds.
            uSDKLogger.d("USmartDeviceManager : onCloudState " + c + " : Listener " + listener);

            if (listener != null)
                listener.onCloudStateChange(c);
        }

        @Override
        public void onDeviceAdd(String deviceId) {
            uSDKLogger.d("USmartDeviceManager : onDeviceAdd " + deviceId + " : Listener " + listener);

            if (listener != null)
                listener.onDeviceAdd(deviceId);
        }

        @Override
        public void onDeviceRemove(String deviceId) {
            uSDKLogger.d("USmartDeviceManager : onDeviceRemove " + deviceId + " : Listener " + listener);

            if (listener != null)
                listener.onDeviceRemove(deviceId);
        }

        @Override
        public void onAuthToken(int code, String newToken) {
            // Token updates are logged only and never passed on to the SmartListener.
            uSDKLogger.d("USmartDeviceManager : onAuthToken " + code + " : Listener " + listener);
        }
    };

    /**
     * Keys are the device ids returned by the inner manager. ConcurrentHashMap lets the result
     * callbacks put and remove entries while readers copy the map.
     */
    private ConcurrentHashMap<String, SmartSession> devices = new ConcurrentHashMap<String, SmartSession>();

    /**
     * Builds a fresh SmartDevice from the session's fields on each call and attaches the session's
     * callback adapter as its operations.
     */
    private SmartDevice toSdkDevice(SmartSession client) {
        SmartDevice sdkDevice = new SmartDevice(client.getUid(), client.getAccessToken(), client.getClientId(),
                client.getProductKey(), client.getDeviceKey(),
                client.getHost(), client.getPort());

        sdkDevice.setOperations(client.getCallbackAdapter());
        return sdkDevice;
    }


    /**
     * 设置设备的用户等级
     **/
    public void bindDevice(String deviceID, final SmartSession session, double level, final ICallback<SmartSession> resultCallback) {
        // Sets the level for deviceID under the session's uid. Success returns the same session
        // object, and the device map is not changed.
        smartManager.setLevelById(deviceID, session.getUid(), level, new ErrorOnlyCallback() {

            @Override
            public void onError(ErrorConst errorConst) {
                // With no callback the outcome is logged and discarded.
                if (resultCallback == null) {
                    uSDKLogger.i("bindDevice callback is null,so give up this callback. ");
                    return;
                }

                if (errorConst == ErrorConst.RET_USDK_OK) {
                    resultCallback.onSuccess(session);
                } else {
                    // Converts through uSDKErrorConst before toError, whereas the add and update
                    // paths call toError on the raw ErrorConst.
                    resultCallback.onFailure(uSDKErrorConst.getErrorConst(errorConst).toError());
                }
            }
        });
    }


    /**
     * 获取绑定二维码
     **/
    public void getBindQrCode(SmartSession curSession, double level, final ICallback resultCallback) {
        // Passes the session's client and level to setLevel; on success the resulting string is
        // handed to the untyped callback as its data.
        smartManager.setLevel(curSession.getClient(), level, new ResultListener<String>() {

            @Override
            public void onResult(CommonResult<String> result) {
                if (resultCallback == null) {
                    uSDKLogger.i("getBindQRCode callback is null,so give up this callback. ");
                    return;
                }

                if (result.getErrorConst() == ErrorConst.RET_USDK_OK) {
                    resultCallback.onSuccess(result.getData());
                } else {
                    resultCallback.onFailure(result.getErrorConst().toError());
                }
            }
        });
    }

}
