package com.drarobex.standin;

import android.bluetooth.BluetoothGattService;

import java.util.Calendar;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth blood sugar meter (service 1000: the app writes on 1001, the meter
 * answers on 1002). Asked for a reading (a write), it answers with the sample applied to it
 * (status 03, the value in mg/dL low byte first at bytes 9-10) or, with none yet, a second later
 * that it is still testing (status 00).
 */
public class GlucoseMeter extends BleHealthDevice {

    static final UUID SERVICE = UUID.fromString("00001000-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("00001001-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("00001002-0000-1000-8000-00805f9b34fb");

    private Integer sample;

    public static GlucoseMeter inRange(String name, String address) {
        GlucoseMeter meter = new GlucoseMeter();
        meter.putInRange(name, address);
        return meter;
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(writable(WRITE));
        service.addCharacteristic(notifying(NOTIFY));
        return service;
    }

    /** A blood sample that measures mgPerDl is applied to the strip. */
    public void apply(int mgPerDl) {
        sample = mgPerDl;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (sample != null) {
            send(NOTIFY, packet(0x03, sample));
            sample = null;
        } else {
            handler.postDelayed(() -> send(NOTIFY, packet(0x00, 0)), 1000);
        }
    }

    private static byte[] packet(int status, int value) {
        Calendar now = Calendar.getInstance();
        return new byte[]{0x5A, 0x0B, (byte) status, (byte) (now.get(Calendar.YEAR) % 100),
                (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND), (byte) value, (byte) (value >> 8)};
    }
}
