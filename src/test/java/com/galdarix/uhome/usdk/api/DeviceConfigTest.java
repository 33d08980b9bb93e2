package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;

import com.galdarix.standin.ApplianceCore;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApCallback;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class DeviceConfigTest extends SdkTestBase {

    /**
     * Set from the SDK's callback and polled by await; only error is awaited, so configured is
     * read after error appears.
     */
    private final AtomicReference<uSDKDevice> configured = new AtomicReference<>();
    private final AtomicReference<uSDKErrorConst> error = new AtomicReference<>();

    @Test
    public void softApGivesTheApplianceTheRouterAndFindsIt() throws Exception {
        devices.configDeviceBySoftAp(new uSDKSoftApConfigInfo.Builder().routerInfo("home-router", "12345678")
                .configTimeout(60).build(), new IuSDKSoftApCallback() {
            @Override
            public void sendConfigInfoSuccess() {
            }

            @Override
            public void onSoftApConfigCallback(uSDKDevice device, uSDKErrorConst err) {
                // Set before error, because the test reads configured as soon as error is
                // non-null.
                configured.set(device);
                error.set(err);
            }
        });

        assertEquals(uSDKErrorConst.RET_USDK_OK, await(error::get));
        assertEquals(ApplianceCore.WATER_HEATER, configured.get().getDeviceId());
        assertEquals("home-router", ApplianceCore.get().appliance(ApplianceCore.WATER_HEATER).routerSsid);
    }

    @Test
    public void smartLinkGivesTheApplianceTheRouterAndFindsIt() throws Exception {
        devices.configDeviceBySmartLink("home-router", "12345678", null, 60, false, (device, err) -> {
            configured.set(device);
            error.set(err);
        });

        assertEquals(uSDKErrorConst.RET_USDK_OK, await(error::get));
        assertEquals(ApplianceCore.WATER_HEATER, configured.get().getDeviceId());
    }

    @Test
    public void smartLinkRefusesATimeoutOutOfRange() throws Exception {
        // A timeout of 10 is refused with an invalid-parameter error, while 60 is accepted in the
        // tests above.
        devices.configDeviceBySmartLink("home-router", "12345678", null, 10, false, (device, err) -> error.set(err));

        assertEquals(uSDKErrorConst.ERR_USDK_INVALID_PARAM, await(error::get));
    }
}
