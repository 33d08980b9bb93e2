package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;

import com.galdarix.standin.ApplianceCore;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.uAnalytics.MobEvent;

import org.junit.Test;

public class TraceTest extends SdkTestBase {

    @Test
    public void anOperationIsReportedToTheTrace() throws Exception {
        sdk.enableFeatures(uSDKManager.SDK_FEATURE_TRACE);
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);
        MobEvent.EVENTS.clear();

        assertEquals(uSDKErrorConst.RET_USDK_OK,
                call(cb -> device.writeAttribute("targetTemperature", "24", 15, Trace.createDITrace(), cb)));
        MobEvent.Event write = await(() -> {
            for (MobEvent.Event e : MobEvent.EVENTS) {
                if ("write".equals(e.fields.get("bName"))) {
                    return e;
                }
            }
            return null;
        });
        assertEquals("op", write.channel);
        assertEquals(ApplianceCore.AIR_CONDITIONER, write.fields.get("dId"));
        assertEquals("0", write.fields.get("code"));
    }
}
