/*
 * Process-wide entry point to the BLE hardware layer: one lazily created instance owns a
 * GattManager and a BleCommandRunner and forwards each call unchanged. Scan calls go to the
 * runner. Connection, GATT and registration calls go to the manager, whose work finishes
 * asynchronously and is reported through CallbackRegistry rather than returned. getInstance uses
 * double-checked locking on the volatile field, so concurrent first callers share one instance.
 * reset only shuts down the runner; GATT sessions and registrations held by the manager are left
 * as they are.
 */
package com.galdarix.uhome.ble.hal.facade;

import com.galdarix.uhome.ble.hal.scan.BleCommandRunner;
import com.galdarix.uhome.ble.hal.gatt.GattManager;

public class HalFacade {

    private static volatile HalFacade instance;

    private final GattManager gattManager;

    private final BleCommandRunner commandRunner;

    private HalFacade() {
        gattManager = new GattManager();
        commandRunner = new BleCommandRunner();
    }

    public static HalFacade getInstance() {
        if (instance == null) {
            synchronized (HalFacade.class) {
                if (instance == null) {
                    instance = new HalFacade();
                }
            }
        }
        return instance;
    }

    public void startScan(final int durationMs, final int times) {
        commandRunner.startScan(durationMs, times);
    }

    public void reset() {
        commandRunner.shutdown();
    }

    public void connect(final String address) {
        gattManager.connect(address);
    }

    public void disconnect(final String address) {
        gattManager.disconnect(address);
    }

    public void readCharacteristic(final String address, final String serviceUuid, final String characteristicUuid) {
        gattManager.readCharacteristic(address, serviceUuid, characteristicUuid);
    }

    public void writeCharacteristic(final String address, final String serviceUuid, final String characteristicUuid, final byte[] payload) {
        gattManager.writeCharacteristic(address, serviceUuid, characteristicUuid, payload);
    }

    /**
     * Passes through the manager's status code, which GattManager always sets to RET_USDK_OK.
     */
    public int registerDevice(final String address) {
        return gattManager.registerDevice(address);
    }

    public int unregisterDevice(final String address) {
        return gattManager.unregisterDevice(address);
    }

    public void enableNotification(final String address, final String serviceUuid, final String characteristicUuid) {
        gattManager.enableNotification(address, serviceUuid, characteristicUuid);
    }

    public void disableNotification(final String address, final String serviceUuid, final String characteristicUuid) {
        gattManager.disableNotification(address, serviceUuid, characteristicUuid);
    }
}
