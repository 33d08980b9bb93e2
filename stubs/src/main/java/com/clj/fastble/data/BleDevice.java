// Replacement for FastBle's BleDevice (com.clj.fastble, not served): one device seen by a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;
    private final String name;

    /**
     * name: the device's own name, else the one it advertised (may be null).
     */
    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * FastBle returns only the device's name.
     */
    public String getName() {
        return name;
    }

    public String getMac() {
        return device.getAddress();
    }
}
