/*
 * Maps a DCType to a Provisioner. Built-in types return the object from a strategy class's
 * getInstance(), and AlibabaRouterAp and AlibabaZero both map to the router-AP strategy. Plugin
 * types are resolved through PluginProvisionerLoader by the type's name, using the application
 * context.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.model.DCType;

/**
 * provision的创建工厂
 */
public class ProvisionerFactory {
    public Provisioner createProvisioner(DCType type) {
        Provisioner p;
        // Switching on a null type throws NullPointerException, so callers must pass a non-null
        // DCType.
        switch (type) {
            case AlibabaBroadcast:
                p = BroadcastConfigStrategy.getInstance();
                break;
            case AlibabaP2P:
                p = P2PConfigStrategy.getInstance();
                break;
            case AlibabaRouterAp:
                p = RouterApConfigStrategy.getInstance();
                break;
            case AlibabaZero:
                p = RouterApConfigStrategy.getInstance();
                break;
            case AlibabaPhoneAp:
                p = PhoneApConfigStrategy.getInstance();
                break;
            case AlibabaPlugin:
                // When no plugin is registered under the type's name the result is null, as it is
                // for any type not listed, so callers must check for null.
                if (!PluginProvisionerLoader.getInstance().hasPlugin(type.getName())) {
                    p = null;
                } else {
                    p = PluginProvisionerLoader.getInstance().createProvisioner(AppContextHolder.getInstance().getContext(), type.getName());
                }
                break;
            default:
                p = null;
                break;
        }
        return p;
    }
}
