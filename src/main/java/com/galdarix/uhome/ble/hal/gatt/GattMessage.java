/*
 * Mutable carrier for one GATT target: address, service and characteristic UUIDs, and a payload.
 * GattManager sets only the address and posts it as Message.obj. The payload setter keeps the
 * caller's array reference.
 */
package com.galdarix.uhome.ble.hal.gatt;

public class GattMessage {
    private String address;

    private String serviceUuid;

    private String characteristicUuid;

    private byte[] payload;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setCharacteristicUuid(String characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
