/*
 * Shared base for a device-control service. It keeps registered ControlDevice objects in a map
 * keyed by MAC, updates their attribute caches, alarm caches and status from DeviceEventDispatcher
 * events, and sends read, write, operation and network-quality requests through RequestSender.
 * Incoming events go through deviceStateListener, which diffs them into each device's cache,
 * expands a subdeviceList entry into sub devices, and posts listener callbacks through
 * MainThreadRunner. A CONNECTED event starts RetryGetAllProperty, which issues getAllProperty
 * until tryMarkReady moves the device to READY. OnlineChecker runs a background loop that marks
 * tracked sub devices OFFLINE once they go stale. initProfile must run first, because appContext
 * stays null until then.
 */
package com.galdarix.uhome.control.base.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.galdarix.library.json.ParamsBuilder;
import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.thread.RunnableQueue;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.MetaDataUtil;
import com.galdarix.library.common.util.NetworkMonitor;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.control.base.device.AuthTokenCallback;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.model.DeviceAlarm;
import com.galdarix.uhome.control.base.model.DeviceAttribute;
import com.galdarix.uhome.control.base.device.ControlDeviceListener;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.DeviceStatus;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.device.StatusCallback;
import com.galdarix.uhome.control.base.device.TokenInfosCallback;
import com.galdarix.uhome.control.base.event.DeviceEventDispatcher;
import com.galdarix.uhome.control.base.event.DeviceEventListener;
import com.galdarix.uhome.control.base.model.SubDeviceInfo;
import com.galdarix.uhome.control.base.error.ErrorConverter;
import com.galdarix.uhome.control.base.json.ControlBaseProtocol;
import com.galdarix.uhome.control.base.json.OperArgs;
import com.galdarix.uhome.control.base.json.req.DeviceAttrReadReq;
import com.galdarix.uhome.control.base.json.req.DeviceAttrWriteReq;
import com.galdarix.uhome.control.base.json.req.DeviceOperReq;
import com.galdarix.uhome.control.base.json.req.NetworkQualityReq;
import com.galdarix.uhome.control.base.json.resp.DeviceAttrReadResp;
import com.galdarix.uhome.control.base.json.resp.DeviceAttrWriteResp;
import com.galdarix.uhome.control.base.json.resp.DeviceOperResp;
import com.galdarix.uhome.control.base.json.resp.NetworkQualityResp;
import com.galdarix.uhome.trace.api.DITraceNode;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.trace.report.TraceSystem;
import com.galdarix.uhome.usdk.base.api.AppProtocol;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResultCallback;
import com.galdarix.uhome.usdk.base.api.UsdkApi;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.base.util.ProfileDirUtil;
import com.galdarix.uhome.usdk.base.util.TimedCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

abstract public class BaseControlService {

    /**
     * Timeout passed to sendDataWithTag for the getAllProperty and getAllAlarm reads issued by
     * this class.
     */
    protected static final int DEFAULT_TIMEOUT = 15;
    /**
     * Retry window for RetryGetAllProperty, in milliseconds: 15 * 1000 = 15000.
     */
    private static final long RETRY_TIMEOUT = 15 * DateUtils.SECOND_IN_MILLIS;

    protected RunnableQueue commandExecutor;
    /**
     * 上下文通过initProfile方法注入
     */
    protected Context appContext;

    /**
     * Registered devices, keyed by the string given to registerDevice. The event listener looks
     * devices up by its mac argument and the request methods by deviceId or mac, so every caller
     * must use the same key form. Only registerDevice and unregisterDevice write to the map, and
     * both hold the service lock.
     */
    protected HashMap<String, ControlDevice> deviceMap = new HashMap<String, ControlDevice>();

    /**
     * One checker per service. In this class only sub devices named in subdeviceList events are
     * added to it.
     */
    private OnlineChecker onlineChecker;

    /**
     * Bound to the main looper. It delays the alarm read after a device connects.
     */
    protected Handler mainHandler;

    /**
     * Registers the control JSON protocol and subscribes deviceStateListener to device events.
     * Instance field initializers run before the constructor body, so the listener field is
     * already set here even though it is declared further down.
     */
    public BaseControlService() {
        ControlBaseProtocol.register();
        DeviceEventDispatcher.getInstance().addListener(deviceStateListener);
        onlineChecker = new OnlineChecker();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Receives dispatcher events for all devices. Each handler drops events whose deviceId fails
     * isSessionValid and events whose mac is not in deviceMap. It also drops events for a device
     * that is not reserved, and it checks that flag while holding the device's monitor.
     */
    DeviceEventListener deviceStateListener = new
            DeviceEventListener() {
                // Replaces the device's cached alarm list with the new list instead of merging,
                // then posts a copy to the device listener. If the alarms include a subdeviceList
                // entry, every other alarm is copied the same way to each listed sub device.
                @Override
                public void onAlarmsChanged(String deviceId, String mac, List<DeviceAlarm>
                        arAlarm) {
                    uSDKLogger.d("BaseControlService <%s> notifyDevAlarmChange:%s", mac,
                            arAlarm);
                    if (!isSessionValid(deviceId)) {
                        return;
                    }
                    ControlDevice d = deviceMap.get(mac);
                    if (d == null) {
                        uSDKLogger.d("No this device!!!");
                        return;
                    }
                    synchronized (d) {
                        if (!d.isReserved()) {
                            uSDKLogger.d("BaseControlService <%s> notifyDevAlarmChange:%s "
                                    + "device is no onConnected so give up", mac, arAlarm);
                            return;
                        }
                    }
                    final ControlDeviceListener listener = d.getListener();
                    // The cache is cleared and refilled, so an empty arAlarm also empties the
                    // cached alarms.
                    ArrayList<DeviceAlarm> cachedItems = d.getCachedItems();
                    cachedItems.clear();
                    cachedItems.addAll(arAlarm);
                    // A snapshot is taken now because the cached list is reused and the next event
                    // may rewrite it before the posted runnable runs.
                    final ArrayList<DeviceAlarm> arAlarms = new ArrayList<>(cachedItems);
                    MainThreadRunner.startWorker().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAlarmChange(arAlarms);
                            }
                        }
                    });

                    // The first subdeviceList entry wins, and later entries with that name are
                    // ignored.
                    String value = null;
                    for (DeviceAlarm deviceAlarm : arAlarm) {
                        String name = deviceAlarm.getName();
                        if ("subdeviceList".equals(name)) {
                            value = deviceAlarm.getValue();
                            break;
                        }
                    }

                    // Sub device ids come only from the subdeviceList value. When the parsed list
                    // is empty, nothing is passed on to sub devices.
                    ArrayList<Integer> subDevIds = StringUtil.parseOutSubdeviceList(value);
                    if (!CollectionUtil.isListEmpty(subDevIds)) {
                        // Every alarm except subdeviceList is forwarded, and all listed sub
                        // devices receive this same list instance.
                        ArrayList<DeviceAlarm> subAlarmList = new ArrayList<>();
                        for (DeviceAlarm alarmAttr : arAlarm) {
                            if (!"subdeviceList".equals(alarmAttr.getName())) {
                                subAlarmList.add(alarmAttr);
                            }
                        }

                        for (final int subId : subDevIds) {
                            final ControlDevice subDevice = getOrCreateSubDevice(d, subId);
                            if (subDevice == null) {
                                uSDKLogger.e("notifyDevAlarmChange <%s-%d> getOrCreateSubDevice " +
                                        "return null", mac, subId);
                                continue;
                            }
                            // An alarm counts as a sign of life. It refreshes the sub device's
                            // last-online time and sets it READY or CONNECTED depending on its
                            // cache.
                            onlineChecker.addOnlineDevice(subDevice);
                            ArrayList<DeviceAlarm> subCachedItems = subDevice.getCachedItems();
                            subCachedItems.clear();
                            subCachedItems.addAll(subAlarmList);
                            MainThreadRunner.startWorker().enqueue(new Runnable() {
                                @Override
                                public void run() {
                                    if (subDevice == null) {
                                        return;
                                    }
                                    ControlDeviceListener subDeviceListener = subDevice
                                            .getListener();
                                    if (subDeviceListener != null) {
                                        subDeviceListener.onAlarmChange(subAlarmList);
                                    }
                                }
                            });
                        }
                    }
                }

                // Diffs the reported attributes into the device cache and notifies the listener
                // only with entries that are new or whose value changed. It then tries to move a
                // pending CONNECTED device to READY. If a subdeviceList attribute is present, it
                // either reconciles the set of sub devices (when that is the only attribute) or
                // passes the other attributes to each listed sub device.
                @Override
                public void onAttrsChanged(String deviceId, String mac, List<DeviceAttribute>
                        arAttr) {
                    if (!isSessionValid(deviceId)) {
                        return;
                    }
                    uSDKLogger.d("BaseControlService <%s> notifyDevAttrChange:%s", mac, arAttr);
                    ControlDevice device = deviceMap.get(mac);
                    if (device == null) {
                        uSDKLogger.e("No this device!!!");
                        return;
                    }
                    synchronized (device) {
                        if (!device.isReserved()) {
                            uSDKLogger.d("BaseControlService <%s> notifyDevAttrChange:%s device "
                                    + "is no onConnected so give up", mac, arAttr);
                            return;
                        }
                    }

                    // changedAttrs collects only the delta, while diffAttributes updates the
                    // device cache itself in place.
                    HashMap<String, DeviceAttribute> changedAttrs = new HashMap<>();
                    HashMap<String, DeviceAttribute> cache = device.getCacheMap();
                    boolean devAttrChanged = diffAttributes(cache, arAttr, changedAttrs, false);
                    uSDKLogger.d("BaseControlService <%s> notifyDevAttrChange: device attr is " +
                            "changed:%s", mac, devAttrChanged);
                    if (devAttrChanged) {
                        // A copy is handed to the posted runnable so the runnable does not share
                        // the local map.
                        final HashMap<String, DeviceAttribute> attrs = new HashMap<>
                                (changedAttrs);
                        MainThreadRunner.startWorker().enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (device == null) {
                                    return;
                                }
                                ControlDeviceListener deviceListener = device.getListener();
                                if (deviceListener != null) {
                                    deviceListener.onAttributeChange(attrs);
                                }
                            }
                        });
                    }

                    // Runs after the cache update, so the first batch of attributes can satisfy
                    // the READY check.
                    tryMarkReady(device);

                    String value = null;
                    for (DeviceAttribute deviceAttr : arAttr) {
                        String name = deviceAttr.getName();
                        if ("subdeviceList".equals(name)) {
                            value = deviceAttr.getValue();
                            break;
                        }
                    }
                    ArrayList<Integer> subDevIds = StringUtil.parseOutSubdeviceList(value);
                    if (!CollectionUtil.isListEmpty(subDevIds)) {
                        // With a single attribute and a non-empty id list, that attribute must be
                        // subdeviceList itself. The event is therefore a membership update and
                        // carries no other attribute data.
                        if (arAttr.size() == 1) {
                            ArrayList<ControlDevice> subList = device.getSubDevices();
                            if ((!CollectionUtil.isListEmpty(subList))) {
                                for (ControlDevice subDevice : subList) {
                                    SubDeviceInfo subInfo = subDevice.getSubDeviceInfo();
                                    if (subInfo == null) {
                                        continue;
                                    }
                                    // Integer.valueOf makes this remove(Object); passing the bare
                                    // int would remove by index. Example: ids [1, 2] with existing
                                    // sub devices of types 2 and 3 keeps type 2 online, sets type
                                    // 3 OFFLINE and stops tracking it, and leaves [1] to be
                                    // created below.
                                    if (subDevIds.remove(Integer.valueOf(subInfo.getSubDeviceType()))) {
                                        onlineChecker.addOnlineDevice(subDevice);
                                    } else {
                                        onlineChecker.removeOnlineDevice(subDevice);
                                        subDevice.setStatus(DeviceStatus.STATUS_OFFLINE, 0);
                                    }
                                }
                            }

                            // Ids still in the list have no sub device yet, so
                            // getOrCreateSubDevice builds them. addOnlineDevice ignores a null
                            // result.
                            for (int subId : subDevIds) {
                                onlineChecker.addOnlineDevice(getOrCreateSubDevice(device, subId));
                            }
                        } else {
                            // Mixed event: every listed sub device receives the same attributes
                            // minus subdeviceList, each diffed against that sub device's own
                            // cache.
                            for (final int subId : subDevIds) {
                                ControlDevice subDevice = getOrCreateSubDevice(device, subId);
                                if (subDevice == null) {
                                    uSDKLogger.e("notifyDevAttrChange <%s-%d> getOrCreateSubDevice"
                                            + " return null", mac, subId);
                                    continue;
                                }

                                HashMap<String, DeviceAttribute> subChangedAttrs = new HashMap<>();
                                HashMap<String, DeviceAttribute> subCache = subDevice
                                        .getCacheMap();
                                final boolean subChanged = diffAttributes(subCache, arAttr,
                                        subChangedAttrs, true);
                                final ControlDeviceListener subDeviceListener = subDevice
                                        .getListener();
                                final HashMap<String, DeviceAttribute> subAttrs = new HashMap<>
                                        (subChangedAttrs);
                                // Posted even when nothing changed; the runnable checks subChanged
                                // before calling the listener.
                                MainThreadRunner.startWorker().enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (subChanged && subDeviceListener != null) {
                                            subDeviceListener.onAttributeChange(subAttrs);
                                        }
                                    }
                                });

                                // Every attribute event that names the sub device refreshes its
                                // online time and tracking.
                                onlineChecker.addOnlineDevice(subDevice);
                            }
                        }
                    }
                }

                // Applies a status change to a registered device. A device that is not reserved
                // accepts only STATUS_UNCONNECT. A status equal to the current one is ignored, so
                // setStatus never fires twice in a row with the same state. Entering
                // STATUS_CONNECTED starts onDeviceConnected.
                @Override
                public void onStateChanged(String deviceId, String mac, DeviceStatus state, int
                        cause) {
                    uSDKLogger.d("BaseControlService <%s> notifyDevStateChange:%s,%d", mac,
                            state, cause);
                    if (!isSessionValid(deviceId)) {
                        return;
                    }
                    ControlDevice device = deviceMap.get(mac);
                    if (device == null) {
                        uSDKLogger.i("No this device!!! lost device id = " + mac);
                        return;
                    }
                    synchronized (device) {
                        if (!device.isReserved() && state != DeviceStatus.STATUS_UNCONNECT) {
                            uSDKLogger.d("BaseControlService <%s> notifyDevStateChange:%s device "
                                    + "is no onConnected so give up", mac, state);
                            return;
                        }
                    }
                    if (device.getStatus() == state) {
                        uSDKLogger.e("device:%s does not change online status <%s>", mac, state);
                        return;
                    }
                    // The cause is stored together with the new state.
                    device.setStatus(state, cause);
                    if (state == DeviceStatus.STATUS_CONNECTED) {
                        onDeviceConnected(mac);
                    }
                }

            };

    /**
     * Retains the device in DeviceManager only the first time a MAC is registered. A repeat
     * registration replaces the stored ControlDevice without another retain, so a single
     * unregisterDevice balances it.
     */
    public synchronized void registerDevice(String deviceMac, ControlDevice device) {
        ControlDevice control = deviceMap.put(deviceMac, device);
        if (control == null) {
            DeviceManager.getInstance().retainDevice(deviceMac);
        }  else {
            uSDKLogger.i("multiple registration devId : " + deviceMac);
        }
    }

    /**
     * Releases only when a device was actually removed, which keeps DeviceManager retain and
     * release calls paired per MAC.
     */
    public synchronized void unregisterDevice(String deviceMac) {
        ControlDevice control = deviceMap.remove(deviceMac);
        if (control != null) {
            DeviceManager.getInstance().releaseDevice(deviceMac);
        } else {
            uSDKLogger.i("multiple unRegistration devId : " + deviceMac);
        }
    }

    /**
     * 初始化Profile目录
     *
     * @param context The Application context
     */
    public void initProfile(Context context) {
        // Stored first because isAppConfigured and the CloudDeviceApi calls read appContext.
        this.appContext = context;
        File dir = ProfileDirUtil.getProfileDir(appContext);

        String profileDir = dir.getPath();

        ParamsBuilder params = new ParamsBuilder();
        // A trailing slash is added to the directory path. profile_url carries the SDK version
        // string that UsdkApi returns.
        params.add("profile_path", profileDir + "/");
        params.add("profile_url", UsdkApi.getInstance().getSdkVersion());
        String json = params.build();

        uSDKLogger.d("ProFileNative init with <%s>", json);

        // The result code is only logged, so a failed initialize does not stop the service.
        int ret = UsdkApi.getInstance().initialize(context, json);

        uSDKLogger.d("ProFileNative init with <%s> ret %d", json, ret);
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Moves a pending CONNECTED device to READY once its cache looks filled, and returns whether
     * it did. A main device needs more than one cached attribute, or a single one that is not
     * subdeviceList: {subdeviceList} alone stays CONNECTED, while {power} or {power,
     * subdeviceList} becomes READY. Any other device becomes READY with one cached attribute. An
     * empty cache or any other status returns false.
     */
    private boolean tryMarkReady(ControlDevice control) {
        if (control == null) {
            return false;
        }
        DeviceStatus status = control.getStatus();
        if (status == DeviceStatus.STATUS_CONNECTED && control.isPending()) {
            boolean markReady = false;
            if (control.isMainDevice()) {
                if (control.getCacheMap().size() == 1) {
                    // only subDevList
                    DeviceAttribute attr = control.getCacheMap().get(
                            "subdeviceList");
                    if (attr == null) {
                        uSDKLogger.d("DeviceOperResp getAllProperty exit, ComplexDevice "
                                + " AttributeMap size = 1 but not subdeviceList");
                        markReady = true;
                    }
                } else if (control.getCacheMap().size() > 1) {
                    uSDKLogger.d("DeviceOperResp getAllProperty exit, " +
                            "ComplexDevice  AttributeMap size > 1 ");
                    markReady = true;
                }
            } else if (!control.getCacheMap().isEmpty()) {
                uSDKLogger.d("DeviceOperResp getAllProperty exit, AttributeMap is not empty ");
                markReady = true;
            }
            if (markReady) {
                control.setStatus(DeviceStatus.STATUS_READY, 0);
            }
            return markReady;
        }
        return false;
    }

    /**
     * Requests all properties; the callback handles only errors. On a non-OK error the current
     * status is set again with the error id as cause, so the cause is recorded without a state
     * change.
     */
    protected void readAllProperties(final ControlDevice device) {
        device.sendDataWithTag("getAllProperty", new ArrayList<DeviceArgument>(),
                DEFAULT_TIMEOUT,Trace.createDITrace(), "getAllProperty", new
                        ErrorOnlyCallback() {
                    @Override
                    public void onError(ErrorConst error) {
                        int cause = error.getErrorId();
                        uSDKLogger.d("DeviceOperResp getAllProperty:%s ", error);
                        if (ErrorConst.RET_USDK_OK != error) {
                            device.setStatus(device.getStatus(), cause);
                        }
                    }
                });
    }

    /**
     * Only pending devices are primed. It starts the getAllProperty retry task at once and reads
     * all alarms 2000 ms later on the main handler.
     */
    protected void onDeviceConnected(String deviceMac) {
        final ControlDevice device = getDevice(deviceMac);
        if (device == null) {
            return;
        }

        if (!device.isPending()) {
            return;
        }
        RetryGetAllProperty task = new RetryGetAllProperty(device);
        task.scheduleNext();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readAllAlarms(device);
            }
        }, 2000);
    }

    /**
     * Alarm read with no callback, so errors are not reported here. A null device is ignored.
     */
    protected void readAllAlarms(ControlDevice device) {
        if (device != null) {
            device.sendDataWithTag("getAllAlarm",
                    new ArrayList<DeviceArgument>(), DEFAULT_TIMEOUT,
                    Trace.createDITrace(),"getAllAlarm", null);
        }
    }

    /**
     * Merges arAttr into cache, records each new or changed attribute in changedAttrs, and returns
     * true if anything was recorded. It stores copies, so the caller's attribute objects are not
     * kept. Example: cache {temp=20} with input temp=21 and mode=auto gives changedAttrs {temp=21,
     * mode=auto}, leaves cache as {temp=21, mode=auto}, and returns true. Null entries and entries
     * with null names are skipped, and a null list returns false.
     */
    private boolean diffAttributes(HashMap<String, DeviceAttribute> cache,
                                   List<DeviceAttribute> arAttr, HashMap<String, DeviceAttribute>
                                           changedAttrs, boolean skipSubDevice) {
        if (arAttr == null) {
            return false;
        }
        boolean devAttrChanged = false;
        for (DeviceAttribute nAttr : arAttr) {
            if (nAttr == null || nAttr.getName() == null) {
                uSDKLogger.w("compareAttrMap error nAttr = %s", nAttr);
                continue;
            }
            // Sub devices do not store the parent's membership list. The name match here ignores
            // case, unlike the exact-case subdeviceList lookups in the listener.
            if (skipSubDevice) {
                if (nAttr.getName().equalsIgnoreCase("subDeviceList")) {
                    continue;
                }
            }
            DeviceAttribute oAttr = new DeviceAttribute(nAttr.getName(), nAttr.getValue());
            DeviceAttribute mAttr = cache.get(nAttr.getName());
            if (null == mAttr) {
                cache.put(nAttr.getName(), oAttr);
                devAttrChanged = true;
                changedAttrs.put(nAttr.getName(), oAttr);
                continue;
            }

            // For an existing entry the value is updated in place, so the cached object stays the
            // same instance.
            if (!mAttr.getValue().equals(oAttr.getValue())) {
                changedAttrs.put(nAttr.getName(), oAttr);
                mAttr.setValue(oAttr.getValue());
                devAttrChanged = true;
            }
        }
        return devAttrChanged;
    }

    /**
     * Skips a null callback. Otherwise it delivers the error through MainThreadRunner, not on the
     * calling thread.
     */
    protected void callbackWithError(final ErrorConst error, final ResultCallback callback) {
        if (callback == null) {
            uSDKLogger.w("callbackWithError callback is null,so give up callback");
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });

    }

    /**
     * Passes straight to CloudDeviceApi with no module, configuration or device checks.
     */
    public void execDeviceRequest(final String operName, final String deviceMac, final
    StatusCallback callback) {
        CloudDeviceApi.getInstance().queryNetQuality(appContext, operName, deviceMac, callback);
    }

    /**
     * Requests a device token from the cloud after these checks, in order: module started, APP_ID
     * and APP_KEY present, MAC registered, device CONNECTED or READY, token non-empty. The first
     * check that fails is reported through notifyAuthTokenError and nothing is sent.
     */
    public void sendGatewayRequest(final String token, final String mac, final
    AuthTokenCallback callback) {
        if (!isModuleStarted()) {
            notifyAuthTokenError(ErrorConst.ERR_MODULE_UNSTARTED, callback);
            return;
        }
        if (!isAppConfigured()) {
            notifyAuthTokenError(ErrorConst.ERR_USDK_APPID_APPKEY_NULL, callback);
            return;
        }
        ControlDevice device = deviceMap.get(mac);
        // A MAC that is not registered is reported as not found.
        if (device == null) {
            notifyAuthTokenError(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND, callback);
            return;
        }
        if (device.getStatus() != DeviceStatus.STATUS_CONNECTED
                && device.getStatus() != DeviceStatus.STATUS_READY) {
            notifyAuthTokenError(ErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED, callback);
            return;
        }
        if (token == null || token.equals("")) {
            notifyAuthTokenError(ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST, callback);
            return;
        }

        CloudDeviceApi.getInstance().requestDeviceToken(appContext, token, mac, callback);
    }

    /**
     * Delivers the error with an empty token string through MainThreadRunner. A null callback is
     * skipped.
     */
    protected void notifyAuthTokenError(final ErrorConst error, final AuthTokenCallback callback) {
        if (callback == null) {
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onAuthToken(error, "");
            }
        });
    }

    /**
     * Asks the cloud to invalidate a device token. Unlike sendGatewayRequest, it does not require
     * the MAC to be registered or connected.
     */
    public void requestWithCallback(final String token, final String mac, final
    ErrorOnlyCallback callback) {
        if (!isModuleStarted()) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED);
            return;
        }
        if (!isAppConfigured()) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_APPID_APPKEY_NULL);
            return;
        }
        if (token == null || "".equals(token)) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST);
            return;
        }
        CloudDeviceApi.getInstance().invalidateDeviceToken(appContext, token, mac, callback);
    }

    /**
     * Lists device tokens for the given access token. Only module start, app configuration and a
     * non-empty token are checked.
     */
    public void sendWithSimpleCallback(final String token, final TokenInfosCallback callback) {
        if (!isModuleStarted()) {
            notifySimpleError(ErrorConst.ERR_MODULE_UNSTARTED, callback);
            return;
        }
        if (!isAppConfigured()) {
            notifySimpleError(ErrorConst.ERR_USDK_APPID_APPKEY_NULL, callback);
            return;
        }
        if (token == null || token.equals("")) {
            notifySimpleError(ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST,
                    callback);
            return;
        }

        CloudDeviceApi.getInstance().listDeviceTokens(appContext, token, callback);
    }

    /**
     * On error the callback gets a null token list.
     */
    protected void notifySimpleError(final ErrorConst error, final TokenInfosCallback callback) {
        if (callback == null) {
            return;
        }
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onTokenInfos(error, null);
            }
        });
    }

    /**
     * Gate that every request entry point here checks first.
     */
    abstract protected boolean isModuleStarted();

    abstract public void queryNetworkQuality(String mac, int timeout, Trace traceId, final
    ICallback<NetworkQualityInfo> callback);

    abstract public void sendAttrRequest(String operName,
                                            String mac, int retry, String jsonArgs,
                                            int timeout, DeviceProtocol deviceProtocol, boolean
            ignoreResponseCheck, TraceNode traceNode, final BindInfoCallback callback);

    abstract public void sendAttrRead(String deviceId, String mac, String traceId,
                                         int timeout, Trace trace, ArrayList<Integer>
                                                 subdeviceList, final ICallback<String> callback);

    abstract public void sendAttrWrite(String deviceId,
                                          String mac, String traceId, String value,
                                          int timeout, Trace trace,
                                          ArrayList<Integer> subdeviceList,
                                          final ErrorOnlyCallback callback);

    abstract public void sendDeviceOper(String op, String mac, String traceId,
                                           ArrayList<DeviceArgument> args,
                                           int timeout, Trace trace,
                                           final ErrorOnlyCallback callback);

    abstract public void sendDeviceOperWithName(String op, String mac, String traceId,
                                                   ArrayList<DeviceArgument> args,
                                                   int timeout, Trace trace,
                                                   String opName,
                                                   final ErrorOnlyCallback callback);

    /**
     * Decides whether an event's deviceId belongs to this service's current session. A false
     * result makes deviceStateListener drop the event.
     */
    abstract protected boolean isSessionValid(String sessionId);

    /**
     * Null-safe lookup by deviceMap key.
     */
    public ControlDevice getDevice(String mac) {
        if (mac == null) {
            return null;
        }
        return deviceMap.get(mac);
    }

    /**
     * Polls a connected device until it is READY or no longer usable. Each tick that finds the
     * device still pending calls tryMarkReady, then issues another getAllProperty read and reports
     * failure to the adapter. The adapter was built from getRemainingTime() and RETRY_TIMEOUT, and
     * its timing decides whether another tick follows. Success is reported both when the device
     * turns READY and when it becomes unavailable.
     */
    protected class RetryGetAllProperty extends TimedCallback.TimedCallbackAdapter<Void> {
        private ControlDevice device;

        public RetryGetAllProperty(ControlDevice device) {
            super(TimedCallback.getRemainingTime(), RETRY_TIMEOUT);
            this.device = device;
        }

        @Override
        public void scheduleNext() {
            // A null device never schedules a tick, so onTick can use device without a null check.
            if (device == null) {
                return;
            }
            super.scheduleNext();
        }

        @Override
        public void onTick(long milliSecsRemaining) {
            // A released, unconnected, offline or still-connecting device stops the reads.
            if (isDeviceUnavailable()) {
                notifySuccess();
                return;
            }

            // Runs before the READY check, so a tick can promote the device and finish on the same
            // pass.
            tryMarkReady(device);

            if (isAlreadyReady()) {
                notifySuccess();
                return;
            }

            readAllProperties(device);
            notifyFailure();
        }

        private boolean isDeviceUnavailable() {
            return !device.isReserved() || device.getStatus() == DeviceStatus.STATUS_UNCONNECT
                    || device.getStatus() == DeviceStatus.STATUS_OFFLINE || device.getStatus() ==
                    DeviceStatus.STATUS_CONNECTING;
        }

        private boolean isAlreadyReady() {
            if (device.getStatus() == DeviceStatus.STATUS_READY) {
                uSDKLogger.d("DeviceOperResp getAllProperty exit,device already STATUS_READY");
                return true;
            }
            return false;
        }

        /**
         * Only logs; no result is passed on.
         */
        @Override
        public void onResult(CommonResult<Void> result) {
            uSDKLogger.d("RetryGetAllProperty finish");
        }
    }

    /**
     * Subclass hook that builds a sub device under the parent. getOrCreateSubDevice marks the
     * result CONNECTED and attaches it to the parent.
     */
    protected abstract ControlDevice createSubDevice(ControlDevice device, int subDeviceId);

    /**
     * 如果返回空, 说明这是异常的
     */
    private ControlDevice getOrCreateSubDevice(ControlDevice parent, int subDeviceId) {
        if (parent == null) {
            return null;
        }
        //先尝试从缓存里读取
        ControlDevice subDevice = parent.getSubDevice(subDeviceId);
        // A newly built sub device starts CONNECTED and is cached on the parent, so the next event
        // finds it by id.
        if (subDevice == null) {
            uSDKLogger.d("build new subDevice mac = %s, id = %d", parent.getDevId(),
                    subDeviceId);
            subDevice = createSubDevice(parent, subDeviceId);
            subDevice.setStatus(DeviceStatus.STATUS_CONNECTED, 0);
            parent.addSubDevice(subDevice);
        }
        return subDevice;
    }

    /**
     * Protocol labels written to the prot field of DI trace nodes.
     */
    private static final String OPER_MQTT = "mqtt";
    private static final String OPER_COAP = "coap";
    private static final String OPER_UWT = "uwt";

    /**
     * Pipe type written to trace nodes and read by getProtocolName; the value 0 here maps to
     * local.
     */
    protected int getPipeType() {
        return 0;
    }

    /**
     * Records one SDK-side DI trace node per request, tagged with the operation name, device id,
     * result code and elapsed span. ipm carries the parameters that the request method built.
     */
    public class TraceRecorder {
        private Trace trace;
        private String opName;
        private ControlDevice device;
        private String ipm;

        public TraceRecorder(Trace trace, String opName, ControlDevice device, String ipm) {
            this.trace = trace;
            this.opName = opName;
            this.device = device;
            this.ipm = ipm;
        }

        public void recordTrace(uSDKError error, long span) {
            if (trace == null) {
                return;
            }
            // A null error is recorded under ERR_INTERNAL's id, and the node also carries
            // ConnectionInfo's device id.
            DITraceNode node = new DITraceNode("opack", opName, device.getDevId(),
                    String.valueOf(error == null ? ErrorConst.ERR_INTERNAL.getErrorId() :
                            error.getCode()),
                    ConnectionInfo.getInstance().getDeviceId());
            node.add("pipe", String.valueOf(getPipeType()));
            node.add("sys", TraceSystem.USDK.name());
            node.add("prot", getProtocolName(device));
            node.add("span", "" + span);
            if (ipm != null) {
                node.add("ipm", ipm);
            }
            trace.addDITraceNode(node);
        }
    }

    /**
     * Pipe 1 gives mqtt. Pipe 2 gives coap when the device's SDK handle is APP_PROT_STD and uwt
     * otherwise. Any other pipe gives local.
     */
    protected String getProtocolName(ControlDevice control) {
        if (1 == getPipeType()) {
            return OPER_MQTT;
        }
        if (2 == getPipeType()) {
            if (control.getSdkHandle() == AppProtocol.APP_PROT_STD) {
                return OPER_COAP;
            }
            return OPER_UWT;
        }
        return "local";
    }

    /**
     * Tracks sub devices reported online and runs at most one background loop, which marks them
     * OFFLINE when no event refreshes them for ten minutes. Devices with an empty device key are
     * refreshed but never tracked.
     */
    protected class OnlineChecker {
        private ConcurrentHashMap<String, ControlDevice> onlineDevices = new
                ConcurrentHashMap<String, ControlDevice>();
        private AtomicBoolean checking = new AtomicBoolean(false);
        /**
         * 10 * 60000 = 600000 ms without an update makes a device offline. The loop wakes every
         * 30000 ms and pauses 50 ms between devices.
         */
        private static final long TIMEOUT_OFFLINE_MS = 10 * DateUtils.MINUTE_IN_MILLIS;
        private static final long CHECK_INTERVAL_MS = 30 * DateUtils.SECOND_IN_MILLIS;
        private static final long SLEEP_MS = 50;

        /**
         * Refreshes the last-online time. It sets READY when the device has cached attributes and
         * CONNECTED otherwise, even if the device was OFFLINE.
         */
        public void addOnlineDevice(ControlDevice device) {
            if (device == null) {
                return;
            }
            device.updateLastOnlineTime();
            if (device.getCacheMap() != null && !device.getCacheMap().isEmpty()) {
                device.setStatus(DeviceStatus.STATUS_READY, 0);
            } else {
                device.setStatus(DeviceStatus.STATUS_CONNECTED, 0);
            }

            String key = device.getDeviceKey();
            if (!TextUtils.isEmpty(key)) {
                onlineDevices.put(key, device);
                startOnlineCheck();
            }
        }

        /**
         * Only stops tracking; it does not change the device's status.
         */
        private void removeOnlineDevice(ControlDevice device) {
            String key = device.getDeviceKey();
            if (!TextUtils.isEmpty(key)) {
                onlineDevices.remove(key);
            }
        }

        /**
         * The checking flag stops a second loop from starting. The loop clears the flag when the
         * map empties, and onPostExecute starts a new check if devices were added after the loop
         * returned.
         */
        private synchronized void startOnlineCheck() {
            if (checking.get()) {
                return;
            }

            checking.set(true);
            new BackgroundTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    uSDKLogger.d("checkOnLine start");
                    checkOnlineLoop();
                    uSDKLogger.d("checkOnLine end");
                    checking.set(false);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    if (onlineDevices.size() > 0) {
                        startOnlineCheck();
                    }
                }
            }.execute();
        }

        /**
         * Each pass works on a snapshot of the map, so removals during the pass are safe, and the
         * loop returns once the map is empty. The verified flag is set while a device is checked
         * and cleared afterwards, and a device already flagged is skipped in that pass. Devices
         * found offline are removed from tracking.
         */
        private void checkOnlineLoop() {
            while (true) {
                uSDKLogger.d("checkOnLine loop...");
                ArrayList<ControlDevice> devices = new ArrayList<ControlDevice>(onlineDevices
                        .values());
                if (devices.size() == 0) {
                    return;
                }

                for (ControlDevice device : devices) {
                    if (device != null) {
                        if(device.isVerified()) {
                            continue;
                        }
                        device.setVerified(true);
                        if (!isDeviceOnline(device)) {
                            device.setVerified(false);
                            removeOnlineDevice(device);
                            continue;
                        }
                        device.setVerified(false);
                        try {
                            Thread.sleep(SLEEP_MS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                SystemClock.sleep(CHECK_INTERVAL_MS);
            }
        }

        /**
         * Example: last online at 1000000 ms and now at 1600000 ms gives 600000, which meets the
         * limit, so the device is set OFFLINE. A device already OFFLINE returns false without
         * another status change.
         */
        private boolean isDeviceOnline(ControlDevice device) {
            if (device.getStatus() == DeviceStatus.STATUS_OFFLINE) {
                return false;
            }

            long lastOnLineTime = device.getLastOnlineTime();
            long now = System.currentTimeMillis();
            uSDKLogger.i("checkOnline <%s> <%s>,now is %d, lastOnLineTime: %d.",
                    getClass().getName(), device.getDeviceKey(), now, lastOnLineTime);
            if (now - lastOnLineTime >= TIMEOUT_OFFLINE_MS) {
                uSDKLogger.i("checkOnline OFFLINE <%s>", device.getDeviceKey());
                device.setStatus(DeviceStatus.STATUS_OFFLINE, 0);
                return false;
            }
            return true;
        }
    }

    /**
     * Factory hook so a subclass can supply its own read request type.
     */
    protected DeviceAttrReadReq createAttrReadReq() {
        return new DeviceAttrReadReq();
    }

    /**
     * Reads one attribute and reports its value or an uSDKError. Checks run in this order: module
     * started, device registered, trace id present when DI tracing is on, device state. The
     * request goes through RequestSender with a channel-health probe created for the same timeout.
     * Every response, successful or not, arrives in onFailure, where the resolved error decides
     * between the success and failure callbacks.
     */
    protected void readDeviceAttribute(NativeSender sender,
                                       String deviceId,
                                       String wifiMac,
                                       String bleDevId,
                                       String attrName,
                                       int timeout,
                                       final Trace trace,
                                       ArrayList<Integer> subdeviceList,
                                       ICallback<String> callback) {
        if (!isModuleStarted()) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED.toError());
            return;
        }
        final ControlDevice control = deviceMap.get(deviceId);
        if (control == null) {
            uSDKLogger.e("readDeviceAttribute device not found in deviceMap ");
            CallbackUtils.failureCallback(callback,
                    ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
            return;
        }

        // With DI tracing enabled, a call without a trace id is rejected before any state check or
        // trace record.
        if (TraceManager.getInstance().isDiEnabled() && (trace == null || TextUtils.isEmpty(trace.getTraceId()))) {
            uSDKLogger.e("enable ditrace,but ditrace is null or traceId is null");
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }
        long uptime = System.currentTimeMillis();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("name", attrName);
        // ipm holds only the attribute name.
        TraceRecorder traceRecorder = new TraceRecorder(trace, "read",  control, paramsBuilder.build());

        DeviceAttrReadReq operReq = createAttrReadReq();
        // Device state is checked inside the try, so an exception from the check or from filling
        // the request is reported as ERR_USDK_INVALID_PARAM.
        try {
            uSDKError error = checkDeviceState(control);
            if (!error.equals(ErrorConst.RET_USDK_OK)) {
                traceRecorder.recordTrace(error, System.currentTimeMillis() - uptime);
                CallbackUtils.failureCallback(callback, error);
                return;
            }
            operReq.setNativeSender(sender);
            operReq.setDevId(deviceId);
            operReq.setWifiMac(wifiMac);
            operReq.setBleDevId(bleDevId);
            operReq.setName(attrName);
            operReq.setTimeout(timeout);
            operReq.setTraceId(trace == null ? null:trace.getTraceId());
            operReq.setSubdeviceList(subdeviceList);
        } catch (Exception e) {
            uSDKLogger.e("tryReadDeviceAttr Error = %s", e.getMessage());
            traceRecorder.recordTrace(ErrorConst.ERR_USDK_INVALID_PARAM.toError(),
                    System.currentTimeMillis() - uptime);
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }

        // Created just before sending and released in the response handler. Its release result is
        // the channel's own error.
        final ControlDevice.ChannelHealth channel = control.createChannel(timeout);
        RequestSender.getInstance().send(operReq, timeout, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp basicResp) {
                uSDKError channelError = channel.release();
                DeviceAttrReadResp readResp = (DeviceAttrReadResp) basicResp;

                uSDKError error = ErrorConverter.toSdkError(basicResp);
                // A timeout, or the default error id (-1 unless overridden), is replaced by the
                // channel error when the channel reported one, so the caller sees the more
                // specific cause.
                if ((error.equals(ErrorConst.ERR_USDK_TIMEOUT)
                        || error.getCode() == getDefaultErrorId())
                        && !channelError.equals(ErrorConst.RET_USDK_OK)) {
                    error = channelError;
                }

                // Module-side node taken from the response, followed by the SDK-side node with the
                // overall elapsed time.
                addOpackTraceNode(trace, "read", control,
                        readResp.getCode(), readResp.getSpan(), readResp.getBoardSpan());
                traceRecorder.recordTrace(error, System.currentTimeMillis() - uptime);

                // The value is passed on only when the final error is OK.
                if (error.equals(ErrorConst.RET_USDK_OK)) {
                    CallbackUtils.successCallback(callback, readResp.getValue());
                } else {
                    CallbackUtils.failureCallback(callback, error);
                }
            }
        });

    }

    /**
     * Factory hook for the write request type.
     */
    protected DeviceAttrWriteReq createAttrWriteReq() {
        return new DeviceAttrWriteReq();
    }

    /**
     * Adds a module-side DI node built from response fields. Nothing is added when there is no
     * trace, result code or span.
     */
    private void addOpackTraceNode(Trace trace, String action,
                                   ControlDevice control, String resultCode,
                                   String span, int boardSpan) {
        if (trace == null) {
            return;
        }
        if (TextUtils.isEmpty(resultCode) || TextUtils.isEmpty(span)) {
            return;
        }
        DITraceNode node = new DITraceNode("opack", action, control.getDevId(), resultCode,
                ConnectionInfo.getInstance().getDeviceId());
        node.add("span", span);
        node.add("sys", TraceSystem.MODULE.name());
        node.add("prot", getProtocolName(control));
        node.add("bspan", String.valueOf(boardSpan));
        trace.addDITraceNode(node);
    }

    /**
     * Writes one attribute value and reports an ErrorConst. It runs the same checks and channel
     * handling as readDeviceAttribute, but checks device state before the try, and ipm holds both
     * name and value.
     */
    protected void writeDeviceAttribute(NativeSender sender,
                                        String deviceId,
                                        String wifiMac,
                                        String bleDevId,
                                        String attrName,
                                        String value,
                                        int timeout,
                                        final Trace trace,
                                        ArrayList<Integer> subdeviceList,
                                        final ErrorOnlyCallback callback) {
        if (!isModuleStarted()) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED);
            return;
        }
        final ControlDevice control = deviceMap.get(deviceId);
        if (control == null) {
            uSDKLogger.e("writeDeviceAttribute device not found in deviceMap ");
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
            return;
        }

        if (TraceManager.getInstance().isDiEnabled() && (trace == null ||
                TextUtils.isEmpty(trace.getTraceId()))) {
            uSDKLogger.e("enable ditrace,but ditrace is null or traceId is null");
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }
        long uptime = System.currentTimeMillis();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("name", attrName);
        paramsBuilder.add("value", value);
        TraceRecorder traceRecorder = new TraceRecorder(trace, "write",
                control, paramsBuilder.build());
        uSDKError error = checkDeviceState(control);
        if (!error.equals(ErrorConst.RET_USDK_OK)) {
            traceRecorder.recordTrace(error, System.currentTimeMillis() - uptime);
            // checkDeviceState's uSDKError is mapped back to an ErrorConst by code, because this
            // callback takes ErrorConst.
            CallbackUtils.simpleCallback(callback, ErrorConst.getErrorConstById(error.getCode()));
            return;
        }

        DeviceAttrWriteReq operReq = createAttrWriteReq();
        try {
            operReq.setNativeSender(sender);
            operReq.setDevId(deviceId);
            operReq.setWifiMac(wifiMac);
            operReq.setBleDevId(bleDevId);
            operReq.setName(attrName);
            operReq.setValue(value);
            operReq.setTimeout(timeout);
            operReq.setTraceId(trace == null ? null:trace.getTraceId());
            operReq.setSubdeviceList(subdeviceList);
        } catch (Exception e) {
            uSDKLogger.e("writeDeviceAttribute Error = %s", e.getMessage());
            traceRecorder.recordTrace(ErrorConst.ERR_USDK_INVALID_PARAM.toError(),
                    System.currentTimeMillis() - uptime);
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }

        final ControlDevice.ChannelHealth channel = control.createChannel(timeout);
        RequestSender.getInstance().send(operReq, timeout, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp basicResp) {
                uSDKError channelError = channel.release();
                DeviceAttrWriteResp writeResp = (DeviceAttrWriteResp) basicResp;
                ErrorConst errorConst = ErrorConst.getErrorConstById(basicResp.getErrNo());

                // An invalid-command error carries the device's reason as its second error id.
                if (errorConst == ErrorConst.ERR_USDK_INVALID_COMMAND) {
                    errorConst.setSecondErrorId(writeResp.getReason());
                }

                // Same timeout and default-id replacement as the read path, mapped back to an
                // ErrorConst.
                if ((errorConst == ErrorConst.ERR_USDK_TIMEOUT
                        || errorConst.getErrorId() == getDefaultErrorId())
                        && !channelError.equals(ErrorConst.RET_USDK_OK)) {
                    errorConst = ErrorConst.getErrorConstById(channelError.getCode());
                }

                addOpackTraceNode(trace, "write", control,
                        writeResp.getCode(), writeResp.getSpan(), writeResp.getBoardSpan());
                traceRecorder.recordTrace(errorConst.toError(),
                        System.currentTimeMillis() - uptime);
                CallbackUtils.simpleCallback(callback, errorConst);
            }
        });
    }

    /**
     * Factory hook for the operation request type.
     */
    protected DeviceOperReq createDeviceOperReq() {
        return new DeviceOperReq();
    }

    /**
     * Queries signal strength plus local and remote packet loss and round-trip time. The device
     * must be registered, reserved and CONNECTED or READY, and sender must be non-null. A missing
     * DI trace is only logged, unlike the read, write and operation paths, and no channel probe or
     * SDK-side trace node is used.
     */
    public void getNetworkQuality(NativeSender sender, String mac, int timeout,
                           Trace trace, final ICallback<NetworkQualityInfo> callback) {
        if (!isModuleStarted()) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED.toError());
            return;
        }
        final ControlDevice control = deviceMap.get(mac);
        if (control == null) {
            uSDKLogger.e("getNetworkQuality device not found in deviceMap ");
            CallbackUtils.failureCallback(callback,
                    ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
            return;
        }

        // The reserved check comes first and gives ERR_USDK_DEVICE_NOT_CONNECT. A reserved device
        // in any other state gets ERR_USDK_DEVICE_NOT_CONNECTED instead.
        if (!control.isReserved()) {
            uSDKLogger.d("getNetworkQuality device not connected");
            CallbackUtils.failureCallback(callback,
                    ErrorConst.ERR_USDK_DEVICE_NOT_CONNECT.toError());
            return;
        }

        if (control.getStatus() != DeviceStatus.STATUS_READY &&
                control.getStatus() != DeviceStatus.STATUS_CONNECTED) {
            CallbackUtils.failureCallback(callback,
                    ErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED.toError());
            return;
        }

        if (TraceManager.getInstance().isDiEnabled() && (trace == null ||
                TextUtils.isEmpty(trace.getTraceId()))) {
            uSDKLogger.d("enable ditrace,but ditrace is null or traceId is null");
        }
        // Checked after the device checks, so an unknown device reports not found even when sender
        // is null.
        if (sender == null) {
            uSDKLogger.e("getNetworkQuality with null sender");
            CallbackUtils.failureCallback(callback,
                    ErrorConst.ERR_USDK_INVALID_PARAM.toError());
            return;
        }
        NetworkQualityReq operReq = new NetworkQualityReq();
        operReq.setTimeout(timeout);
        // Without a trace the trace id is an empty string, not null as in the other request paths.
        operReq.setTraceId( trace ==  null ? "":trace.getTraceId());

        operReq.setNativeSender(sender);
        operReq.setDevId(mac);
        RequestSender.getInstance().send(operReq, timeout, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp basicResp) {
                NetworkQualityResp resp = (NetworkQualityResp)basicResp;
                // A non-zero errNo becomes a converted uSDKError; zero copies the five metrics
                // into a NetworkQualityInfo.
                if (resp.getErrNo() != 0) {
                    uSDKError error = ErrorConverter.toSdkError(resp);
                    CallbackUtils.failureCallback(callback, error);
                    return;
                }
                NetworkQualityInfo info = new NetworkQualityInfo();
                info.setStrength(resp.getStrength());
                info.setLocalPacketLossRate(resp.getLplr());
                info.setLocalRoundTripTime(resp.getLrtt());
                info.setRemotePacketLossRate(resp.getRplr());
                info.setRemoteRoundTripTime(resp.getRrtt());
                CallbackUtils.successCallback(callback, info);
            }
        });
    }

    /**
     * 检查设备状态
     * @param device 需要检测的设备
     * @return 如果连接不可用, 则直接返回实际错误
     */
    protected uSDKError checkDeviceState(ControlDevice device) {
        if (device == null) {
            return ErrorConst.ERR_INTERNAL.toError();
        }

        // Network availability is checked before device state, so with no network the caller gets
        // ERR_USDK_NETWORK_IS_NONE even for a disconnected device.
        if (!NetworkMonitor.getSingleInstance().isNetworkAvailable(
                ContextProvider.getInstance().getContext())) {
            return ErrorConst.ERR_USDK_NETWORK_IS_NONE.toError();
        }

        if (device.getStatus() != DeviceStatus.STATUS_READY &&
                device.getStatus() != DeviceStatus.STATUS_CONNECTED) {
            return ErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED.toError();
        }
        return ErrorConst.RET_USDK_OK.toError();
    }


    /**
     * Same as execDeviceOperation, with traces labelled op.
     */
    public  void execOperation(NativeSender sender,
                               String deviceId,
                               String wifiMac,
                               String bleDevId,
                               String op,
                               List<DeviceArgument> args,
                               int timeout,
                               final Trace trace,
                               final ErrorOnlyCallback callback) {
        execDeviceOperation(sender, deviceId, wifiMac, bleDevId, op, args,
                timeout, trace, "op", callback);
    }

    /**
     * Runs a named operation with arguments. Checks run in this order: module started, device
     * registered, args non-null, trace id when DI is on, device state. Arguments are copied into
     * OperArgs name/value pairs, the response error is resolved as in writeDeviceAttribute, and
     * traceOpName labels both trace nodes.
     */
    public void execDeviceOperation(NativeSender sender,
                                       String deviceId,
                                       String wifiMac,
                                       String bleDevId,
                                       String op,
                                       List<DeviceArgument> args,
                                       int timeout,
                                       final Trace trace,
                                       String traceOpName,
                                       final ErrorOnlyCallback callback) {
        if (!isModuleStarted()) {
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED);
            return;
        }
        final ControlDevice control = deviceMap.get(deviceId);
        if (control == null) {
            uSDKLogger.e("execDeviceOperation device not found in deviceMap ");
            CallbackUtils.simpleCallback(callback,  ErrorConst.ERR_USDK_DEVICE_NOT_FOUND);
            return;
        }

        // A null list is rejected, while an empty list is sent with no arguments.
        if (args == null) {
            uSDKLogger.e("execDeviceOperation args is null ");
            CallbackUtils.simpleCallback(callback,  ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }


        if (TraceManager.getInstance().isDiEnabled() && (trace == null ||
                TextUtils.isEmpty(trace.getTraceId()))) {
            uSDKLogger.e("enable ditrace,but ditrace is null or traceId is null");
            CallbackUtils.simpleCallback(callback,  ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }
        long uptime = System.currentTimeMillis();
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("name", op);
        TraceRecorder traceRecorder = new TraceRecorder(trace, traceOpName, control,
                paramsBuilder.build());

        uSDKError error = checkDeviceState(control);
        if (!error.equals(ErrorConst.RET_USDK_OK)) {
            traceRecorder.recordTrace(error, System.currentTimeMillis() - uptime);
            CallbackUtils.simpleCallback(callback, ErrorConst.getErrorConstById(error.getCode()));
            return;
        }

        DeviceOperReq operReq = createDeviceOperReq();
        try {
            operReq.setNativeSender(sender);
            operReq.setDevId(deviceId);
            operReq.setWifiMac(wifiMac);
            operReq.setBleDevId(bleDevId);
            operReq.setOp(op);
            // Sized to the argument count. An exception while copying arguments is caught and
            // reported as ERR_USDK_INVALID_PARAM.
            ArrayList<OperArgs> operArgs = new ArrayList<>(args.size());
            for (DeviceArgument arg : args) {
                operArgs.add(new OperArgs(arg.getName(), arg.getValue()));
            }
            operReq.setArgs(operArgs);
            operReq.setTimeout(timeout);
            operReq.setTraceId(trace == null ? null:trace.getTraceId());
        } catch (Exception e) {
            uSDKLogger.e("execDeviceOperation Error = %s", e.getMessage());
            traceRecorder.recordTrace(ErrorConst.ERR_USDK_INVALID_PARAM.toError(),
                    System.currentTimeMillis() - uptime);
            CallbackUtils.simpleCallback(callback, ErrorConst.ERR_USDK_INVALID_PARAM);
            return;
        }

        final ControlDevice.ChannelHealth channel = control.createChannel(timeout);
        RequestSender.getInstance().send(operReq, timeout, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp basicResp) {
                uSDKError channelError = channel.release();
                DeviceOperResp operResp = (DeviceOperResp) basicResp;
                ErrorConst errorConst = ErrorConst.getErrorConstById(operResp.getErrNo());

                if (errorConst == ErrorConst.ERR_USDK_INVALID_COMMAND) {
                    errorConst.setSecondErrorId(operResp.getReason());
                }

                if ((errorConst == ErrorConst.ERR_USDK_TIMEOUT
                        || errorConst.getErrorId() == getDefaultErrorId())
                        && !channelError.equals(ErrorConst.RET_USDK_OK)) {
                    errorConst = ErrorConst.getErrorConstById(channelError.getCode());
                }

                addOpackTraceNode(trace, traceOpName, control,
                        operResp.getCode(), operResp.getSpan(), operResp.getBoardSpan());
                traceRecorder.recordTrace(errorConst.toError(),
                        System.currentTimeMillis() - uptime);
                CallbackUtils.simpleCallback(callback, errorConst);
            }
        });
    }

    /**
     * Error id that, like a timeout, lets a channel error replace it in the response handlers.
     * Subclasses may override it.
     */
    protected int getDefaultErrorId() {
        return -1;
    }

    /**
     * Both the APP_ID and APP_KEY meta-data values must be non-empty. They are read through
     * appContext, which initProfile sets.
     */
    private boolean isAppConfigured() {
        String appId = MetaDataUtil.getMetaDataString(appContext, "APP_ID");
        String appKey = MetaDataUtil.getMetaDataString(appContext, "APP_KEY");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return false;
        }
        return true;
    }
}
