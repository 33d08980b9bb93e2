package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;

import com.galdarix.standin.ApplianceCore;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DeviceControlTest extends SdkTestBase {

    @Test
    public void readsAndWritesAnAttribute() throws Exception {
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);
        final AtomicReference<String> value = new AtomicReference<>();
        // The callback joins the error id and the value, so "0:26" means success with the value
        // 26.
        device.readAttribute("targetTemperature", (err, v) -> value.set(err.getErrorId() + ":" + v));
        assertEquals("0:26", await(value::get));

        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> device.writeAttribute("targetTemperature", "22", cb)));
        assertEquals("22", ApplianceCore.get().appliance(ApplianceCore.AIR_CONDITIONER).attributes.get("targetTemperature"));
        // The result is ignored; await treats Boolean.FALSE as not ready, so this only waits until
        // the map shows 22 after the reported change.
        await(() -> "22".equals(device.getAttributeMap().get("targetTemperature").getValue()));
    }

    @Test
    public void writingAnAttributeTheDeviceLacksFails() throws Exception {
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);

        assertEquals(uSDKErrorConst.ERR_USDK_INVALID_COMMAND, call(cb -> device.writeAttribute("fanSpeed", "3", cb)));
    }

    @Test
    public void aWriteTheApplianceLeavesUnansweredTimesOut() throws Exception {
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);
        // A silent appliance leaves commands unanswered.
        ApplianceCore.get().appliance(ApplianceCore.AIR_CONDITIONER).silent = true;

        // The 5 is the write's timeout; await advances the shadow clock 20 ms each round, so the
        // SDK's timer fires well within await's 30-second limit.
        assertEquals(uSDKErrorConst.ERR_USDK_TIMEOUT, call(cb -> device.writeAttribute("targetTemperature", "22", 5, cb)));
    }

    @Test
    public void runsAnOperation() throws Exception {
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);

        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> device.execOperation("setPower",
                Collections.singletonList(new uSDKArgument("onOffStatus", "true")), cb)));
        // The operation's effect is seen as the onOffStatus attribute turning "true" in the
        // device's map.
        await(() -> "true".equals(device.getAttributeMap().get("onOffStatus").getValue()));
    }

    @Test
    public void reportsTheNetworkQuality() throws Exception {
        uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);
        final AtomicReference<uSDKNetworkQualityInfo> quality = new AtomicReference<>();
        device.getNetworkQuality(new com.galdarix.uhome.usdk.base.api.ICallback<uSDKNetworkQualityInfo>() {
            @Override
            public void onSuccess(uSDKNetworkQualityInfo info) {
                quality.set(info);
            }

            @Override
            public void onFailure(com.galdarix.uhome.usdk.base.api.uSDKError error) {
            }
        });

        assertEquals(35, await(quality::get).getStrength());
    }
}
