/*
 * Fakes the smart-device calls: init emits smart_server_connected_notify through core() and
 * returns OK, the add calls return devId unchanged, getBindQRCode returns ssid and itemSense
 * joined by a colon, and each other call returns ApplianceCore.OK, ignoring its arguments.
 */
package com.galdarix.standin;

import com.galdarix.uhome.smart.service.SmartDeviceNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's smart-device side (SmartDeviceNative), where the phone itself acts as a
 * device: it accepts the devices the app adds and reports the server connected.
 */
@Implements(SmartDeviceNative.class)
public class ShadowSmartDeviceNative extends ShadowBaseNative {

    @Implementation
    public int init(String version, int port, String ip, String devType) {
        core().emit(realObject, "smart_server_connected_notify", ApplianceCore.body("from", 0));
        return ApplianceCore.OK;
    }

    @Implementation
    public int release() {
        return ApplianceCore.OK;
    }

    @Implementation
    public String addDevice(String devId, String uplusId, String firmVer, String hardVer, String microType,
                            String microId, String name) {
        return devId;
    }

    @Implementation
    public String addSlaveDevice(String devId, String uplusId, String firmVer, String hardVer, String microType,
                                 String microId, String name) {
        return devId;
    }

    @Implementation
    public String addDeviceByRandomPrefix(String devId, String uplusId, String firmVer, String hardVer,
                                          String microType, boolean supportL5Service) {
        return devId;
    }

    @Implementation
    public int delDevice(String devId) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int reportStatus(String devId, String status) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int reportAlarm(String devId, String alarm) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int reportBigData(String dev, String value, String timeStamp, int interval) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int readRsp(String devId, int sn, String key, int errNo) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int writeRsp(String devId, int sn, int errNo) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int opRsp(String devId, int sn, String data, int errNo) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int bindWindow(String devId, String token) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int businessUp(String devId, String sign, byte[] bytes, int sn) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int refreshMdns() {
        return ApplianceCore.OK;
    }

    @Implementation
    public int restartDevGW() {
        return ApplianceCore.OK;
    }

    @Implementation
    public String getBindQRCode(String ssid, String itemSense) {
        return ssid + ":" + itemSense;
    }

    @Implementation
    public int bindDevice(String mac, String ssid, String bindCode, int duration, int detectInterval) {
        return ApplianceCore.OK;
    }
}
