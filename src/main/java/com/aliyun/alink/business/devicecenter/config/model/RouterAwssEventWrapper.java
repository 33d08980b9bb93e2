package com.aliyun.alink.business.devicecenter.config.model;

/**
 * Data of a router's provisioning event notification.
 */
public class RouterAwssEventWrapper {
    /**
     * Null when the notification carries no eventType.
     */
    public String eventType = null;
}
