package com.drarobex.standin;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth body fat scale (service FFB0: the app writes on FFB1, the scale
 * answers on FFB2). Packets are 8 bytes: AC 02, a kind, four data bytes, a checksum (the low byte
 * of the sum of bytes 2-6). Started (kind FA) with a person on it, it sends the stable weight
 * (weight in 0.1 kg at bytes 2-3, CA at byte 6); given the person (kind FB: sex, age, height) it
 * sends the results (kind FE: an index, the value in tenths, CB): weight, BMI, body fat, then the
 * end (FC).
 */
public class BodyFatScale extends BleHealthDevice {

    static final UUID SERVICE = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");

    /** Each person packet (FB) the app sent, as upper-case hex. */
    public final List<String> personPackets = new ArrayList<>();
    private double weight;
    private double bodyFat;
    private boolean weighed;

    public static BodyFatScale inRange(String name, String address) {
        BodyFatScale scale = new BodyFatScale();
        scale.putInRange(name, address);
        return scale;
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(writable(WRITE));
        service.addCharacteristic(notifying(NOTIFY));
        return service;
    }

    /** A person of weight kg whose body fat the scale measures as bodyFat % steps on. */
    public void stepOn(double kg, double bodyFat) {
        this.weight = kg;
        this.bodyFat = bodyFat;
        weighed = false;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (value.length != 8 || (value[0] & 0xFF) != 0xAC || value[1] != 0x02 || weight == 0) {
            return;
        }
        int kind = value[2] & 0xFF;
        if (kind == 0xFA && !weighed) {
            weighed = true;
            int tenths = (int) Math.round(weight * 10);
            send(NOTIFY, packet(tenths >> 8, tenths, 0, 0, 0xCA));
        } else if (kind == 0xFB) {
            personPackets.add(hex(value));
            double height = (value[5] & 0xFF) / 100.0;
            send(NOTIFY, result(0x00, weight));
            send(NOTIFY, result(0x01, weight / (height * height)));
            send(NOTIFY, result(0x02, bodyFat));
            send(NOTIFY, packet(0xFE, 0xFC, 0, 0, 0xCB));
            weight = 0;
        }
    }

    private static byte[] result(int index, double value) {
        int tenths = (int) Math.round(value * 10);
        return packet(0xFE, index, tenths >> 8, tenths, 0xCB);
    }

    private static byte[] packet(int b2, int b3, int b4, int b5, int b6) {
        byte[] packet = {(byte) 0xAC, 0x02, (byte) b2, (byte) b3, (byte) b4, (byte) b5, (byte) b6, 0};
        packet[7] = (byte) ((packet[2] & 0xFF) + (packet[3] & 0xFF) + (packet[4] & 0xFF) + (packet[5] & 0xFF) + (packet[6] & 0xFF));
        return packet;
    }
}
