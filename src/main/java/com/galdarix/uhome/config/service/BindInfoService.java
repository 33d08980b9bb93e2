/*
 * Singleton that answers bind-info queries through its own ConfigNative instance, replacing a null
 * device id or typeId with an empty string before the native call.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class BindInfoService implements NativeSender {

    private static class Holder {
        private static BindInfoService instance = new BindInfoService();
    }

    public static BindInfoService getInstance() {
        return Holder.instance;
    }

    private ConfigNative nativeConfig;

    private BindInfoService() {
        nativeConfig = new ConfigNative();
        // MessageDispatcher is set as the package receiver of this native wrapper before any query
        // can run.
        nativeConfig.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    public String getDeviceBindInfo(String devId, String typeId) {
        if (devId == null) {
            devId = "";
        }

        if (typeId == null) {
            typeId = "";
        }

        return nativeConfig.getDeviceBindInfo(devId, typeId);
    }

    @Override
    public int sendNative(BasicReq basicReq) {
        // Ignores the request and reports 0.
        return 0;
    }
}
