/*
 * Holds one pair of native handles, a response function and its context, which CallbackRegistry
 * stores for each request. The operation-name constants are used as the prefix of every registry
 * key.
 */
package com.galdarix.uhome.ble.hal.jni;

public final class FunctionReg {

    /**
     * Changing any of these strings changes every key derived from it.
     */
    public static final String searchName = "search";
    public static final String connectName = "connect";
    public static final String disconnectName = "disconnect";
    public static final String gattReadName = "gattRead";
    public static final String gattWriteName = "gattWrite";
    public static final String devConnectStatusListenerName = "DevConnectStatusListener";
    public static final String characteristicNotificationName = "CharacteristicNotification";

    // JNI function
    public long func;
    // User context for the function
    long ctx;

    FunctionReg(long func, long ctx) {
        this.func = func;
        this.ctx = ctx;
    }

    @Override
    public String toString() {
        return "FunctionReg{" +
                "func=" + func +
                ", ctx=" + ctx +
                '}';
    }
}
