/*
 * Finds out whether the current Wi-Fi router answers a CoAP device-info query, and caches the
 * router's DeviceInfo together with the BSSID it came from. getRouterInfo cancels any earlier
 * check and returns the cached result when the BSSID matches. Otherwise it queues a
 * RouterInfoRequestTask on ScheduledExecutors and arms a 10-second timeout on a main-looper
 * handler. The request, its id, the cached info, the checked BSSID and the in-progress flag are
 * package-visible fields. The task and RouterInfoResponseHandler fill them in and call
 * cancelRouterCheck on success.
 */
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.utils.WifiManagerUtil;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.tools.ALog;

public class RouterInfoManager {

    /**
     * The handler is bound to the main looper here, so it is ready before the instance is returned.
     */
    private RouterInfoManager() {
        handler = new RouterCheckHandler(Looper.getMainLooper());
    }

    /**
     * Holder-based singleton: the instance and its handler are created on the first call.
     */
    public static RouterInfoManager getInstance() {
        return RouterManagerHolder.instance;
    }

    public String getGatewayIp() {
        Context context = getContext();
        if (null == context) {
            return null;
        }
        // DhcpInfo gives the gateway as an int address. JELLY_BEAN and later format it with
        // Formatter, and earlier versions use IpUtils.longToIp.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager.getDhcpInfo();
        String ipAddress = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ipAddress = Formatter.formatIpAddress(info.gateway);
        } else {
            ipAddress = IpUtils.longToIp((long) info.gateway);
        }
        return ipAddress;
    }

    public String getBssid() {
        WifiManagerUtil wifiManagerUtil = new WifiManagerUtil(getContext());
        WifiInfo wifiInfo = wifiManagerUtil.getCurrentWifiInfo();
        // No current Wi-Fi info means no BSSID, so null is returned.
        if (null == wifiInfo) {
            return null;
        }
        return wifiInfo.getBSSID();
    }

    private Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    class RouterCheckHandler extends Handler {

        /**
         * Message code for the check timeout that getRouterInfo posts.
         */
        static final int MSG_CHECK_TIMEOUT = 4096;

        public RouterCheckHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_TIMEOUT: {
                    // On timeout the pending request is cancelled and the flag is cleared. The
                    // listener is not called, so it gets no result at all.
                    cancelRouterCheck();
                }
            }
        }
    }

    /**
     * 网关IP为空时通过组播查询网关上的coap服务, 否则直接向网关IP查询
     */
    public void getRouterInfo(ResultCallback<DeviceInfo> listener) {
        // A call made while a check is running is dropped only when it has no listener. A call
        // with a listener cancels the running check and starts over.
        if (checkingRouterSupport && listener == null) {
            ALog.d(TAG, "getRouterInfo checkRouterAPSupport isCheckingRouterSupport=true.");
            return;
        }
        // Stops the earlier request and its timeout so they do not keep running alongside the new
        // check.
        cancelRouterCheck();
        checkingRouterSupport = true;

        // The cache is used only when the BSSID matches and routerInfo is set. For example, an
        // earlier check on the same router that timed out leaves routerInfo null, so a new query
        // is sent.
        if (isCurrentWifiSameAsChecked()) {
            // 与已检测过的wifi相同, 立刻返回结果
            if (routerInfo != null) {
                if (listener != null) {
                    listener.onResult(true, routerInfo);
                }
                checkingRouterSupport = false;
                return;
            }
        }
        // Clearing here drops the old router's info even if the new check then fails.
        routerInfo = null;

        // 未检测过或wifi已发生变化
        String ip = getGatewayIp();
        // A null or empty gateway address, as when there is no context, makes the task query the
        // WLAN broadcast address instead.
        boolean multicast = TextUtils.isEmpty(ip);

        //检测当前连接的路由器 coap发送查询请求

        handler.removeMessages(RouterCheckHandler.MSG_CHECK_TIMEOUT);
        ScheduledExecutors.execute(new RouterInfoRequestTask(this, multicast, ip, listener));
        // If no router reply arrives within 10000 ms, handleMessage cancels the check.
        handler.sendEmptyMessageDelayed(RouterCheckHandler.MSG_CHECK_TIMEOUT, 10000L);
    }


    /**
     * Works when nothing is pending: a null request and an id of -1 are both skipped.
     */
    final void cancelRouterCheck() {
        handler.removeMessages(RouterCheckHandler.MSG_CHECK_TIMEOUT);
        checkingRouterSupport = false;
        cancelRequest(request, requestId);
    }

    private void cancelRequest(AlcsCoAPRequest coapRequest, long reqId) {
        if (coapRequest != null) {
            coapRequest.cancel();
        }
        if (reqId != -1) {
            CoapClient.getInstance().cancelRequest(reqId);
        }
    }

    /**
     * Compares the current BSSID with the one saved on the last router reply. The result is false
     * when none was saved or the current one is null.
     */
    public boolean isCurrentWifiSameAsChecked() {
        String bssid = getBssid();
        boolean result = false;
        if (!TextUtils.isEmpty(checkRouterBssid) && checkRouterBssid.equals(bssid)) {
            result = true;
        }
        ALog.d(TAG, "isCurrentWifiSameWithCheckRAPWifi result=" + result + ", currentBSsid=" + bssid + ", checkRAPBSsid=" + checkRouterBssid);
        return result;
    }

    private static final String TAG = "AWSS-RouterUtils";
    /**
     * Set in the constructor; RouterHandlerInitializer can replace it.
     */
    RouterCheckHandler handler = null;
    /**
     * BSSID recorded when RouterInfoResponseHandler accepts a router reply.
     */
    String checkRouterBssid = null;
    /**
     * Cached router info; null until a reply reports a router device.
     */
    DeviceInfo routerInfo = null;
    AlcsCoAPRequest request = null;
    /**
     * -1 means no request id, and cancelRequest then skips the client cancel.
     */
    long requestId = -1;
    /**
     * True while a check is running; cleared on success, on timeout and by cancelRouterCheck.
     */
    boolean checkingRouterSupport = false;


    static class RouterManagerHolder {
        private static final RouterInfoManager instance = new RouterInfoManager();
    }


}
