/*
 * Singleton that forwards BLE device search and network configuration calls to a BleUserNative
 * instance, logging each call and its integer result. The holder class creates the instance on the
 * first getInstance call. The constructor initialises the native layer and registers
 * MessageDispatcher as the receiver of incoming user packages. sendNative is the NativeSender
 * entry point for requests from the dispatch layer, and it routes only BleConfigReq to
 * startConfig.
 */
package com.galdarix.uhome.ble.user.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.ble.user.json.req.BleConfigReq;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class BleUserService implements NativeSender {

    public static BleUserService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * bleNative already exists here because field initialisers run before the constructor body.
     * init runs before the package receiver is registered.
     */
    private BleUserService() {
        bleNative.init();
        bleNative.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    private BleUserNative bleNative = new BleUserNative();

    public int startSearch() {
        uSDKLogger.d("BLE", "USER", "startSearch");
        int ret = bleNative.startSearch();
        uSDKLogger.d("BLE", "USER", "startSearch ret = %d", ret);
        return ret;
    }

    public int stopSearch() {
        uSDKLogger.d("BLE", "USER", "stopSearch");
        int ret = bleNative.stopSearch();
        uSDKLogger.d("BLE", "USER", "stopSearch ret = %d", ret);
        return ret;
    }

    public int startConfig(int sn, String bleDevId, String ssid, String bssid, String password, String token, String tSerial) {
        // Each null string becomes "" so the native call always gets non-null arguments.
        String realBleDevId = bleDevId == null ? "" : bleDevId;
        String realSsid = ssid == null ? "" : ssid;
        String realBssid = bssid == null ? "" : bssid;
        String realPassword = password == null ? "" : password;
        String realToken = token == null ? "" : token;
        String realTSerial = tSerial == null ? "" : tSerial;
        // Only sn, device id and ssid are logged; the password, token and serial are left out of
        // the log.
        uSDKLogger.d("BLE", "USER", "startConfig sn %d-%s-%s", sn, realBleDevId, realSsid);
        int ret = bleNative.startConfig(sn, realBleDevId, realSsid, realBssid, realPassword, realToken, realTSerial);
        uSDKLogger.d("BLE", "USER", "startConfig sn %d-%s-%s ret = %d", sn, realBleDevId, realSsid, ret);
        return ret;
    }

    public void stopAllConfig() {
        bleNative.stopAllConfig();
    }

    @Override
    public int sendNative(BasicReq req) {
        uSDKLogger.d("BLE", "USER", "sendReq %s", req);
        int sn = req.getSn();
        // The request's trace id is passed as the tSerial argument.
        if (req instanceof BleConfigReq) {
            BleConfigReq req1 = (BleConfigReq) req;
            return startConfig(sn, req1.getBleDevId(), req1.getSsid(),
                    req1.getBssid(), req1.getPassword(), req1.getToken(), req1.getTraceId());
        }
        // Any request that is not a BleConfigReq returns -1 without a native call.
        return -1;
    }

    private static class InstanceHolder {
        private static BleUserService instance = new BleUserService();
    }

}
