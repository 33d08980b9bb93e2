/*
 * Mutable record of a BLE device found for configuration. It holds the BLE id and name, the Wi-Fi
 * MAC, two type codes and a timestamp set at creation. The id and name setters ignore null and
 * unchanged values, so an update with partial data does not wipe known fields. The other setters
 * overwrite their fields unconditionally.
 */
package com.galdarix.uhome.ble.user.config;

import com.galdarix.library.common.logger.uSDKLogger;

public class BleConfigurableDevice {

    private String bleDevId;
    private String bleDevName;
    private String wifiMac;
    private int typeMain;
    private int typeMinor;
    private long timestamp;

    public BleConfigurableDevice(String bleDevId, String bleDevName, String wifiMac, int typeMain, int typeMinor) {
        this.bleDevId = bleDevId;
        this.bleDevName = bleDevName;
        this.wifiMac = wifiMac;
        this.typeMain = typeMain;
        this.typeMinor = typeMinor;
        // The timestamp starts as wall-clock milliseconds at construction; setTimestamp can
        // replace it.
        this.timestamp = System.currentTimeMillis();
    }

    public String getBleDevId() {
        return bleDevId;
    }

    public void setBleDevId(String bleDevId) {
        // A null or equal value leaves the field as it is, so only a real change is logged.
        if (bleDevId != null && !bleDevId.equals(this.bleDevId)) {
            uSDKLogger.d("BleConfigurableDevice update bleDevId from %s to %s", this.bleDevId, bleDevId);
            this.bleDevId = bleDevId;
        }
    }

    public String getBleDevName() {
        return bleDevName;
    }

    public void setBleDevName(String bleDevName) {
        // This uses the same guard as setBleDevId but does not log.
        if (bleDevName != null && !bleDevName.equals(this.bleDevName)) {
            this.bleDevName = bleDevName;
        }
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        // Unlike the id and name setters, this one accepts null and overwrites the field.
        this.wifiMac = wifiMac;
    }

    public int getTypeMain() {
        return typeMain;
    }

    public void setTypeMain(int typeMain) {
        this.typeMain = typeMain;
    }

    public int getTypeMinor() {
        return typeMinor;
    }

    public void setTypeMinor(int typeMinor) {
        this.typeMinor = typeMinor;
    }

    public void setTimestamp(long timestamp) {
        uSDKLogger.d("update %s timestamp to %d", bleDevId, timestamp);
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "BleConfigurableDevice{" +
                "bleDevId=" + bleDevId +
                 bleDevName +
                ", wifiMac=" + wifiMac +
                ", typeMain=" + typeMain +
                ", typeMinor=" + typeMinor +
                ", timestamp=" + timestamp +
                '}';
    }
}
