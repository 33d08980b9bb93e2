/*
 * Drives provisioning in which the phone's own hotspot carries a device onto the user's Wi-Fi, as
 * a lazily created singleton whose package-visible fields are shared with the tasks, receivers and
 * handlers it creates. setupWifiAP records the current network and opens the hotspot, and
 * discovery collects devices on it. switchAp fetches the device's Wi-Fi list, then sends the
 * network name and password to the device over CoAP. Afterwards a CoAP discovery chain waits for
 * the device on the phone's own network. Hotspot and switch results reach ApEventHandler on the
 * main looper, and context must be set before any receiver registers.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.config.ProvisionState;
import com.aliyun.alink.business.devicecenter.config.model.DCType;
import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.aliyun.alink.linksdk.tools.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 手机开热点DeviceInfo相关
 */
public class PhoneApConfigStrategy implements Provisioner {
    private static final String TAG = "AWSS-AlinkPhoneApConfigStrat";

    /**
     * Fixed SSID of the hotspot this code creates on API level 24 and below; it is passed with the
     * password below to createWifiApConfig.
     */
    private static final String kSetupApSsid = "aha";
    private static final String kSetupApPassword = "12345678";

    /**
     * What-codes for ApEventHandler; the two setup codes are package-visible because
     * ApStateReceiver posts them too.
     */
    static final int MSG_SETUP_ENABLE = 1;
    static final int MSG_SETUP_FAIL = 2;
    private static final int MSG_DISCOVERY = 3;
    private static final int MSG_SWITCHAPSUCC = 5;
    private static final int MSG_SWITCHAPFAIL = 6;
    private Context context;

    /**
     * Set by ApStateReceiver after it posts MSG_SETUP_ENABLE, and reset by setupWifiAP after it
     * asks for the hotspot, so the receiver reports enabled at most once per setup attempt.
     */
    boolean apEnableNotified = false;
    /**
     * True once startListenConfigSuccess has begun looking for the device; cleared by start and
     * cancel.
     */
    boolean listenSucceeded = false;
    /**
     * BSSID of the network the phone was on when setupWifiAP ran; switchAp fetches the device's
     * Wi-Fi list first only when this is non-empty.
     */
    String configWifiBssid = null;

    /**
     * True from start until cancel.
     */
    boolean configRunning = false;

    /**
     * Only ever set to true, by switchAp when authType is 0; start then listens for connectivity
     * changes instead of discovering devices.
     */
    private boolean oldHotspotFlow = false;

    /**
     * The single registered CoAP handler wrapping PhoneApDeviceFoundListener;
     * addProvisionOverListener removes any previous one before adding.
     */
    private CoapRequestHandler provisionOverListener = null;

    private DiscoveryChain discoveryChain = null;

    /**
     * Notify handler added by startDiscovery; stopDiscovery and the next startDiscovery remove it
     * before a new one is added.
     */
    private IAlcsCoAPResHandler splitResHandler = null;

    /**
     * Null when no discovery is running. startDiscovery creates it as a synchronized list so
     * single add, contains and clear calls don't interleave across threads, and stopDiscovery
     * drops it.
     */
    private List<LocalDevice> discoveredDevices = null;
    /**
     * Cancelled together through cancelRequest in stopDiscovery and cancel; a splitMessageId of -1
     * means there is no CoAP message to cancel.
     */
    AlcsCoAPRequest splitRequest = null;
    private AlcsCoAPRequest wifiListRequest = null;
    /**
     * Periodic Wi-Fi list task scheduled by switchAp; cancelled by unsubscribeWifiList and cancel.
     */
    private Future wifiListFuture = null;

    /**
     * Moves through IDLE, PREPARING (switchAp), PREPARED (switchSsid) and STARTED
     * (sendSwitchApRequest or start), then to FINISHED on failure or when the device is found;
     * cancel puts it back to IDLE.
     */
    private ProvisionState state = ProvisionState.IDLE;

    private BroadcastReceiver apStateReceiver;

    /**
     * Stays -1 until getWifiList sends a request; cancelRequest skips -1.
     */
    private long wifiListMessageId = -1;
    long splitMessageId = -1;

    private HotspotHelper.IPAPDiscoveryListener discoveryListener;
    private HotspotHelper.ISetupWifiAPListener setupListener;
    /**
     * Cleared after ApEventHandler delivers a success or failure, so any later switch message
     * finds it null and is dropped.
     */
    private ApConfigCallback callback;
    WifiManagerUtil wifiManagerUtil;
    private BroadcastReceiver connectReceiver;

    /**
     * Created with the instance and bound to the main looper, so every callback it delivers runs
     * on the UI thread, even when it was posted from receivers or executor tasks.
     */
    ApEventHandler eventHandler = new ApEventHandler();

    /**
     * Turns posted codes into listener and callback calls plus trace events. For the discovery and
     * switch-failure codes, an obj of the wrong type means no callback at all.
     */
    class ApEventHandler extends Handler {
        public ApEventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SETUP_ENABLE:
                    ALog.i(TAG, "handleMessage(),MSG_SETUP_ENABLE callback");
                    stopWifiAp();
                    // The success trace is sent only when a setup listener exists.
                    if (setupListener != null) {
                        setupListener.onEnable();
                        DcTraceHelper.sendTrace("ALP_phoneApEnableAPResult", new MapBuilder(2)
                                .put("code", "0")
                                .put("msg", "success")
                                .getMap());
                    }
                    break;
                case MSG_SETUP_FAIL:
                    ALog.w(TAG, "handleMessage(),MSG_SETUP_FAIL callback");
                    stopWifiAp();
                    if (setupListener != null) {
                        setupListener.onFail();

                        String msgString = "fail";
                        Object obj = msg.obj;
                        // The trace message is the reason string posted with the code, e.g.
                        // "WifiNotEnabled" from setupWifiAP; otherwise it is "fail".
                        if (obj instanceof String) {
                            msgString = (String) msg.obj;
                        }
                        DcTraceHelper.sendTrace("ALP_phoneApEnableAPResult", new MapBuilder(2)
                                .put("code", "-1")
                                .put("msg", msgString)
                                .getMap());
                    }
                    break;
                case MSG_DISCOVERY:
                    ALog.d(TAG, "handleMessage(),MSG_DISCOVERY callback");
                    if (discoveryListener != null && msg.obj instanceof LocalDevice) {
                        discoveryListener.onFound((LocalDevice) msg.obj);
                    }
                    break;
                case MSG_SWITCHAPSUCC:
                    ALog.i(TAG, "handleMessage(),MSG_SWITCHAPSucc callback");
                    // Clearing the callback makes any later switch message find it null and drop
                    // it.
                    if (callback != null) {
                        callback.onSucc();
                        callback = null;
                    }

                    DcTraceHelper.sendTrace("ALP_phoneApSwitchApResult", new MapBuilder(2)
                            .put("code", "0")
                            .put("msg", "success")
                            .getMap());
                    break;
                case MSG_SWITCHAPFAIL:
                    ALog.w(TAG, "handleMessage(),MSG_SWITCHAPFail callback");
                    // Only a DCErrorCode in obj delivers a failure; any other obj is dropped and
                    // the state is left as it is.
                    if (callback != null && msg.obj instanceof DCErrorCode) {
                        DCErrorCode errorCode = (DCErrorCode) msg.obj;
                        callback.onFail(errorCode.codeName);
                        callback = null;
                        ALog.w(TAG, "handleMessage(),MSG_SWITCHAPFail errorCode=" + errorCode);
                        // STARTED means the switch request was sent, so the failure counts as a
                        // provisioning failure. PREPARING or PREPARED counts as an add-device
                        // error. Any other state sends neither trace.
                        if (getState() == ProvisionState.STARTED) {
                            DcTraceHelper.sendTrace("ALP_phoneApSwitchApResult", new MapBuilder(2)
                                    .put("code", "-1")
                                    .put("msg", errorCode.msg)
                                    .getMap());

                            DcTraceHelper.sendTrace("ALP_provisionFailed", new MapBuilder()
                                    .put("code", String.valueOf(errorCode.code))
                                    .put("subCode", String.valueOf(errorCode.subcode))
                                    .put("msg", errorCode.msg)
                                    .getMap());
                        } else if (getState() == ProvisionState.PREPARING || getState() == ProvisionState.PREPARED) {
                            DcTraceHelper.sendTrace("ALP_addDeviceError", new MapBuilder()
                                    .put("code", String.valueOf(errorCode.code))
                                    .put("subCode", String.valueOf(errorCode.subcode))
                                    .put("msg", errorCode.msg)
                                    .getMap());
                        }
                        // Any failure that reaches a callback ends the flow, whatever the prior
                        // state.
                        setState(ProvisionState.FINISHED);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Posts after 10 ms on the main looper, carrying an optional data object such as a failure
         * reason string.
         */
        public void sendStateMessage(int what, Object data) {
            Message message = obtainMessage();
            message.what = what;
            message.obj = data;
            sendMessageDelayed(message, 10);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    static class InstanceHolder {
        private static final PhoneApConfigStrategy INSTANCE = new PhoneApConfigStrategy();
    }

    private PhoneApConfigStrategy() {
    }

    public static PhoneApConfigStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isOldHotspotFlow() {
        return oldHotspotFlow;
    }

    /**
     * Checks in order. A hotspot that is already on reports enabled. A phone not on Wi-Fi reports
     * WifiNotEnabled. Above API 24 it reports SetupAPNotSupport. Otherwise the hotspot is opened:
     * an immediate refusal reports setupWifiApFailed, and the later result comes from
     * ApStateReceiver.
     */
    public void setupWifiAP(Context context, HotspotHelper.ISetupWifiAPListener listener) {
        ALog.d(TAG, "setupWifiAP() call");
        this.context = context;
        this.setupListener = listener;
        if (wifiManagerUtil == null) {
            wifiManagerUtil = new WifiManagerUtil(context);
        }

        wifiManagerUtil.enableWifi();

        DcTraceHelper.putBaseTraceData("linkType", DCType.AlibabaPhoneAp.getName());

        DcTraceHelper.sendTrace("ALP_phoneApEnableAPStart", null);

        if (wifiManagerUtil.isWifiApEnabled()) {
            // 如果当前热点已经打开，直接调用成功接口。
            eventHandler.sendStateMessage(MSG_SETUP_ENABLE, null);
            return;
        }

        // Uses the application context from AppContextHolder, not the context passed in.
        boolean hasWiFiNet = NetworkTypeUtils.isWifi(AppContextHolder.getInstance().getContext());
        if (!hasWiFiNet) {
            ALog.e(TAG, "setupWifiAP(), Wifi not enabled.");
            if (eventHandler != null) {
                eventHandler.sendStateMessage(MSG_SETUP_FAIL, "WifiNotEnabled");
            }
            return;
        }

        // Saves the current network before the hotspot is opened. recoverWifi later reconnects to
        // configSsid, which switchAp overwrites with the target SSID.
        configSsid = WifiUtils.getCurrentSsid(context);
        configWifiBssid = RouterInfoManager.getInstance().getBssid();
        ALog.d(TAG, "configWifiBssid=" + configWifiBssid);

        // API level 24 is Android 7.0. Only up to that level does this code open the hotspot
        // itself; later versions get SetupAPNotSupport, so the user has to create the hotspot.
        if (Build.VERSION.SDK_INT <= 24) {
            // The receiver is registered before the hotspot is enabled so the state-change
            // broadcast is not missed.
            registerApStateReceiver();
            WifiConfiguration config = wifiManagerUtil.createWifiApConfig(kSetupApSsid,
                    kSetupApPassword, WifiManagerUtil.AP_CIPHER_TYPE, true);
            boolean apOpenSucc = wifiManagerUtil.setWifiApEnabled(config, true);
            if (apOpenSucc == false) {
                ALog.w(TAG, "setupWifiAP failed.");
                if (eventHandler != null) {
                    eventHandler.sendStateMessage(MSG_SETUP_FAIL, "setupWifiApFailed");
                    return;
                } else if (listener != null) {
                    listener.onFail();
                }
            }
            // Reset after the request so the first enabled broadcast from this attempt is
            // reported.
            apEnableNotified = false;
        } else {
            ALog.w(TAG, "setupWifiAP fail, request user to create hotspot." +
                    " api=" + Build.VERSION.SDK_INT);
            if (eventHandler != null) {
                eventHandler.sendStateMessage(MSG_SETUP_FAIL, "SetupAPNotSupport");
            }
        }
    }

    /**
     * 当前热点是否开启
     *
     * @return boolean
     */
    public boolean isWifiEnabled() {
        // Reports the hotspot state, not the Wi-Fi radio; returns false while no WifiManagerUtil
        // has been made.
        if (wifiManagerUtil == null) {
            return false;
        }
        return wifiManagerUtil.isWifiApEnabled();
    }

    /**
     * 关闭热点，以当前ssid重连
     *
     * @param context
     */
    public void recoverWifi(Context context) {
        // Stops listening to hotspot state first, even when the hotspot is already off and the
        // method returns early. Otherwise it re-enables Wi-Fi, closes the hotspot, restores the
        // saved Wi-Fi configuration and rejoins configSsid.
        ALog.i(TAG, "recoverWiFiConnect() call");
        if (wifiManagerUtil == null) {
            wifiManagerUtil = new WifiManagerUtil(context);
        }
        unregisterApStateReceiver();
        if (!isWifiEnabled()) {
            ALog.d(TAG, "recoverWiFiConnect ap not enabled, return.");
            return;
        }
        DcTraceHelper.sendTrace("ALP_phoneApRecoverWifiStart", null);
        enableWifi();
        wifiManagerUtil.closeWifiAp();
        wifiManagerUtil.restoreWifiConfig();

        stopWifiAp();

        reconnectWifi(configSsid);
    }

    /**
     * Registers at most one receiver and uses the context saved by setupWifiAP.
     */
    private void registerApStateReceiver() {
        if (apStateReceiver == null) {
            apStateReceiver = new ApStateReceiver(this);
            IntentFilter apStateChangedFilerIntent = new IntentFilter();
            apStateChangedFilerIntent.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            context.registerReceiver(apStateReceiver, apStateChangedFilerIntent);
        }
    }

    /**
     * Adds the CoAP listener for the device's announcement, then registers a connectivity receiver
     * only once; a receiver already present is kept with its earlier params and callback.
     */
    private void startConnectListening(ConfigParams params, ProvisionCallback callback) {

        // The cast holds for both callers: start checks the type first, and
        // startProvisionAfterSwitchAp takes P2PConfigParams.
        addProvisionOverListener((P2PConfigParams) params, callback);

        if (connectReceiver == null) {
            connectReceiver = new ConnectBroadcastReceiver(this, params, callback);
            IntentFilter apStateChangedFilerIntent = new IntentFilter();
            apStateChangedFilerIntent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(connectReceiver, apStateChangedFilerIntent);
        }
    }

    /**
     * Exceptions from unregistering are logged rather than thrown.
     */
    private void unregisterApStateReceiver() {
        try {
            if (apStateReceiver != null && context != null) {
                context.unregisterReceiver(apStateReceiver);
                apStateReceiver = null;
            }
        } catch (Exception e) {
            ALog.w(TAG, "unregisterAPBroadcast exception=" + e);
        }
    }

    /**
     * Failures from the hotspot helper are printed and swallowed so teardown paths continue.
     */
    private void stopWifiAp() {
        try {
            if (wifiManagerUtil != null) {
                wifiManagerUtil.stopWifiAp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableWifi() {
        try {
            if (wifiManagerUtil != null) {
                wifiManagerUtil.enableWifi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null SSID or when the phone is already on that network; any exception
     * from the lookup or connect is printed and swallowed.
     */
    void reconnectWifi(String ssid) {
        if (ssid == null) {
            ALog.d(TAG, "reconnectSpecificWifi ssid=null.");
            return;
        }
        try {
            if (wifiManagerUtil == null) {
                wifiManagerUtil = new WifiManagerUtil(context);
            }
            String currentSsid = WifiUtils.getCurrentSsid(context);
            if (ssid.equals(currentSsid)) {
                ALog.d(TAG, "reconnectSpecificWifi currentSsid=" + currentSsid);
                return;
            }

            wifiManagerUtil.connectWifi(ssid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterConnectReceiver() {
        try {
            if (connectReceiver != null && context != null) {
                context.unregisterReceiver(connectReceiver);
                connectReceiver = null;
            }
        } catch (Exception e) {
            ALog.w(TAG, "unregisterConnectiveBroadcast exception=" + e);
        }
    }

    /**
     * Discovery session flags: discovering guards the cancel in stopDiscovery, and
     * deviceFoundNotified limits the found trace to one per session.
     */
    private boolean discovering = false;
    private Future<?> discoverFuture = null;
    private boolean deviceFoundNotified = false;

    /**
     * Always stops any earlier session first, then starts fresh: an empty device list, a CoAP
     * subscription to device info notifications, a new PhoneApAhaNotifyHandler for this listener,
     * and one DeviceInfoGetTask submitted through ScheduledExecutors.
     */
    public void startDiscovery(HotspotHelper.IPAPDiscoveryListener discoveryListener) {
        stopDiscovery();
        if (discoveredDevices == null) {
            discoveredDevices = Collections.synchronizedList(new ArrayList<LocalDevice>());
        }
        discoveredDevices.clear();
        CoapClient.getInstance().subscribe("awssDeviceInfo", "/sys/awss/device/info/notify");
        discovering = true;
        deviceFoundNotified = false;
        this.discoveryListener = discoveryListener;
        if (splitResHandler != null) {
            CoapClient.getInstance().removeHandler(splitResHandler);
            splitResHandler = null;
        }

        splitResHandler = new PhoneApAhaNotifyHandler(discoveryListener);

        CoapClient.getInstance().addHandler(splitResHandler);
        startDiscoveryTask(discoveryListener);

    }

    /**
     * Returns a snapshot copy, or null rather than an empty list when nothing was found or
     * discovery is stopped.
     */
    public ArrayList<LocalDevice> getDiscoveredDevices() {
        if (discoveredDevices == null || discoveredDevices.size() == 0) {
            return null;
        }
        ArrayList<LocalDevice> discoveredDevicesCopy = new ArrayList<LocalDevice>();
        discoveredDevicesCopy.addAll(discoveredDevices);
        return discoveredDevicesCopy;
    }

    /**
     * Interrupts the discovery task, drops the device list so later adds are refused, removes the
     * notify handler, cancels any split request and unregisters the hotspot receiver. The handler
     * and request cleanup run even when no session is active.
     */
    public void stopDiscovery() {
        ALog.d(TAG, "stopDiscovery call.");
        if (discovering) {
            discoverFuture.cancel(true);
            discoverFuture = null;
            discovering = false;
            if (discoveredDevices != null) {
                discoveredDevices.clear();
            }
            discoveredDevices = null;
        }
        if (splitResHandler != null) {
            CoapClient.getInstance().removeHandler(splitResHandler);
            splitResHandler = null;
        }
        deviceFoundNotified = false;
        cancelRequest(splitRequest, splitMessageId);
        unregisterApStateReceiver();
        DcTraceHelper.sendTrace("ALP_phoneApDiscoveryStop", null);
    }

    /**
     * Submits the task once and keeps its Future so stopDiscovery can cancel it.
     */
    private void startDiscoveryTask(final HotspotHelper.IPAPDiscoveryListener discoveryListener) {
        discoverFuture = ScheduledExecutors.submit(new DeviceInfoGetTask(this));
    }

    /**
     * 设备未加入返回false
     * 设备已存在返回true并忽略
     * 设备发现返回false
     */
    public boolean addDiscoveredDevice(LocalDevice device) {
        // contains relies on LocalDevice equality to spot repeats. Worked case: device A first
        // returns false and sends the found trace, A again returns true, and device B returns
        // false with no trace; after stopDiscovery every call returns false.
        if (discoveredDevices == null) {
            return false;
        }
        if (discoveredDevices.contains(device)) {
            return true;
        }
        if (!deviceFoundNotified) {
            deviceFoundNotified = true;
            DcTraceHelper.sendTrace("ALP_phoneApDevFoundSucc", null);
        }
        discoveredDevices.add(device);
        return false;
    }

    /**
     * State of the switch step. configSsid is the network to rejoin, and wifiModel, when set,
     * supplies ssid or xssid to sendSwitchApRequest. switchAp resets switchInProgress and
     * wifiListFinished, which switchSsid and unsubscribeWifiList set; startProvisionAfterSwitchAp
     * and startProvisionOverDeviceInfo set the last two flags.
     */
    String configSsid = null;
    WiFiModel wifiModel = null;
    private String wifiListUri = null;
    boolean switchInProgress = false;
    boolean wifiListFinished = false;
    boolean reconnectTry = false;
    boolean provisionOverDeviceInfoStarted = false;

    /**
     * Starts sending a chosen network to a discovered device, with state PREPARING. A missing
     * device or IP fails at once. Otherwise a delayed MSG_SWITCHAPFAIL is queued for 60 seconds,
     * then the Wi-Fi list is polled or the switch starts directly.
     */
    public void switchAp(LocalDevice device, final String ssid, final String password, int authType,
                         final ApConfigCallback callback) {
        this.callback = callback;
        setState(ProvisionState.PREPARING);

        // 超时未切换成功时按切换失败处理
        Message msg = Message.obtain();
        msg.what = MSG_SWITCHAPFAIL;

        // Reported immediately; the state is PREPARING, so the handler sends the add-device error
        // trace and finishes.
        if (device == null || TextUtils.isEmpty(device.ip)) {
            msg.obj = DCErrorCode.PARAMS_ERROR().setMsg("deviceInfoInvalid-IP=null");
            eventHandler.sendMessage(msg);
            return;
        }

        // authType 0 switches start to the connectivity-listening path for the rest of the
        // singleton's life.
        if (authType == 0) {
            oldHotspotFlow = true;
        }

        DcTraceHelper.putBaseTraceData("productKey", device.productKey);
        DcTraceHelper.putBaseTraceData("deviceName", device.deviceName);
        DcTraceHelper.putBaseTraceData("alpSdkVer", "1.0.3");

        // A missing SIM is only traced; the switch still goes ahead.
        if (!NetworkTypeUtils.isSimReady(AppContextHolder.getInstance().getContext())) {
            ALog.w(TAG, "switchAP(), mobile has no SIM card.");
            DCErrorCode errorCode = DCErrorCode.NETWORK_ERROR().setSubcode(60103).setMsg("MobileNotEnabled");
            DcTraceHelper.sendTrace("ALP_addDeviceError", new MapBuilder()
                    .put("code", String.valueOf(errorCode.code))
                    .put("subCode", String.valueOf(errorCode.subcode))
                    .put("msg", errorCode.msg)
                    .getMap());
        }

        switchInProgress = false;
        wifiListFinished = false;

        // cancel removes this pending message along with all other queued ones.
        eventHandler.sendMessageDelayed(msg, 60000);

        this.configSsid = ssid;
        this.wifiModel = null;
        StringBuilder builder = new StringBuilder();
        builder.append(device.ip);
        builder.append(":5683");
        // Example: ip h, productKey pk and deviceName dn give
        // h:5683/sys/pk/dn/awss/event/wifilist/get; 5683 is the default CoAP port.
        builder.append("/sys/").append(device.productKey).append("/").append(device.deviceName).append("/awss/event/wifilist/get");

        this.wifiListUri = builder.toString();
        // With a known BSSID, SwitchApWifiListTask runs at once and then every 6 seconds, sharing
        // one counter across runs; without a BSSID the switch uses the device's own cipherType.
        if (!TextUtils.isEmpty(configWifiBssid)) {
            ALog.d(TAG, "start get wifi list task.");
            DcTraceHelper.sendTrace("ALP_phoneApGetWifiListStart", new MapBuilder(2)
                    .put("host", device.ip)
                    .put("ssid", ssid)
                    .put("bssid", configWifiBssid)
                    .getMap());
            ALog.i(TAG, "getWiFiList coapUri=" + wifiListUri);
            AtomicInteger count = new AtomicInteger(0);
            wifiListFuture = ScheduledExecutors.scheduleAtFixedRate(new SwitchApWifiListTask(this, count,
                    device, ssid, password, callback), 0, 6, TimeUnit.SECONDS);
        } else {
            ALog.d(TAG, "start switch ap.");
            DcTraceHelper.sendTrace("ALP_phoneApGetWifiListStart", new MapBuilder(2)
                    .put("host", device.ip)
                    .put("code", "-1")
                    .put("ssid", ssid)
                    .put("bssid", configWifiBssid)
                    .getMap());
            switchSsid(device, ssid, password, device.cipherType, callback);
        }
    }

    /**
     * Replaces any earlier in-flight list request with a fresh awss.event.wifilist.get call to
     * wifiListUri; the returned message id is what later cancels it.
     */
    void getWifiList(HotspotHelper.IGetWiFiListListener wifiListListener) {
        cancelRequest(wifiListRequest, wifiListMessageId);
        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version("1.0")
                .params(new HashMap<String, String>())
                .method("awss.event.wifilist.get")
                .build();

        WifiListResponseHandler handler = new WifiListResponseHandler(this, wifiListListener);
        wifiListMessageId = CoapClient.getInstance().sendRequest(payload.toString(), wifiListUri, handler);
        ALog.d(TAG, "getWifiList wifiListCoapMessageId=" + wifiListMessageId);
    }

    /**
     * Marks the list step finished, then cancels the in-flight request and the periodic task.
     */
    public void unsubscribeWifiList() {
        wifiListFinished = true;
        cancelRequest(wifiListRequest, wifiListMessageId);
        cancelFuture(wifiListFuture);
    }

    /**
     * Stops list polling before switching, sets PREPARED, and leaves the password work to
     * GetCipherTask on the executor, so the call returns at once.
     */
    void switchSsid(LocalDevice device, String ssid, String password, final String cipherType,
                            final ApConfigCallback callback) {
        ALog.i(TAG, "switchSSID，ssid = " + ssid + ", encrypted =" + cipherType);
        ALog.d(TAG, "unSubcribe wifiList.");
        unsubscribeWifiList();

        switchInProgress = true;
        setState(ProvisionState.PREPARED);
        ScheduledExecutors.submit(new GetCipherTask(this, cipherType, password, device, ssid, callback));
    }

    /**
     * Builds and sends the awss.device.switchap request and sets STARTED, so a later switch
     * failure is traced as a provisioning failure.
     */
    void sendSwitchApRequest(LocalDevice device, String ssid, String passwdAes, String passwdRaw,
                             final String cipherType, final ApConfigCallback callback)  {
        String cipher = cipherType;
        String passwd = passwdAes;

        // Falls back to the raw password with cipher "0" when there is no encrypted one. For
        // example, an empty passwdAes with passwdRaw "pw" sends passwd "pw" and cipherType "0". If
        // both are empty, the encrypted value and the given cipherType go out unchanged.
        if (TextUtils.isEmpty(passwdAes) && !TextUtils.isEmpty(passwdRaw)) {
            cipher = "0";
            passwd = passwdRaw;
        }
        String ssidSend = null;
        String xssidSend = null;
        boolean useXssid = false;
        // Name priority is wifiModel.xssid, then wifiModel.ssid, then the caller's ssid;
        // putIfNotNull keeps exactly one of ssid and xssid in the params.
        if (wifiModel != null && !TextUtils.isEmpty(wifiModel.xssid)) {
            useXssid = true;
            xssidSend = wifiModel.xssid;
        } else {
            if (wifiModel != null && !TextUtils.isEmpty(wifiModel.ssid)) {
                ssidSend = wifiModel.ssid;
            } else {
                ssidSend = ssid;
            }
        }

        Map<String, Object> paramsJso = new MapBuilder<String, Object>(2)
                .putIfNotNull("ssid", useXssid ? null : ssidSend)
                .putIfNotNull("xssid", useXssid ? xssidSend : null)
                .put("passwd", passwd)
                .put("cipherType", cipher)
                .getMap();
        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version("1.0")
                .method("awss.device.switchap")
                .params(paramsJso)
                .build();
        // With the values from switchAp's example, the URI is
        // h:5683/sys/pk/dn/awss/device/switchap.
        AlcsCoAPRequest request = AlcsCoAPRequest.newGet();
        request.setPayload(payload.toString());
        String uri = device.ip + ":5683" + "/sys/" + device.productKey + "/" + device.deviceName + "/awss/device/switchap";
        request.setURI(uri);
        ALog.i(TAG, "coapUri=" + uri);
        setState(ProvisionState.STARTED);

        DcTraceHelper.sendTrace("ALP_provisionStart", new MapBuilder(2)
                .put("ssid", ssid)
                .getMap());
        DcTraceHelper.sendTrace("ALP_phoneApSwitchApStart", new MapBuilder(2)
                .putIfNotNull("ssid", useXssid ? null : ssidSend)
                .putIfNotNull("xssid", useXssid ? xssidSend : null)
                .put("rssi", wifiModel == null ? null : String.valueOf(wifiModel.rssi))
                .put("auth", wifiModel == null ? null : String.valueOf(wifiModel.auth))
                .getMap());

        // The reply is handled by SendPwdResponseHandler.
        CoapClient.getInstance().sendRequest(request, new SendPwdResponseHandler(this));
    }

    /**
     * Null-safe; interrupts a running task and ignores any exception from cancelling.
     */
    private void cancelFuture(Future future) {
        ALog.d(TAG, "stop future task. task=" + future);
        if (future != null) {
            try {
                future.cancel(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unregisters the hotspot receiver and resets the flags. Params that are not P2PConfigParams
     * get a PARAMS_ERROR result carrying the current state. Otherwise the flow is picked by
     * oldHotspotFlow.
     */
    @Override
    public void start(final ProvisionCallback callback, ConfigParams params) throws Exception {
        ALog.d(TAG, "startConfig phoneAP");
        unregisterApStateReceiver();

        configRunning = true;
        listenSucceeded = false;

        if (!(params instanceof P2PConfigParams)) {
            ALog.w(TAG, "startConfig params error.");
            AppContextHolder.getInstance().dispatchProvisionResult(
                    new ProvisionParams().setListener(callback)
                            .setSucceeded(false)
                            .setError(
                                    DCErrorCode.PARAMS_ERROR().setMsg("configParams error:").setSubcode(60204)
                                            .setExtra(getState())));
            setState(ProvisionState.FINISHED);
            return;
        }

        setState(ProvisionState.STARTED);

        ALog.i(TAG, "startConfig fromOldHotspotFlow=" + oldHotspotFlow);

        if (oldHotspotFlow) {
            startConnectListening(params, callback);
        } else {
            discoverAndSwitchAp(callback, (P2PConfigParams) params);
        }
    }

    /**
     * Every device found by discovery goes to a PapDiscoveryListener holding these params and this
     * callback.
     */
    private void discoverAndSwitchAp(final ProvisionCallback callback, final P2PConfigParams params) {
        ALog.i(TAG, "discoverAndSwitchAp called.");

        startDiscovery(new PapDiscoveryListener(this, params, callback));
    }

    /**
     * Tears down everything this class started (receivers, CoAP handlers, discovery, pending
     * requests, the list task, the wifilist subscription and the hotspot) and sets the state to
     * IDLE.
     */
    @Override
    public void cancel() {
        ALog.d(TAG, "stopConfig phoneAP");
        unregisterApStateReceiver();
        unregisterConnectReceiver();
        removeProvisionOverListener();

        listenSucceeded = false;
        configRunning = false;
        if (discoveryChain != null) {
            discoveryChain.stopDiscover();
        }

        CoapClient.getInstance().removeHandler(splitResHandler);

        cancelRequest(splitRequest, splitMessageId);
        cancelRequest(wifiListRequest, wifiListMessageId);
        cancelFuture(wifiListFuture);
        setState(ProvisionState.IDLE);

        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version("1.0")
                .params(new HashMap<String, String>())
                .method("awss.event.wifilist.get")
                .build();

        // Must run before wifiListUri is cleared on the next line.
        CoapClient.getInstance().unsubscribe(payload.toString(), wifiListUri);
        wifiListUri = null;
        stopWifiAp();

        // Drops every queued event message, including the delayed switch message from switchAp, so
        // nothing queued before the cancel reaches a listener.
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Replaces any earlier handler so only the latest params and callback are matched.
     */
    private void addProvisionOverListener(final P2PConfigParams params, final ProvisionCallback callback) {
        removeProvisionOverListener();

        ALog.d(TAG, "addPrvisionOverListener");

        provisionOverListener =
                new CoapRequestHandler(
                        new PhoneApDeviceFoundListener(this, params, callback));
        CoapClient.getInstance().addHandler(provisionOverListener);
    }

    private void removeProvisionOverListener() {
        ALog.d(TAG, "removeProvisionOverListener");
        if (provisionOverListener != null) {
            CoapClient.getInstance().removeHandler(provisionOverListener);
            provisionOverListener = null;
        }
    }

    @Override
    public ProvisionState getState() {
        return state;
    }

    void setState(ProvisionState state) {
        this.state = state;
    }

    /**
     * Does nothing once FINISHED. Otherwise it marks listening, stops any previous chain, drops
     * the connectivity receiver and traces the Wi-Fi recovery as done. For P2PConfigParams only,
     * it then starts a CoapDiscoveryChain whose matches go to ApDeviceFoundListener.
     */
    final void startListenConfigSuccess(final ConfigParams params, final ProvisionCallback callback) {
        ALog.d(TAG, "startListenConfigSuccess");
        if (getState() == ProvisionState.FINISHED) {
            ALog.d(TAG, "slcs provision finished return.");
            return;
        }

        listenSucceeded = true;

        if (discoveryChain != null) {
            discoveryChain.stopDiscover();
            discoveryChain = null;
        }

        unregisterConnectReceiver();

        DcTraceHelper.sendTrace("ALP_phoneApRecoverWifiResult", new MapBuilder()
                .put("code", "0")
                .put("msg", "success")
                .getMap());

        if (!(params instanceof P2PConfigParams)) {
            ALog.d(TAG, "startListenConfigSuccess configprams type error.");
            return;
        }

        P2PConfigParams scanConfigParams = (P2PConfigParams) params;

        discoveryChain = new CoapDiscoveryChain();

        discoveryChain.startDiscover(new DiscoveryContext(new ApDeviceFoundListener(this, scanConfigParams, callback)));
    }

    /**
     * The device has the network now: the phone waits for it to come online there, hearing it
     * announce itself and, once the phone is back on that network, looking for it.
     */
    void startProvisionAfterSwitchAp(P2PConfigParams params, ProvisionCallback callback) {
        // context may still be null if setupWifiAP never ran, and startConnectListening needs it
        // to register its receiver.
        ALog.d(TAG, "startProvisionAfterSwitchAp");
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }
        reconnectTry = true;
        provisionOverDeviceInfoStarted = false;
        startConnectListening(params, callback);
    }

    /**
     * Marks that this path began the search, then starts it; startListenConfigSuccess still
     * returns early when the state is already FINISHED.
     */
    void startProvisionOverDeviceInfo(ConfigParams params, ProvisionCallback callback) {
        provisionOverDeviceInfoStarted = true;
        startListenConfigSuccess(params, callback);
    }

    /**
     * The device took the password: the phone closes its hotspot and rejoins its network.
     */
    void onPwdSent(Context context) {
        recoverWifi(context);
    }

    /**
     * Either handle may be absent: a null request or a -1 id is skipped.
     */
    void cancelRequest(AlcsCoAPRequest request, long messageId) {

        ALog.d(TAG, "cancelRequest request=" + request);
        if (request != null) {
            request.cancel();
        }
        if (messageId != -1) {
            CoapClient.getInstance().cancelRequest(messageId);
        }
    }

    /**
     * Through ApEventHandler, each callback given to switchAp hears at most one result; onFail
     * receives DCErrorCode.codeName.
     */
    public interface ApConfigCallback {
        void onSucc();

        void onFail(String errorCode);
    }
}
