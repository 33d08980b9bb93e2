/*
 * Once the network change has started the search, the air conditioner appears in the device list
 * with its uplus id and split-air-conditioner type. The water heater is not found.
 */
package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdarix.standin.ApplianceCore;

import org.junit.Test;

public class DeviceSearchTest extends SdkTestBase {

    @Test
    public void searchListsTheAppliancesOnTheRouter() throws Exception {
        uSDKDevice device = found(ApplianceCore.AIR_CONDITIONER);

        assertTrue(devices.getDeviceList().contains(device));
        assertEquals("00000000000000000201000000000A01", device.getUplusId());
        assertEquals(uSDKDeviceTypeConst.SPLIT_AIRCONDITION, device.getType());
        // the water heater waits in soft-AP mode, off the router
        assertEquals(null, devices.getDevice(ApplianceCore.WATER_HEATER));
    }
}
