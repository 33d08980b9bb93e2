/*
 * With the trace feature enabled before the device is readied, a traced write must leave an
 * analytics event named "write" that carries the trace's id, the device id, event "op" and code
 * "0".
 */
package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;

import com.galdarix.standin.ApplianceCore;
import com.galdarix.uhome.trace.api.Trace;
import com.galdarix.uhome.uAnalytics.MobEvent;

import org.junit.Test;

import java.util.HashMap;

public class TraceTest extends SdkTestBase {

    @Test
    public void anOperationIsReportedToTheTrace() throws Exception {
        sdk.enableFeatures(uSDKManager.SDK_FEATURE_TRACE);
        final uSDKDevice device = ready(ApplianceCore.AIR_CONDITIONER);
        final Trace trace = Trace.createDITrace();

        assertEquals(uSDKErrorConst.RET_USDK_OK,
                call(cb -> device.writeAttribute("targetTemperature", "24", 15, trace, cb)));
        // Scans the recorded events and returns null until a match exists, so await keeps polling
        // until the event is logged.
        HashMap<String, String> write = await(() -> {
            for (HashMap<String, String> e : MobEvent.getEvents()) {
                if ("write".equals(e.get("bName")) && trace.getTraceId().equals(e.get("uTraceId"))) {
                    return e;
                }
            }
            return null;
        });
        assertEquals("op", write.get("event"));
        assertEquals(ApplianceCore.AIR_CONDITIONER, write.get("dId"));
        assertEquals("0", write.get("code"));
    }
}
