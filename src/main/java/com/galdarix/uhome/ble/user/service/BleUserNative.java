/*
 * Native entry points the BLE user services call: start and stop the search, start a configuration
 * with network credentials, token and trace id, and stop all configurations. BleScannerService
 * treats an int return of 0 as success.
 */
package com.galdarix.uhome.ble.user.service;

import com.galdarix.uhome.usdk.base.service.BaseNative;

public class BleUserNative extends BaseNative {
    public native void init();

    public native int startSearch();

    public native int stopSearch();

    public native int startConfig(int type, String data, String ssid, String bssid, String password, String token,
        String traceId);

    public native void stopAllConfig();
}
