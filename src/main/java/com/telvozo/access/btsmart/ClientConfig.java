package com.telvozo.access.btsmart;

import java.util.UUID;

/**
 * Standard GATT descriptors used by the service.
 */
public enum ClientConfig {
    /**
     * Client Characteristic Configuration: switches notifications / indications on the peer.
     */
    CCC(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

    /**
     * The same descriptor UUID serves every characteristic that offers notifications or
     * indications.
     */
    public final UUID uuid;

    ClientConfig(UUID uuid) {
        this.uuid = uuid;
    }
}
