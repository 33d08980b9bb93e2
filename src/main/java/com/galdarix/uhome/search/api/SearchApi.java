package com.galdarix.uhome.search.api;

import com.galdarix.uhome.search.service.SearchService;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceType;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

import java.util.ArrayList;

/**
 * Singleton entry point that forwards every call to SearchService.
 */
public class SearchApi {
    /**
     * 65537 is 0x10001.
     */
    public final static int SEARCH_FLAG = 65537;
    private SearchService deviceService;

    private SearchApi() {
        this.deviceService = SearchService.getInstance();
    }

    /**
     * 获取设备搜索管理器实例
     *
     * @return SearchApi单例实例
     */
    public static SearchApi getInstance() {
        return SearchApiHolder.instance;
    }

    /**
     * 释放设备搜索服务.
     */
    public void stop() {
        deviceService.release();
    }

    /**
     * 设备发现
     *
     * @param callback 对启动结果进行监听的callback
     */
    public void startWithCallback(ErrorOnlyCallback callback) {
        deviceService.startService(callback);
    }

    /**
     * 停止设备发现
     *
     * @param callback 对停止结果进行监听的callback
     */
    public void stopWithCallback(ErrorOnlyCallback callback) {
        deviceService.stopService(callback);
    }

    /**
     * Add listener for new device discovered.
     *
     * @param listener New device listener.
     */
    public void addListener(DeviceListener listener) {
        deviceService.addDeviceListener(listener);
    }

    /**
     * Remove registered listener for new device discovered.
     *
     * @param listener New device listener to be removed.
     */
    public void removeListener(DeviceListener listener) {
        deviceService.removeDeviceListener(listener);
    }

    /**
     * Returns the specified device info.
     *
     * @param devId The given device real id.
     * @return The specified device info.
     */
    public DeviceInfo getDevice(String devId) {
        return deviceService.getDevice(devId);
    }

    /**
     * Returns all device's info.
     *
     * @return All device's info list.
     */
    public ArrayList<DeviceInfo> getAllDevices() {
        // One ALL_TYPE entry asks for every device type.
        ArrayList<DeviceType> types = new ArrayList<>(1);
        types.add(DeviceType.ALL_TYPE);
        return getDevicesByType(types);
    }

    /**
     * Returns the specified types device.
     *
     * @param types The given device types.
     * @return The specified types device list.
     */
    public ArrayList<DeviceInfo> getDevicesByType(ArrayList<DeviceType> types) {
        return deviceService.getDevicesByType(types);
    }

    /**
     * Registers the handler for smart-config events and returns the service's result.
     */
    public uSDKError startSearch(SearchEventHandler handler) {
        return deviceService.registerSmartConfig(handler);
    }

    /**
     * Calls unregisterSmartConfig despite its name; it ends what startSearch set up.
     */
    public uSDKError checkSearchState() {
        return deviceService.unregisterSmartConfig();
    }

    /**
     * Starts a BLE search instead of adding a callback; removeCallback stops it.
     */
    public void addCallback(ICallback<Void> callback) {
        deviceService.startBleSearch(callback);
    }

    public void removeCallback(ICallback<Void> callback) {
        deviceService.stopBleSearch(callback);
    }

    private static class SearchApiHolder {
        private static SearchApi instance = new SearchApi();
    }
}
