package com.aliyun.alink.linksdk.channel.gateway.api;

import android.text.TextUtils;

/**
 * The gateway's own device identity, with which it holds the MQTT connection its sub-devices
 * share.
 */
public class GatewayConnectConfig {
    public String productKey;
    public String deviceName;
    public String deviceSecret;

    public GatewayConnectConfig(String productKey, String deviceName, String deviceSecret) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
    }

    /**
     * All three fields must be present; an empty string counts as missing, just like null.
     */
    public boolean checkValid() {
        return !TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceSecret);
    }
}
