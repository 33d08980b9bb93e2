package com.galdarix.standin;

import com.galdarix.uhome.ble.hal.jni.BleHalJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's BLE hardware layer entry (BleHalJNI): the core takes the scan, GATT and
 * connection answers the Java layer hands it; with no BLE appliances it has nothing to do with
 * them.
 */
@Implements(BleHalJNI.class)
public class ShadowBleHalJNI {

    @Implementation
    public static void init() {
    }

    @Implementation
    public static void searchResp(int code, String mac, String info, byte[] advertisement, long respFunc, long ctx) {
    }

    @Implementation
    public static void connectResp(int code, String mac, String info, long respFunc, long ctx) {
    }

    @Implementation
    public static void disconnectResp(int code, String mac, long respFunc, long ctx) {
    }

    @Implementation
    public static void readResp(int code, String mac, String info, String character, byte[] data, long respFunc,
                                long ctx) {
    }

    @Implementation
    public static void writeResp(int code, String mac, String info, String character, long respFunc, long ctx) {
    }

    @Implementation
    public static void devConnectStatusResp(int state, String mac, long respFunc, long ctx) {
    }

    @Implementation
    public static void notifyCharacteristicResp(String mac, String service, String character, byte[] data,
                                                long respFunc, long ctx) {
    }
}
