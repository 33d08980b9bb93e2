/*
 * connect's handle comes from core(); the other calls do nothing or return OK.
 */
package com.galdarix.standin;

import com.galdarix.uhome.control.cloud.service.ResourceNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's P2P resource channel (ResourceNative): hands out connection handles and
 * accepts subscriptions.
 */
@Implements(ResourceNative.class)
public class ShadowResourceNative extends ShadowBaseNative {

    @Implementation
    public long connect(String devId, String ip, int port, String token, String devCert) {
        return core().connectResource();
    }

    @Implementation
    public void disconnect(long handle) {
    }

    @Implementation
    public int subscribeResource(long handle, String resId) {
        return ApplianceCore.OK;
    }

    @Implementation
    public void unsubscribeResource(long handle, String resId) {
    }
}
