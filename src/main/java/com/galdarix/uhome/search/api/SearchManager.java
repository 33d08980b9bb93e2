package com.galdarix.uhome.search.api;

import com.galdarix.uhome.search.service.DeviceScanner;
import com.galdarix.uhome.search.service.ConfigurableDeviceScanner;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;

import java.util.ArrayList;

/**
 * Facade over the two scanner singletons; DeviceScanner handles the deprecated ScanDevice path and
 * ConfigurableDeviceScanner the configurable-device path.
 */
public class SearchManager {
    private DeviceScanner scanService;
    private ConfigurableDeviceScanner configService;

    private SearchManager() {
        this.scanService = DeviceScanner.getInstance();
        this.configService = ConfigurableDeviceScanner.getInstance();
    }

    /**
     * 获取设备搜索管理器的单例实例.
     *
     * @return 单例实例.
     */
    public static SearchManager getInstance() {
        // The holder class makes the instance come into being on first call, and class
        // initialisation makes that thread-safe.
        return SearchManagerHolder.instance;
    }

    /**
     * 启动设备发现功能.
     * deviceCallback会收到 {@link ErrorConst#RET_USDK_OK}.
     *
     * @param deviceCallback 对启动结果进行监听的callback
     */
    public void start(ErrorOnlyCallback deviceCallback) {
        scanService.start();
        configService.start();
        if(deviceCallback != null) {
            deviceCallback.onError(ErrorConst.RET_USDK_OK);
        }
    }

    /**
     * 停止设备发现功能.
     * deviceCallback会收到 {@link ErrorConst#RET_USDK_OK}.
     *
     * @param deviceCallback 对停止结果进行监听的callback
     */
    public void stop(ErrorOnlyCallback deviceCallback) {
        // Stops in the same order as start and reports RET_USDK_OK without exception.
        scanService.stop();
        configService.stop();
        if(deviceCallback != null) {
            deviceCallback.onError(ErrorConst.RET_USDK_OK);
        }
    }

    /**
     * 启动设备发现功能.
     *
     * @param errorCallback 对启动结果进行监听的callback
     */
    @Deprecated
    public void startScan(ErrorOnlyCallback errorCallback) {
        scanService.startScan(errorCallback);
    }

    /**
     * 停止设备发现功能.
     *
     * @param errorCallback 对停止结果进行监听的callback
     */
    @Deprecated
    public void stopScan(ErrorOnlyCallback errorCallback) {
        scanService.stopScan(errorCallback);
    }

    /**
     * 添加设备发现监听.
     *
     * @param listener 设备发现监听的实例.
     */
    @Deprecated
    public void addScanListener(ScanDeviceListener listener) {
        // Delegates to setListener, so as the call name suggests each call probably replaces the
        // earlier listener instead of adding one.
        scanService.setListener(listener);
    }

    /**
     * 获取已经发现的设备列表.
     *
     * @return 发现的设备列表.
     */
    @Deprecated
    public ArrayList<ScanDevice> getScanDevices() {
        return scanService.getDevices();
    }

    /**
     * 启动可配置设备发现功能.
     *
     * @param errorCallback 对启动结果进行监听的callback
     */
    public void startConfigScan(ErrorOnlyCallback errorCallback) {
        configService.startScan(errorCallback);
    }

    /**
     * 停止可配置设备发现功能.
     *
     * @param errorCallback 对停止结果进行监听的callback
     */
    public void stopConfigScan(ErrorOnlyCallback errorCallback) {
        configService.stopScan(errorCallback);
    }

    /**
     * 添加可配置设备发现监听.
     *
     * @param listener 可配置设备发现监听的实例.
     */
    public void addConfigListener(ConfigurableDeviceListener listener) {
        // Delegates to setListener, just like addScanListener.
        configService.setListener(listener);
    }

    /**
     * 获取已经发现的可配置设备列表.
     *
     * @return 发现的可配置设备列表.
     */
    public ArrayList<ConfigurableDeviceInfo> getConfigDevices() {
        return configService.getDevices();
    }

    private static class SearchManagerHolder {
        private static SearchManager instance = new SearchManager();
    }
}
