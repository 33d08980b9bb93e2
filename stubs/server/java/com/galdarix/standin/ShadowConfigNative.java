/*
 * Hands soft-AP, smart-link, rx-ack and bind-info calls to the shared ApplianceCore; sAConfig
 * refuses handle 0, and the stop and uninit calls just return OK.
 */
package com.galdarix.standin;

import com.galdarix.uhome.config.service.ConfigNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's device configuration (ConfigNative): soft-AP requests to the appliance
 * on the phone's hotspot, smart-link, the no-password ack and the bind information.
 */
@Implements(ConfigNative.class)
public class ShadowConfigNative extends ShadowBaseNative {

    @Implementation
    public long sAInit() {
        return core().connectResource();
    }

    @Implementation
    public int sAConfig(long handler, String data) {
        return handler == 0 ? ApplianceCore.ERR_INVALID_COMMAND : core().softApConfig(realObject, data);
    }

    @Implementation
    public int sAUninit(long handler) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int startRxAck(int sn, String devId, String subUserId, int timeout) {
        return core().startRxAck(realObject, sn, devId);
    }

    @Implementation
    public int stopRxAck() {
        return ApplianceCore.OK;
    }

    @Implementation
    public String getDeviceBindInfo(String macAddress, String pk) {
        return core().bindInfo(macAddress);
    }

    @Implementation
    public int startSmartConfig(String ssid, String bssid, String password, String token, String localip,
                                Object[] pklist, int secType, int runTimes, int timeOut) {
        return core().startSmartConfig(ssid, password, pklist, runTimes);
    }

    @Implementation
    public int stopSmartConfig() {
        return ApplianceCore.OK;
    }
}
