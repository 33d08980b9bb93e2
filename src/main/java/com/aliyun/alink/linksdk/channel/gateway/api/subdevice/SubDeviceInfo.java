/*
 * Identifies a sub-device by product key and device name; checkValid is true only when neither
 * field is null or empty.
 */
package com.aliyun.alink.linksdk.channel.gateway.api.subdevice;

import android.text.TextUtils;

public class SubDeviceInfo {
    public String productKey;
    public String deviceName;

    public SubDeviceInfo(String productKey, String deviceName) {
        this.productKey = productKey;
        this.deviceName = deviceName;
    }

    public boolean checkValid() {
        return !TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceName);
    }
}
