package com.galdarix.standin;

import com.galdarix.uhome.search.service.SearchNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's device search (SearchNative): finds the appliances on the router and
 * reports the ones that join it while the search runs.
 */
@Implements(SearchNative.class)
public class ShadowSearchNative extends ShadowBaseNative {

    @Implementation
    public int searchStart(int module) {
        return core().searchStart(realObject, module);
    }

    @Implementation
    public int searchStop(int module) {
        return core().searchStop(module);
    }

    @Implementation
    public int searchNetworkChange(String json) {
        return ApplianceCore.OK;
    }

    @Implementation
    public int smlkOpenAck() {
        return core().openAck(true);
    }

    @Implementation
    public int smlkCloseAck() {
        return core().openAck(false);
    }
}
