/*
 * Passes login and control calls to the shared ApplianceCore as module "local", plus bind-info
 * lookups; create, delete, logout and remoteUpdateUser do no work.
 */
package com.galdarix.standin;

import com.galdarix.uhome.control.local.service.LocalControlNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's local (LAN) control (LocalControlNative): logs in to appliances on the
 * router and answers their requests with module "local".
 */
@Implements(LocalControlNative.class)
public class ShadowLocalControlNative extends ShadowBaseNative {

    @Implementation
    public int localCreate(long threaId, Object msgHandler) {
        return ApplianceCore.OK;
    }

    @Implementation
    public void localDelete() {
    }

    @Implementation
    public int devLogin(String devId, String loginId, String mac, String proxyId, String ip, int port, int ssl,
                        String password, String flag, int timeout) {
        return core().login(realObject, "local", devId);
    }

    @Implementation
    public int devLogout(String devId, String loginId, String mac) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int devControl(String operation) {
        return core().control(realObject, "local", operation);
    }

    @Implementation
    public String getDeviceBindInfo(String devId, String ip) {
        return core().bindInfo(devId);
    }

    @Implementation
    public void remoteUpdateUser(long handle, String sessionId) {
    }
}
