/*
 * Describes one GATT operation on a device: an operation type, the device address, service and
 * characteristic UUID strings and, for writes, a byte payload. All fields are final, and instances
 * come only from the static factories, each of which fixes the RequestType. CommandQueue queues
 * these requests and hands each one to its GattRequestListener.
 */
package com.galdarix.uhome.ble.hal.gatt;

import com.galdarix.library.common.logger.uSDKLogger;

public class GattRequest {
    private final RequestType type;
    private final String mac;
    private final String serviceUuid;
    private final String characteristicUuid;
    /**
     * This is null for every type except WRITE, because only write() reaches the five-argument
     * constructor with a payload.
     */
    private final byte[] value;

    /**
     * The read, notification and indication factories use this constructor, and it delegates with
     * a null payload.
     */
    private GattRequest(RequestType type, String mac, String serviceUuid, String characteristicUuid) {
        this(type, mac, serviceUuid, characteristicUuid, null);
    }

    private GattRequest(RequestType type, String mac, String serviceUuid, String characteristicUuid, byte[] value) {
        uSDKLogger.d("Request init(%s,%s,%s,%s)", type, mac, serviceUuid, characteristicUuid);
        this.type = type;
        this.mac = mac;

        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;

        // Stored as given and returned by getPayload without copying, so changing the caller's array
        // changes the request.
        this.value = value;
    }

    public static GattRequest read(String mac, String service, String characteristic) {
        return new GattRequest(RequestType.READ, mac, service, characteristic);
    }

    public static GattRequest write(String mac, String service, String characteristic, byte[] value) {
        return new GattRequest(RequestType.WRITE, mac, service, characteristic, value);
    }

    /**
     * This factory and the three after it take the characteristic whose notification or indication
     * is switched. They differ only in the RequestType they store.
     */
    public static GattRequest enableNotification(String mac, String service, String indicatorCharacteristic) {
        return new GattRequest(RequestType.ENABLE_NOTIFICATION, mac, service, indicatorCharacteristic);
    }

    public static GattRequest disableNotification(String mac, String service, String indicatorCharacteristic) {
        return new GattRequest(RequestType.DISABLE_NOTIFICATION, mac, service, indicatorCharacteristic);
    }

    public static GattRequest enableIndication(String mac, String service, String indicatorCharacteristic) {
        return new GattRequest(RequestType.ENABLE_INDICATION, mac, service, indicatorCharacteristic);
    }

    public static GattRequest disableIndication(String mac, String service, String indicatorCharacteristic) {
        return new GattRequest(RequestType.DISABLE_INDICATION, mac, service, indicatorCharacteristic);
    }

    public RequestType getType() {
        return type;
    }

    public String getAddress() {
        return mac;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }

    public byte[] getPayload() {
        return value;
    }

    @Override
    public String toString() {
        // Only the type and address are printed, so CommandQueue's log lines show no UUIDs or
        // payload bytes.
        return "Request{" +
                "type=" + type +
                ", mac=" + mac +
                '}';
    }

    /**
     * This enum is package-private, so only code in this package can branch on the value getType()
     * returns.
     */
    enum RequestType {
        WRITE,
        READ,
        ENABLE_NOTIFICATION,
        DISABLE_NOTIFICATION,
        ENABLE_INDICATION,
        DISABLE_INDICATION,
    }
}
