/*
 * Wraps a search-layer device record as a serializable value and reads each property from it on
 * demand. A null record gives null strings, 0 for the numbers, UNKNOWN type and PHONE binding.
 */
package com.galdarix.uhome.usdk.scanner;

import com.galdarix.uhome.search.api.ConfigurableDeviceInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;

import java.io.Serializable;

public class ConfigurableDevice implements Serializable {
    private ConfigurableDeviceInfo deviceInfo;

    protected ConfigurableDevice(ConfigurableDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getBleMac() {
        return deviceInfo == null ? null : deviceInfo.getBleDevId();
    }

    public String getBleName() {
        return deviceInfo == null ? null : deviceInfo.getBleName();
    }

    public String getDevId() {
        return deviceInfo == null ? null : deviceInfo.getDevId();
    }

    public uSDKDeviceTypeConst getType() {
        // The main type is mapped through its enum constant name, so a record whose getTypeMain()
        // returns null fails here with a NullPointerException.
        return deviceInfo == null ? uSDKDeviceTypeConst.UNKNOWN : uSDKDeviceTypeConst.getInstance(deviceInfo.getTypeMain().name());
    }

    public int getMiddleType() {
        return deviceInfo == null ? 0 : deviceInfo.getTypeMinor();
    }

    /**
     * Bit set in the form that ConfigType.getConfigType decodes into a label.
     */
    public int getConfigType() {
        return deviceInfo == null ? 0 : deviceInfo.getConfigType();
    }

    public BindType getBindType() {
        // Self-bound records report DEVICE; every other case, including a null record, reports
        // PHONE.
        return deviceInfo == null ? BindType.PHONE : (deviceInfo.isSelfBound() ? BindType.DEVICE : BindType.PHONE);
    }

    /**
     * Returns true for every instance, whatever the record holds.
     */
    public boolean isConfigurable() {
        return true;
    }
}
