package com.aliyun.alink.business.devicecenter.api.hotspot;

import com.alibaba.fastjson.JSONObject;

/**
 * One Wi-Fi network as a device in hotspot mode sees it. xssid is the SSID hex-coded, for SSIDs
 * that are not plain text.
 */
public class WiFiModel {
    public String ssid = null;
    public String xssid = null;
    public String bssid = null;
    /**
     * Stays 0 when not set.
     */
    public int rssi = 0;
    public String auth = null;

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
