package com.galdarix.standin;

import com.galdarix.uhome.control.cloud.service.CloudControlNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's cloud link (CloudControlNative): the user session to the cloud and the
 * requests to the user's appliances through it, answered with module "cloud".
 */
@Implements(CloudControlNative.class)
public class ShadowCloudControlNative extends ShadowBaseNative {

    @Implementation
    public int userCreate(long timestamp, String account, String password, String token, int retry) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int userStart() {
        return core().cloudStart(realObject);
    }

    @Implementation
    public int userStop() {
        return core().cloudStop(realObject);
    }

    @Implementation
    public void userDelete() {
    }

    @Implementation
    public int devLogin(String devId, String token) {
        return core().login(realObject, "cloud", devId);
    }

    @Implementation
    public int devLogout(String devId) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int devControl(String str) {
        return core().control(realObject, "cloud", str);
    }
}
