/*
 * Checks the start and stop cycle of the sdk instance inherited from SdkTestBase, using the
 * inherited call and await helpers that hand back the error constant a callback received. Each
 * test expects the sdk already started when it begins.
 */
package com.galdarix.uhome.usdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class SdkLifecycleTest extends SdkTestBase {

    @Test
    public void startsAndStops() throws Exception {
        assertTrue(sdk.isStarted());
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> sdk.stopSDK(cb)));
        assertFalse(sdk.isStarted());
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> sdk.startSDK(cb)));
        assertTrue(sdk.isStarted());
    }

    @Test
    public void aStopThatTimesOutLetsTheSdkStartAgain() throws Exception {
        final AtomicReference<uSDKErrorConst> stop = new AtomicReference<>();
        // The stop's callback stores its result in the AtomicReference, which await later reads.
        sdk.stopSDK(stop::set);
        // the main thread is busy past the stop's wait, so the services' answers come too late
        Thread.sleep(8000);
        assertEquals(uSDKErrorConst.ERR_USDK_TIMEOUT, await(stop::get));
        assertFalse(sdk.isStarted());
        assertEquals(uSDKErrorConst.RET_USDK_OK, call(cb -> sdk.startSDK(cb)));
        assertTrue(sdk.isStarted());
    }

    @Test
    public void initRefusesAContextThatIsNoApplication() {
        // The application's base context is not an Application, so init returns
        // ERR_USDK_INVALID_PARAM.
        assertEquals(uSDKErrorConst.ERR_USDK_INVALID_PARAM, sdk.init(RuntimeEnvironment.getApplication().getBaseContext()));
    }
}
