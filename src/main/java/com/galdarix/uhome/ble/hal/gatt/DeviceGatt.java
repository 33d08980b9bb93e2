package com.galdarix.uhome.ble.hal.gatt;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;

/**
 * Null-safe wrapper around BluetoothGatt operations
 */
public class DeviceGatt {
    /**
     * May be null; every operation then returns false and disconnect does nothing, so callers need
     * no null check of their own.
     */
    private BluetoothGatt gatt;

    public DeviceGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Discover services
     *
     * @return false on fail
     */
    public boolean discoverServices() {
        // False covers both a missing gatt and the platform refusing to start the operation; the
        // actual result arrives later through the gatt callback.
        return gatt != null && gatt.discoverServices();
    }

    /**
     * Read characteristic
     *
     * @param characteristic characteristic to read
     * @return false on fail
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.readCharacteristic(characteristic);
    }

    /**
     * Write characteristic
     *
     * @param characteristic characteristic to write
     * @return false on fail
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    /**
     * Set characteristic notification
     *
     * @param characteristic characteristic to change
     * @param enable         true to enable, false to disable
     * @return false on fail
     */
    public boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return gatt != null && gatt.setCharacteristicNotification(characteristic, enable);
    }

    /**
     * Write descriptor
     *
     * @param descriptor descriptor to write
     * @return false on fail
     */
    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        return gatt != null && gatt.writeDescriptor(descriptor);
    }

    /**
     * Request MTU
     *
     * @param mtu requested MTU in bytes
     * @return false on fail
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean requestMtu(int mtu) {
        // Needs API 21 or later; the annotation only silences the lint check and adds no runtime
        // guard.
        return gatt != null && gatt.requestMtu(mtu);
    }

    /**
     * Disconnect to the bluetooth gatt server
     */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }
}
