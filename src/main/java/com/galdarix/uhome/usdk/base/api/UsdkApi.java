package com.galdarix.uhome.usdk.base.api;

import android.content.Context;

/**
 * 服务api
 */
public class UsdkApi {

    /**
     * Every call below is passed straight to this shared service, with its result unchanged.
     */
    private com.galdarix.uhome.usdk.base.service.SdkService service;

    /**
     * The instance is built on first use of getInstance, and that is when the service instance is
     * fetched.
     */
    private static class InstanceHolder {
        private static UsdkApi instance = new UsdkApi();
    }

    /**
     * 获取instance
     * @return instance
     */
    public static UsdkApi getInstance() {
        return InstanceHolder.instance;
    }

    private UsdkApi() {
        service = com.galdarix.uhome.usdk.base.service.SdkService.getInstance();
    }

    /**
     * 进行初始化
     * @param ctx context
     * @param appKey 应用key
     * @return 结果
     */
    public int initialize(Context ctx, String appKey) {
        return service.initialize(ctx, appKey);
    }

    /**
     * 获取当前状态
     * @return 状态
     */
    public int getState() {
        return service.getState();
    }

    /**
     * 获取时间戳
     * @return 时间戳
     */
    public long getTimestamp() {
        return service.getTimestamp();
    }

    /**
     * 获取device
     * @param devId devId
     * @return 设备
     */
    public AppProtocol getDevice(String devId) {
        // This returns the service's protocol object for the id, not the DeviceInfo kept by
        // DeviceManager.
        return service.getDevice(devId);
    }

    /**
     * 检查设备
     * @param devId devId
     * @return 错误码
     */
    public ErrorConst checkDevice(String devId) {
        return service.checkDevice(devId);
    }

    /**
     * 获取版本信息
     * @return string
     */
    public String getSdkVersion() {
        return service.getSdkVersion();
    }

}
