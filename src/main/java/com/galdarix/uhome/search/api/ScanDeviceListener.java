package com.galdarix.uhome.search.api;

/**
 * 设备发现监听.
 */
@Deprecated
public interface ScanDeviceListener {

    /**
     * 发现设备时会回调这个接口.
     *
     * @param scanDevice 发现的设备.
     */
    void onDeviceFound(ScanDevice scanDevice);

    /**
     * 设备丢失时会回调这个接口.
     *
     * @param scanDevice 丢失的设备.
     */
    void onDeviceLost(ScanDevice scanDevice);
}
