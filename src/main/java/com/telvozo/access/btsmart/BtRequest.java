/*
 * Describes one GATT request as final fields: its type, a caller-chosen id that is echoed in
 * result messages, the service and characteristic UUIDs, and a handler. The two public
 * constructors build either a descriptor request with no value or a value request with no
 * descriptor.
 */
package com.telvozo.access.btsmart;

import android.os.Handler;

import java.util.UUID;

/**
 * One queued GATT request of BtSmartService; handler (may be null) hears how it ended.
 */
public class BtRequest {

    public final RequestType type;
    public final int requestId;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final UUID descriptorUuid;
    public final Handler handler;
    /**
     * The array is stored as given, not copied.
     */
    public final byte[] value;

    public BtRequest(RequestType type, int requestId, UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, Handler handler) {
        // Descriptor form: value is left null.
        this(type, requestId, serviceUuid, characteristicUuid, descriptorUuid, handler, null);
    }

    public BtRequest(RequestType type, int requestId, UUID serviceUuid, UUID characteristicUuid, Handler handler, byte[] value) {
        // Value form, such as a characteristic write: descriptorUuid is left null.
        this(type, requestId, serviceUuid, characteristicUuid, null, handler, value);
    }

    private BtRequest(RequestType type, int requestId, UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, Handler handler, byte[] value) {
        this.type = type;
        this.requestId = requestId;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.descriptorUuid = descriptorUuid;
        this.handler = handler;
        this.value = value;
    }
}
