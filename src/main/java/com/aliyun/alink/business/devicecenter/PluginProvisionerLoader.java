package com.aliyun.alink.business.devicecenter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Provisioners that come as plugins, by name. No plugin ships with this app, so none is found.
 */
class PluginProvisionerLoader {
    /**
     * Nothing puts entries into this map, so hasPlugin is false and createProvisioner returns null
     * for every name.
     */
    private final Map<String, Class<? extends Provisioner>> plugins = new HashMap<>();

    static class InstanceHolder {
        private static final PluginProvisionerLoader INSTANCE = new PluginProvisionerLoader();
    }

    static PluginProvisionerLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    boolean hasPlugin(String name) {
        return plugins.containsKey(name);
    }

    Provisioner createProvisioner(Context context, String name) {
        try {
            // An unknown name gives a null class; that NullPointerException and any instantiation
            // failure are caught and turn into null.
            return plugins.get(name).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
