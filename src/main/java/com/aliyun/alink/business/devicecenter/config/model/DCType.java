/*
 * Provisioning methods; getName returns the constant's exact name, as name() does.
 */
package com.aliyun.alink.business.devicecenter.config.model;

/**
 * 配网方式
 */
public enum DCType {
    AlibabaBroadcast,
    AlibabaP2P,
    AlibabaRouterAp,
    AlibabaZero,
    AlibabaPhoneAp,
    AlibabaPlugin;

    public String getName() {
        return name();
    }
}
