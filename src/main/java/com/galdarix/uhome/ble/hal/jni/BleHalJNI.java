/*
 * Bridges native code and the Java BLE layer in both directions. Native code calls the static on*
 * methods to request a scan, connect, disconnect, GATT read or write, a connection-status listener
 * or characteristic notifications. Each one logs its arguments and hands the request, with the
 * opaque respFunc and ctx handles, to the CallbackRegistry singleton. The native *Resp methods run
 * the other way: the registry calls them when a result arrives and passes back the same respFunc
 * and ctx, so native code can send the reply to the caller that asked. CallbackRegistry.initialize
 * calls the native init at most once.
 */
package com.galdarix.uhome.ble.hal.jni;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.Arrays;

public final class BleHalJNI {

    /**
     * durationMs and times go to the registry unchanged. The registry keeps one search entry, not
     * tied to any mac, so a second call replaces the first caller's handles. Every scan result
     * reaches native code through searchResp until onStopSearch.
     */
    public static void onSearch(final int durationMs, final int times,
                         final long respFunc, final long ctx) {
        uSDKLogger.i("", "", "durationMs = %d,times = %s",
                durationMs, times);
        CallbackRegistry.getInstance().startSearch(durationMs, times, respFunc, ctx);
    }

    /**
     * The facade is reset and the search handles are dropped, so later scan results are not passed
     * on.
     */
    public static void onStopSearch() {
        uSDKLogger.i("", "", "");
        CallbackRegistry.getInstance().stopSearch();
    }

    /**
     * The reply comes back later through connectResp. It is sent once, when services are
     * discovered for this mac; a connection alone does not send it.
     */
    public static void onConnect(final String mac,
                          final long respFunc, final long ctx) {
        uSDKLogger.i("", "", "mac = %s", mac);
        CallbackRegistry.getInstance().connect(mac, respFunc,
                ctx);
    }

    /**
     * The reply comes back once through disconnectResp, when the facade reports the disconnect
     * result for this mac.
     */
    public static void onDisconnect(final String mac, final long respFunc, final long ctx) {
        uSDKLogger.i("", "", "mac = %s", mac);
        CallbackRegistry.getInstance().disconnect(mac, respFunc, ctx);
    }

    /**
     * The handles are keyed by mac only, not by service or characteristic. A second read on the
     * same device before the first answers replaces the first caller's handles, and the answer
     * goes to the second caller through readResp.
     */
    public static void onGattRead(final String mac, final String service,
                           final String character,
                           final long respFunc, final long ctx) {
        uSDKLogger.i("", "", "mac = %s,service = %s,character = %s",
                mac, service, character);
        CallbackRegistry.getInstance().gattRead(mac, service,
                character, respFunc, ctx);
    }

    /**
     * Arrays.toString puts every byte of the payload in the log. The result returns once through
     * writeResp, keyed by mac alone, the same way as reads.
     */
    public static void onGattWrite(final String mac, final String service,
                            final String character,
                            final byte[] data, final long respFunc,
                            final long ctx) {
        uSDKLogger.i("", "", "mac = %s,service = %s,character = %s,data = %s",
                mac, service, character, Arrays.toString(data));
        CallbackRegistry.getInstance().gattWrite(mac, service,
                character, data, respFunc, ctx);
    }

    /**
     * This is the only entry point that returns a value: the int from the facade's registerDevice
     * for this mac, passed straight back to native code. The handles stay registered and get
     * devConnectStatusResp on every state change for this mac.
     */
    public static int onSetDevConnectStatusListener(final String mac,
                                             final long respFunc,
                                             final long ctx) {
        uSDKLogger.i("" , "", "mac = %s", mac);
        final int result = CallbackRegistry.getInstance().
                setDevConnectStatusListener(mac, respFunc, ctx);
        uSDKLogger.i("" , "", "", mac, result);
        return result;
    }

    /**
     * The handles stay registered and get notifyCharacteristicResp for every change on this
     * device. The key holds the mac alone, so enabling a second characteristic on the same device
     * replaces the first one's handles.
     */
    public static void enableCharacteristicNotification(final String mac,
                            final String service,
                            final String character,
                            final long respFunc, final long ctx) {
        uSDKLogger.i("", "",
                "mac = %s,service = %s,character = %s", mac, service,
                character);
        CallbackRegistry.getInstance().enableCharacteristicNotification(mac,
                service, character, respFunc, ctx);
    }

    public static native void init();

    /**
     * The registry turns a null mac or info into "" and a null advertisement into an empty array
     * before it calls this method.
     */
    public static native void searchResp(final int code,
                                         final String mac,
                                         final String info,
                                         final byte[] advertisement,
                                         final long respFunc,
                                         final long ctx);

    public static native void connectResp(final int code,
                                          final String mac,
                                          final String info,
                                          final long respFunc,
                                          final long ctx);

    public static native void disconnectResp(final int code,
                                             final String mac,
                                             final long respFunc,
                                             final long ctx);

    public static native void readResp(final int code, final String mac,
                                       final String info,
                                       final String character,
                                       final byte[] data,
                                       final long respFunc,
                                       final long ctx);

    public static native void writeResp(final int code,
                                        final String mac,
                                        final String info,
                                        final String character,
                                        final long respFunc,
                                        final long ctx);

    /**
     * state is the status value from the facade's connection-state event, passed on unchanged.
     */
    public static native void devConnectStatusResp(final int state,
                                                   final String mac,
                                                   final long respFunc,
                                                   final long ctx);

    /**
     * There is no result code here. data is passed on as the registry received it, without the
     * null-to-empty swap the other responses get.
     */
    public static native void notifyCharacteristicResp(final String mac,
                                        final String service,
                                        final String character,
                                        final byte[] data,
                                        final long respFunc,
                                        final long ctx);
}
