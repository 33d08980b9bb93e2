/*
 * Which source a batch of discovered devices came from.
 */
package com.aliyun.alink.business.devicecenter.api.discovery;

public enum DiscoveryType {
    /**
     * 本地已联网设备
     */
    LOCAL_ONLINE_DEVICE,
    /**
     * 云端待配网设备
     */
    CLOUD_ENROLLEE_DEVICE
}
