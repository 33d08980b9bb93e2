package com.galdarix.uhome.usdk.base.hiwifi;

import com.galdarix.uhome.usdk.scanner.ConfigType;

/**
 * A device the router found: its id (Wi-Fi MAC without colons) and the SSID of its hotspot. It is
 * configured through the router.
 */
public class HiWifiDevice {

    /**
     * devId is fixed at construction; only ssid can change later.
     */
    private final String devId;
    private String ssid;

    public HiWifiDevice(String devId, String ssid) {
        this.devId = devId;
        this.ssid = ssid;
    }

    public String getDevId() {
        return devId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getConfigType() {
        // Always the HI_ROUTER config type, whatever the device's id or ssid.
        return ConfigType.getConfigType(ConfigType.HI_ROUTER.getMask());
    }

    @Override
    public String toString() {
        return "HiWifiDevice{devId=" + devId + ", ssid=" + ssid + "}";
    }
}
