package com.galdarix.uhome.smart.device;

/**
 * State of the smart device service: not started, starting (connecting to the server) or
 * started.
 */
public enum DeviceRegistry {
    /**
     * Listed in start-up order: not started, then starting, then started.
     */
    STATE_UNSTART,
    STATE_STARTING,
    STATE_STARTED
}
