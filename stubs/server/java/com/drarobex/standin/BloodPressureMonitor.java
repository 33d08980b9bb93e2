package com.drarobex.standin;

import android.bluetooth.BluetoothGattService;

import java.util.Calendar;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth blood pressure monitor (the Blood Pressure service 1810): each
 * measurement taken on it goes out on Blood Pressure Measurement (2A35) to a subscribed app, at
 * once or as soon as it subscribes: flags, systolic, diastolic and mean pressure as SFLOATs, a time
 * stamp, and the pulse rate.
 */
public class BloodPressureMonitor extends BleHealthDevice {

    static final UUID SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    static final UUID MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");

    private byte[] pending;

    public static BloodPressureMonitor inRange(String name, String address) {
        BloodPressureMonitor monitor = new BloodPressureMonitor();
        monitor.putInRange(name, address);
        return monitor;
    }

    @Override
    protected BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Notify and indicate are both offered here, but the Blood Pressure service allows 2A35
        // only by indication, so here an app that enables plain notifications also gets
        // measurements.
        service.addCharacteristic(notifying(MEASUREMENT));
        return service;
    }

    /** A measurement in mmHg with the pulse rate. */
    public void measure(int systolic, int diastolic, int pulse) {
        take(0x02 | 0x04, systolic, diastolic, (systolic + 2 * diastolic) / 3, 0, pulse);
    }

    /** A measurement of a monitor set to kPa (values in tenths of kPa), without the pulse rate. */
    public void measureKpa(int systolicTenths, int diastolicTenths) {
        take(0x01, systolicTenths, diastolicTenths, (systolicTenths + 2 * diastolicTenths) / 3, -1, 0);
    }

    private void take(int flags, int systolic, int diastolic, int mean, int exponent, int pulse) {
        byte[] packet = new byte[(flags & 0x02) != 0 ? 16 : 7];
        packet[0] = (byte) flags;
        sfloat(packet, 1, systolic, exponent);
        sfloat(packet, 3, diastolic, exponent);
        sfloat(packet, 5, mean, exponent);
        if ((flags & 0x02) != 0) {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            packet[7] = (byte) year;
            packet[8] = (byte) (year >> 8);
            packet[9] = (byte) (now.get(Calendar.MONTH) + 1);
            packet[10] = (byte) now.get(Calendar.DAY_OF_MONTH);
            packet[11] = (byte) now.get(Calendar.HOUR_OF_DAY);
            packet[12] = (byte) now.get(Calendar.MINUTE);
            packet[13] = (byte) now.get(Calendar.SECOND);
            sfloat(packet, 14, pulse, 0);
        }
        pending = send(MEASUREMENT, packet) ? null : packet;
    }

    private static void sfloat(byte[] packet, int offset, int mantissa, int exponent) {
        int raw = (exponent & 0x0F) << 12 | (mantissa & 0x0FFF);
        packet[offset] = (byte) raw;
        packet[offset + 1] = (byte) (raw >> 8);
    }

    @Override
    protected void onSubscribe(UUID characteristic) {
        if (pending != null && send(MEASUREMENT, pending)) {
            pending = null;
        }
    }
}
