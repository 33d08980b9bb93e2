package com.aliyun.alink.business.devicecenter.config.phoneap;

import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;

import java.util.List;

/**
 * Data of a device's Wi-Fi list reply.
 */
public class WiFiModelWrapper {
    /**
     * Null, not empty, when the reply has no wifiList.
     */
    public List<WiFiModel> wifiList = null;
}
