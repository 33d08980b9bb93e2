/*
 * Holds the outcome of a smart-config run: an error constant, the configured device and an scm
 * string. Each value is set and read through plain accessors with no validation, so any of them
 * can be null until it is set.
 */
package com.galdarix.uhome.usdk.api;

public class APSmartConfigResult {
    private uSDKErrorConst mResultError;
    private uSDKDevice mDevice;
    private String scm;

    /**
     * 获取smartConfig结果
     *
     * @return uSDKErrorConst
     */
    public uSDKErrorConst getResultError() {
        return mResultError;
    }

    public void setResultError(uSDKErrorConst resultError) {
        this.mResultError = resultError;
    }

    /**
     * 获取配置好的设备
     * @return uSDKDevice
     */
    public uSDKDevice getDevice() {
        return mDevice;
    }

    public void setDevice(uSDKDevice device) {
        this.mDevice = device;
    }

    /**
     * 获取scm数据
     */
    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }
}
