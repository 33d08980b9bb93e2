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
 * Facade over the config singletons. The field names do not match their types, so read the type
 * when changing a call.
 */
public class ConfigManager {
    private SmartLinkService deviceService;
    private SoftApConfigManager smartLinkService;
    private NoPasswordConfig softApService;
    private BindInfoFacade cipher;

    public static ConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each service is taken once, as its singleton, when this facade is first used.
     */
    private ConfigManager() {
        deviceService = SmartLinkService.getInstance();
        smartLinkService = SoftApConfigManager.getInstance();
        softApService = NoPasswordConfig.getInstance();
        cipher = BindInfoFacade.getInstance();
    }


    /**
     * Forwards to SmartLinkService, not SoftAp, despite the method name.
     */
    public uSDKError startDeviceConfig(String uplusId, String sn, String ssid, String password, List<String> apBssids, boolean isDev,  int version, int mobileType) {
        return deviceService.configDeviceBySmartLink(uplusId, sn, ssid, password, apBssids, isDev, version, mobileType);
    }

    public uSDKError stopDeviceConfig() {
        return deviceService.stopSmartLink();
    }

    /**
     * Start and stop route to SoftApConfigManager startService and stopService. The same callback
     * object should be passed to each.
     */
    public void startSoftApConfigService(ErrorOnlyCallback callback) {
        smartLinkService.startService(callback);
    }

    public void stopSoftApConfigService(ErrorOnlyCallback callback) {
        smartLinkService.stopService(callback);
    }

    public void addSmartLinkListener(ErrorOnlyCallback callback) {
        smartLinkService.getSmartLinkConfigErrorInfo(callback);
    }

    public void startSmartLink(DeviceConfigInfo deviceConfigInfo, boolean backUp, boolean isDev, TraceNode parent, ICallback<Integer> callback) {
        smartLinkService.configDeviceBySoftAp(deviceConfigInfo, backUp, isDev, parent, callback);
    }

    public void getDeviceConfigInfo(boolean isPower, TraceNode parent, ICallback<CommonResult<DeviceConfigInfo>> callback){
        smartLinkService.getSoftApDeviceConfigInfo(isPower, parent, callback);
    }

    /**
     * Forwards to NoPasswordConfig.
     */
    public void requestSoftApInfo(String uplusId, String sn, int encryptType, ICallback<CommonResult<String>> callback){
        softApService.configDeviceByNoPassword(uplusId, sn, encryptType, callback);
    }

    /**
     * Forwards to NoPasswordConfig.stopNoPasswordConfig with the listener.
     */
    public void stopNoPasswordConfig(ErrorOnlyCallback listener) {
        softApService.stopNoPasswordConfig(listener);
    }

    /**
     * Forwards to BindInfoFacade.getDeviceBindInfo and returns what it produces.
     */
    public String encrypt(String uid,String mac){
        return cipher.getDeviceBindInfo(uid,mac);
    }

    private static class InstanceHolder {
        private static ConfigManager instance = new ConfigManager();
    }

}
