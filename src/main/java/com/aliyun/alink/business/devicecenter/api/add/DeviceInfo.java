/*
 * Data record of a device's identity as discovery or provisioning reports it. It adds a validity
 * check, a conversion from a local-network LocalDevice and a fastjson rendering.
 */
package com.aliyun.alink.business.devicecenter.api.add;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;

/**
 * A device found by discovery or reported by provisioning.
 */
public class DeviceInfo {
    public String productKey = null;
    public String deviceName = null;
    public String productId = null;
    public String token = null;
    public String devType = null;
    public AwssVersion awssVer = null;

    /**
     * These three fields hold the registrar's identity and the product key; convertLocalDevice
     * leaves them null.
     */
    public String regProductKey = null;
    public String regDeviceName = null;
    public String productEncryptKey = null;

    /**
     * A device is usable once it has both productKey and deviceName.
     */
    public boolean isValid() {
        // TextUtils.isEmpty counts both null and "" as missing, so a freshly built instance is
        // invalid.
        return !TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceName);
    }

    public static DeviceInfo convertLocalDevice(LocalDevice localDevice) {
        if (localDevice == null) {
            return null;
        }
        // Only identity, token and type are copied. The LocalDevice's ip, cipherType and random
        // are dropped, and productId and awssVer stay null.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = localDevice.productKey;
        deviceInfo.deviceName = localDevice.deviceName;
        deviceInfo.token = localDevice.token;
        deviceInfo.devType = localDevice.type;
        return deviceInfo;
    }

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
