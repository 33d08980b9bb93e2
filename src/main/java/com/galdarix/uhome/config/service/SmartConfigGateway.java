/*
 * Starts and stops native smart configuration through its own ConfigNative, normalizing inputs
 * first. startSmartConfig2 turns null strings into empty ones and a null or empty typeId list into
 * an empty array. It sends a local IP only when the Wi-Fi hotspot is on and some interface
 * actually carries the configured hotspot address. Arguments are logged with the password masked
 * and the list joined by pipes.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

public class SmartConfigGateway implements NativeSender {

    /**
     * Hotspot address to look for, read once at class load from the galdarix.wifiap.ip system
     * property with a built-in default.
     */
    private static final String WIFI_AP_IP = System.getProperty("galdarix.wifiap.ip", "192.168.43.1");

    private ConfigNative nativeConfig;

    private static class Holder {
        private static SmartConfigGateway instance = new SmartConfigGateway();
    }

    public static SmartConfigGateway getInstance() {
        return Holder.instance;
    }

    private SmartConfigGateway() {

        nativeConfig = new ConfigNative();
        nativeConfig.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    /**
     * 启动智能配置步骤
     *
     * @param ssid       wifi名
     * @param bssid      wifi Mac 地址
     * @param password   wifi密码
     * @param token      设备id
     * @param pickList   typeId列表
     * @param security   security
     * @param runTimes   seedId
     * @param txTimeout  超时时间
     * @return 返回值的含义：0: 成功; others: 错误号
     */
    int startSmartConfig2(final String ssid, final String bssid,
                          final String password, final String token, final ArrayList<String> pickList,
                          int security, int runTimes, int txTimeout) {
        String ssidS = ssid;
        String bssidS = bssid;
        String passwordS = password;
        String tokenS = token;

        if (ssidS == null) {
            ssidS = "";
        }
        if (bssidS == null) {
            bssidS = "";
        }
        if (passwordS == null) {
            passwordS = "";
        }
        if (tokenS == null) {
            tokenS = "";
        }

        // toArray yields an Object[] from the list, while the empty case uses a zero-length
        // String[]; both fit the native Object[] parameter.
        Object[] pickListS = CollectionUtil.isListEmpty(pickList) ? new String[0] : pickList.toArray();
        // Empty when the hotspot is off, and also empty when no interface address matches
        // WIFI_AP_IP.
        String localIP = NetworkUtil.isWifiApEnabled(ContextProvider.getInstance().getContext()) ? getWifiApIp() : "";

        // A literal mask replaces the password, so the password never reaches the log.
        uSDKLogger.d("CFG&BD", "SMLK", "startSmartConfig(\n ssid = %s,\n bssid = %s,\n " +
                        "password = %s,\n devId = %s,\n typeIdList = %s,\n security = %d,\n seedId = %d,\n txtimeout = %d,\n localIp = %s).",
                ssidS, bssidS, "******", tokenS, joinWithPipe(pickListS), security, runTimes, txTimeout, localIP);

        int retInt = nativeConfig.startSmartConfig(ssidS, bssidS,
                passwordS, tokenS, localIP, pickListS, security, runTimes, txTimeout);

        uSDKLogger.d("CFG&BD", "SMLK", "startSmartConfig %s ret %d", tokenS, retInt);

        return retInt;
    }

    /**
     * Joins the string forms with a pipe between entries and none at the ends: {"a", "b", "c"}
     * gives "a|b|c", an empty array gives "", and a null entry prints as null.
     */
    private String joinWithPipe(Object[] objects) {
        if (objects == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (Object object : objects) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("|");
            }

            stringBuilder.append(object);
        }

        return stringBuilder.toString();
    }

    /**
     * Scans every address of every interface, skipping loopback and link-local ones, and returns
     * WIFI_AP_IP on the first exact string match of the host address. No match, or any exception
     * while enumerating, gives an empty string.
     */
    private String getWifiApIp() {
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces
                        .nextElement();

                for (Enumeration<InetAddress> inetAddresses = networkInterface
                        .getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() &&
                            !inetAddress.isLinkLocalAddress() &&
                            inetAddress.getHostAddress() != null) {
                        if (inetAddress.getHostAddress().equals(WIFI_AP_IP)) {
                            return WIFI_AP_IP;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            uSDKLogger.e("CFG&BD", "SMLK", "get my wifi ap ip fail");
        }

        return "";
    }

    /**
     * 停止SmartConfig
     *
     * @return 0：成功；非0：失败
     */
    public int stopSmartConfig2() {
        uSDKLogger.d("CFG&BD", "SMLK", "stopSmartConfig().");

        // Returns the native code as is; SmartLinkService treats 0 as stopped.
        int retInt = nativeConfig.stopSmartConfig();

        uSDKLogger.d("CFG&BD", "SMLK", "stopSmartConfig() ret %d", retInt);

        return retInt;
    }

    @Override
    public int sendNative(BasicReq basicReq) {
        // Accepts any request, including null, and reports 0 without calling native code.
        return 0;
    }
}
