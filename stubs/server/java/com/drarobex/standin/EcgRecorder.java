package com.drarobex.standin;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Stand-in for the Bluetooth ECG recorder (service ...0300: the app writes on 0310, the recorder
 * sends on 0320). Started with 23 01 it records a heart beating at the set rate and sends what it
 * records every 80 ms: 20 samples (250 a second), each a signed 16-bit value, low byte first, in
 * 10 uV steps. A beat is an R wave of 1.2 mV and a T wave of 0.2 mV on a flat line.
 */
public class EcgRecorder extends BleHealthDevice {

    static final UUID SERVICE = UUID.fromString("4d616769-634d-6564-0300-000000000000");
    static final UUID WRITE = UUID.fromString("4d616769-634d-6564-0310-000000000000");
    static final UUID NOTIFY = UUID.fromString("4d616769-634d-6564-0320-000000000000");
    private static final int RATE = 250;
    private static final int PER_PACKET = 20;

    private int beatsPerMinute = 75;
    private long sample;

    private final Runnable record = new Runnable() {
        @Override
        public void run() {
            byte[] packet = new byte[PER_PACKET * 2];
            for (int i = 0; i < PER_PACKET; i++) {
                int value = level(sample++);
                packet[2 * i] = (byte) value;
                packet[2 * i + 1] = (byte) (value >> 8);
            }
            send(NOTIFY, packet);
            handler.postDelayed(this, 1000 * PER_PACKET / RATE);
        }
    };

    public static EcgRecorder inRange(String name, String address) {
        EcgRecorder recorder = new EcgRecorder();
        recorder.putInRange(name, address);
        return recorder;
    }

    public void setHeartRate(int beatsPerMinute) {
        this.beatsPerMinute = beatsPerMinute;
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(writable(WRITE));
        service.addCharacteristic(notifying(NOTIFY));
        return service;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (value.length == 2 && value[0] == 0x23 && value[1] == 0x01) {
            handler.removeCallbacks(record);
            handler.post(record);
        }
    }

    /** The level of sample n in 10 uV steps. */
    private int level(long n) {
        long beat = RATE * 60L / beatsPerMinute;
        long k = n % beat;
        if (k == beat / 2) {
            return 120;
        } else if (k == beat / 2 - 1 || k == beat / 2 + 1) {
            return 40;
        } else if (Math.abs(k - beat * 4 / 5) < 8) {
            return 20;
        }
        return 0;
    }
}
