/*
 * Single entry point for device network configuration that delegates every call to one of four
 * singletons: SmartLinkService, SoftApConfigManager, NoPasswordConfig and BindInfoFacade. The
 * references are fetched once in the constructor and kept in fields. SmartLink start and stop
 * return a uSDKError directly, while the softAP, error-info and no-password calls report through
 * callbacks. The class adds no state or checks of its own, so arguments reach the services
 * unchanged.
 */
package com.galdarix.uhome.config.model;

import com.galdarix.uhome.config.service.BindInfoFacade;
import com.galdarix.uhome.config.service.NoPasswordConfig;
import com.galdarix.uhome.config.service.SmartLinkService;
import com.galdarix.uhome.config.service.SoftApConfigManager;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.ErrorOnlyCallback;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;

import java.util.List;

/**
 * Facade over the config singletons.
 */
public class ConfigManager {
    private SmartLinkService smartLinkService;
    private SoftApConfigManager softApConfigManager;
    private NoPasswordConfig noPasswordConfig;
    private BindInfoFacade bindInfoFacade;

    public static ConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * This runs once, when the holder class first loads on getInstance, so all four services are
     * obtained at that point.
     */
    private ConfigManager() {
        smartLinkService = SmartLinkService.getInstance();
        softApConfigManager = SoftApConfigManager.getInstance();
        noPasswordConfig = NoPasswordConfig.getInstance();
        bindInfoFacade = BindInfoFacade.getInstance();
    }


    public uSDKError startDeviceConfig(String uplusId, String sn, String ssid, String password, List<String> apBssids, boolean isDev,  int version, int mobileType) {
        return smartLinkService.configDeviceBySmartLink(uplusId, sn, ssid, password, apBssids, isDev, version, mobileType);
    }

    public uSDKError stopDeviceConfig() {
        return smartLinkService.stopSmartLink();
    }

    /**
     * Start and stop route to SoftApConfigManager startService and stopService. The same callback
     * object should be passed to each.
     */
    public void startSoftApConfigService(ErrorOnlyCallback callback) {
        softApConfigManager.startService(callback);
    }

    public void stopSoftApConfigService(ErrorOnlyCallback callback) {
        softApConfigManager.stopService(callback);
    }

    /**
     * Although named for SmartLink, this call goes to SoftApConfigManager, not SmartLinkService.
     */
    public void getSmartLinkConfigErrorInfo(ErrorOnlyCallback callback) {
        softApConfigManager.getSmartLinkConfigErrorInfo(callback);
    }

    public void configDeviceBySoftAp(DeviceConfigInfo deviceConfigInfo, boolean backUp, boolean isDev, TraceNode parent, ICallback<Integer> callback) {
        softApConfigManager.configDeviceBySoftAp(deviceConfigInfo, backUp, isDev, parent, callback);
    }

    /**
     * Delegates to getSoftApDeviceConfigInfo; the name here drops the SoftAp part.
     */
    public void getDeviceConfigInfo(boolean isPower, TraceNode parent, ICallback<CommonResult<DeviceConfigInfo>> callback){
        softApConfigManager.getSoftApDeviceConfigInfo(isPower, parent, callback);
    }

    public void configDeviceByNoPassword(String uplusId, String sn, int encryptType, ICallback<CommonResult<String>> callback){
        noPasswordConfig.configDeviceByNoPassword(uplusId, sn, encryptType, callback);
    }

    /**
     * Forwards to NoPasswordConfig.stopNoPasswordConfig with the listener.
     */
    public void stopNoPasswordConfig(ErrorOnlyCallback listener) {
        noPasswordConfig.stopNoPasswordConfig(listener);
    }

    /**
     * Despite the name, this class does no encryption: it returns whatever
     * BindInfoFacade.getDeviceBindInfo gives for uid and mac.
     */
    public String encrypt(String uid,String mac){
        return bindInfoFacade.getDeviceBindInfo(uid,mac);
    }

    private static class InstanceHolder {
        private static ConfigManager instance = new ConfigManager();
    }

}
