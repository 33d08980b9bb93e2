/*
 * Process-wide entry point for the cloud user and device calls. It wraps a single
 * CloudControlNative that it may share through LegacyHolder.value, and it wires native replies to
 * MessageDispatcher. As a NativeSender it turns each request into JSON and passes it to native
 * devControl. createUser also publishes the native handle through ValueBroadcaster, so a newly
 * created user's handle is broadcast right after creation.
 */
package com.galdarix.uhome.control.cloud.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.control.base.service.LegacyHolder;
import com.galdarix.uhome.control.base.service.ValueBroadcaster;
import com.galdarix.uhome.usdk.base.api.UsdkApi;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class CloudControl implements NativeSender {


    private CloudControlNative cloudNative;

    /**
     * The holder class loads on the first getInstance call, and class initialization creates the
     * instance once, even under concurrent first calls.
     */
    private static class CloudControlHolder {
        private static CloudControl instance = new CloudControl();
    }

    public static CloudControl getInstance() {
        return CloudControlHolder.instance;
    }

    private CloudControl() {
        // A native object already stored in LegacyHolder.value is reused; the cast below then
        // needs that stored value to be a CloudControlNative, or it throws ClassCastException.
        if (LegacyHolder.value == null) {
            LegacyHolder.value = new CloudControlNative();
        }
        cloudNative = (CloudControlNative) LegacyHolder.value;
        // Packages received from native code go to the shared MessageDispatcher.
        cloudNative.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    public int createUser(String account, String password, String token, int retry) {
        // The timestamp comes from UsdkApi at call time; the native result code is returned
        // unchanged.
        int result = cloudNative.userCreate(UsdkApi.getInstance().getTimestamp(), account, password, token, retry);
        // The handle is read back from the native object after userCreate and published whatever
        // result was returned.
        ValueBroadcaster.setValue(getHandle());
        return result;
    }

    public void deleteUser() {
        cloudNative.userDelete();
    }

    public int login(String devId, String configToken) {
        return cloudNative.devLogin(devId, configToken);
    }

    public int logout(String devId) {
        return cloudNative.devLogout(devId);
    }

    public int startUser() {
        return cloudNative.userStart();
    }

    public int stopUser() {
        return cloudNative.userStop();
    }

    public long getHandle() {
        return cloudNative.getHandle();
    }

    @Override
    public int sendNative(BasicReq request) {
        // The whole request JSON is logged at debug level before the native call, and the native
        // return code goes back to the caller.
        String json = request.buildJson();
        uSDKLogger.d("CTL", "CLOUD", "CloudControl send req <%s>", json);
        return cloudNative.devControl(json);
    }
}
