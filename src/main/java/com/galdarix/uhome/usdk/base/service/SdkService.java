package com.galdarix.uhome.usdk.base.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.api.BuildInfo;
import com.galdarix.uhome.usdk.base.api.AppProtocol;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.DeviceManager;
import com.galdarix.uhome.usdk.base.api.DeviceProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;

/**
 * The SDK's service core: whether it has been initialized with its profile settings, and which app
 * protocol a device is controlled with.
 */
public class SdkService {

    public static final int STATE_UNINITIALIZED = 0;
    public static final int STATE_INITIALIZED = 1;

    private static class InstanceHolder {
        private static final SdkService INSTANCE = new SdkService();
    }

    public static SdkService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * volatile, so a state set by initialize on one thread is seen by getState on any other.
     */
    private volatile int state = STATE_UNINITIALIZED;

    private SdkService() {
    }

    /**
     * config is a JSON object (profile_path, profile_url). Returns 0, or ERR_USDK_INVALID_PARAM's
     * id when it is not one.
     */
    public int initialize(Context ctx, String config) {
        JSONObject profile;
        // A parse exception and a null result both count as a bad config, and neither changes the
        // state.
        try {
            profile = JSON.parseObject(config);
        } catch (Exception e) {
            uSDKLogger.e("SdkService initialize with bad config <%s>", config);
            return ErrorConst.ERR_USDK_INVALID_PARAM.getErrorId();
        }
        if (profile == null) {
            return ErrorConst.ERR_USDK_INVALID_PARAM.getErrorId();
        }
        // Any JSON object, {} included, is enough. Nothing in this class sets the state back to
        // uninitialized.
        state = STATE_INITIALIZED;
        return ErrorConst.RET_USDK_OK.getErrorId();
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Devices reached with the standard (COAP) device protocol take the standard app protocol;
     * all others the six-id one.
     */
    public AppProtocol getDevice(String devId) {
        DeviceInfo info = DeviceManager.getInstance().getDevice(devId);
        // An id that DeviceManager does not know (null info) also gets the six-id protocol.
        if (info != null && info.getDevProtocolType() == DeviceProtocol.DEV_PROT_STD) {
            return AppProtocol.APP_PROT_STD;
        }
        return AppProtocol.APP_PROT_SIXID;
    }

    public ErrorConst checkDevice(String devId) {
        // Only null or empty ids are refused; the device list is not consulted.
        return TextUtils.isEmpty(devId) ? ErrorConst.ERR_USDK_INVALID_PARAM : ErrorConst.RET_USDK_OK;
    }

    public String getSdkVersion() {
        return BuildInfo.SDK_VERSION;
    }
}
