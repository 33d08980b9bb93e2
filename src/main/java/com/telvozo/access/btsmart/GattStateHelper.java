/*
 * Holds one of three connection stages as an int, starting at DISCONNECTED; both accessors are
 * synchronized, so a reader on another thread sees the latest stage.
 */
package com.telvozo.access.btsmart;

/**
 * Tracks where the GATT connection of BtSmartService stands.
 */
public class GattStateHelper {

    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int SERVICES_DISCOVERED = 2;

    private int state = DISCONNECTED;

    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }
}
