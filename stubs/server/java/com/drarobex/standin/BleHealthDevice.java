package com.drarobex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth health device (a device), built on Robolectric's Bluetooth shadows: it
 * advertises under its name, accepts the GATT connection, serves its service, keeps what the app
 * writes (written) and hands each write and each subscription to the device's protocol, which
 * answers by notification. One subclass per kind of device.
 */
public abstract class BleHealthDevice {

    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** What the app wrote, oldest first. */
    public final List<byte[]> written = new ArrayList<>();
    private final Set<UUID> subscribed = new HashSet<>();
    private BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;

    /** The device's GATT service (made once per connection). */
    protected abstract BluetoothGattService service();

    /** The app wrote value to the characteristic. */
    protected void onWrite(UUID characteristic, byte[] value) {
    }

    /** The app subscribed to the characteristic's notifications. */
    protected void onSubscribe(UUID characteristic) {
    }

    /** The link dropped (the app disconnected or the device left). */
    protected void onDisconnect() {
    }

    /** Puts the device named name at address in range of the app's (switched on) adapter. */
    protected void putInRange(String name, String address) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
    }

    protected static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        ccc.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        characteristic.addDescriptor(ccc);
        return characteristic;
    }

    protected static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    public boolean connected() {
        return gatt != null;
    }

    /** Sends value by notification when the app subscribed to the characteristic. */
    protected boolean send(UUID uuid, byte[] value) {
        if (gatt == null || !subscribed.contains(uuid)) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        characteristic.setValue(value);
        phone.onCharacteristicChanged(gatt, characteristic);
        return true;
    }

    /** The device leaves (switched off, out of range): the link drops with a time-out. */
    public void outOfRange() {
        if (gatt != null) {
            BluetoothGatt g = gatt;
            dropped();
            phone.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    private void dropped() {
        gatt = null;
        subscribed.clear();
        handler.removeCallbacksAndMessages(null);
        onDisconnect();
    }

    private void accept(final BluetoothGatt g) {
        service = service();
        ShadowBluetoothGatt shadowGatt = shadowOf(g);
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if (c.getDescriptor(CCC) != null) {
                shadowGatt.allowCharacteristicNotification(c);
            }
        }
        final BluetoothGattCallback app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = g;
                    phone = app;
                } else if (gatt == g) {
                    dropped();
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
                if (CCC.equals(d.getUuid()) && !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    final UUID uuid = d.getCharacteristic().getUuid();
                    subscribed.add(uuid);
                    handler.post(() -> onSubscribe(uuid));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                final UUID uuid = c.getUuid();
                final byte[] value = c.getValue().clone();
                written.add(value);
                handler.post(() -> onWrite(uuid, value));
            }
        });
        handler.post(g::connect);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
