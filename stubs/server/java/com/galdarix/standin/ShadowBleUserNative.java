package com.galdarix.standin;

import com.galdarix.uhome.ble.user.service.BleUserNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's BLE user side (BleUserNative). The stand-in appliances have no BLE, so
 * a BLE search finds nothing and a BLE configuration finds no device.
 */
@Implements(BleUserNative.class)
public class ShadowBleUserNative extends ShadowBaseNative {

    @Implementation
    public void init() {
    }

    @Implementation
    public int startSearch() {
        return ApplianceCore.OK;
    }

    @Implementation
    public int stopSearch() {
        return ApplianceCore.OK;
    }

    @Implementation
    public int startConfig(int type, String data, String ssid, String bssid, String password, String token,
                           String traceId) {
        return ApplianceCore.ERR_DEVICE_NOT_FOUND;
    }

    @Implementation
    public void stopAllConfig() {
    }
}
