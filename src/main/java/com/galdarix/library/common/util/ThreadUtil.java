package com.galdarix.library.common.util;

public class ThreadUtil {

    /**
     * Sleeps the calling thread for sleepTime milliseconds. Returns 0, or -1 when interrupted.
     */
    public static int sleep(int sleepTime) {
        try {
            Thread.sleep(sleepTime);
            return 0;
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that callers further up still see the interrupt.
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
