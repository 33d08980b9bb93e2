package com.galdarix.uhome.ble.hal.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The core hands each BLE call a response function; the answer to that call must come back with
 * it, whatever other calls the core made meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {CallbackRegistryTest.Core.class})
public class CallbackRegistryTest {

    /** The core's side: keeps the response function each read answer is sent to. */
    @Implements(BleHalJNI.class)
    public static class Core {
        static final List<Long> readFuncs = new ArrayList<>();

        @Implementation
        public static void readResp(int code, String mac, String info, String character, byte[] data, long respFunc,
                                    long ctx) {
            readFuncs.add(respFunc);
        }
    }

    @Test
    public void readAnswerGoesToTheReadsFunctionWhenASearchStartedMeanwhile() throws Exception {
        BleHalJNI.onGattRead("AA:BB:CC:DD:EE:01", "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb", 2, 0);
        BleHalJNI.onSearch(10000, 1, 1, 0);
        // the read runs on the main thread; with no such device it is answered at once
        long end = System.currentTimeMillis() + 10000;
        while (Core.readFuncs.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        BleHalJNI.onStopSearch();
        assertTrue("no read answer", !Core.readFuncs.isEmpty());
        assertEquals(Long.valueOf(2), Core.readFuncs.get(0));
    }
}
