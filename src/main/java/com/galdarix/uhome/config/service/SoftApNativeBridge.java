/*
 * Adapts the native config layer to the NativeSender interface as a single shared instance.
 * Construction routes incoming native packages to MessageDispatcher. Start and stop map to the
 * native SoftAP init and uninit, and sendNative passes each request's JSON to the native configure
 * call, turning a ConfigException into its error code.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.uhome.config.exception.ConfigException;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class SoftApNativeBridge implements NativeSender {

    private ConfigNative nativeConfig;

    public static SoftApNativeBridge getInstance() {
        return SingletonHolder.instance;
    }

    private SoftApNativeBridge() {
        nativeConfig = new ConfigNative();
        nativeConfig.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    /**
     * Returns RET_USDK_OK's id unless init throws ConfigException, in which case the exception is
     * logged and its error code is returned.
     */
    public int softApStart() {
        int ret = ErrorConst.RET_USDK_OK.getErrorId();
        try {
            nativeConfig.softAPInit();
        } catch (ConfigException ex) {
            ex.logError();
            ret = ex.getErrorCode();
        }
        return ret;
    }

    public int softApStop() {
        // Returns the native uninit code as is; the caller maps it with getErrorConstById.
        return nativeConfig.softAPUninit();
    }

    @Override
    public int sendNative(BasicReq request) {
        try {
            return nativeConfig.softAPConfig(request.buildJson());
        } catch (ConfigException ex) {
            ex.logError();
            return ex.getErrorCode();
        }
    }


    private static class SingletonHolder {
        private static SoftApNativeBridge instance = new SoftApNativeBridge();
    }

}
