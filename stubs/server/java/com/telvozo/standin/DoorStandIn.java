/*
 * Fakes a door on Robolectric's Bluetooth shadows. inRange enables the adapter, names the device,
 * adds a scan result and makes accept its GATT interceptor; accept serves a notify characteristic
 * with its CCC descriptor and a write one, wraps the phone's callback and posts connect. Each
 * write is passed on, kept, and, if notifications are enabled when the posted task runs, answered
 * with a reply frame whose status byte is 0 only when their byte sum wraps to zero, the frame
 * exceeds 37 bytes and byte 33 is CMD_OPEN.
 */
package com.telvozo.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telvozo.access.TelvoZoAccess;
import com.telvozo.access.protocol.PacketBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth door controller (a device), built on Robolectric's Bluetooth shadows:
 * it advertises under its name, accepts the GATT connection, serves the door service and answers
 * each frame written to it with a reply frame by notification (status 0 = opened when the frame is
 * whole and asks to open with a card number, 1 otherwise). Frames it got are kept in receivedFrames.
 */
public class DoorStandIn {

    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final List<byte[]> receivedFrames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] mac;

    private DoorStandIn(String address) {
        mac = new byte[6];
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
    }

    /**
     * Puts a door named name at address in range of the app's (switched on) Bluetooth adapter.
     */
    public static DoorStandIn inRange(String name, String address) {
        final DoorStandIn door = new DoorStandIn(address);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(door::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
        return door;
    }

    private void accept(final BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(TelvoZoAccess.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(TelvoZoAccess.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        final BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        ccc.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        notify.addDescriptor(ccc);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(TelvoZoAccess.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        final BluetoothGattCallback phone = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorRead(g, d, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicWrite(g, c, status);
                final byte[] frame = c.getValue().clone();
                receivedFrames.add(frame);
                handler.post(() -> {
                    if (Arrays.equals(ccc.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        notify.setValue(reply(frame));
                        phone.onCharacteristicChanged(g, notify);
                    }
                });
            }
        });
        handler.post(gatt::connect);
    }

    private byte[] reply(byte[] frame) {
        byte sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        boolean open = sum == 0 && frame.length > 33 + 1 + 3 && frame[33] == TelvoZoAccess.CMD_OPEN;
        final byte[] answer = {TelvoZoAccess.CMD_OPEN, (byte) (open ? 0 : 1)};
        PacketBuilder builder = new PacketBuilder() {
            @Override
            protected synchronized boolean resetPayload() {
                payload = answer;
                return true;
            }
        };
        builder.deviceId = mac;
        return builder.buildFrame(mac, frame.length >= 33 ? Arrays.copyOfRange(frame, 21, 27) : new byte[6]);
    }
}
