// Replacement for FastBle's BleManager (com.clj.fastble, not served), written from the app's calls:
// scans through BluetoothLeScanner, connects with BluetoothDevice.connectGatt, writes (in 20-byte
// packets) and subscribes to notifications through BluetoothGatt, one GATT operation at a time per
// device. Every callback reaches the caller on the main thread.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    /**
     * This is fixed at 10 s here. FastBle takes the scan time from the rule set with initScanRule
     * (10 s by default) and applies that rule's name, address and service filters, none of which
     * this stub has.
     */
    private static final long SCAN_TIME = 10000;
    /**
     * This is fixed here, while FastBle sets it with setConnectOverTime, also 10 s by default.
     */
    private static final long CONNECT_TIME = 10000;
    private static final int PACKET_SIZE = 20;
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleManager INSTANCE = new BleManager();

    private final Map<String, Connection> connections = new HashMap<>();
    private BleScanState scanState = BleScanState.STATE_IDLE;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Scans for SCAN_TIME ms; a second scan while one runs is refused (onScanStarted(false)).
     */
    public void scan(final BleScanCallback callback) {
        final BluetoothLeScanner scanner = isBlueEnable() ? adapter().getBluetoothLeScanner() : null;
        if (scanner == null || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        final boolean[] running = {true};
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = device.getName();
                if (name == null && result.getScanRecord() != null) {
                    name = result.getScanRecord().getDeviceName();
                }
                final BleDevice bleDevice = new BleDevice(device, name);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!running[0]) {
                            return;
                        }
                        callback.onLeScan(bleDevice);
                        for (BleDevice d : found) {
                            if (d.getMac().equals(bleDevice.getMac())) {
                                return;
                            }
                        }
                        found.add(bleDevice);
                        callback.onScanning(bleDevice);
                    }
                });
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                running[0] = false;
                scanner.stopScan(scanCallback);
                scanState = BleScanState.STATE_IDLE;
                callback.onScanFinished(found);
            }
        }, SCAN_TIME);
    }

    /**
     * Connects and discovers services; gives up after CONNECT_TIME ms.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // FastBle's connect returns the BluetoothGatt it opens, but this stub returns nothing, so
        // the gatt reaches the caller only through onConnectSuccess and onDisConnected.
        callback.onStartConnect();
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return;
        }
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        // The platform does not use the context of connectGatt.
        connection.gatt = bleDevice.getDevice().connectGatt(null, false, connection);
        connection.handler.postDelayed(connection.timeout, CONNECT_TIME);
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection != null && connection.gatt != null) {
            connection.active = true;
            connection.gatt.disconnect();
        }
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        final Connection connection = connected(bleDevice);
        final BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(uuidService, uuidWrite);
        // Only the characteristic's presence is checked here. FastBle also refuses a
        // characteristic without a write property, with this same message, and reports null data
        // as its own "data is Null!" failure.
        if (characteristic == null || data == null || data.length == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                            connection == null ? "This device not connect!" : "this characteristic not support write!"));
                }
            });
            return;
        }
        final int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        final boolean[] failed = {false};
        for (int i = 0; i < total; i++) {
            final int current = i + 1;
            final byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, current * PACKET_SIZE));
            connection.enqueue(new Operation() {
                @Override
                boolean start(BluetoothGatt gatt) {
                    if (failed[0]) {
                        return false;
                    }
                    characteristic.setValue(packet);
                    if (!gatt.writeCharacteristic(characteristic)) {
                        done(BluetoothGatt.GATT_FAILURE);
                        return false;
                    }
                    return true;
                }

                @Override
                void done(int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onWriteSuccess(current, total, packet);
                    } else {
                        failed[0] = true;
                        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write failed, status " + status));
                    }
                }
            });
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        final Connection connection = connected(bleDevice);
        final BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(uuidService, uuidNotify);
        // Only the characteristic's presence is checked here, while FastBle also refuses one
        // lacking the notify property, with this message.
        if (characteristic == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                            connection == null ? "This device not connect!" : "this characteristic not support notify!"));
                }
            });
            return;
        }
        connection.enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC);
                if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                    done(BluetoothGatt.GATT_FAILURE);
                    return false;
                }
                connection.notifyCallbacks.put(characteristic.getUuid(), callback);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(descriptor)) {
                    done(BluetoothGatt.GATT_FAILURE);
                    return false;
                }
                return true;
            }

            @Override
            void done(int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onNotifySuccess();
                } else {
                    connection.notifyCallbacks.remove(characteristic.getUuid());
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "notify failed, status " + status));
                }
            }
        });
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    /**
     * One GATT operation; start returns false when it ended at once (done already told).
     */
    private abstract static class Operation {
        abstract boolean start(BluetoothGatt gatt);

        abstract void done(int status);
    }

    /**
     * One device's link. Platform callbacks are moved to the main thread before anything is done.
     */
    private final class Connection extends BluetoothGattCallback {

        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final LinkedList<Operation> operations = new LinkedList<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        boolean closed;

        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!connected && !closed) {
                    close();
                    callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        void enqueue(Operation operation) {
            operations.add(operation);
            if (operations.size() == 1) {
                runNext();
            }
        }

        private void runNext() {
            while (!operations.isEmpty() && !closed) {
                if (operations.peek().start(gatt)) {
                    return;
                }
                operations.poll();
            }
        }

        private void complete(int status) {
            Operation operation = operations.poll();
            if (operation != null) {
                // One that done() queues into the empty queue starts itself (enqueue).
                int waiting = operations.size();
                operation.done(status);
                if (waiting > 0) {
                    runNext();
                }
            }
        }

        void close() {
            closed = true;
            connected = false;
            operations.clear();
            handler.removeCallbacks(timeout);
            if (connections.get(device.getMac()) == this) {
                connections.remove(device.getMac());
            }
            if (gatt != null) {
                gatt.close();
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (closed) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!g.discoverServices()) {
                            g.disconnect();
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        boolean wasConnected = connected;
                        close();
                        if (wasConnected) {
                            callback.onDisConnected(active, device, g, status);
                        } else {
                            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (closed) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        handler.removeCallbacks(timeout);
                        callback.onConnectSuccess(device, g, status);
                    } else {
                        g.disconnect();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    complete(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            post(new Runnable() {
                @Override
                public void run() {
                    complete(status);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final UUID uuid = characteristic.getUuid();
            final byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (notifyCallback != null && !closed) {
                        notifyCallback.onCharacteristicChanged(value);
                    }
                }
            });
        }
    }
}
