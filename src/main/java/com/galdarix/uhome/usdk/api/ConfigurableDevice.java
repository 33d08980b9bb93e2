/*
 * Read-only view of a device found by scanning. Every getter delegates to the wrapped ScanDevice
 * without caching, so that object must be non-null. The protected constructor limits creation to
 * this package and subclasses.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.search.api.ScanDevice;

/**
 * <p> 类描述：可配设备信息类</p>
 */
public class ConfigurableDevice {
    private ScanDevice scanDevice;

    protected ConfigurableDevice(ScanDevice scanDevice) {
        this.scanDevice = scanDevice;
    }

    /**
     * 获取厂商标识
     */
    public String getManufacturer() {
        return scanDevice.getManufacturer();
    }

    /**
     * 获取设备ID后缀
     */
    public String getDevIdSuffix() {
        return scanDevice.getDevIdSuffix();
    }

    /**
     * The tag is the SSID that the scan reported for this device.
     */
    public String getTag() {
        return scanDevice.getSsid();
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        return scanDevice.getVersion();
    }

    /**
     * 是否支持通用安全配置
     */
    public boolean isSafe() {
        // Reports safe configuration support from the scanned version, true only when it is three
        // or above.
        return scanDevice.isVersionThreeOrAbove();
    }

    public String getConfigType() {
        return scanDevice.getConfigType();
    }

    /**
     * 获取设备类型
     */
    public uSDKDeviceTypeConst getDeviceType() {
        // Converts between the two type enums by name: the scan type's name() is looked up through
        // uSDKDeviceTypeConst.getInstance, so the mapping depends on both enums using matching
        // names.
        return uSDKDeviceTypeConst.getInstance(scanDevice.getDeviceType().name());
    }

    public int getMiddleType() {
        return scanDevice.getMiddleType();
    }

    public String getDevId() {
        return scanDevice.getDevId();
    }

    public boolean isSupportNoPwdConfig() {
        return scanDevice.isSupportNoPwdConfig();
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the result shows the class name and hash code but none
        // of the scanned fields.
        return super.toString();
    }
}
