/*
 * Periodically pings two hosts and reports the results as a trace node, together with network
 * type, Wi-Fi signal and SIM operator code. The singleton gates all work on isReady, which needs
 * enabled, a stored account, the app in the foreground and the screen on. scheduleLoop starts a
 * java.util.Timer that calls pingOnce at once and then every minute. Listeners registered through
 * setEnabled call scheduleLoop again after connectivity or SDK events. Each pingOnce builds a
 * fresh PingCollector that counts outstanding pings and sends one report on a BackgroundTask when
 * the count reaches zero. pingOnce also stops the loop once isReady turns false.
 */
package com.galdarix.uhome.usdk.diagnostics;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.util.INetWorkStateListener;
import com.galdarix.library.common.util.NetworkMonitor;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.library.common.util.permissions.PermissionChecker;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.usdk.api.BaseConfig;
import com.galdarix.uhome.usdk.api.uSDKPingResult;
import com.galdarix.uhome.usdk.base.api.FlagListener;
import com.galdarix.uhome.usdk.base.api.SdkManager;
import com.galdarix.uhome.usdk.base.service.ActivityLifecycleHandler;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.service.SystemEventReceiver;
import com.galdarix.uhome.usdk.config.Pinger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NetSituationReporter {
    private static String TAG = "TRACE";
    private static String MODULE = "NET";
    private static final long SHORT_DELAY = 1000L;

    //timeout
    private static final long PING_TIMEOUT = 5 * 1000L;

    //loop interval
    private static final long LOOP_INTERVAL = 60 * 1000L;

    /**
     * Created once in initListeners, so the same instances are added and later removed and each
     * removal matches its registration.
     */
    private FlagListener connectionListener;
    private INetWorkStateListener networkListener;
    /**
     * Compared with the new value in setEnabled, so listeners are added or removed only on a real
     * change.
     */
    private boolean enabled;

    //gateway host
    private String gatewayHost;

    //router host
    private String routerHost;

    //account
    private String account;

    //token
    private String token;

    private Pinger gatewayPinger;
    private Pinger routerPinger;

    /**
     * True while a timer is running. scheduleLoop sets it to avoid starting a second timer, and
     * pingOnce clears it when it stops the loop.
     */
    private Boolean loopScheduled = false;

    private Timer timer = new Timer();

    public static String phonePermission = Manifest.permission.READ_PHONE_STATE;

    private NetSituationReporter() {
        // Builds the listener objects before any setEnabled call can register them.
        this.initListeners();
    }

    public static NetSituationReporter getInstance() {
        return InstanceHolder.instance;
    }

    public void setEnabled(boolean enabled) {
        boolean origin = this.enabled;
        this.enabled = enabled;
        // scheduleLoop runs on every call, even when the flag is unchanged. Disabling does not
        // cancel the timer here; the next tick in pingOnce sees that isReady is false and cancels
        // it.
        scheduleLoop();
        // Returning here avoids registering the same listeners twice or removing ones that were
        // never added.
        if (origin == enabled) {
            return;
        }
        if (enabled) {
            this.registerListeners();
        } else {
            this.unregisterListeners();
        }
        uSDKLogger.d(TAG, MODULE, "enable:"+enabled);
    }

    public void onUserLogin(String account, String token) {
        uSDKLogger.d(TAG, MODULE, "user login " + account);
        this.account = account;
        this.token = token;
        // Storing a non-empty account lets isReady pass, so a login can start the loop if the
        // other conditions already hold.
        scheduleLoop();
    }

    public void onUserLogout() {
        // Clearing the account makes isReady false. The running timer is cancelled on its next
        // tick, not here.
        this.account = null;
        this.token = null;
    }

    private void registerListeners() {
        SdkManager.getInstance().addObserver(this.connectionListener);
        NetworkMonitor.getSingleInstance().addNetworkListener(ContextProvider.getInstance().getContext(), this.networkListener);
    }

    private void unregisterListeners() {
        SdkManager.getInstance().removeObserver(this.connectionListener);
        NetworkMonitor.getSingleInstance().rmNetworkListener(ContextProvider.getInstance().getContext(), this.networkListener);
    }

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    private void startTimer(TimerTask task) {
        // A cancelled java.util.Timer rejects new tasks, so a new Timer is created each time. A
        // delay of 0 runs the first ping immediately, then every LOOP_INTERVAL of 60 000 ms.
        this.cancelTimer();
        this.timer = new Timer();
        this.timer.schedule(task, 0, LOOP_INTERVAL);
    }

    private void scheduleLoop() {
        synchronized (this.loopScheduled) {
            if (!this.isReady()) {
                return;
            }
            // A timer is already running, and a second one would double the pings.
            if (this.loopScheduled) {
                return;
            }
            this.loopScheduled = true;
            this.startTimer(new TimerTask() {
                @Override
                public void run() {
                    pingOnce();
                }
            });
        }
    }

    private void pingOnce() {
        synchronized (this.loopScheduled) {
            if (!this.isReady()) {
                // Cancels the timer from inside its own task and clears the flag, so a later
                // scheduleLoop can start a new timer.
                if (this.loopScheduled) {
                    this.cancelTimer();
                }
                this.loopScheduled = false;
                return;
            }
        }
        uSDKLogger.d(TAG, MODULE, "loop once ...");
        Pinger gatewayPinger = this.prepareGatewayPinger();
        Pinger routerPinger = this.prepareRouterPinger();
        // The token is captured now, so a logout during the ping does not change the token this
        // round reports with.
        final PingCollector collector = new PingCollector(this.token);
        // The router ping is started only after a gateway pinger exists. Without a gateway pinger,
        // nothing is pinged or reported this tick.
        if (gatewayPinger == null) {
            return;
        }
        // Each increment before a ping is matched by one tryReport decrement when that ping's
        // result or error arrives. The report goes out when the count returns to zero.
        collector.increment();
        gatewayPinger.ping(new Pinger.PingListener() {
            @Override
            public void onResult(List<uSDKPingResult> pingResults) {
                uSDKLogger.d(TAG, MODULE, "ping gateway success");
                // Only the first result is used; the pinger was built with a single host.
                collector.setGatewayResult(pingResults.get(0));
            }

            @Override
            public void onError(String msg) {
                uSDKLogger.d(TAG, MODULE, "ping gateway fail!");
                // A null result is still recorded, so the pending count drops and a report with
                // default gateway values can go out.
                collector.setGatewayResult(null);
            }

            @Override
            public void onAverage(double averageTime) {

            }
        });

        // When no router address is known, only the gateway result is awaited and the router
        // fields keep their defaults.
        if (routerPinger != null) {
            collector.increment();
            routerPinger.ping(new Pinger.PingListener() {
                @Override
                public void onResult(List<uSDKPingResult> pingResults) {
                    uSDKLogger.d(TAG, MODULE, "ping router success");
                    collector.setRouterResult(pingResults.get(0));
                }

                @Override
                public void onError(String msg) {
                    uSDKLogger.d(TAG, MODULE, "ping router fail!!");
                    collector.setRouterResult(null);
                }

                @Override
                public void onAverage(double averageTime) {

                }
            });
        }
    }

    /**
     * The host pinged here is the value held in account. The pinger is rebuilt only when that
     * value changes and is otherwise reused across ticks. An empty value clears both cached fields
     * and returns null.
     */
    private Pinger prepareGatewayPinger() {
        String gatewayHost = account;
        if (TextUtils.isEmpty(gatewayHost)) {
            this.gatewayHost = null;
            this.gatewayPinger = null;
            return null;
        }

        if (!TextUtils.equals(this.gatewayHost, gatewayHost)) {
            this.gatewayHost = gatewayHost;
            ArrayList<String> hosts = new ArrayList<String>();
            hosts.add(this.gatewayHost);

            this.gatewayPinger = new Pinger.PingBuilder()
                    .setRange(1, 64)
                    .setTimeout(SHORT_DELAY)
                    .setInterval(PING_TIMEOUT)
                    .setHosts(hosts)
                    .setVerbose(false).build();
        }
        return this.gatewayPinger;
    }

    /**
     * The router address comes from NetworkUtil.getGatewayIp, with the same caching as the gateway
     * pinger, keyed on the address string.
     */
    private Pinger prepareRouterPinger() {
        String routerHost = NetworkUtil.getGatewayIp(ContextProvider.getInstance().getContext());
        if (TextUtils.isEmpty(routerHost)) {
            this.routerHost = null;
            this.routerPinger = null;
            return null;
        }
        if (!TextUtils.equals(routerHost, this.routerHost)) {
            this.routerHost = routerHost;
            ArrayList<String> hosts = new ArrayList<String>();
            hosts.add(this.routerHost);

            this.routerPinger = new Pinger.PingBuilder()
                    .setRange(4, 64)
                    .setTimeout(SHORT_DELAY)
                    .setInterval(PING_TIMEOUT)
                    .setHosts(hosts)
                    .setVerbose(false).build();
        }
        return this.routerPinger;
    }

    /**
     * All conditions must hold: enabled, a non-empty account, the app in the foreground and the
     * screen on.
     */
    private boolean isReady() {
        if (!this.enabled) {
            return false;
        }
        if (TextUtils.isEmpty(this.account)) {
            return false;
        }
        if (!this.isNetworkReady()) {
            return false;
        }
        return true;
    }

    private boolean isNetworkReady() {
        return ActivityLifecycleHandler.getInstance().isForeground() && SystemEventReceiver.getInstance().isScreenOn();
    }

    private void initListeners() {
        this.connectionListener = new FlagListener() {
            @Override
            public void onIdle(boolean idle) {
                // Only true values start the loop; false values leave a running loop to stop
                // itself on its next tick if isReady fails.
                if (idle) {
                    scheduleLoop();
                }
            }

            @Override
            public void onToggled(boolean openApi) {
                if (openApi) {
                    scheduleLoop();
                }
            }
        };
        this.networkListener = new INetWorkStateListener() {
            @Override
            public void onNetWorkDisConnect() {

            }

            @Override
            public void onConnectToWifi() {
                scheduleLoop();
            }

            @Override
            public void onSwitchWifi() {
                scheduleLoop();
            }

            @Override
            public void onConnectToETHERNET() {
                scheduleLoop();
            }

            @Override
            public void onNetWorkApEnable() {
                scheduleLoop();
            }
        };
    }

    /**
     * @return 1 for wifi
     * cellular network type + 2 for mobile network (0 if unknown)
     * the connectivity type for other networks
     * -1 for no network
     */
    private int getNetworkType2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        int netType;
        // For example, a mobile connection whose TelephonyManager type is 13 returns 15, while a
        // mobile connection of unknown type 0 returns 0. Wi-Fi returns 1 and no active network
        // returns -1. Any other connection returns its ConnectivityManager type unchanged.
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                int cellularNetworkType = getCellularNetworkType(context);
                if (cellularNetworkType != 0) {
                    netType = cellularNetworkType + 2;
                } else {
                    netType = cellularNetworkType;
                }
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else {
                netType = type;
            }
        } else {
            netType = -1;
        }
        return netType;
    }

    private int getCellularNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType();

    }


    private boolean hasPhoneStatePermission(Context context) {
        // getSubscriberId needs READ_PHONE_STATE, so this check runs first; without the permission
        // the operator code is 0.
        if (PermissionChecker.getInstance().check(context, phonePermission).granted) {
            return true;
        }
        return false;
    }

    private int getOperatorCode(Context context) {
        if (context == null) {
            return 0;
        }
        if (!hasPhoneStatePermission(context)) {
            uSDKLogger.i(TAG, MODULE, "missing permission so return unknown code from getSimOperatorName");
            return 0;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The subscriber ID is mapped to code 1, 2 or 3; every other case returns 0.
        String operator = tm.getSubscriberId();
        if (operator == null) {
            return 0;
        }
        // Only IDs that start with 460 are mapped; all others return 0.
        if (!operator.startsWith("460")) {
            return 0;
        }
        String secondStr;
        try {
            // Characters 3 and 4 choose the code: '46001…' gives '01' and returns 2. An ID shorter
            // than five characters throws here, becomes an empty string and falls to the default
            // branch, returning 0.
            secondStr = operator.substring(3, 5);
        } catch (StringIndexOutOfBoundsException ex) {
            ex.printStackTrace();
            secondStr = "";
        }
        final int operatorMobile = 1;
        final int operatorUnicom = 2;
        final int operatorTelecom = 3;
        switch (secondStr) {
            case "00":
            case "02":
            case "04":
            case "07":
                return operatorMobile;
            case "01":
            case "06":
            case "09":
                return operatorUnicom;
            case "03":
            case "05":
            case "11":
                return operatorTelecom;
            default:
                return 0;
        }
    }

    /**
     * return unit:RSSI
     */
    public int getWifiRssi() {
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            // NO_RSSI is a sentinel that sendReport checks so it can leave out the dbm field.
            return NO_RSSI;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectInfo = wifiManager.getConnectionInfo();

        // Read from the current Wi-Fi connection even when the active network is not Wi-Fi, and
        // reported as-is.
        int rssi = connectInfo.getRssi();
        uSDKLogger.d(TAG,MODULE,"wifi rssi："+rssi);
        return rssi;
    }

    private static class InstanceHolder {
        private static NetSituationReporter instance = new NetSituationReporter();
    }

    /**
     * Sentinel returned by getWifiRssi when no context is available; sendReport compares against
     * it by value.
     */
    private static final int NO_RSSI = 9527;

    /**
     * One instance per pingOnce holds that round's results, and pending counts the pings still
     * outstanding.
     */
    private class PingCollector {
        private uSDKPingResult gatewayResult;
        private uSDKPingResult routerResult;
        private int pending = 0;
        private String token;

        private PingCollector(String token) {
            this.token = token;
        }

        private void setGatewayResult(uSDKPingResult gatewayResult) {
            this.gatewayResult = gatewayResult;
            this.tryReport();
        }

        private void setRouterResult(uSDKPingResult routerResult) {
            this.routerResult = routerResult;
            this.tryReport();
        }

        private void increment() {
            ++this.pending;
        }

        /**
         * A result counts as reachable once any sequence entry has a weight below 5000. For
         * example, weights 5200 and 120 give reachable, while weights all at or above 5000, or no
         * entries at all, give unreachable.
         */
        private boolean isUnreachable(uSDKPingResult result) {
            if (result == null) {
                return true;
            }
            Map<Integer, BaseConfig> results = result.getSequenceNumber2Result();
            if (results == null || results.size() == 0) {
                return true;
            }
            boolean r = true;
            Iterator<Integer> iterator = results.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                BaseConfig value = results.get(key);
                double weight = value.getWeight();
                if (weight < 5000) {
                    r = false;
                    break;
                }
            }
            return r;
        }

        /**
         * Synchronized so that the two callbacks' decrements and the zero check run one at a time.
         */
        private synchronized void tryReport() {
            --this.pending;
            if (this.pending > 0) {
                return;
            }
            // With no token, no report is sent, although the pings still ran.
            if (TextUtils.isEmpty(this.token)) {
                uSDKLogger.d(TAG, MODULE, "try send trace with null token so return direct");
                return;
            }
            // The report is built and handed to TraceManager on a BackgroundTask rather than on
            // the ping callback's thread.
            new BackgroundTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    sendReport();
                    return null;
                }
            }.execute();
        }

        private void sendReport() {

            HashMap<String, String> map = new HashMap<>();
            // ntype uses getNetworkType2's coding: -1 for none, 1 for Wi-Fi, and the cellular type
            // plus 2 for mobile.
            map.put("ntype",
                    String.valueOf(getNetworkType2(ContextProvider.getInstance().getContext())));
            int rssi = getWifiRssi();
            //无RSSI时不上报dbm
            if (rssi != NO_RSSI) {
                map.put("dbm", String.valueOf(rssi));
            }
            // sp is 0 unless permission is granted and the subscriber ID maps to 1, 2 or 3.
            map.put("sp", String.valueOf(getOperatorCode(ContextProvider.getInstance().getContext())));
            // These defaults describe a missing gateway result: its is -1 and ilost is 1.
            String p0min = "-1";
            String p0l = "1";
            if (this.gatewayResult != null) {
                // its holds the average time cost, or -1 when unreachable. ilost is sent minus
                // received, so 4 sent and 3 received gives 1. A send count of zero forces ilost to
                // 1.
                if (isUnreachable(this.gatewayResult)) {
                    p0min = "-1";
                } else {
                    p0min = String.valueOf(this.gatewayResult.getAverageTimeCost());
                }
                p0l = String.valueOf(this.gatewayResult.getSendCount() - this.gatewayResult.getReceiveCount());
                if (this.gatewayResult.getSendCount() == 0) {
                    p0l = "1";
                }
            }

            map.put("its", p0min);
            map.put("ilost", p0l);

            String p1min = "-1";
            // Router defaults when there is no router result: ats is -1 and alost is 4. Unlike the
            // gateway, a zero send count is not overridden here.
            String p1l = "4";
            if (this.routerResult != null) {
                if (isUnreachable(this.routerResult)) {
                    p1min = "-1";
                } else {
                    p1min = String.valueOf(this.routerResult.getAverageTimeCost());
                }
                p1l = String.valueOf(this.routerResult.getSendCount() - this.routerResult.getReceiveCount());
            }

            map.put("ats", p1min);
            map.put("alost", p1l);

            //token不写入日志
            uSDKLogger.d(TAG, MODULE, "send netSituation " + map.toString());
            map.put("tk", this.token);
            // The whole map, token included, goes to TraceManager as a net node.
            TraceManager.getInstance().addNetNode(map);
        }
    }
}
