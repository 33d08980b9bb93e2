/*
 * Runs the device side of the native service as a singleton. It starts and stops the native layer,
 * registers host, slave and prefixed devices, reports status, alarms, big data and business bytes,
 * and answers read, write and operation requests. Each public asynchronous method runs a matching
 * try* method on a BackgroundTask and hands the ErrorConst or CommonResult to the caller's
 * callback in onPostExecute. There, a successful add or delete also updates the devices map and
 * queues onDeviceAdd or onDeviceRemove for every DeviceStatusListener. Every try* method except
 * tryStartService and tryStopService refuses to work unless sdkState is STARTED, and
 * addSlaveDevice also needs the hostDeviceId left by a successful addDevice. Requests from native
 * code reach deviceEventListener, which finds the device, gets reply data from its
 * DeviceOperations, and answers as JSON through AckService (event code 3) or through the native
 * rsp calls (event code 8).
 */
package com.galdarix.uhome.smart.service;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.INetWorkStateListener;
import com.galdarix.library.common.util.MacAddressUtil;
import com.galdarix.library.common.util.MetaDataUtil;
import com.galdarix.library.common.util.NetworkMonitor;
import com.galdarix.library.common.util.NetworkUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.smart.core.SmartInitializer;
import com.galdarix.uhome.smart.device.DataPair;
import com.galdarix.uhome.smart.device.DeviceRegistry;
import com.galdarix.uhome.smart.device.DeviceResult;
import com.galdarix.uhome.smart.device.DeviceStatus;
import com.galdarix.uhome.smart.device.SmartDevice;
import com.galdarix.uhome.smart.device.WriteResponse;
import com.galdarix.uhome.smart.device.command.DeviceOperations;
import com.galdarix.uhome.smart.device.command.DeviceStatusListener;
import com.galdarix.uhome.smart.notify.DeviceEventDispatcher;
import com.galdarix.uhome.smart.notify.DeviceEventListener;
import com.galdarix.uhome.smart.protocol.DeviceArgument;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ResultListener;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.request.RequestRegistry;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备管理
 */
public class SmartDeviceService implements NativeSender {


    /**
     * The single SmartDeviceNative instance. Every public int and String wrapper below forwards to
     * it, and the try* methods reach it only through those wrappers via nativeBridge.
     */
    private SmartDeviceNative nativeDevice;

    /**
     * Runs once, from InstanceHolder. Field initialisers such as stateLock, deviceEventListener
     * and networkListener have already run, but devices, bindWindowResults and serviceListeners
     * are created here. The event listener is therefore registered last, after the maps its
     * handlers use exist. setSdkState moves the state from its initial null to UNSTART.
     */
    private SmartDeviceService() {
        this.nativeDevice = new SmartDeviceNative();
        this.nativeDevice.setUserPackageReceive(MessageDispatcher.getInstance());
        setSdkState(DeviceRegistry.STATE_UNSTART);
        // nativeBridge is final and is simply this object.
        nativeBridge = this;
        devices = new ConcurrentHashMap<>();
        context = ContextProvider.getInstance().getContext();
        bindWindowResults = new ConcurrentHashMap<>();
        serviceListeners = new ArrayList<>();
        SmartInitializer.init();
        // From here on, native events reach deviceEventListener even before startService; until a
        // device is added, handlers find nothing in the empty map and only log.
        DeviceEventDispatcher.getInstance().addListener(deviceEventListener);
    }

    /**
     * Holder idiom: the JVM builds the singleton once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static SmartDeviceService INSTANCE = new SmartDeviceService();
    }

    public static SmartDeviceService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The native parameters are named version, port, ip and devType. tryStartService fills them,
     * in that order, with serverType, state, the files directory path and the MAC prefix.
     */
    public int init(String userId, int deviceCount, String ip, String devType) {
        return this.nativeDevice.init(userId, deviceCount, ip, devType);
    }

    public int release() {
        return this.nativeDevice.release();
    }

    @Override
    public int sendNative(BasicReq basicReq) {

        return 0;
    }

    public void callback(String json) {
        this.nativeDevice.callback(json);
    }

    /**
     * The wrappers from here to bindDevice forward straight to native code with no state or
     * argument checks. The asynchronous methods further down add those checks and call the
     * wrappers through nativeBridge.
     */
    public String addDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name) {

        return this.nativeDevice.addDevice(devId, uplusId, firmVer, hardVer, microType, microId, name);
    }

    public String addSlaveDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name) {
        return this.nativeDevice.addSlaveDevice(devId, uplusId, firmVer, hardVer, microType, microId, name);
    }

    public String addDeviceByRandomPrefix(String devId, String uplusId, String firmVer, String hardVer, String microType, boolean supportL5Service) {
        return this.nativeDevice.addDeviceByRandomPrefix(devId, uplusId, firmVer, hardVer, microType, supportL5Service);
    }

    public int delDevice(String devId) {
        return this.nativeDevice.delDevice(devId);
    }

    public int reportStatus(String devId, String status) {

        return this.nativeDevice.reportStatus(devId, status);
    }

    public int reportAlarm(String devId, String alarm) {

        return this.nativeDevice.reportAlarm(devId, alarm);
    }

    public int reportBigData(String dev, String value, String timeStamp, int interval) {
        return this.nativeDevice.reportBigData(dev, value, timeStamp, interval);
    }

    public int readRsp(String devId, int sn, String key, int errNo) {
        return this.nativeDevice.readRsp(devId, sn, key, errNo);
    }

    public int writeRsp(String devId, int sn, int errNo) {
        return this.nativeDevice.writeRsp(devId, sn, errNo);
    }

    public int opRsp(String devId, int sn, String data, int errNo) {
        return this.nativeDevice.opRsp(devId, sn, data, errNo);
    }

    public int bindWindow(String devId, String token) {
        return this.nativeDevice.bindWindow(devId, token);
    }

    public int businessUp(String devId, String sign, byte[] bytes, int sn) {
        return this.nativeDevice.businessUp(devId, sign, bytes, sn);
    }

    public int refreshMdns() {
        return this.nativeDevice.refreshMdns();
    }

    public int restartDevGW() {
        return this.nativeDevice.restartDevGW();
    }

    public String getBindQRCode(String ssid, String itemSense) {
        return this.nativeDevice.getBindQRCode(ssid, itemSense);
    }

    /**
     * The double timeout is truncated to int, so 30.9 reaches native code as 30. tryBindDevice
     * fills the mac, ssid, bindCode, duration and detectInterval slots with devId, hostId, the
     * trace id, the timeout and a fresh request sn.
     */
    public int bindDevice(String mac, String ssid, String bindCode, double duration, int detectInterval) {
        return this.nativeDevice.bindDevice(mac, ssid, bindCode, (int) duration, detectInterval);
    }


    private static final int DEFAULT_STATE_ONE = 1;
    private static final int DEFAULT_RETRY_LIMIT = 3;
    private int retryLimit = DEFAULT_RETRY_LIMIT;
    private final SmartDeviceService nativeBridge;
    /**
     * Registered devices, keyed by the full id that the native add returned. Being a
     * ConcurrentHashMap, it can be copied by getDevices on other threads while onPostExecute
     * handlers add and remove entries.
     */
    private ConcurrentHashMap<String, SmartDevice> devices; //具体设备
    private Context context;
    /**
     * Set by each successful addDevice and cleared by stopService. tryAddSlaveDevice refuses to
     * run without it and puts it in front of the slave id.
     */
    private String hostDeviceId;//主设备ID

    /**
     * Receivers of add, remove, cloud state and auth token events, iterated in the order they were
     * added. addListener does not check for duplicates, so a listener added twice is called twice.
     */
    private ArrayList<DeviceStatusListener> serviceListeners;

    /**
     * tryStartService moves it from UNSTART to STARTING to STARTED, and tryStopService moves it
     * back to UNSTART. notifyServerFailed and notifyServerConnected also set it. Listeners are
     * never told of these changes.
     */
    private DeviceRegistry sdkState; //联动服务初始化状态
    /**
     * Last err value from notifyCloudState, starting at 0; stopService puts it back to 0.
     */
    private int cloudState; //联动服务云在线状态

    /**
     * Latest status and token from notifyDeviceEvent, null until the first event. It is replayed
     * whenever addListener registers a listener.
     */
    private AuthToken authToken;
    /**
     * Held around the check and set of STARTING in tryStartService, nested inside the instance
     * monitor.
     */
    private Object stateLock = new Object();
    /**
     * True while networkListener is registered with NetworkMonitor, so repeated successful starts
     * register it only once.
     */
    private boolean networkListening = false;

    /**
     * Status and token held as one value. Its fields are set only by the constructor, and
     * isSameAuth compares by value, so a repeated identical event does not notify listeners again.
     */
    private class AuthToken {
        private int status;
        private String token;

        private AuthToken(int status, String token) {
            this.status = status;
            this.token = token;
        }

        private int getStatus() {
            return status;
        }

        private String getToken() {
            return token;
        }

        /**
         * Returns true only when the other token is non-null, the status values are equal, and the
         * token strings are equal or both null. (1,"a") against (1,"a") is the same; (1,"a")
         * against (2,"a") is not.
         */
        private boolean isSameAuth(AuthToken authToken) {

            if (authToken == null) {
                return false;
            }

            if (authToken.status != status) {
                return false;
            }

            if (!equalsText(authToken.token, token)) {
                return false;
            }

            return true;
        }

        /**
         * The identity test also covers the case where both are null. After it, a single null
         * means the strings differ; otherwise String.equals decides.
         */
        private boolean equalsText(String text1, String text2) {

            if (text1 == text2) {
                return true;
            }

            if (text1 == null || text2 == null) {
                return false;
            } else {
                return text1.equals(text2);
            }
        }
    }

    /**
     * Created on the first tryStartService and set to null by stopService. Only devIdPrefix and
     * serverType are filled in, from the MAC address and the SERVER_TYPE meta-data.
     */
    private SmartConfig smartConfig; //联动服务运行配置

    /**
     * True while a native add is running. Each try*Add method tests and sets it under the instance
     * monitor, so a second add that arrives meanwhile fails at once with
     * ERR_USDK_UGW_DEVICE_ADDING instead of waiting.
     */
    private boolean deviceAdding;

    /**
     * Receives native events through DeviceEventDispatcher. Handlers that need a device look it up
     * with findDevice, and log and return when the device or its DeviceOperations is missing.
     * Otherwise they pass the reply data to the send*Response methods, which answer on their own
     * background tasks.
     */
    private DeviceEventListener deviceEventListener = new DeviceEventListener() {
        String stripPrefix(String devId) {
            return devId.replaceFirst(SmartDeviceService.this.getDevIdPrefix(), "");
        }

        // The errCode argument travels on as the msgType that picks the reply path in
        // sendReadResponse. A value of 3 answers through AckService, 8 answers through native
        // readRsp, and any other value sends nothing.
        @Override
        public void notifyRead(final String devId, int cmdId, final String sn, int errCode) {

            final SmartDevice device = findDevice(devId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this device read.", devId);
                return;
            }

            DeviceOperations operations = device.getOperations();

            if (operations == null) {
                uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this device read.", devId);
                return;
            }

            DeviceStatus deviceStatus = operations.getDeviceStatus(devId, cmdId, sn);

            sendReadResponse(devId, sn, deviceStatus, errCode);
        }

        // The request's JSON text goes to getDeviceInfo together with cmdId and sn. As for reads,
        // errCode picks the reply path in sendWriteResponse.
        @Override
        public void notifyWrite(String devId, int cmdId, String sn, String jsonString, int errCode) {

            final SmartDevice device = findDevice(devId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this device write.", devId);
                return;
            }

            DeviceOperations operations = device.getOperations();

            if (operations == null) {
                uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this device write.", devId);
                return;
            }

            WriteResponse rspData = operations.getDeviceInfo(devId, cmdId, sn, jsonString);

            sendWriteResponse(devId, rspData, errCode);
        }

        // The arguments become DataPairs, in order, before queryDevices runs; errCode picks the
        // reply path in sendOpResponse.
        @Override
        public void notifyOperation(String devId, int cmdId, String sn, ArrayList<DeviceArgument> args, int errCode) {

            final SmartDevice device = findDevice(devId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this device op.", devId);
                return;
            }

            final DeviceOperations operations = device.getOperations();

            if (operations == null) {
                uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this device op.", devId);
                return;
            }

            DeviceResult result = operations.queryDevices(devId, cmdId, sn, toStatusPairs(args));

            sendOpResponse(devId, sn, result, errCode);
        }

        // Only err is used, as the new cloud state; setCloudState notifies listeners only when it
        // differs from the stored value.
        @Override
        public void notifyCloudState(int err, int extra) {
            setCloudState(err);
        }

        // Raw downstream bytes go to the device's sendBytes along with their function code;
        // nothing is sent back.
        @Override
        public void notifyBusiness(String devId, String funcode, byte[] data, int extra) {

            final SmartDevice device = findDevice(devId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this business down.", devId);
                return;
            }

            final DeviceOperations operations = device.getOperations();

            if (operations == null) {
                uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this business down.", devId);
                return;
            }

            operations.sendBytes(devId, funcode, data);
        }

        // Records a bind-window outcome for waitBindWindowResult. The uplusId argument must name a
        // registered device. The deviceId argument is the key that tryBindWindow waits on, the sn
        // it sent. The value joins err and uplusId with @, so err 0 and id A1B2C3D4E5F6 give
        // "0@A1B2C3D4E5F6".
        @Override
        public void notifyDeviceState(String uplusId, String deviceId, int err, int extra) {
            uSDKLogger.w("SmartDevice notifyDeviceBindWindoww,devId <%s>,sn<%s>,err<%d>", uplusId, deviceId, err);
            final SmartDevice device = findDevice(uplusId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this bind window.", uplusId);
                return;
            }

            bindWindowResults.put(deviceId, err + "@" + uplusId);
        }

        // Forwards errCode and msgType to the device's sendCommand; nothing is answered here.
        @Override
        public void notifyDeviceErrorCode(String uplusId, int errCode, int msgType, int extra) {
            final SmartDevice device = findDevice(uplusId);

            if (device == null) {
                uSDKLogger.w("SmartDevice <%s> not found ,so ignore this cloud msg.", uplusId);
                return;
            }

            final DeviceOperations operations = device.getOperations();

            if (operations == null) {
                uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this cloud msg.", uplusId);
                return;
            }

            operations.sendCommand(uplusId, errCode, msgType);

        }

        // Falls back to STARTING. Every try* method that requires STARTED then refuses until
        // notifyServerConnected arrives, and a new startService gets ERR_USDK_STARTING.
        @Override
        public void notifyServerFailed(int errCode, int extra) {

            setSdkState(DeviceRegistry.STATE_STARTING);

            int state = (errCode - DEFAULT_STATE_ONE) % DEFAULT_RETRY_LIMIT;
        }

        // Sets STARTED without looking at errCode.
        @Override
        public void notifyServerConnected(int errCode) {
            setSdkState(DeviceRegistry.STATE_STARTED);
        }

        // Acts only when extra is 3. reportDeviceEvent then calls AckService.sendReqAck with
        // deviceId as both ids, errCode as sn and msgType as type. So msgType 0 marks the device
        // online there, and 1 marks it offline.
        @Override
        public void notifyUsdkRequest(String deviceId, int errCode, int msgType, int extra) {

            switch (extra) {
                case 3:
                    reportDeviceEvent(deviceId, deviceId, errCode, msgType);
                    break;
            }
        }

        // msgType and extraMsg become the token's status and text; setAuthToken notifies listeners
        // only on a change.
        @Override
        public void notifyDeviceEvent(int msgType, String extraMsg, int deviceState) {
            AuthToken authToken = new AuthToken(msgType, extraMsg);
            setAuthToken(authToken);
        }

        // Acts only when extra is 8, passing errCode and msgCode to the device's setDeviceValue.
        @Override
        public void notifyBindResult(String devId, int errCode, int msgCode, int extra) {
            uSDKLogger.d("notifyDeviceBindResult " + devId + " result <%d>", msgCode);
            switch (extra) {
                case 8:
                    final SmartDevice device = findDevice(devId);

                    if (device == null) {
                        uSDKLogger.w("SmartDevice <%s> not found ,so ignore this bind msg.", devId);
                        return;
                    }

                    DeviceOperations operations = device.getOperations();

                    if (operations == null) {
                        uSDKLogger.w("SmartDevice <%s> listener is null,so ignore this bind msg.", devId);
                        return;
                    }

                    operations.setDeviceValue(devId, errCode, msgCode);
                    break;
            }
        }

        @Override
        public void notifyLocalKey(String devId, String localKey, int len, int errCode, int msgType, int extra) {

        }
    };

    /**
     * Registered by startService after a successful start. Connecting to Wi-Fi or Ethernet, or
     * switching Wi-Fi, starts restartDevGW and then refreshMdns as two separate background tasks
     * without callbacks. Each returns ERR_USDK_UNSTARTED without calling native code when the
     * service is not STARTED.
     */
    private INetWorkStateListener networkListener = new INetWorkStateListener() {
        @Override
        public void onConnectToWifi() {
            uSDKLogger.d("SmartdeviceService onConnectToWifi");
            restartDevGW(null);
            refreshMdns(null);
        }

        @Override
        public void onSwitchWifi() {
            uSDKLogger.d("SmartdeviceService onSwitchWifi");
            restartDevGW(null);
            refreshMdns(null);
        }

        @Override
        public void onConnectToETHERNET() {
            uSDKLogger.d("SmartdeviceService onConnectToETHERNET");
            restartDevGW(null);
            refreshMdns(null);
        }

        // Disconnect and access-point events only log.
        @Override
        public void onNetWorkDisConnect() {
            uSDKLogger.d("SmartdeviceService onNetWorkDisConnect");
        }

        @Override
        public void onNetWorkApEnable() {
            uSDKLogger.d("SmartdeviceService onNetWorkApEnable");
        }
    };



    /**
     * Synchronized with removeListener. The new listener is added first, then a worker task
     * replays the current devices and the last auth token. That replay goes through
     * notifyDeviceAdd and notifyDeviceAuthToken, which address every registered listener, so
     * listeners added earlier hear those events again.
     */
    public synchronized void addListener(DeviceStatusListener listener) {

        if (listener == null) {
            return;
        }

        uSDKLogger.d("SmartDeviceService addListener");

        serviceListeners.add(listener);

        //应用注册监听器后需要同步状态。
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {

                for (SmartDevice device : getDevices()) {
                    notifyDeviceAdd(device.getDevId());
                }

                if (authToken != null) {
                    notifyDeviceAuthToken(authToken);
                }

            }
        });
    }

    /**
     * Null is ignored. ArrayList.remove drops only the first equal entry, so a listener added
     * twice needs two calls.
     */
    public synchronized void removeListener(DeviceStatusListener listener) {

        if (listener == null) {
            return;
        }

        serviceListeners.remove(listener);
    }


    /**
     * Turns a MAC-like string of 1 to 32 upper-case letters or digits into a full device id. Up to
     * 16 characters it returns the prefix plus the string, so "A1B2C3D4E5F6" gives prefix +
     * "A1B2C3D4E5F6". A longer string is returned as is when it already starts with the prefix.
     * Otherwise it becomes the prefix plus its last 16 characters when the prefix ends with those
     * 16, and null in every other case.
     */
    private String buildDevId(String mac) {
        if (TextUtils.isEmpty(mac) || mac.matches("[A-Z0-9]{1,32}") == false) {
            return null;
        }

        int macLen = mac.length();

        if (macLen <= 16) {
            return getDevIdPrefix() + mac.toUpperCase();
        }

        String prefix = getDevIdPrefix();

        if (mac.startsWith(prefix)) {
            return mac;
        }

        if (prefix.endsWith(mac.substring(macLen - 16).toUpperCase())) {
            return getDevIdPrefix() + mac.substring(macLen - 16).toUpperCase();
        }

        return null;
    }

    /**
     * Reports a single name and value pair on the calling thread through tryReportStatus, so the
     * service must be STARTED and the device registered.
     */
    private void reportSingleStatus(String devId, String name, String value) {
        List<DataPair> pairList = new ArrayList<DataPair>(1);
        DataPair dataPair = new DataPair(name, value);
        pairList.add(dataPair);
        tryReportStatus(devId, pairList);
    }


    /**
     * Empty until tryStartService has created smartConfig, and empty again after stopService.
     */
    public String getDevIdPrefix() {
        if (smartConfig == null) {
            return "";
        }
        return smartConfig.devIdPrefix;
    }

    //联动服务初始情况
    protected void setSdkState(DeviceRegistry state) {

        // Setting the same state again only logs.
        if (state == sdkState) {
            uSDKLogger.i("SDKState not change!");
            return;
        }

        sdkState = state;
    }

    public DeviceRegistry getSdkState() {
        return sdkState;
    }

    //联动服务和云的连接情况
    protected void setCloudState(int state) {
        // Only a change notifies. notifyCloudState calls listeners directly on the current thread,
        // unlike device and token events, which are queued.
        if (state == cloudState) {
            uSDKLogger.i("CloudState not change!");
            return;
        }
        cloudState = state;
        notifyCloudState(cloudState);
    }

    public int getCloudState() {
        return cloudState;
    }


    /**
     * Returns a new list on each call, so callers can loop over it while the map changes.
     */
    public ArrayList<SmartDevice> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /**
     * The argument must be 1 to 32 upper-case letters or digits. Any registered device whose id
     * ends with it matches, so both a full id and its trailing part work: "A1B2C3D4E5F6" finds a
     * device stored as prefix + "A1B2C3D4E5F6". When several match, the first in map iteration
     * order wins, and devices with an empty id are skipped.
     */
    public SmartDevice findDevice(String uplusId) {

        if (uplusId == null || uplusId.matches("[A-Z0-9]{1,32}") == false) {
            uSDKLogger.e("getDeviceById error,devId<%s> is invalid.", uplusId);
            return null;
        }

        for (SmartDevice device : getDevices()) {
            if (TextUtils.isEmpty(device.getDevId())) {
                continue;
            }

            if (device.getDevId().endsWith(uplusId)) {
                return device;
            }
        }

        uSDKLogger.e("getDeviceById error,not found device<%s> in device map.", uplusId);
        return null;
    }

    /**
     * Null before the first token event.
     */
    public String getAuthToken() {
        return authToken == null ? null : authToken.getToken();
    }

    /**
     * Does nothing when the argument is the current object or equal to it by value. A null
     * argument is never the same as a stored token, so the field becomes null and
     * notifyDeviceAuthToken only logs a warning.
     */
    public void setAuthToken(AuthToken authToken) {

        if (authToken == this.authToken) {
            uSDKLogger.i("device authToken not change!");
            return;
        }

        if (this.authToken != null && this.authToken.isSameAuth(authToken)) {
            uSDKLogger.i("device authToken not change!");
            return;
        }

        this.authToken = authToken;

        notifyDeviceAuthToken(this.authToken);
    }

    /**
     * Runs on a background thread and holds the instance monitor for the whole start, so stop,
     * addListener and the add guards wait for it. It returns OK at once when already STARTED,
     * requires the Application context, and claims STARTING under stateLock. It then takes the
     * multicast lock, fills smartConfig, makes sure the files directory exists and calls native
     * init. The state ends STARTED when the code maps to RET_USDK_OK, else UNSTART.
     */
    private ErrorConst tryStartService(Context context, String serverType, int state) {

        synchronized (this) {

            if (DeviceRegistry.STATE_STARTED == getSdkState()) {
                uSDKLogger.d("tryStartService server is already running");
                return ErrorConst.RET_USDK_OK;
            }

            // Only the Application object qualifies. An Activity or Service context is refused
            // with ERR_USDK_INVALID_PARAM before the state changes.
            if (context == null || context instanceof Application == false) {
                uSDKLogger.e("tryStartService context is invalid.");
                return ErrorConst.ERR_USDK_INVALID_PARAM;
            }


            synchronized (stateLock) {

                // A concurrent tryStartService waits on the instance monitor above, so STARTING
                // here was set outside this method, for example by notifyServerFailed; the call
                // then returns ERR_USDK_STARTING.
                if (DeviceRegistry.STATE_STARTING == getSdkState()) {
                    uSDKLogger.d("SDK is starting : " + android.os.Process.myPid());
                    return ErrorConst.ERR_USDK_STARTING;
                }

                setSdkState(DeviceRegistry.STATE_STARTING);
            }

            // The context passed in replaces the one from ContextProvider and is used for the
            // multicast lock, the MAC address, the meta-data and the files directory.
            this.context = context;

            NetworkUtil.acquireMulticastLock(this.context);

            if (smartConfig == null) {
                smartConfig = new SmartConfig();
            }
            // The MAC address becomes the id prefix used by getDevIdPrefix,
            // tryAddDeviceByRandomPrefix and native init.
            smartConfig.devIdPrefix = MacAddressUtil.getMacAddress(this.context);

            String _serverType = MetaDataUtil.getMetaDataString(context, "SERVER_TYPE");

            // Missing or empty SERVER_TYPE meta-data becomes "default".
            smartConfig.serverType = TextUtils.isEmpty(_serverType) ? "default" : _serverType;

            uSDKLogger.d("Init SmartConfig : " + smartConfig.toString());

            // Native state lives under <filesDir>/com.galdarix.uhome.smart. The directory is created
            // if it is missing, and the result of mkdirs is not checked.
            File fileRoot = new File(String.format("%s/%s", this.context.getFilesDir().getAbsolutePath(), "com.galdarix.uhome.smart"));

            if (!fileRoot.exists()) {
                fileRoot.mkdirs();
            }

            // An empty MAC address aborts the start. Resetting to UNSTART lets a later
            // startService try again instead of meeting STARTING.
            if (TextUtils.isEmpty(smartConfig.devIdPrefix)) {
                uSDKLogger.e("tryStartService hostMac is invalid");
                setSdkState(DeviceRegistry.STATE_UNSTART);
                return ErrorConst.ERR_USDK_INVALID_PARAM;
            }

            uSDKLogger.d("", "", "SmartDeviceService tryStartService <%s, %s>", fileRoot.getPath(), smartConfig.devIdPrefix);

            int ret = nativeBridge.init(serverType, state, fileRoot.getPath(), smartConfig.devIdPrefix);

            uSDKLogger.d("SmartDeviceService tryStartService  ret %d ", ret);

            ErrorConst result = ErrorConst.getErrorConstById(ret);

            // Any code other than RET_USDK_OK leaves the service UNSTART, ready for another
            // attempt.
            setSdkState(result == ErrorConst.RET_USDK_OK ? DeviceRegistry.STATE_STARTED : DeviceRegistry.STATE_UNSTART);

            return result;
        }
    }

    /**
     * The callback arrives through onError even on success, carrying RET_USDK_OK. The network
     * listener is registered on every OK, including the immediate OK of an already running
     * service, which networkListening turns into a no-op.
     */
    public void startService(final Context context, final String serverType, final int state, final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryStartService(context, serverType, state);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (result == ErrorConst.RET_USDK_OK) {
                    registerNetworkListener();
                }

                if (callback == null) {
                    uSDKLogger.i("startService callback is null,so give up this callback.");
                    return;
                }
                callback.onError(result);
            }
        }.execute();
    }

    /**
     * Holds the instance monitor throughout. Any state other than STARTED, including STARTING,
     * counts as already stopped and returns OK. Otherwise each device is deleted in native code,
     * removed from the map and reported removed. The multicast lock is then released, the network
     * listener removed and native release called, leaving UNSTART on OK and STARTED otherwise.
     */
    private ErrorConst tryStopService() {

        synchronized (this) {

            if (getSdkState() != DeviceRegistry.STATE_STARTED) {
                uSDKLogger.d("tryStopService server is already stopped");
                return ErrorConst.RET_USDK_OK;
            }

            // A copy, so the loop can remove map entries while it iterates.
            ArrayList<SmartDevice> devices_ = getDevices();

            //循环清理设备 队列
            for (SmartDevice device : devices_) {
                // The native delete must come before the map removal, because tryDelDevice finds
                // the device in the map. Its result is not checked, so the device leaves the map
                // even when native deletion fails.
                tryDelDevice(device.getDevId());
                devices.remove(device.getDevId());
                notifyDeviceDel(device.getDevId());
            }

            NetworkUtil.releaseMulticastLock();

            unregisterNetworkListener();

            uSDKLogger.d("SmartDeviceService tryStopService");
            int ret = nativeBridge.release();
            uSDKLogger.d("SmartDeviceService tryStopService ret %d", ret);

            ErrorConst result = ErrorConst.getErrorConstById(ret);

            // A failed release keeps STARTED, so a later stopService runs the whole sequence
            // again, this time over an empty device map.
            setSdkState(result == ErrorConst.RET_USDK_OK ? DeviceRegistry.STATE_UNSTART : DeviceRegistry.STATE_STARTED);

            return result;
        }

    }

    /**
     * On OK, onPostExecute reports removal for anything still in the map. It then clears the map,
     * hostDeviceId, the cloud state (listeners hear 0 if it was non-zero) and smartConfig, so
     * getDevIdPrefix returns empty until the next start. The callback receives the code through
     * onError.
     */
    public void stopService(final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryStopService();
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (ErrorConst.RET_USDK_OK == result) {

                    for (SmartDevice device : getDevices()) {
                        notifyDeviceDel(device.getDevId());
                    }

                    devices.clear();
                    hostDeviceId = null;
                    setCloudState(0);
                    smartConfig = null;
                }

                if (callback == null) {
                    uSDKLogger.i("stopService callback is null,so give up this callback.");
                    return;
                }
                callback.onError(result);
            }
        }.execute();
    }

    private void notifyCloudState(int state) {
        for (final DeviceStatusListener listener : serviceListeners) {
            uSDKLogger.d("notifyCloudState to <%s> with <%d>", listener, state);
            listener.onCloudStateChange(state);
        }
    }

    /**
     * One Runnable per listener goes to the MainThreadRunner worker. The listener list is read at
     * call time, so a listener added afterwards misses this event.
     */
    private void notifyDeviceAdd(final String devId) {
        for (final DeviceStatusListener listener : serviceListeners) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.d("notifyDeviceAdd to <%s> with <%s>", listener, devId);
                    listener.onDeviceAdd(devId);
                }
            });
        }
    }

    /**
     * Queued the same way as notifyDeviceAdd, one Runnable per listener.
     */
    private void notifyDeviceDel(final String devId) {
        for (final DeviceStatusListener listener : serviceListeners) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.d("notifyDeviceDel to <%s> with <%s>", listener, devId);
                    listener.onDeviceRemove(devId);
                }
            });
        }
    }

    /**
     * A null token is logged and not sent; the fields are read directly from the private class.
     */
    private void notifyDeviceAuthToken(final AuthToken token) {

        if (token == null) {
            uSDKLogger.w("notifyDeviceAuthToken with null info");
            return;
        }

        for (final DeviceStatusListener listener : serviceListeners) {
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    uSDKLogger.d("notifyDeviceAuthToken to <%s> with st<%d> token<%s>", listener, token.status, token.token);
                    listener.onAuthToken(token.status, token.token);
                }
            });
        }
    }

    /**
     * Checks run in this order: STARTED, checkDeviceParams, no add in progress, then an id of
     * exactly 12 characters from 0-9 and A-F, such as "A1B2C3D4E5F6". The native reply is Base64
     * text; its decoded value must equal that id, ignoring case, and it becomes the result data.
     */
    private CommonResult<String> tryAddDevice(SmartDevice device) {

        CommonResult<String> result = new CommonResult<>();

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryAddDevice server is not running");
            ErrorConst errorConst = ErrorConst.ERR_USDK_UNSTARTED;
            errorConst.setErrorInfo("smartdevice is not start");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        if (!checkDeviceParams(device)) {
            uSDKLogger.e("tryAddDevice param is invalid");
            ErrorConst errorConst = ErrorConst.ERR_USDK_INVALID_PARAM;
            errorConst.setErrorInfo("param is invalid");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        synchronized (this) {
            if (deviceAdding) {
                uSDKLogger.e("tryAddDevice error, add is going");
                ErrorConst errorConst = ErrorConst.ERR_USDK_UGW_DEVICE_ADDING;
                errorConst.setErrorInfo("error add is going");
                result.setErrorConst(errorConst);
                result.setData(null);
                return result;
            }
            // Set only after the earlier checks, so their returns leave it alone; every return
            // from here on clears it again.
            deviceAdding = true;
        }

        String uplusId = device.getUplusId();
        String swVersion = device.getSwVersion();
        String hwVersion = device.getHwVersion();
        String uplus_swType = device.getSwType();
        String uplus_hwType = device.getHwType();
        String uplus_subType = device.getKey();
        String mac = device.getDevId();

        String stdDevId = mac;

        if (TextUtils.isEmpty(stdDevId) || !stdDevId.matches("[A-F0-9]{12}")) {
            uSDKLogger.e("tryAddDevice mac is invalid");
            ErrorConst errorConst = ErrorConst.ERR_USDK_INVALID_PARAM;
            errorConst.setErrorInfo("mac is invalid");
            result.setErrorConst(errorConst);
            result.setData(null);
            deviceAdding = false;
            return result;
        }

        uSDKLogger.d("SMARTDEVICE", "addDevice", "tryAddDevice <%s,%s,%s,%s,%s,%s>", uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, uplus_subType);

        // The device's fields fill the native slots by position: swVersion to firmVer, hwVersion
        // to hardVer, swType to microType, hwType to microId and key to name.
        String ret = nativeBridge.addDevice(stdDevId, uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, uplus_subType);

        deviceAdding = false;

        if (TextUtils.isEmpty(ret)) {
            ErrorConst errorConst = ErrorConst.ERR_INTERNAL;
            errorConst.setErrorInfo("ugw add error");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        // new String decodes the bytes with the platform default charset.
        ret = new String(Base64.decode(ret.getBytes(), Base64.NO_WRAP));

        uSDKLogger.d("SMARTDEVICE", "addDevice", "tryAddDevice <%s,%s,%s,%s,%s,%s> ret %s", uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, uplus_subType, ret);

        // A reply naming a different device fails with ERR_INTERNAL. "a1b2c3d4e5f6" for
        // "A1B2C3D4E5F6" passes and is returned in the native spelling.
        if (TextUtils.isEmpty(ret) || !ret.equalsIgnoreCase(stdDevId)) {
            ErrorConst errorConst = ErrorConst.ERR_INTERNAL;
            errorConst.setErrorInfo("deviceId is invalid");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        result.setErrorConst(ErrorConst.RET_USDK_OK);
        result.setData(ret);
        return result;
    }

    /**
     * On OK, the returned id becomes hostDeviceId, is written back into the SmartDevice and
     * becomes its map key, all before listeners are told. A later successful addDevice replaces
     * hostDeviceId, while the earlier host stays in the map.
     */
    public void addDevice(final SmartDevice device, final ResultListener<String> callback) {
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                return tryAddDevice(device);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                if (ErrorConst.RET_USDK_OK == result.getErrorConst()) {
                    hostDeviceId = result.getData();
                    device.setDevId(hostDeviceId);
                    devices.put(hostDeviceId, device);
                    notifyDeviceAdd(hostDeviceId);
                }

                if (callback == null) {
                    uSDKLogger.i("addDevice callback is null,so give up this callback.");
                    return;
                }
                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * Needs STARTED and a host from addDevice. The slave id must be 12 upper-case letters or
     * digits, and native code gets the host id followed by it. Host "A1B2C3D4E5F6" and slave
     * "0000000000A1" give "A1B2C3D4E5F60000000000A1", and the decoded reply must match that
     * combined id, ignoring case.
     */
    private CommonResult<String> tryAddSlaveDevice(SmartDevice device) {

        CommonResult<String> result = new CommonResult<>();

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryAddSlaveDevice server is not running");
            ErrorConst errorConst = ErrorConst.ERR_USDK_UNSTARTED;
            errorConst.setErrorInfo("smartdevice is not start");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        if (TextUtils.isEmpty(hostDeviceId)) {
            uSDKLogger.d("tryAddSlaveDevice fail reason not add host");
            ErrorConst errorConst = ErrorConst.ERR_USDK_UGW_HOST_DEVICE_NOT_ADD;
            errorConst.setErrorInfo("hostdevice is not add");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        if (!checkDeviceParams(device)) {
            uSDKLogger.e("tryAddSlaveDevice param is invalid");
            ErrorConst errorConst = ErrorConst.ERR_USDK_INVALID_PARAM;
            errorConst.setErrorInfo("param is invalid");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        String devId = device.getDevId();

        if (TextUtils.isEmpty(devId) || !devId.matches("[A-Z0-9]{12}")) {
            uSDKLogger.e("tryAddSlaveDevice devId is invalid");
            ErrorConst errorConst = ErrorConst.ERR_USDK_INVALID_PARAM;
            errorConst.setErrorInfo("devId is invalid");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        synchronized (this) {
            if (deviceAdding) {
                uSDKLogger.e("tryAddSlaveDevice error, add is going");
                ErrorConst errorConst = ErrorConst.ERR_USDK_UGW_DEVICE_ADDING;
                errorConst.setErrorInfo("error add is going");
                result.setErrorConst(errorConst);
                result.setData(null);
                return result;
            }
            deviceAdding = true;
        }

        String newDevId = hostDeviceId + devId;
        String uplusId = device.getUplusId();
        String swVersion = device.getSwVersion();
        String hwVersion = device.getHwVersion();
        String uplus_swType = device.getSwType();
        String uplus_hwType = device.getHwType();
        String uplus_subType = device.getKey();

        uSDKLogger.d("SMARTDEVICE", "addSlaveDevice", "tryAddSlaveDevice <%s,%s,%s,%s,%s,%s,%s>", newDevId, uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, uplus_subType);

        String ret = nativeBridge.addSlaveDevice(newDevId, uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, uplus_subType);

        deviceAdding = false;

        if (TextUtils.isEmpty(ret)) {
            ErrorConst errorConst = ErrorConst.ERR_INTERNAL;
            errorConst.setErrorInfo("ugw add error");
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        ret = new String(Base64.decode(ret.getBytes(), Base64.NO_WRAP));

        uSDKLogger.d("SMARTDEVICE", "addSlaveDevice", "tryAddSlaveDevice <%s,%s,%s,%s,%s,%s,%s> ret %s", devId, uplusId, swVersion, hwVersion, uplus_swType, uplus_hwType, ret);

        if (TextUtils.isEmpty(ret) || !ret.equalsIgnoreCase(newDevId)) {
            ErrorConst errorConst = ErrorConst.ERR_INTERNAL;
            errorConst.setErrorInfo(String.format("device id <%s> is not matched", newDevId));
            result.setErrorConst(errorConst);
            result.setData(null);
            return result;
        }

        result.setErrorConst(ErrorConst.RET_USDK_OK);
        result.setData(ret);

        return result;
    }

    /**
     * On OK, the combined id is written back into the device and becomes its map key; hostDeviceId
     * is unchanged.
     */
    public void addSlaveDevice(final SmartDevice device, final ResultListener<String> callback) {
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                return tryAddSlaveDevice(device);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                if (ErrorConst.RET_USDK_OK == result.getErrorConst()) {
                    device.setDevId(result.getData());
                    devices.put(result.getData(), device);
                    notifyDeviceAdd(result.getData());
                }

                if (callback == null) {
                    uSDKLogger.i("addSlaveDevice callback is null,so give up this callback.");
                    return;
                }

                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * The id is the MAC prefix followed by a 12-character devId of upper-case letters or digits.
     * Unlike the other adds, the reply is compared without Base64 decoding and the error constants
     * carry no info text. The device's key goes to the microType slot and persistence to
     * supportL5Service.
     */
    private CommonResult<String> tryAddDeviceByRandomPrefix(SmartDevice device, boolean persistence) {
        CommonResult<String> result = new CommonResult<>();

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryAddDeviceByRandomPrefix server is not running");
            result.setErrorConst(ErrorConst.ERR_USDK_UNSTARTED);
            result.setData(null);
            return result;
        }

        if (!checkDeviceParams(device)) {
            uSDKLogger.e("tryAddDeviceByRandomPrefix param is invalid");
            result.setErrorConst(ErrorConst.ERR_USDK_INVALID_PARAM);
            result.setData(null);
            return result;
        }

        String devId = device.getDevId();

        if (devId == null || devId.matches("[A-Z0-9]{12}") == false) {
            uSDKLogger.e("tryAddDeviceByRandomPrefix device devId<%s> is invalid.", devId);
            result.setErrorConst(ErrorConst.ERR_USDK_INVALID_PARAM);
            result.setData(null);
            return result;
        }

        String deviceId = getDevIdPrefix() + devId;

        if (deviceId == null) {
            uSDKLogger.e("tryAddDeviceByRandomPrefix error, device devId<%s> is invalid.", devId);
            result.setErrorConst(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
            result.setData(null);
            return result;
        }

        // findDevice matches by suffix, so any registered id that ends with this one also counts
        // as already added.
        if (findDevice(deviceId) != null) {
            uSDKLogger.e("tryAddDeviceByRandomPrefix error, device devId<%s> device already added.", deviceId);
            result.setErrorConst(ErrorConst.ERR_USDK_UGW_DEVICE_ALREADY_ADD);
            result.setData(null);
            return result;
        }

        synchronized (this) {
            if (deviceAdding) {
                uSDKLogger.e("tryAddDeviceByRandomPrefix error, add is going");
                result.setErrorConst(ErrorConst.ERR_USDK_UGW_DEVICE_ADDING);
                result.setData(null);
                return result;
            }
            deviceAdding = true;
        }

        String uplusId = device.getUplusId();
        String swVersion = device.getSwVersion();
        String hwVersion = device.getHwVersion();
        String uplus_subType = device.getKey();

        uSDKLogger.d("SMARTDEVICE", "addDeviceByRandomPrefix", "tryAddDeviceByRandomPrefix <%s,%s,%s,%s,%s,%s>", deviceId, uplusId, swVersion, hwVersion, uplus_subType, persistence);

        String ret = nativeBridge.addDeviceByRandomPrefix(deviceId, uplusId, swVersion, hwVersion, uplus_subType, persistence);

        uSDKLogger.d("SMARTDEVICE", "addDeviceByRandomPrefix", "tryAddDeviceByRandomPrefix <%s,%s,%s,%s,%s,%s> ret %s.", deviceId, uplusId, swVersion, hwVersion, uplus_subType, persistence, ret);

        deviceAdding = false;

        if (TextUtils.isEmpty(ret) || !ret.equalsIgnoreCase(deviceId)) {
            result.setErrorConst(ErrorConst.ERR_INTERNAL);
            result.setData(null);
            return result;
        }

        result.setErrorConst(ErrorConst.RET_USDK_OK);
        result.setData(ret);

        return result;
    }

    /**
     * Version strings must be 1 to 16 characters long and pass checkVersionString. The uplusId
     * pattern must match the whole string, so it accepts 32 non-blank characters beginning with 0,
     * or 64 beginning with 1 or 2.
     */
    private boolean checkDeviceParams(SmartDevice device) {

        if (device == null) {
            uSDKLogger.e("device is null.");
            return false;
        }

        if (device.getHwVersion() == null || device.getHwVersion().length() <= 0 ||
                device.getHwVersion().length() > 16) {
            uSDKLogger.e("device hwVersion is invalid.");
            return false;
        }

        if (checkVersionString(device.getHwVersion()) == false) {
            uSDKLogger.e("device hwVersion<%s> is invalid.", device.getHwVersion());
            return false;
        }

        if (device.getSwVersion() == null || device.getSwVersion().length() <= 0 ||
                device.getSwVersion().length() > 16) {
            uSDKLogger.e("device swVersion is invalid.");
            return false;
        }

        if (checkVersionString(device.getSwVersion()) == false) {
            uSDKLogger.e("device swVersion<%s> is invalid.", device.getSwVersion());
            return false;
        }

        if (TextUtils.isEmpty(device.getUplusId()) || device.getUplusId().matches("^([0]\\S{31})|([1-2]\\S{63})$") == false) {
            uSDKLogger.e("device uplusId is invalid.");
            return false;
        }

        return true;
    }

    /**
     * Splits on dots and requires every part to parse as an int from 0 to 1000. "1.2.3" passes,
     * "1.2000" fails, and "1..2" fails because its empty middle part throws NumberFormatException.
     * A trailing dot, as in "1.2.", passes because split drops trailing empty parts.
     */
    private boolean checkVersionString(String deviceVersion) {
        if (deviceVersion == null || deviceVersion.length() <= 0) {
            uSDKLogger.e("deviceVersion is invalid.");
            return false;
        }
        String versions[] = deviceVersion.split("\\.");
        // A string made only of dots, such as "..", splits into an empty array and is rejected
        // here.
        if (versions == null || versions.length <= 0) {
            uSDKLogger.e("deviceVersion<%s> is invalid.", deviceVersion);
            return false;
        }
        for (String version : versions) {
            int num;
            try {
                num = Integer.valueOf(version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                uSDKLogger.e("deviceVersion<%s> is invalid.", deviceVersion);
                return false;
            }
            if (num < 0 || num > 1000) {
                uSDKLogger.e("deviceVersion<%s> is invalid.", deviceVersion);
                return false;
            }
        }
        return true;
    }

    /**
     * On OK, the returned id is written back into the device and becomes its map key.
     */
    public void addDeviceByRandomPrefix(final SmartDevice device, final boolean persistence, final ResultListener<String> callback) {
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                return tryAddDeviceByRandomPrefix(device, persistence);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                if (ErrorConst.RET_USDK_OK == result.getErrorConst()) {
                    device.setDevId(result.getData());
                    devices.put(result.getData(), device);
                    notifyDeviceAdd(result.getData());
                }

                if (callback == null) {
                    uSDKLogger.i("addDevice callback is null,so give up this callback.");
                    return;
                }
                callback.onResult(result);
            }
        }.execute();
    }


    /**
     * The caller may pass the full id or its trailing part, because findDevice matches suffixes.
     * Native code and the result data always get the full stored id, so onPostExecute removes the
     * right map key.
     */
    private CommonResult<String> tryDelDevice(String devId) {

        CommonResult<String> result = new CommonResult<>();
        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryDelDevice error, server is not running");
            result.setErrorConst(ErrorConst.ERR_USDK_UNSTARTED);
            result.setData(null);
            return result;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryDelDevice error, device devId<%s> is invalid.", devId);
            result.setErrorConst(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
            result.setData(null);
            return result;
        }

        String stdDevId = device.getDevId();

        uSDKLogger.d("tryDelDevice fixedDevId <%s>", stdDevId);

        int ret = nativeBridge.delDevice(stdDevId);

        uSDKLogger.d("tryDelDevice fixedDevId <%s> ret %d", stdDevId, ret);

        result.setErrorConst(ErrorConst.getErrorConstById(ret));
        result.setData(device.getDevId());

        return result;
    }

    /**
     * The map entry and the removal event change only on RET_USDK_OK; any other code leaves the
     * device registered.
     */
    public void delDevice(final String devId, final ResultListener<String> callback) {
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                return tryDelDevice(devId);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                if (ErrorConst.RET_USDK_OK == result.getErrorConst()) {
                    devices.remove(result.getData());
                    notifyDeviceDel(result.getData());
                }

                if (callback == null) {
                    uSDKLogger.i("delDevice callback is null,so give up this callback.");
                    return;
                }
                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * The timeout is in seconds and must be from 10 to 120; (int) binds to timeout before the
     * multiply, so 30.5 becomes 30000 ms. The device's id and uplusId fill the native ssid and
     * itemSense slots. The result object starts as ERR_USDK_TIMEOUT, is also handed to
     * runWithTimeout and filled in by the runnable, and is what this method returns.
     */
    private CommonResult<String> tryGetBindQRCode(final SmartDevice device, double timeout) {

        final CommonResult<String> result = new CommonResult<>();

        result.setErrorConst(ErrorConst.ERR_USDK_TIMEOUT);

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryGetBindQRCode error, server is not running");
            result.setErrorConst(ErrorConst.ERR_USDK_UNSTARTED);
            result.setData(null);
            return result;
        }

        if (timeout > 120 || timeout < 10) {
            uSDKLogger.e("tryGetBindQRCode timeout<%s> is invalid.", timeout);
            result.setErrorConst(ErrorConst.ERR_USDK_INVALID_PARAM);
            result.setData(null);
            return result;
        }

        final LinearActuator actuator = new LinearActuator<>();

        actuator.runWithTimeout(
                new Runnable() {
                    @Override
                    public void run() {

                        uSDKLogger.d("tryGetBindQRCode deviceId : " + device.getDevId() + " uplusId \uff1a " + device.getUplusId());

                        String qrCodeInfo = nativeBridge.getBindQRCode(device.getDevId(), device.getUplusId());

                        uSDKLogger.d("tryGetBindQRCode qrCodeInfo : " + qrCodeInfo);

                        if (!TextUtils.isEmpty(qrCodeInfo)) {
                            result.setErrorConst(ErrorConst.RET_USDK_OK);
                            // Only a non-empty reply is decoded, and the decoded text becomes the
                            // result data.
                            qrCodeInfo = new String(Base64.decode(qrCodeInfo.getBytes(), Base64.NO_WRAP));
                            result.setData(qrCodeInfo);
                        } else {
                            result.setData(null);
                            result.setErrorConst(ErrorConst.ERR_INTERNAL);
                        }

                        actuator.setResult(result);

                    }
                },
                result,
                (int) timeout * 1000);

        return result;
    }

    /**
     * Changes no service state; the result goes straight to the callback.
     */
    public void getBindQRCode(final SmartDevice device, final double timeout, final ResultListener<String> callback) {
        new BackgroundTask<Void, Void, CommonResult<String>>() {
            @Override
            protected CommonResult<String> doInBackground(Void... params) {
                return tryGetBindQRCode(device, timeout);
            }

            @Override
            protected void onPostExecute(CommonResult<String> result) {

                if (callback == null) {
                    uSDKLogger.i("getBindQRCode callback is null,so give up this callback.");
                    return;
                }
                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * Needs STARTED, a non-empty hostId and a timeout from 20 to 120 seconds. ERR_USDK_TIMEOUT is
     * runWithTimeout's default, and the runnable calls setResult only when native bindDevice
     * returns the RET_USDK_OK code. The raw native code is recorded in the trace either way.
     */
    private ErrorConst tryBindDevice(final String devId, final String hostId, final double timeout, final TraceNode node) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryBindDevice error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }


        if (TextUtils.isEmpty(hostId)) {
            uSDKLogger.d("tryBindDevice error connect to gateway first");
            return ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST;
        }

        if (timeout > 120 || timeout < 20) {
            uSDKLogger.e("tryBindDevice timeout<%s> is invalid.", timeout);
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        //bind  device check
        final TraceNode traceNode = BindTraceFactory.getInstance().buildSelfDeviceCheck(devId, node);

        final LinearActuator<ErrorConst> actuator = new LinearActuator<>();

        return actuator.runWithTimeout(
                new Runnable() {
                    @Override
                    public void run() {
                        // A fresh request sn fills the native detectInterval slot.
                        int timeId = RequestRegistry.getInstance().nextSn();
                        uSDKLogger.d("tryBindDevice ");
                        int ret = nativeBridge.bindDevice(devId, hostId, traceNode.getTraceId(), timeout, timeId);
                        uSDKLogger.d("tryBindDevice ret<%d>", ret);
                        if (ret == ErrorConst.RET_USDK_OK.getErrorId()) {
                            actuator.setResult(ErrorConst.RET_USDK_OK);
                        }
                        //bind  device status
                        BindTraceFactory.getInstance().buildSelfDeviceBindStatus(ret, devId, traceNode);
                    }
                },
                ErrorConst.ERR_USDK_TIMEOUT,
                (int) timeout * 1000);
    }

    /**
     * hostId comes first here but second in tryBindDevice. The trace start is recorded on the
     * calling thread before the task runs, and the final status records devId only on success and
     * an empty string otherwise.
     */
    public void bindDevice(final String hostId, final String devId, final double timeout, final ErrorOnlyCallback callback) {

        //bind device start
        final TraceNode traceNode = BindTraceFactory.getInstance().buildSelfDeviceBind(devId, timeout, null);

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryBindDevice(devId, hostId, timeout, traceNode);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                //bind  device over
                BindTraceFactory.getInstance().buildSelfDeviceBindStatus(result.getErrorId(), result == ErrorConst.RET_USDK_OK ? devId : "", traceNode);
                if (callback == null) {
                    uSDKLogger.i("bindDevice callback is null,so give up this callback.");
                    return;
                }

                callback.onError(result);

            }
        }.execute();
    }


    /**
     * A null or empty list is rejected before the device lookup. The pairs also go to AckService
     * as an attribute notify, which is sent only if that device is online there. They are then
     * reported to native code as a JSON array, so [("temp","20")] becomes
     * [{"name":"temp","value":"20"}].
     */
    private ErrorConst tryReportStatus(String devId, List<DataPair> pairList) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryReportStatus error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        if (pairList == null || pairList.isEmpty()) {
            uSDKLogger.e("tryReportStatus error, pairList<%s> is invalid.", pairList);
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryReportStatus error, device devId<%s> is invalid.", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        String stdDevId = device.getDevId();

        // AckService gets the same full id as native code.
        AckService.getInstance().sendAttrNotify(stdDevId, pairList);

        String json = toJson(pairList);

        uSDKLogger.d("tryReportStatus fixedDevId <%s> json <%s>", stdDevId, json);

        int ret = nativeBridge.reportStatus(stdDevId, json);

        uSDKLogger.d("tryReportStatus fixedDevId <%s> json <%s> ret <%d>: ", stdDevId, json, ret);

        return ErrorConst.getErrorConstById(ret);
    }

    public void reportStatus(final String devId, final List<DataPair> pairList, final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryReportStatus(devId, pairList);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (callback == null) {
                    uSDKLogger.i("reportStatus callback is null,so give up this callback.");
                    return;
                }
                callback.onError(result);
            }
        }.execute();
    }

    /**
     * Same flow as tryReportStatus, for alarms: AckService receives an alarm notify and native
     * reportAlarm receives the JSON array.
     */
    private ErrorConst tryReportAlarm(String devId, List<DataPair> pairList) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryReportAlarm error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        if (pairList == null || pairList.isEmpty()) {
            uSDKLogger.e("tryReportAlarm error, pairList<%s> is invalid.", pairList);
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryReportAlarm error, device devId<%s> is invalid.", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        String stdDevId = device.getDevId();
        AckService.getInstance().sendAlarmNotify(stdDevId, pairList);

        String json = toJson(pairList);

        uSDKLogger.d("tryReportAlarm fixedDevId <%s> json <%s>", stdDevId, json);

        int ret = nativeBridge.reportAlarm(stdDevId, json);

        uSDKLogger.d("tryReportAlarm fixedDevId <%s> json <%s> ret <%d>.", stdDevId, json, ret);

        return ErrorConst.getErrorConstById(ret);
    }

    public void reportAlarm(final String devId, final List<DataPair> pairList, final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryReportAlarm(devId, pairList);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (callback == null) {
                    uSDKLogger.i("reportAlarm callback is null,so give up this callback.");
                    return;

                }
                callback.onError(result);
            }
        }.execute();
    }


    /**
     * There is no list check here. The native slots get the full id, funCode as value, jsonString
     * as timeStamp and jsonString.length() as interval. The length counts UTF-16 chars, so "abc"
     * gives 3.
     */
    private ErrorConst tryReportBigData(String devId, String funCode, String jsonString) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryReportBigData error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryReportBigData error, device devId<%s> device already added.", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        String stdDevId = device.getDevId();

        AckService.getInstance().onDeviceData(stdDevId, funCode, jsonString);

        uSDKLogger.d("tryReportBigData <%s,%s,%s> ", stdDevId, funCode, jsonString);

        int ret = nativeBridge.reportBigData(stdDevId, funCode, jsonString, jsonString.length());

        uSDKLogger.d("tryReportBigData <%s,%s,%s> ret %d. ", stdDevId, funCode, jsonString, ret);

        return ErrorConst.getErrorConstById(ret);
    }

    public void reportBigData(final String devId, final String funCode, final String jsonString, final ErrorOnlyCallback callback) {
        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryReportBigData(devId, funCode, jsonString);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {
                if (null == callback) {
                    uSDKLogger.i("reportBigData callback is null,so give up this callback.");
                    return;
                }
                callback.onError(result);
            }
        }.execute();
    }

    /**
     * The timeout is in seconds, from 5 to 120, and a fresh request sn is sent as the native
     * token. Time already spent is deducted, so with timeout 10 and a native call taking 2000 ms,
     * up to 8000 ms remain for waitBindWindowResult. A non-OK native code is returned directly,
     * without waiting.
     */
    private ErrorConst tryBindWindow(String devId, int timeout) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryBindWindow server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        if (timeout > 120 || timeout < 5) {
            uSDKLogger.d("tryBindWindow error, timeout invalid <%d>", timeout);
            return ErrorConst.ERR_USDK_INVALID_PARAM;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryBindWindow error, device devId<%s> is invalid.", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        String stdDevId = device.getDevId();

        String sn = String.valueOf(RequestRegistry.getInstance().nextSn());
        long startTime = System.currentTimeMillis();

        uSDKLogger.d("tryBindWindow <%s,%s> ", stdDevId, sn);

        int ret = nativeBridge.bindWindow(stdDevId, sn);

        uSDKLogger.d("tryBindWindow <%s,%s> ret %d. ", stdDevId, sn, ret);

        // The native call alone used up the whole budget.
        if (timeout * 1000 - (System.currentTimeMillis() - startTime) <= 0) {
            return ErrorConst.ERR_USDK_TIMEOUT;
        }

        ErrorConst result = ErrorConst.getErrorConstById(ret);

        if (result != ErrorConst.RET_USDK_OK) {
            return result;
        }

        return waitBindWindowResult(timeout * 1000 - (System.currentTimeMillis() - startTime), stdDevId, sn);
    }

    /**
     * Bind-window outcomes keyed by sn, each valued "err@uplusId". notifyDeviceState writes them,
     * and waitBindWindowResult removes them when it reads them.
     */
    private ConcurrentHashMap<String, String> bindWindowResults;

    /**
     * The second argument is the device id and the third is the sn key. It polls every 500 ms
     * until expiry, and every read removes the entry, even one whose value does not end with the
     * device id, after which the wait goes on. A match such as "0@A1B2C3D4E5F6" splits to "0",
     * which maps through getErrorConstById.
     */
    private ErrorConst waitBindWindowResult(long timeout, String uplusId, String deviceId) {

        uSDKLogger.i("parseBindWindResult remainTime:%d,devId:%s,sn:%s", timeout, uplusId, deviceId);

        long expires = System.currentTimeMillis() + timeout;

        while (true) {

            String msg = bindWindowResults.remove(deviceId);

            if (!TextUtils.isEmpty(msg) && msg.endsWith(uplusId)) {
                String msgInfo[] = msg.split("@");
                return ErrorConst.getErrorConstById(Integer.parseInt(msgInfo[0]));
            }

            long remainTime = expires - System.currentTimeMillis();

            // The loop stops only once the remaining time is negative, so a result that lands
            // during the last sleep is still picked up by one more read.
            if (remainTime < 0) {
                uSDKLogger.i("bind widows error , not find key : %s ", deviceId);
                return ErrorConst.ERR_USDK_TIMEOUT;
            }

            SystemClock.sleep(500);
        }
    }

    /**
     * The timeout is in seconds; the callback gets the code through onError.
     */
    public void bindWindow(final String devId, final int timeout, final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {

            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryBindWindow(devId, timeout);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (null == callback) {
                    uSDKLogger.i("bindWindow callback is null,so give up this callback.");
                    return;
                }

                callback.onError(result);
            }
        }.execute();
    }

    /**
     * The native slots get the full id, funCode as sign, the bytes, and data.length as sn.
     */
    private ErrorConst tryBusinessUp(String devId, String funCode, byte[] data) {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryBusinessUp error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }

        SmartDevice device = findDevice(devId);

        if (null == device) {
            uSDKLogger.e("tryBusinessUp error, device devId<%s> is invalid.", devId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        String stdDevId = device.getDevId();

        uSDKLogger.d("tryBusinessUp <%s,%s> ", stdDevId, funCode);

        int ret = nativeBridge.businessUp(stdDevId, funCode, data, data.length);

        uSDKLogger.d("tryBusinessUp <%s,%s> ret %d. ", stdDevId, funCode, ret);

        return ErrorConst.getErrorConstById(ret);
    }

    public void businessUp(final String devId, final String funCode, final byte[] data, final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryBusinessUp(devId, funCode, data);
            }

            @Override
            protected void onPostExecute(ErrorConst result) {

                if (null == callback) {
                    uSDKLogger.i("businessUp callback is null,so give up this callback.");
                    return;
                }

                callback.onError(result);
            }
        }.execute();
    }

    /**
     * Returns ERR_USDK_UNSTARTED without calling native code when not STARTED, so the network
     * listener's calls do nothing while the service is stopped.
     */
    private ErrorConst tryRefreshMdns() {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryRefreshMdns error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }
        uSDKLogger.d("tryRefreshMdns ");
        int ret = nativeBridge.refreshMdns();
        uSDKLogger.d("tryRefreshMdns <%s>", ret);
        return ErrorConst.getErrorConstById(ret);
    }

    public void refreshMdns(final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryRefreshMdns();
            }

            @Override
            protected void onPostExecute(ErrorConst error) {
                if (null == callback) {
                    uSDKLogger.i("refreshMdns callback is null,so give up this callback.");
                    return;
                }
                callback.onError(error);
            }
        }.execute();
    }

    /**
     * Same guard as tryRefreshMdns, followed by the native restart call.
     */
    private ErrorConst tryRestartDevGW() {

        if (DeviceRegistry.STATE_STARTED != getSdkState()) {
            uSDKLogger.d("tryRefreshMdns error, server is not running");
            return ErrorConst.ERR_USDK_UNSTARTED;
        }
        uSDKLogger.d("tryRestartDevGW ");
        int ret = nativeBridge.restartDevGW();
        uSDKLogger.d("tryRestartDevGW <%s>", ret);
        return ErrorConst.getErrorConstById(ret);
    }

    public void restartDevGW(final ErrorOnlyCallback callback) {

        new BackgroundTask<Void, Void, ErrorConst>() {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return tryRestartDevGW();
            }

            @Override
            protected void onPostExecute(ErrorConst error) {
                if (null == callback) {
                    uSDKLogger.i("restartDevGW callback is null,so give up this callback.");
                    return;
                }
                callback.onError(error);
            }
        }.execute();
    }

    /**
     * Runs on its own background task and logs and drops the reply when not STARTED. msgType 3
     * sends a JSON read response through AckService, with the sn string as its name field. msgType
     * 8 calls native readRsp with the status's reqSn, its value as key and its result as errNo.
     * Any other value sends nothing.
     */
    private void sendReadResponse(final String devId, final String sn, final DeviceStatus deviceStatus, final int msgType) {

        new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                int ret;

                if (DeviceRegistry.STATE_STARTED != getSdkState()) {

                    uSDKLogger.d("SmartDeviceService readRsp failed , sdk not start!");
                    return null;
                }

                switch (msgType) {
                    case 3:
                        AckService.getInstance().sendAttrReadResp(devId, sn, deviceStatus);
                        break;
                    case 8:
                        uSDKLogger.d("SmartDeviceService readRsp <%s,%d%s%d> ", devId, deviceStatus.getReqSn(), deviceStatus.getValue(),
                                deviceStatus.getResult());
                        ret = nativeBridge.readRsp(devId, deviceStatus.getReqSn(), deviceStatus.getValue(), deviceStatus.getResult());
                        uSDKLogger.d("SmartDeviceService readRsp <%s,%d%s%d> ret : ", devId, deviceStatus.getReqSn(), deviceStatus.getValue(), deviceStatus.getResult(), ret);
                        break;
                }

                return null;
            }
        }.execute();

    }

    /**
     * Same dispatch as sendReadResponse: 3 sends a JSON write response through AckService, and 8
     * calls native writeRsp with reqSn and result.
     */
    private void sendWriteResponse(final String devId, final WriteResponse rspData, final int msgType) {
        new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                int ret;
                if (DeviceRegistry.STATE_STARTED != getSdkState()) {
                    uSDKLogger.d("SmartDeviceService writeRsp failed , sdk not start!");
                    return null;
                }

                switch (msgType) {
                    case 3:
                        AckService.getInstance().sendAttrWriteResp(devId, rspData);
                        break;
                    case 8:

                        uSDKLogger.d("SmartDeviceService writeRsp <%s,%d,%s>", devId, rspData.getReqSn(), rspData.getResult());
                        ret = nativeBridge.writeRsp(devId, rspData.getReqSn(), rspData.getResult());
                        uSDKLogger.d("SmartDeviceService writeRsp <%s,%d,%s> ret %d: ", devId, rspData.getReqSn(), rspData.getResult(), ret);
                        break;
                }
                return null;
            }
        }.execute();
    }

    /**
     * Same dispatch. 3 sends a JSON operation response through AckService with sn as the name, so
     * that method's snapshot branch runs only when sn equals getAllProperty or getAllAlarm. 8
     * converts the pairs with toJson and calls native opRsp.
     */
    private void sendOpResponse(final String devId, final String sn, final DeviceResult result, final int msgType) {
        new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                int ret;
                if (DeviceRegistry.STATE_STARTED != getSdkState()) {
                    uSDKLogger.d("SmartDeviceService opRsp failed , sdk not start!");
                    return null;
                }

                switch (msgType) {
                    case 3:
                        AckService.getInstance().sendOperResp(devId, sn, result);
                        break;
                    case 8:
                        ArrayList<DataPair> pairs = result.getPairList();
                        String jsonString = toJson(pairs);
                        uSDKLogger.d("SmartDeviceService opRsp <%s,%d,%s,%s> ", devId, result.getReqSn(), jsonString, result.getResult());
                        ret = nativeBridge.opRsp(devId, result.getReqSn(), jsonString, result.getResult());
                        uSDKLogger.d("SmartDeviceService opRsp <%s,%d,%s,%s> ret : %d", devId, result.getReqSn(), jsonString, result.getResult(), ret);
                        break;
                }
                return null;
            }
        }.execute();
    }

    /**
     * The arguments map onto sendReqAck as devId, uplusId, sn and type, and the call runs on its
     * own background task.
     */
    private void reportDeviceEvent(final String deviceId, final String sn, final int msgType, final int status) {

        new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                AckService.getInstance().sendReqAck(deviceId, sn, msgType, status);
                return null;
            }
        }.execute();
    }

    /**
     * A null list gives an empty result. Each DeviceArgument becomes a name and value pair, in the
     * original order.
     */
    private List<DataPair> toStatusPairs(ArrayList<DeviceArgument> args) {

        if (args == null) {
            args = new ArrayList<>();
        }

        List<DataPair> pairs = new ArrayList<>();

        for (DeviceArgument dv : args) {
            pairs.add(new DataPair(dv.getName(), dv.getValue()));
        }

        return pairs;
    }

    /**
     * A null list gives "[]", and a null or empty name or value becomes an empty string, so
     * (null,"5") turns into {"name":"","value":"5"}. Each object holds only name and value, in
     * list order.
     */
    private String toJson(List<DataPair> pairList) {

        if (pairList == null) {
            pairList = new ArrayList<>();
        }

        JSONArray jsonArray = new JSONArray(pairList.size());

        for (DataPair pair : pairList) {

            JSONObject jsonObject = new JSONObject(2);

            String name = pair.getName();
            name = TextUtils.isEmpty(name) ? "" : name;
            jsonObject.put("name", name);

            String value = pair.getValue();
            value = TextUtils.isEmpty(value) ? "" : value;
            jsonObject.put("value", value);

            jsonArray.add(jsonObject);
        }

        return jsonArray.toJSONString();
    }

    /**
     * Uses the context from ContextProvider, not the one passed to startService.
     */
    private void registerNetworkListener() {
        if (!networkListening) {

            NetworkMonitor.getSingleInstance().addNetworkListener(
                    ContextProvider.getInstance().getContext(),
                    networkListener);

            networkListening = true;
        }
    }

    /**
     * Pairs with registerNetworkListener and does nothing when the listener is not registered.
     */
    private void unregisterNetworkListener() {
        if (networkListening) {

            NetworkMonitor.getSingleInstance().rmNetworkListener(
                    ContextProvider.getInstance().getContext(),
                    networkListener);

            networkListening = false;
        }
    }

    /**
     * Run configuration built by tryStartService; its toString is what tryStartService logs at
     * start.
     */
    private final class SmartConfig {

        String devIdPrefix;
        String devId;
        String typeId;
        String authKey;
        String serverType;

        @Override
        public String toString() {
            return "SmartConfig{" +
                    "devIdPrefix=" + devIdPrefix +
                    ", devId=" + devId +
                    ", typeId=" + typeId +
                    ", authKey=" + authKey +
                    ", serverType=" + serverType +
                    '}';
        }
    }
}
