/*
 * Holds the common provisioning settings (link type, Wi-Fi SSID, extra info) as public mutable
 * fields; toString shows only type and ssid.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.model.DCType;

public class ConfigParams {

    public DCType type = null;
    public String ssid = null;

    public String extraInfo = null;

    @Override
    public String toString() {
        return " " +
                "DCConfigParams:[" +
                "type=" + type +
                "ssid=" + ssid +
                "]";
    }
}
