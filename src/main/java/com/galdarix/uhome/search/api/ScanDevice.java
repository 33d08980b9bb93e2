/*
 * Holds the fields of one device found by scanning, stored as passed to the constructor, and
 * derives the main and minor device type from the raw type string according to the numeric
 * version. Versions 5 and above read the type string as two-digit hex fields; lower, null or
 * non-numeric versions look the type up by short name with minor type 0. Equality compares only
 * the id.
 */
package com.galdarix.uhome.search.api;

import com.galdarix.uhome.usdk.base.api.DeviceType;

import java.io.Serializable;

/**
 * 一个带有类型信息的设备信息.
 */
@Deprecated
public class ScanDevice implements Serializable {

    /**
     * Manufacturer of the device.
     */
    private String manufacturer;

    /**
     * Main type of the device.
     */
    private DeviceType deviceType;

    /**
     * Minor type of the device.
     */
    private int middleType;

    /**
     * DevID suffix.
     */
    private String devIdSuffix;

    /**
     * SSID of the device.
     */
    protected String ssid;

    /**
     * Version for this device.
     */
    private String version;

    /**
     * Config type for this device.
     */
    private String configType;

    /**
     * Device id.
     */
    private String id;

    /**
     * Whether no-password configuration is supported.
     */
    private boolean supportNoPwdConfig;

    /**
     * Real device id.
     */
    private String devId;

    public ScanDevice(String manufacturer, String deviceType, String devCrc, String version, String configType, String ssid,
                      String id, boolean supportNoPwdConfig, String devId) {
        this.manufacturer = manufacturer;
        this.devIdSuffix = devCrc;
        this.version = version;
        this.configType = configType;
        this.ssid = ssid;
        this.id = id;
        this.supportNoPwdConfig = supportNoPwdConfig;
        this.devId = devId;
        // Must run after version is assigned, because parseDeviceType reads it through
        // getVersion(); called earlier it would always see null and take the short-name branch.
        parseDeviceType(deviceType);
    }

    private void parseDeviceType(String deviceType) {
        int iver = 0;
        try {
            // A null or non-numeric version throws here and leaves iver at 0, so such devices are
            // treated as the older format.
            iver = Integer.parseInt(getVersion());
        } catch (Exception ex) {
            // Ignore.
        }
        if (iver >= 5) {//新型
            // Example: type "0A1B" with version "5" gives main code 0x0A = 10 from characters 0-2
            // and minor type 0x1B = 27 from characters 2-4.
            this.deviceType = DeviceType.fromCode(parseHex(deviceType, 0, 2));
            this.middleType = parseHex(deviceType, 2, 4);
        } else {//旧型
            this.deviceType = DeviceType.fromShortName(deviceType);
            this.middleType = 0;
        }
    }

    private int parseHex(String shex, int start, int end) {
        try {
            // Any failure, such as a null string, one shorter than end or non-hex characters,
            // returns 0 instead of throwing.
            String sub = shex.substring(start, end);
            return Integer.valueOf(sub, 16);
        } catch (Exception ex) {
            return 0;
        }
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public int getMiddleType() {
        return middleType;
    }

    public String getDevIdSuffix() {
        return devIdSuffix;
    }

    public String getSsid() {
        return ssid;
    }

    public String getVersion() {
        return version;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public boolean isVersionThreeOrAbove() {
        boolean result = false;
        try {
            // Example: "3" or "12" gives true, while "2", null or "v3" give false because parse
            // failures are swallowed.
            int iver = Integer.parseInt(version);
            if(iver >= 3) {
                result = true;
            }
        } catch (Exception e) {
            // Ignore.
        }
        return result;
    }

    public String getId() {
        return id;
    }

    public boolean isSupportNoPwdConfig() {
        return supportNoPwdConfig;
    }

    public void setSupportNoPwdConfig(boolean supportNoPwdConfig) {
        this.supportNoPwdConfig = supportNoPwdConfig;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanDevice that = (ScanDevice) o;

        // Two devices match when their ids are equal or both null; all other fields, including
        // devId, are ignored.
        return id != null ? id.equals(that.getId()) : that.getId() == null;
    }

    @Override
    public String toString() {
        return "ScanDevice{" +
                "manufacturer=" + manufacturer +
                ", deviceType=" + deviceType +
                ", middleType=" + middleType +
                ", devIdSuffix=" + devIdSuffix +
                ", ssid=" + ssid +
                ", version=" + version +
                ", configType=" + configType +
                ", id=" + id +
                ", supportNoPwdConfig=" + supportNoPwdConfig +
                ", devId=" + devId +
                "}";
    }
}
