/*
 * Runs the cloud control path of the SDK: one shared instance wraps a native cloud session
 * (CloudControl) and a native resource channel (ResourceControl), and turns their results into
 * ErrorConst values and callbacks. The session moves through create2, start, stop and delete,
 * tracked in one state field that guards every native call. Cloud events arrive through
 * CloudEventDispatcher and are forwarded to a single session listener, apart from one sid/code
 * pair that starts a timed ping-and-retry loop. Resource subscriptions first ask the device for
 * channel details with a "getResInfo" operation, then connect and subscribe off the main thread,
 * keeping each channel in a map keyed by native handle. Two network listeners react to
 * connectivity: one restarts a started session, the other reconnects every channel and subscribes
 * its URLs again.
 */
package com.galdarix.uhome.control.cloud.service;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.ping.Pinger;
import com.galdarix.library.common.ping.PingResult;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.thread.RunnableQueue;
import com.galdarix.library.common.util.INetWorkStateListener;
import com.galdarix.library.common.util.NetworkMonitor;
import com.galdarix.library.common.util.ProcessUtils;
import com.galdarix.uhome.control.base.device.BindInfoCallback;
import com.galdarix.uhome.control.base.device.DeviceArgument;
import com.galdarix.uhome.control.base.device.ControlDevice;
import com.galdarix.uhome.control.base.device.NetworkQualityInfo;
import com.galdarix.uhome.control.base.model.CloudResult;
import com.galdarix.uhome.control.base.error.ErrorConverter;
import com.galdarix.uhome.control.base.json.OperArgs;
import com.galdarix.uhome.control.base.json.req.CloudBindDeviceReq;
import com.galdarix.uhome.control.base.json.req.CloudGetDeviceListReq;
import com.galdarix.uhome.control.base.json.req.DeviceOperReq;
import com.galdarix.uhome.control.base.json.req.GetCloudCacheAlarmReq;
import com.galdarix.uhome.control.base.json.req.GetCloudCachePropertyReq;
import com.galdarix.uhome.control.base.json.resp.CloudBindDeviceResp;
import com.galdarix.uhome.control.base.json.resp.DeviceOperResp;
import com.galdarix.uhome.control.base.json.resp.GetCloudCacheAlarmResp;
import com.galdarix.uhome.control.base.json.resp.GetCloudCachePropertyResp;
import com.galdarix.uhome.control.base.service.BaseControlService;
import com.galdarix.uhome.control.base.service.DeviceStateQuery;
import com.galdarix.uhome.control.cloud.api.CloudDevice;
import com.galdarix.uhome.control.cloud.api.ConnectState;
import com.galdarix.uhome.control.cloud.api.DataListener;
import com.galdarix.uhome.control.cloud.api.DeviceInfo;
import com.galdarix.uhome.control.cloud.api.CloudSessionListener;
import com.galdarix.uhome.control.cloud.event.CloudEventDispatcher;
import com.galdarix.uhome.control.cloud.event.CloudEventListener;
import com.galdarix.uhome.control.cloud.json.ControlCloudProtocol;
import com.galdarix.uhome.trace.api.DITraceNode;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.trace.report.TraceSystem;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.FailureRespCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.ResultCallback;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.RequestSender;
import com.galdarix.uhome.usdk.base.json.BasicResp;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.base.util.TimedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 云模块
 */
public class CloudControlService extends BaseControlService implements DeviceStateQuery {
    /**
     * This sid and code arrive together in onCloudStateChanged; that pair starts the reconnect
     * loop instead of changing the connect state.
     */
    private static final String RECONNECT_SID = "256";
    private static final int RECONNECT_CODE = -130;
    /**
     * Returned by getDefaultErrorId to the base service.
     */
    private static final int DEFAULT_ERROR_ID = -25001;
    private String serverUrl;
    private ConnectState connectState;
    private CloudSessionListener eventListener;
    /**
     * Set while a reconnect cycle is running, so a second cloud event cannot start another cycle
     * alongside it.
     */
    private AtomicBoolean reconnecting;
    /**
     * Lifecycle stages in order: create2 sets ALREADY_CREATE, tryStart moves it to ALREADY_START,
     * tryStop to ALREADY_STOP, tryDelete to ALREADY_DELETE; each step checks the stage before it.
     * restartService moves a stopped session back to ALREADY_CREATE so that tryStart will accept
     * it.
     */
    enum ServiceState {
        ALREADY_CREATE, ALREADY_START, ALREADY_STOP, ALREADY_DELETE;
    }

    /**
     * Null until create2 succeeds; with null, isModuleStarted is false and every try* method
     * refuses with its module error.
     */
    private ServiceState state;


    /**
     * Keyed by the native resource handle. The DeviceInfo values hold channel details in its own
     * fields: typeId is the channel id, uplusId the address, online the port, token the password,
     * and updateTime repeats the handle, so reSubscribeAll can reconnect a channel from the entry
     * alone.
     */
    private ConcurrentHashMap<Long, DeviceInfo> resourceMap = new ConcurrentHashMap<>();

    /**
     * Private so that only InstanceHolder builds it. The connect state starts UNCONNECTED, the
     * cloud protocol is registered, and this instance listens to CloudEventDispatcher from the
     * start. The network listener for resubscribing is added here; the one that restarts the
     * session is added only once create2 succeeds.
     */
    private CloudControlService() {
        setConnectState(ConnectState.UNCONNECTED);
        reconnecting = new AtomicBoolean(false);
        // commandExecutor is inherited; it gets its own queue here.
        commandExecutor = new RunnableQueue();
        ControlCloudProtocol.register();
        CloudEventDispatcher.getInstance().addListener(cloudEventListener);
        registerNetworkListener();
    }

    /**
     * Accepts only the "cloud" module, so the base service handles only sessions that belong to
     * this pipe.
     */
    @Override
    protected boolean isSessionValid(String module) {
        uSDKLogger.d("CTL", "CLOUD", "This is CloudControlService, module is %s", module);
        return "cloud".equals(module);
    }

    /**
     * For devices that support the cloud cache, asks the cloud for cached properties first. If
     * that request fails, the base-class read runs instead; a device without cache support goes
     * straight to the base read.
     */
    @Override
    protected void readAllProperties(final ControlDevice device) {
        if (!device.supportsCloudCache()) {
            super.readAllProperties(device);
            return;
        }
        getCacheProperty(device.getDevId(), Trace.createDITrace(), new ICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                uSDKLogger.d("getAllCloudCacheProperty success");
            }

            @Override
            public void onFailure(uSDKError error) {
                // The anonymous callback uses CloudControlService.super to reach the base read,
                // because this class overrides readAllProperties itself.
                CloudControlService.super.readAllProperties(device);
            }
        });
    }

    /**
     * Same cache-first flow as readAllProperties, for alarms, with the base-class read as fallback
     * when the cache request fails.
     */
    @Override
    protected void readAllAlarms(final ControlDevice device) {
        if (!device.supportsCloudCache()) {
            super.readAllAlarms(device);
            return;
        }
        getCacheAlarm(device.getDevId(), Trace.createDITrace(), new ICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                uSDKLogger.d("getAllCloudCacheAlarm success");
            }

            @Override
            public void onFailure(uSDKError error) {
                CloudControlService.super.readAllAlarms(device);
            }
        });
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class loading makes that happen once.
     */
    private static class InstanceHolder {
        private static CloudControlService instance = new CloudControlService();
    }

    public static CloudControlService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Added in create2 and removed in tryDelete. Each connectivity gain restarts the session in
     * the background; losing the network does nothing here.
     */
    INetWorkStateListener networkListener = new INetWorkStateListener() {
        @Override
        public void onConnectToWifi() {
            restartServiceAsync();
        }

        @Override
        public void onSwitchWifi() {
            restartServiceAsync();
        }

        @Override
        public void onConnectToETHERNET() {
            restartServiceAsync();
        }

        @Override
        public void onNetWorkApEnable() {
            restartServiceAsync();
        }

        @Override
        public void onNetWorkDisConnect() {

        }
    };

    /**
     * Forwards cloud events to the single session listener when one is set. It also records trace
     * nodes, delivers resource data to devices, and handles the reconnect signal.
     */
    CloudEventListener cloudEventListener = new CloudEventListener() {

        @Override
        public void onBusinessMessage(String json) {
            if (eventListener != null) {
                eventListener.onBusinessMessage(json);
            }
        }

        @Override
        public void onDeviceBound(String deviceId, String uplusId, String json) {
            if (eventListener != null) {
                eventListener.onDeviceBound(deviceId, uplusId, json);
            }
        }

        @Override
        public void onDeviceUnbound(String deviceId, String json) {
            if (eventListener != null) {
                eventListener.onDeviceUnbound(deviceId, json);
            }
        }

        @Override
        public void onInvalidToken(String json) {
            if (eventListener != null) {
                eventListener.onInvalidToken(json);
            }
        }

        // An added device is reported to the session listener as a device status, with the code
        // passed through.
        @Override
        public void onDeviceAdded(String deviceId, int code, String json) {
            if (eventListener != null) {
                eventListener.onDeviceStatus(deviceId, code, json);
            }
        }

        // Only sid "256" with code -130 takes the reconnect branch; that branch leaves
        // connectState as it is and does nothing while ConnectionInfo reports the connection as
        // safe. Any other pair is parsed into a ConnectState and reported to the listener together
        // with the code, even when the listener is absent.
        @Override
        public void onCloudStateChanged(String sid, int errorCode) {
            if (RECONNECT_SID.equals(sid) && errorCode == RECONNECT_CODE) {
                if (ConnectionInfo.getInstance().isSafe()) {
                    return;
                }
                scheduleReconnect();
            } else {
                setConnectState(ConnectState.parse(sid));
                if (eventListener != null) {
                    eventListener.onConnectStateChanged(connectState, errorCode);
                }
            }

        }

        @Override
        public void onTraceCallback(String traceId, String bid, String resp, String cmd, int errorCode) {
            // A null trace means no trace could be created, and the event is only logged.
            Trace trace = Trace.createDITrace();
            if (trace != null) {
                DITraceNode node = new DITraceNode(bid, resp, "", errorCode + "", ConnectionInfo.getInstance().getDeviceId());
                // getPipeType returns 1 here, so every node from this class carries pipe "1".
                node.add("pipe", String.valueOf(getPipeType()));
                node.add("sys", cmd);
                node.add("prot", "mqtt"); // 底版是MQTT协议
                trace.addDITraceNode(traceId, node);
            } else {
                uSDKLogger.d("createDITrace failed, ignore traceId = %s, bid = %s", traceId, bid);
            }
        }

        @Override
        public void onResourceConnectState(final long handle, final String transId, final int status) {
            uSDKLogger.i("CTL","P2P","notifyResourceConnectState handle %d, transId %s, status %d",handle,transId,status);
        }

        // Routes channel data to the device that owns the handle: handle to DeviceInfo, then its
        // device id to deviceMap, then a cast to CloudDevice. Any missing link or bad Base64 drops
        // the data after logging.
        @Override
        public void onResourceData(final long handle, final String transId, final String data) {
            final DeviceInfo deviceInfo = resourceMap.get(handle);
            if (deviceInfo == null) {
                uSDKLogger.e("CTL", "P2P", "get handle<%d> from mResMap fail!!", handle);
                return;
            }

            final ControlDevice device = deviceMap.get(deviceInfo.getDeviceId());
            if (device == null) {
                uSDKLogger.e("CTL", "P2P", "No this device<%s>!!!", deviceInfo.getDeviceId());
                return;
            }
            final CloudDevice cloudDevice = (CloudDevice) device;

            final byte[] transData;
            try {
                // Android's Base64.decode throws IllegalArgumentException on malformed input,
                // which is why that exception is caught here.
                transData = Base64.decode(data, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                uSDKLogger.e("CTL", "P2P", "Base64 decode fail when notifyResourceData!!!");
                return;
            }

            // The decoded bytes reach the DataListener on a MainThreadRunner worker rather than on
            // the thread that raised the event. The listener is read inside the task, so one set
            // or cleared in the meantime is the one used.
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    DataListener receiver = cloudDevice.getDataListener();
                    if (receiver == null) {
                        uSDKLogger.e("CTL", "P2P", "receiver is null");
                    } else {
                        receiver.onDataReceived(transId, transData);
                    }
                }
            });
        }

        @Override
        public void onResourceEvent(final long handle, final int event) {
            uSDKLogger.i("CTL","P2P","notifyResourceEvent handle %d, event %d",handle,event);
        }
    };

    /**
     * All session, device and request calls in this class go through this native sender.
     */
    private CloudControl nativeSender = CloudControl.getInstance();

    /**
     * Native resource channel: connect2 and disconnect work on handles, subscribeResource2 and
     * unsubscribeResource2 on URLs under a handle.
     */
    private ResourceControl p2pService = ResourceControl.getInstance();

    /**
     * Builds a timed callback from TimedCallback.getRemainingTime() and a 5 * 1000 value. On each
     * tick it ends the cycle if an earlier ping worked or the state is CONNECT_FAILED; otherwise
     * it reports failure and pings the server host again.
     */
    private void scheduleReconnect() {
        TimedCallback.TimedCallbackAdapter<Void> callback = new TimedCallback.TimedCallbackAdapter<Void>(TimedCallback.getRemainingTime(), 5 * 1000) {
            private boolean pingSucceeded;

            @Override
            public void scheduleNext() {
                // compareAndSet(false, true) lets just one cycle start; later calls return without
                // scheduling until onResult or onTick resets the flag.
                if (!reconnecting.compareAndSet(false, true)) {
                    return;
                }
                super.scheduleNext();
            }

            @Override
            public void onResult(CommonResult<Void> result) {
                reconnecting.set(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // pingSucceeded is written by the ping callback, so a tick sees the result of a
                // ping started on an earlier tick.
                if (pingSucceeded) {
                    reconnecting.set(false);
                    return;
                }
                // When the cloud state is CONNECT_FAILED, the loop stops and a DI trace node with
                // code "-19001" is added, provided a trace can be created.
                if (ConnectState.CONNECT_FAILED == connectState) {
                    reconnecting.set(false);
                    Trace trace = Trace.createDITrace();
                    if (trace == null) {
                        return;
                    }
                    DITraceNode node = new DITraceNode("common", "networkState", "", "-19001", ConnectionInfo.getInstance().getDeviceId());
                    node.add("sys", TraceSystem.USDK.name());
                    trace.addDITraceNode(node);

                } else {
                    // While the state is anything but CONNECT_FAILED, each tick reports a failure
                    // and starts a new ping, so the result of this ping is read on the next tick.
                    notifyFailure();
                    uSDKLogger.d("ping gw start...");
                    pingGateway(new ICallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            uSDKLogger.d("ping gw success");
                            pingSucceeded = true;
                        }

                        @Override
                        public void onFailure(uSDKError error) {
                            uSDKLogger.d("ping gw failure");
                            pingSucceeded = false;
                        }
                    });
                }

            }
        };
        callback.scheduleNext();
    }

    /**
     * Pings the host from serverUrl once and calls back success only if that one packet came back.
     * With no serverUrl it returns without calling back at all.
     */
    private void pingGateway(final ICallback<Void> callback) {
        if (TextUtils.isEmpty(serverUrl)) {
            return;
        }
        String host = serverUrl.replaceFirst("http(s)?://", "");
        ArrayList<String> hosts = new ArrayList<>(1);
        hosts.add(host);
        Pinger.PingerBuilder pb = new Pinger.PingerBuilder();
        // One host, one 64-byte packet, a 5-second timeout, no repeating, so results holds one
        // entry and a receive count of 1 means the reply came back.
        pb.setHosts(hosts).setTimeout(5 * 1000).setCountAndSize(1, 64).setContinuous(false).build().ping(new Pinger.PingListener() {

            @Override
            public void onResults(List<PingResult> results) {
                if (results.get(0).getReceiveCount() == 1) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new uSDKError(-1));
                }
            }

            @Override
            public void onMessage(String message) {
                // Any message from the pinger counts as failure, so the callback may run both here
                // and in onResults.
                callback.onFailure(new uSDKError(-1));
            }

            @Override
            public void onLossRate(double rate) {
            }
        });

    }

    private void setConnectState(ConnectState state) {
        this.connectState = state;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public void setEventListener(CloudSessionListener listener) {
        eventListener = listener;
    }

    /**
     * Creates the native cloud user and then tries to start it, returning the start result. A call
     * made while the state is ALREADY_CREATE or ALREADY_START returns RET_USDK_OK without touching
     * the native side.
     */
    public ErrorConst create2(String appKey, String serverUrl, int flag) {
        if (isModuleStarted()) { // 已经创建，还进来的直接返回成功
            uSDKLogger.d("CTL", "CLOUD", "CloudControlService create already create");
            return ErrorConst.RET_USDK_OK;
        }

        // An empty serverUrl keeps any earlier stored value; a non-empty one is kept lowercased
        // for pingGateway. The native call below still gets the argument as passed.
        if (!TextUtils.isEmpty(serverUrl)) {
            this.serverUrl = serverUrl.toLowerCase();
        }
        String pid = ProcessUtils.getProcessName(getContext());

        uSDKLogger.d("CTL", "CLOUD", "CloudControlService create(%s,%s,%d)", pid, serverUrl, flag);
        int ret = nativeSender.createUser(pid, appKey, serverUrl, flag);
        uSDKLogger.d("CTL", "CLOUD", "CloudControlService create(%s,%s,%d) ret %d.", pid, serverUrl, flag, ret);

        // A non-zero native code maps to its ErrorConst, and state is left as it was, so a later
        // create2 can try again.
        if (ret != 0) {
            return ErrorConst.getErrorConstById(ret); // 创建失败
        }

        state = ServiceState.ALREADY_CREATE; // 创建等于成功
        NetworkMonitor.getSingleInstance().addNetworkListener(appContext, networkListener);
        // If create2 is called on the main thread, the state stays ALREADY_CREATE and the
        // main-thread error is returned; startService can then finish the start from the
        // dispatcher thread.
        return tryStart(); // 走到这里等于创建成功，然后返回startService的结果
    }

    /**
     * Runs tryDelete on the MessageDispatcher handler and reports its result; a null callback
     * means the result is only logged.
     */
    public void deleteService(final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst ret = tryDelete();
                if (null == callback) {
                    uSDKLogger.i("CTL", "CLOUD", "userDelete callback is null," + "so give up this callback.");
                    return;
                } else {
                    CallbackUtils.simpleCallback(callback, ret);
                }
            }
        });
    }

    /**
     * The restart listener is removed before the state check, so even a refused delete stops
     * network-triggered restarts. Deleting is only allowed after a stop; in any other state the
     * result is ERR_MODULE_STOPPED.
     */
    private ErrorConst tryDelete() {
        NetworkMonitor.getSingleInstance().rmNetworkListener(appContext, networkListener);
        if (state != ServiceState.ALREADY_STOP) {
            return ErrorConst.ERR_MODULE_STOPPED;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("CTL", "CLOUD", "tryDelete error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryDelete");
        nativeSender.deleteUser();
        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryDelete ret <void>.");

        // Once ALREADY_DELETE is set, tryDisconnectDevice clears device reservations without
        // calling the native logout.
        state = ServiceState.ALREADY_DELETE;
        return ErrorConst.RET_USDK_OK;
    }

    /**
     * Posts tryStart to the dispatcher handler, the same path the lifecycle methods share, and
     * reports the result.
     */
    public void startService(final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst ret = tryStart();
                if (null == callback) {
                    uSDKLogger.i("CTL", "CLOUD", "userStart callback is null," + "so give up this callback.");
                    return;
                } else {
                    CallbackUtils.simpleCallback(callback, ret);
                }
            }
        });
    }

    /**
     * Allowed only from ALREADY_CREATE and off the main thread. The state becomes ALREADY_START
     * only when the native start maps to RET_USDK_OK, so a failed start can be retried.
     */
    private ErrorConst tryStart() {
        if (state != ServiceState.ALREADY_CREATE) {
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("CTL", "CLOUD", "tryStart error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryStart.");
        int ret = nativeSender.startUser();
        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryStart ret %d.", ret);

        ErrorConst errorConst = ErrorConst.getErrorConstById(ret);
        if (errorConst == ErrorConst.RET_USDK_OK)
            state = ServiceState.ALREADY_START;
        return errorConst;
    }

    /**
     * Posts tryStop to the dispatcher handler and reports its result, unless the callback is null.
     */
    public void stopService(final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst ret = tryStop();
                if (null == callback) {
                    uSDKLogger.i("CTL", "CLOUD", "userStop callback is null," + "so give up this callback.");
                    return;
                } else {
                    CallbackUtils.simpleCallback(callback, ret);
                }
            }
        });
    }

    /**
     * Allowed only from ALREADY_START and off the main thread; a non-OK native result leaves the
     * state at ALREADY_START.
     */
    private ErrorConst tryStop() {
        if (state != ServiceState.ALREADY_START) {
            return ErrorConst.ERR_MODULE_STOPPED;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("CTL", "CLOUD", "tryStop error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryStop");
        int ret = nativeSender.stopUser();
        uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryStop ret %d.", ret);

        ErrorConst errorConst = ErrorConst.getErrorConstById(ret);
        if (errorConst == ErrorConst.RET_USDK_OK)
            state = ServiceState.ALREADY_STOP;
        return errorConst;
    }

    /**
     * Posts the device login to the dispatcher handler. isDisconnectOnTimeOut reaches
     * tryConnectDevice2, which stores it on the device with setPending.
     */
    public void connectDevice(final String deviceId, final String token, final boolean isDisconnectOnTimeOut, final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst ret = tryConnectDevice2(deviceId, token, isDisconnectOnTimeOut);
                if (null == callback) {
                    uSDKLogger.i("CTL", "CLOUD", "connectDevice callback is null," + "so give up this callback.");
                    return;
                } else {
                    CallbackUtils.simpleCallback(callback, ret);
                }
            }
        });
    }

    /**
     * Logs a device into the cloud session. This needs a started session, a worker thread, a known
     * device and a device that is not a sub-device; sub-devices get
     * ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT.
     */
    protected ErrorConst tryConnectDevice2(final String deviceId, final String token, final boolean isConnectOnTimeOut) {
        if (state != ServiceState.ALREADY_START) {
            return ErrorConst.ERR_MODULE_UNSTARTED;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("CTL", "CLOUD", "tryConnectDevice error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        ControlDevice device = getDevice(deviceId);
        if (device == null) {
            uSDKLogger.e("CTL", "CLOUD", "try to connect a not find device<id=%s>!!", deviceId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (device.isSubDevice()) {
            uSDKLogger.e("CTL", "CLOUD", "try to connect a sub device<id=%s, sub=%d>!!", deviceId, device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        // Locking the device makes the reserved check, the native login and the reserved update
        // one step with respect to tryDisconnectDevice, which locks the same object.
        synchronized (device) {
            // A reserved device is already logged in, so a second connect returns RET_USDK_OK
            // without logging in again.
            if (device.isReserved()) {
                uSDKLogger.d("CTL", "CLOUD", "try connect connected device id : %s, return ok", deviceId);
                return ErrorConst.RET_USDK_OK;
            }

            device.setPending(isConnectOnTimeOut);

            uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryConnectDevice(%s).", deviceId);
            int ret = nativeSender.login(deviceId, token);
            uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryConnectDevice(%s) ret %d.", deviceId, ret);

            // Only a native code equal to RET_USDK_OK's id marks the device reserved; other codes
            // map to their ErrorConst and leave it free.
            if (ret == ErrorConst.RET_USDK_OK.getErrorId()) {
                device.setReserved(true);
            }
            return ErrorConst.getErrorConstById(ret);
        }
    }

    /**
     * Posts the logout to the dispatcher handler. On RET_USDK_OK it also calls onDisconnect on the
     * device, including the case where the device was not logged in.
     */
    public void disconnectDevice(final String deviceId, final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorConst ret = tryDisconnectDevice(deviceId);
                if (ErrorConst.RET_USDK_OK == ret) {
                    ControlDevice device = deviceMap.get(deviceId);
                    if (device != null) {
                        device.onDisconnect();
                    }
                }
                if (null == callback) {
                    uSDKLogger.w("disConnect callback is null,so give up this callback.");
                    return;
                } else {
                    CallbackUtils.simpleCallback(callback, ret);
                }
            }
        });
    }

    /**
     * Unlike connecting, this does not check that the session is started; it needs only a worker
     * thread, a known device and a device that is not a sub-device.
     */
    protected ErrorConst tryDisconnectDevice(String deviceId) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            uSDKLogger.e("CTL", "CLOUD", "tryDisConnectDevice error, this thread is UI Thread!");
            return ErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
        }

        ControlDevice device = getDevice(deviceId);
        if (device == null) {
            uSDKLogger.e("CTL", "CLOUD", "try to disconnect a not find device<id=%s>!!", deviceId);
            return ErrorConst.ERR_USDK_DEVICE_NOT_FOUND;
        }

        if (device.isSubDevice()) {
            uSDKLogger.e("CTL", "CLOUD", "try to disconnect a sub device<id=%s, sub=%d!!", deviceId, device.getSubDeviceInfo().getSubDeviceType());
            return ErrorConst.ERR_USDK_SUBDEVICE_DO_NOT_NEED_CONNECT;
        }

        synchronized (device) {
            // Disconnecting a device that is not reserved counts as success.
            if (!device.isReserved()) {
                uSDKLogger.d("CTL", "CLOUD", "try disconnect un connect device id : %s, return ok", deviceId);
                return ErrorConst.RET_USDK_OK;
            }

            // After delete there is no native session, so the reservation is cleared locally and
            // success is returned.
            if (state == ServiceState.ALREADY_DELETE) {
                device.setReserved(false);
                return ErrorConst.RET_USDK_OK;
            }

            uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryDisConnectDevice(%s)", deviceId);
            int ret = nativeSender.logout(deviceId);
            uSDKLogger.d("CTL", "CLOUD", "CloudControlService tryDisConnectDevice(%s) ret %d.", deviceId, ret);

            if (ret == ErrorConst.RET_USDK_OK.getErrorId()) {
                device.setReserved(false);
            }
            return ErrorConst.getErrorConstById(ret);
        }
    }
    /**
     * Pipe type 1 is also written as "pipe" into trace nodes from onTraceCallback.
     */
    @Override
    protected int getPipeType() {
        return 1;
    }

    /**
     * Sub-device creation is left to the CloudDevice itself; every device here must be a
     * CloudDevice.
     */
    @Override
    protected ControlDevice createSubDevice(ControlDevice device, int subInt) {
        return ((CloudDevice) device).createSubDevice(subInt);
    }

    @Override
    protected int getDefaultErrorId() {
        return DEFAULT_ERROR_ID;
    }

    /**
     * The cloud pipe passes empty strings for the address arguments of the base read, so addr is
     * not used.
     */
    @Override
    public void sendAttrRead(final String deviceId, final String addr, final String devType, final int timeout, final Trace trace, final ArrayList<Integer> attrIds, final ICallback<String> callback) {
        readDeviceAttribute(nativeSender, deviceId, "", "", devType, timeout, trace, attrIds, callback);
    }

    /**
     * As with reads, the addr argument is replaced by empty strings before the base write.
     */
    @Override
    public void sendAttrWrite(final String deviceId, final String addr, final String devType, final String attrValues, final int timeout, final Trace trace, final ArrayList<Integer> attrId, final ErrorOnlyCallback callback) {
        writeDeviceAttribute(nativeSender, deviceId, "", "", devType, attrValues, timeout, trace, attrId, callback);
    }

    /**
     * Runs the device operation through the base service with the native sender and empty address
     * arguments.
     */
    @Override
    public void sendDeviceOper(final String deviceId, final String addr, final String devType, final ArrayList<DeviceArgument> byteList, final int timeout,
                               final Trace trace, final ErrorOnlyCallback callback) {
        execOperation(nativeSender, deviceId, "", "", devType, byteList, timeout, trace, callback);
    }

    /**
     * Named operation, sent through the base service like sendDeviceOper, with empty address
     * arguments.
     */
    @Override
    public void sendDeviceOperWithName(final String deviceId, final String addr, final String devType, final ArrayList<DeviceArgument> byteList, final int timeout,
                                       final Trace trace, String execName, ErrorOnlyCallback callback) {
        execDeviceOperation(nativeSender, deviceId, "", "", devType, byteList, timeout, trace, execName, callback);
    }

    /**
     * The cloud pipe has no bind-info request: on a worker it always calls back with
     * ERR_USDK_NOT_SUPPORT and the empty result's message.
     */
    @Override
    public void sendAttrRequest(final String deviceId, final String subProdType, final int subId, final String table, final int timeout, final DeviceProtocol protocol, final boolean async,
                                final TraceNode trace, final BindInfoCallback callback) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CloudResult cloudResult = new CloudResult();
                cloudResult.errorCode = ErrorConst.ERR_USDK_NOT_SUPPORT;
                if (null != callback) {
                    callback.onBindInfo(cloudResult.errorCode, cloudResult.message);
                } else {
                    uSDKLogger.w("getDeviceBindInfo callback is null,so give up callback");
                }
            }

        });
    }

    /**
     * Network quality is queried through the base service with the native sender.
     */
    @Override
    public void queryNetworkQuality(final String deviceId, final int timeout, final Trace trace,
                                    final ICallback<NetworkQualityInfo> callback) {
        getNetworkQuality(nativeSender, deviceId, timeout, trace, callback);
    }

    /**
     * First step of a subscription: asks the device for its channel details with a "getResInfo"
     * operation, then passes the reply to subscribeResourceAsync. A session that is not started,
     * an unknown device or a null url is answered at once with the matching error.
     */
    public void subscribeResource(final String deviceId, final String url, final ResultCallback<DeviceInfo> callback) {
        if (!isModuleStarted()) {
            callbackWithError(ErrorConst.ERR_MODULE_UNSTARTED, callback);
            return;
        }

        final ControlDevice device = deviceMap.get(deviceId);
        if (device == null) {
            uSDKLogger.e("CTL", "P2P", "subscribeResource device not found in deviceMap ");
            callbackWithError(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND, callback);
            return;
        }
        if (url == null) {
            uSDKLogger.e("CTL", "P2P", "subscribeResource resName is null ");
            callbackWithError(ErrorConst.ERR_USDK_INVALID_PARAM, callback);
            return;
        }

        final Trace trace = Trace.createDITrace();
        final long startTime = System.currentTimeMillis();
        final TraceRecorder recorder = new TraceRecorder(trace, "getResInfo", device, null);

        //request
        DeviceOperReq req = createDeviceOperReq();
        // The url is both the name and the value of the single operation argument, and the request
        // uses a 15-second timeout, matching the send call below.
        req.setNativeSender(nativeSender);
        req.setDevId(deviceId);
        req.setOp("getResInfo");
        ArrayList<OperArgs> args = new ArrayList<>(1);
        args.add(new OperArgs(url, url));
        req.setArgs(args);
        req.setTimeout(15);
        req.setTraceId(trace == null ? null: trace.getTraceId());

        //callback
        FailureRespCallback respCallback = new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp basicResp) {
                // RequestSender hands every reply to this callback, including successful ones;
                // only errNo 0 continues to the channel binding.
                DeviceOperResp resp = (DeviceOperResp)basicResp;
                // The trace is recorded before the error check, so failed replies are traced too.
                recorder.recordTrace(new uSDKError(resp.getErrNo()), System.currentTimeMillis() - startTime);
                if (resp.getErrNo() != 0) {
                    callbackWithError(ErrorConst.getErrorConstById(resp.getErrNo()), callback);
                    return;
                }

                subscribeResourceAsync(deviceId, resp, url, callback);
            }
        };

        RequestSender.getInstance().send(req, 15, respCallback);
    }


    /**
     * Variant for callers that want only an error code: adapts the DeviceInfo result to
     * RET_USDK_OK.
     */
    public void subscribeResource(final String deviceId, final String url, final ErrorOnlyCallback callback) {
        subscribeResource(deviceId, url, new ResultCallback<DeviceInfo>() {
            @Override
            public void onError(ErrorConst result) {
                CallbackUtils.simpleCallback(callback, result);
            }

            @Override
            public void onSuccess(DeviceInfo result) {
                CallbackUtils.simpleCallback(callback, ErrorConst.RET_USDK_OK);
            }
        });
    }

    /**
     * Runs on the dispatcher handler. Finds the channel entry of this device whose subscription
     * list holds the url; if several match, the last one seen is used. With no match the answer is
     * ERR_INTERNAL.
     */
    public void unsubscribeResource(final String deviceId, final String url, final ErrorOnlyCallback callback) {
        MessageDispatcher.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = null;
                for (Long handle : resourceMap.keySet()) {
                    DeviceInfo info = resourceMap.get(handle);
                    if (info.getDeviceId().equals(deviceId)) {
                        if (info.getSubDeviceIds().contains(url)) {
                            deviceInfo = info;
                        }
                    }
                }

                if (deviceInfo == null) {
                    CallbackUtils.simpleCallback(callback, ErrorConst.ERR_INTERNAL);
                    return;
                }

                // updateTime holds the channel handle, so the unsubscribe targets the channel that
                // carries this url.
                p2pService.unsubscribeResource2(deviceInfo.getUpdateTime(), url);
                //从P2PInfo中删除
                deviceInfo.removeSubDevice(url);

                //如果P2PInfo中没有订阅，则从map中删除
                if (deviceInfo.getSubDeviceIds().isEmpty()) {
                    // The last url on a channel closes it: the native handle is disconnected and
                    // the entry leaves the map, so a later subscribe connects afresh.
                    p2pService.disconnect(deviceInfo.getUpdateTime());
                    resourceMap.remove(deviceInfo.getUpdateTime());
                }

                CallbackUtils.simpleCallback(callback, ErrorConst.RET_USDK_OK);
            }
        });
    }

    /**
     * The cloud pipe has no local link to drop, so this always calls back
     * ERR_USDK_DEVICE_NOT_LOCAL on a worker.
     */
    public void disconnectNotLocal(final ErrorOnlyCallback callback) {
        MainThreadRunner.startWorker().enqueue(new Runnable() {
            @Override
            public void run() {
                CallbackUtils.simpleCallback(callback,ErrorConst.ERR_USDK_DEVICE_NOT_LOCAL);
            }

        });
    }

    /**
     * Detaches the session listener, so the client that set it gets no more cloud events.
     */
    public void close() {
        setEventListener(null);
    }

    /**
     * Handle of the native cloud sender, passed through as is.
     */
    public long getNativeId() {
        return nativeSender.getHandle();
    }

    /**
     * Counts both created and started as running, so subscriptions and cache requests are accepted
     * as soon as create2 succeeds, before the start finishes.
     */
    @Override
    protected boolean isModuleStarted() {
        return ServiceState.ALREADY_CREATE== state || ServiceState.ALREADY_START == state;
    }

    /**
     * Asks the cloud to send the cached alarms for a device, with a 5-second timeout. The callback
     * gets null on errNo 0, or the converted error. The trace check below only logs and never
     * stops the request.
     */
    public void getCacheAlarm(final String productId, final Trace trace, final ICallback<Void> callback) {
        if (!isModuleStarted()) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED.toError());
            return;

        }

        final ControlDevice device = getDevice(productId);
        if (device == null) {
            uSDKLogger.e("getNetworkQuality device not found in deviceMap ");
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
            return;

        }
        if (TraceManager.getInstance().isDiEnabled()) {
            if (trace == null || TextUtils.isEmpty(trace.getTraceId())) {
                uSDKLogger.d("enable ditrace,but ditrace is null or traceId is null");
            }
        }

        final long startTime = System.currentTimeMillis();
        // The recorder is built before sending so the reply handler can record elapsed time
        // against this device.
        final TraceRecorder recorder = new TraceRecorder(trace, "getCacheAlarm", device, null);

        GetCloudCacheAlarmReq getCacheAlarmReq = new GetCloudCacheAlarmReq();
        getCacheAlarmReq.setTimeout(5);
        // Without a trace, the trace id sent is the empty string rather than null.
        getCacheAlarmReq.setTraceId(trace==null?"":trace.getTraceId());
        getCacheAlarmReq.setNativeSender(nativeSender);
        getCacheAlarmReq.setDevId(productId);
        RequestSender.getInstance().send(getCacheAlarmReq, 5, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp response) {
                recorder.recordTrace(new uSDKError(response.getErrNo()), System.currentTimeMillis() - startTime);
                
                GetCloudCacheAlarmResp alarmResp = (GetCloudCacheAlarmResp) response;
                // Any non-zero errNo goes through ErrorConverter, so the caller gets the full SDK
                // error rather than a bare code.
                if (alarmResp.getErrNo() != 0) {
                    uSDKError err = ErrorConverter.toSdkError(alarmResp);
                    CallbackUtils.failureCallback(callback, err);
                    return;
                }
                CallbackUtils.successCallback(callback, null);

            }
        });
    }

    /**
     * Same flow as getCacheAlarm for cached properties: checks, a 5-second request, then success
     * with null or the converted error.
     */
    public void getCacheProperty(final String productId, final Trace trace, final ICallback<Void> callback) {
        if (!isModuleStarted()) {
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_MODULE_UNSTARTED.toError());
            return;

        }

        final ControlDevice device = getDevice(productId);
        if (device == null) {
            uSDKLogger.e("getNetworkQuality device not found in deviceMap ");
            CallbackUtils.failureCallback(callback, ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.toError());
            return;

        }
        if (TraceManager.getInstance().isDiEnabled()) {
            if (trace == null || TextUtils.isEmpty(trace.getTraceId())) {
                uSDKLogger.d("enable ditrace,but ditrace is null or traceId is null");
            }
        }

        final long startTime = System.currentTimeMillis();
        final TraceRecorder recorder = new TraceRecorder(trace, "getCacheProperty", device, null);

        GetCloudCachePropertyReq getCacheuReq = new GetCloudCachePropertyReq();
        getCacheuReq.setTimeout(5);
        getCacheuReq.setTraceId(trace==null?"":trace.getTraceId());
        getCacheuReq.setNativeSender(nativeSender);
        getCacheuReq.setDevId(productId);
        RequestSender.getInstance().send(getCacheuReq, 5, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp response) {
                recorder.recordTrace(new uSDKError(response.getErrNo()), System.currentTimeMillis() - startTime);
                GetCloudCachePropertyResp cacheResp = (GetCloudCachePropertyResp) response;
                if (cacheResp.getErrNo() != 0) {
                    uSDKError err = ErrorConverter.toSdkError(cacheResp);
                    CallbackUtils.failureCallback(callback, err);
                    return;
                }
                CallbackUtils.successCallback(callback, null);

            }
        });
    }


    /**
     * Binds a device to a user through the cloud, using the token from ContextProvider. On success
     * the callback gets the device id back; any other converted result is passed to onFailure.
     */
    public void bindDevice(final String devId, String uid, int timeout, String traceId,
                           final ICallback<String> callback) {
        CloudBindDeviceReq req = new CloudBindDeviceReq();
        req.setDevId(devId);
        req.setUplusId(uid);
        req.setToken(ContextProvider.getInstance().getToken());
        req.setTimeout(timeout);
        req.setTraceId(traceId);
        req.setNativeSender(nativeSender);
        RequestSender.getInstance().send(req, timeout, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp resp) {
                //callback
                CloudBindDeviceResp bindResp = (CloudBindDeviceResp) resp;
                // The converted error is compared with RET_USDK_OK, so a successful reply takes
                // the success path even though it arrives in onFailure.
                uSDKError err = ErrorConverter.toSdkError(bindResp);
                if (err.equals(ErrorConst.RET_USDK_OK)) {
                    CallbackUtils.successCallback(callback, devId);
                } else {
                    CallbackUtils.failureCallback(callback, err);
                }
            }
        });
    }

    /**
     * Sends a device list query asking for one entry with a 5-second timeout.
     */
    public void getDeviceList() {
        CloudGetDeviceListReq req = new CloudGetDeviceListReq();
        req.setTimeout(5);
        req.setQueryNum(1);
        RequestSender.getInstance().send(req, 5, new FailureRespCallback() {
            @Override
            public void onFailure(BasicResp resp) {

            }
        });
    }

    /**
     * Stops and then starts the session. A successful stop puts the state back to ALREADY_CREATE
     * so tryStart accepts it; a failed stop leaves ALREADY_START, and the start then returns
     * ERR_MODULE_UNSTARTED. The start error wins over the stop result. synchronized keeps two
     * network events from interleaving restarts.
     */
    private synchronized ErrorConst restartService() {
        ErrorConst errorConst1 = tryStop();

        if (errorConst1 != ErrorConst.RET_USDK_OK) {
            uSDKLogger.e("CTL", "CLOUD", "restartService fail<%s> when stop", errorConst1);
        } else {
            state = ServiceState.ALREADY_CREATE;
        }

        ErrorConst errorConst2 = tryStart();
        if (errorConst2 != ErrorConst.RET_USDK_OK) {
            uSDKLogger.e("CTL", "CLOUD", "restartService fail<%s> when start", errorConst2);
        }
        return errorConst2 != ErrorConst.RET_USDK_OK ? errorConst2 : errorConst1;
    }

    /**
     * Runs on a background task, which passes the main-thread checks in tryStop and tryStart. Only
     * a started session is restarted; created, stopped or deleted sessions are left alone.
     */
    private void restartServiceAsync() {
        new BackgroundTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                if (state == ServiceState.ALREADY_START) {
                    uSDKLogger.d("CTL", "CLOUD", "restartService " + restartService());
                } else {
                    uSDKLogger.d("CTL", "CLOUD", "restartService no need");
                }
                return null;
            }
        }.execute();
    }

    /**
     * Linear search for the handle whose entry has this channel id; returns null when none
     * matches.
     */
    private Long findResourceKey(final String typeId) {
        for (Long handle : resourceMap.keySet()) {
            DeviceInfo device = resourceMap.get(handle);
            if (device == null) {
                return null;
            }

            if (device.getTypeId().equals(typeId)) {
                return handle;
            }
        }

        return null;
    }

    /**
     * 监听网络变化，重新订阅
     */
    private void registerNetworkListener() {
        // Added once in the constructor and never removed, so channels are reconnected on every
        // connectivity gain for the life of the process, whatever the session state.
        NetworkMonitor.getSingleInstance().addNetworkListener(ContextProvider.getInstance().getContext(), new INetWorkStateListener() {
            @Override
            public void onConnectToWifi() {
                reSubscribeAll();
            }

            @Override
            public void onSwitchWifi() {
                reSubscribeAll();
            }

            @Override
            public void onConnectToETHERNET() {
                reSubscribeAll();
            }

            @Override
            public void onNetWorkApEnable() {
                reSubscribeAll();
            }

            @Override
            public void onNetWorkDisConnect() {
            }
        });
    }

    /**
     * 绑定p2p
     */
    private ErrorConst bindResourceHandle(final String deviceId, final DeviceOperResp operResp, final String url) {
        // A known channel id reuses its open handle, so a second url on the same channel shares
        // one connection. A null or 0 handle opens a new one.
        Long handle = findResourceKey(operResp.getChannelId());
        if (handle == null || handle == 0) {
            //connect
            handle = p2pService.connect2(ContextProvider.getInstance().getUserId(), operResp.getAddr(), operResp.getPort(),
                operResp.getChannelId(), operResp.getPassword());
            // connect2 returns a handle above 0 on success. Zero or a negative value is taken as
            // an error id, for example -3 becomes getErrorConstById(-3).
            if (handle <= 0) {
                return ErrorConst.getErrorConstById(handle.intValue());
            } else {
                //connect after
                DeviceInfo deviceInfo = resourceMap.get(handle);
                // A handle already in the map keeps its entry; a new one gets an entry holding the
                // connection details that reSubscribeAll uses to reconnect.
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo();
                    deviceInfo.setTypeId(operResp.getChannelId());
                    deviceInfo.setUplusId(operResp.getAddr());
                    deviceInfo.setOnline(operResp.getPort());
                    deviceInfo.setToken(operResp.getPassword());
                    deviceInfo.setUpdateTime(handle);
                    deviceInfo.setDeviceId(deviceId);
                    deviceInfo.setSubDeviceIds(new ArrayList<String>());
                    resourceMap.put(handle, deviceInfo);
                }
                // The URL is added to the entry's subscription list on both paths.
                deviceInfo.addSubDevice(url);
            }
        } else {
            DeviceInfo deviceInfo = resourceMap.get(handle);
            // If the entry vanished between the lookup and now, the url is not recorded, but the
            // subscribe below still uses the handle.
            if (deviceInfo != null) {
                deviceInfo.addSubDevice(url);
            }
        }

        //subscribe
        return ErrorConst.getErrorConstById(p2pService.subscribeResource2(handle, url));
    }

    /**
     * 异步绑定p2p
     */
    private void subscribeResourceAsync(final String deviceId, final DeviceOperResp operResp, final String url, final ResultCallback<DeviceInfo> callback) {
        // Runs bindResourceHandle in the background and answers the caller in onPostExecute. On
        // success the entry is looked up again by channel id and returned; if it is gone the
        // result is ERR_INTERNAL.
        new BackgroundTask<Void, Void, ErrorConst>(-2) {
            @Override
            protected ErrorConst doInBackground(Void... params) {
                return bindResourceHandle(deviceId, operResp, url);
            }

            @Override
            protected void onPostExecute(ErrorConst errorConst) {
                if (callback == null) {
                    return;
                }

                if (errorConst != ErrorConst.RET_USDK_OK) {
                    callbackWithError(errorConst, callback);
                } else {
                    // A second search by channel id; if findResourceKey returns null,
                    // ConcurrentHashMap.get throws NullPointerException.
                    DeviceInfo deviceInfo = resourceMap.get(findResourceKey(operResp.getChannelId()));
                    if (deviceInfo == null) {
                        callbackWithError(ErrorConst.ERR_INTERNAL, callback);
                        return;
                    }

                    callback.onSuccess(deviceInfo);
                }
            }
        }.execute();
    }

    /**
     * 重新订阅资源
     */
    private void reSubscribeAll() {
        // With no channels there is nothing to reconnect, so no background task is started.
        if (resourceMap == null || resourceMap.size() == 0) {
            return;
        }

        // For each channel: disconnect the old handle, connect again with the stored details, move
        // the entry to the new handle, then subscribe each stored url again.
        new BackgroundTask<Void, Void, Void>(-2) {
            @Override
            protected Void doInBackground(Void... params) {

                // Iterates over a copy of the keys because the loop removes and adds map entries.
                for (Long handle : new ArrayList<>(resourceMap.keySet())) {
                    DeviceInfo deviceInfo = resourceMap.get(handle);
                    if (deviceInfo == null) {
                        continue;
                    }

                    //disconnect first
                    p2pService.disconnect(deviceInfo.getUpdateTime());

                    //connect
                    long newHandle = p2pService.connect2(ContextProvider.getInstance().getUserId(), deviceInfo.getUplusId(), deviceInfo.getOnline(),
                        deviceInfo.getTypeId(), deviceInfo.getToken());
                    // A failed reconnect skips the channel; its entry stays under the old handle,
                    // which was already disconnected.
                    if (newHandle <= 0) {
                        continue;
                    }

                    //after connect
                    deviceInfo.setUpdateTime(newHandle);
                    resourceMap.remove(handle);
                    resourceMap.put(newHandle, deviceInfo);

                    //resubscribe
                    for (String url : deviceInfo.getSubDeviceIds()) {
                        // Each url is subscribed again on the new handle; the native result is
                        // only logged.
                        int ret = p2pService.subscribeResource2(deviceInfo.getUpdateTime(), url);
                        uSDKLogger.d("CTL", "P2P", "reSubscribe handle:%d, res:%s, return:%d",
                            deviceInfo.getUpdateTime(), url, ret);
                    }
                }

                return null;
            }
        }.execute();
    }
}
