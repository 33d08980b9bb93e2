package com.telvozo.access.btsmart;

/**
 * Kinds of GATT requests BtSmartService queues.
 */
public enum RequestType {
    /**
     * Notification and indication requests read the CCC descriptor, then write it if needed.
     */
    CHARACTERISTIC_NOTIFICATION,
    CHARACTERISTIC_INDICATION,
    READ_CHARACTERISTIC,
    READ_DESCRIPTOR,
    WRITE_CHARACTERISTIC
}
