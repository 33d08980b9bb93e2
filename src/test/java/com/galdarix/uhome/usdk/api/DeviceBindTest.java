/*
 * Checks device binding on the SDK that SdkTestBase starts. After connectToGateway with a user
 * token, binding the ready air conditioner must leave a record for it in the back end's
 * galdarixBindings. Without that login, the bind returns the connect-to-gateway-first error.
 */
package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galdarix.standin.ApplianceCore;

import org.junit.Test;

public class DeviceBindTest extends SdkTestBase {

    @Test
    public void bindsTheDeviceToTheLoggedInUser() throws Exception {
        assertEquals(uSDKErrorConst.RET_USDK_OK,
                call(cb -> devices.connectToGateway("user-token", "127.0.0.1", 56811, cb)));
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);

        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> devices.bindDevice(device, "living room", 30, cb)));
        assertNotNull(backend.store.first("galdarixBindings", "deviceId", ApplianceCore.AIR_CONDITIONER));
    }

    @Test
    public void bindingNeedsTheGatewayLogin() throws Exception {
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);

        assertEquals(uSDKErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST,
                call(cb -> devices.bindDevice(device, "living room", 30, cb)));
    }
}
