/*
 * Receives each queued GattRequest. CommandQueue calls handleRequest on the main thread.
 */
package com.galdarix.uhome.ble.hal.gatt;

public interface GattRequestListener {
    void handleRequest(GattRequest request);
}
