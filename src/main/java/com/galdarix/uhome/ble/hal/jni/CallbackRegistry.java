/*
 * Keeps native callback handles for pending and standing BLE requests and routes facade results
 * back to native code. Each request method stores a FunctionReg under an int key made from an
 * operation name plus the device mac, then asks HalFacade to act. Each result method looks up the
 * same key and calls the matching BleHalJNI response. Connect, disconnect, read and write entries
 * are removed after one reply. Search, status-listener and notification entries stay until their
 * stop or remove method runs. One SparseArray holds the entries for all devices and operations.
 */
package com.galdarix.uhome.ble.hal.jni;

import android.util.SparseArray;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.ble.hal.facade.HalFacade;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallbackRegistry {

    /**
     * Keys come from computeId, so two different name+mac strings with equal hash codes would
     * share one entry.
     */
    private SparseArray<FunctionReg> callbacks = new SparseArray<>();

    private AtomicBoolean initialized = new AtomicBoolean(false);

    private static class SingletonHolder {
        private static CallbackRegistry instance = new CallbackRegistry();
    }

    public static CallbackRegistry getInstance() {
        return SingletonHolder.instance;
    }

    private CallbackRegistry() {
    }

    /**
     * The outer check skips the lock once initialization is done. The inner check stops two
     * threads that both passed the outer check from calling init twice. The flag is set before
     * init runs, so if init throws, later calls do not retry.
     */
    public void initialize() {
        if (!initialized.get()) {
            synchronized (this) {
                if (!initialized.get()) {
                    initialized.set(true);
                    BleHalJNI.init();
                }
            }
        }
    }

    /**
     * The entry is stored before the scan starts, so a result that arrives at once still finds its
     * handles.
     */
    public void startSearch(final int duration, final int times, final long func, final long ctx) {
        int hash = computeId(FunctionReg.searchName);
        callbacks.put(hash, new FunctionReg(func, ctx));
        HalFacade.getInstance().startScan(duration, times);
    }

    /**
     * The facade is reset first, then the search entry is removed.
     */
    public void stopSearch() {
        HalFacade.getInstance().reset();
        int hash = computeId(FunctionReg.searchName);
        callbacks.remove(hash);
    }

    /**
     * The entry is not removed, so every scan result goes to the same handles. If no search is
     * registered, the result is dropped without a log.
     */
    public void sendSearchResp(final int code, final String mac, final String info,
                               final byte[] scanRecord) {
        int hash = computeId(FunctionReg.searchName);
        FunctionReg reg = callbacks.get(hash);
        if (reg != null) {
            BleHalJNI.searchResp(code, parseString(mac), parseString(info), parseByteArray(scanRecord), reg.func, reg.ctx);
        }
    }

    /**
     * Example: mac "AA:BB:CC:DD:EE:FF" gives the key "connectAA:BB:CC:DD:EE:FF".hashCode().
     */
    public void connect(String mac, long func, long ctx) {
        uSDKLogger.d("", "", "connect mac = %s,respFunc = %d, ctx = %d", mac, func, ctx);
        int hash = computeId(FunctionReg.connectName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        HalFacade.getInstance().connect(mac);
    }

    /**
     * The entry is removed after one reply. A second discovery event for the same mac is then
     * ignored until connect is called again.
     */
    public void onServicesDiscovered(final int code, final String mac, final String info) {
        int hash = computeId(FunctionReg.connectName, mac);
        FunctionReg reg = callbacks.get(hash);
        uSDKLogger.d("", "", "sendConnectResp mac = %s, func = %s, code = %d", mac, reg, code);
        if (reg != null) {
            BleHalJNI.connectResp(code, parseString(mac), parseString(info), reg.func, reg.ctx);
            callbacks.remove(hash);
        }
    }

    public void disconnect(final String mac, final long func, final long ctx) {
        uSDKLogger.d("", "", "disconnect mac = %s,respFunc = %d, ctx = %d", mac, func, ctx);
        int hash = computeId(FunctionReg.disconnectName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        HalFacade.getInstance().disconnect(mac);
    }

    /**
     * This is the same one-shot pattern as connect: reply once, then drop the entry.
     */
    public void onDisconnectResult(final int code, final String mac) {
        int hash = computeId(FunctionReg.disconnectName, mac);
        FunctionReg reg = callbacks.get(hash);
        uSDKLogger.d("", "", "sendDisconnectResp mac = %s, func = %s, code = %d", mac, reg, code);
        if (reg != null) {
            BleHalJNI.disconnectResp(code, parseString(mac), reg.func, reg.ctx);
            callbacks.remove(hash);
        }
    }

    /**
     * service and character are sent to the facade but are not part of the key.
     */
    public void gattRead(String mac, String service, String character,
                         final long func, final long ctx) {
        uSDKLogger.d("", "", "gattRead mac = %s,character = %s,respFunc = %d, ctx = %d", mac, character, func, ctx);
        int hash = computeId(FunctionReg.gattReadName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        HalFacade.getInstance().readCharacteristic(mac, service, character);
    }

    /**
     * This is one-shot: after readResp the entry is gone, so a late duplicate result for this mac
     * is dropped.
     */
    public void onCharacteristicRead(final int code, final String mac, final String info,
                             final String característic, final byte[] data) {
        int hash = computeId(FunctionReg.gattReadName, mac);
        FunctionReg reg = callbacks.get(hash);
        uSDKLogger.d("", "", "sendReadResp mac = %s,character = %s,func = %s, code = %d", mac, característic, reg, code);
        if (reg != null) {
            BleHalJNI.readResp(code, parseString(mac),
                    parseString(info), parseString(característic),
                    parseByteArray(data), reg.func, reg.ctx);
            callbacks.remove(hash);
        }
    }

    /**
     * data goes to the facade as given; null is not swapped for an empty array here.
     */
    public void gattWrite(final String mac, String service, String character, final byte[] data,
                          final long func, final long ctx) {
        uSDKLogger.d("", "", "gattWrite mac = %s,character = %s,respFunc = %d, ctx = %d", mac, character, func, ctx);
        int hash = computeId(FunctionReg.gattWriteName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        HalFacade.getInstance().writeCharacteristic(mac, service, character, data);
    }

    public void onCharacteristicWrite(final int code, final String mac, final String info, final String character) {
        int hash = computeId(FunctionReg.gattWriteName, mac);
        FunctionReg reg = callbacks.get(hash);
        uSDKLogger.d("", "", "sendWriteResp mac = %s,character = %s,func = %s, code = %d", mac, character, reg, code);
        if (reg != null) {
            BleHalJNI.writeResp(code, parseString(mac),
                    parseString(info), parseString(character), reg.func, reg.ctx);
            callbacks.remove(hash);
        }
    }

    /**
     * The handles are stored before registerDevice runs, so a state change reported during
     * registration is still delivered.
     */
    public int setDevConnectStatusListener(final String mac,
                                           final long func, final long ctx) {
        uSDKLogger.d("", "", "setDevConnectStatusListener %s-%d-%d", mac, func, ctx);
        int hash = computeId(FunctionReg.devConnectStatusListenerName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        return HalFacade.getInstance().registerDevice(mac);
    }

    /**
     * After removal, state changes for this mac are no longer passed on. The return value is
     * whatever the facade's registerDevice gives for the mac.
     */
    public int removeDevConnectStatusListener(String mac) {
        uSDKLogger.d("", "", "rmDevConnectStatusListener %s", mac);
        int hash = computeId(FunctionReg.devConnectStatusListenerName, mac);
        callbacks.remove(hash);

        return HalFacade.getInstance().registerDevice(mac);
    }

    /**
     * The entry is kept, so every state change for this mac reaches the same handles.
     */
    public void onConnectionStateChanged(final int status, final String mac) {
        int hash = computeId(FunctionReg.devConnectStatusListenerName, mac);
        FunctionReg reg = callbacks.get(hash);

        uSDKLogger.d("", "", "devConnectStatusResp mac = %s,state = %d,func = %s", mac, status, reg);
        if (reg != null) {
            BleHalJNI.devConnectStatusResp(status, parseString(mac), reg.func, reg.ctx);
        }
    }

    public void enableCharacteristicNotification(String mac, String service, String character,
                                                 final long func, final long ctx) {
        int hash = computeId(FunctionReg.characteristicNotificationName, mac);
        callbacks.put(hash, new FunctionReg(func, ctx));

        HalFacade.getInstance().enableNotification(mac, service, character);
    }

    /**
     * The entry is removed before the facade disables the notification, so changes that arrive in
     * between are dropped.
     */
    public void disableCharacteristicNotification(String mac, String service, String character) {
        int hash = computeId(FunctionReg.characteristicNotificationName, mac);
        callbacks.remove(hash);

        HalFacade.getInstance().disableNotification(mac, service, character);
    }

    /**
     * The value is logged in hex and passed on unchanged. service and character come from the
     * event, not from what was registered.
     */
    public void onCharacteristicChanged(String mac, String service, String character,
                                                   byte[] value) {
        uSDKLogger.d("", "", "characteristicNotificationResp %s (%s) = %s", mac, character,
                StringUtil.printHex(value));

        final int hash = computeId(FunctionReg.characteristicNotificationName, mac);
        FunctionReg reg = callbacks.get(hash);
        if (reg != null) {
            BleHalJNI.notifyCharacteristicResp(parseString(mac), parseString(service),
                    parseString(character), value, reg.func, reg.ctx);
        }
    }

    /**
     * The parts are joined with no separator, then String.hashCode gives the key. Example:
     * ("connect", "AB") becomes "connectAB". A null part is appended as "null".
     */
    private int computeId(String... obs) {
        StringBuilder sb = new StringBuilder();
        for (String ob : obs) {
            sb.append(ob);
        }
        return sb.toString().hashCode();
    }

    private String parseString(String mac) {
        return mac == null ? "" : mac;
    }

    private byte[] parseByteArray(byte[] data) {
        // Each null input gets a new empty array.
        return data == null ? new byte[0] : data;
    }
}
