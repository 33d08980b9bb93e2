/*
 * Moves BluetoothGattCallback events onto a chosen Handler and passes them to abstract handle
 * methods. Each public callback is final and wraps its arguments in a Runnable. post() either runs
 * that Runnable at once, when the caller is already on the main looper's thread, or posts it to
 * the constructor's handler. The read and changed callbacks copy the characteristic's value first
 * and put it back before their handler runs.
 */
package com.galdarix.uhome.ble.hal.gatt;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class HandlerGattCallback extends BluetoothGattCallback {
    /**
     * Events that arrive off the main looper's thread are posted here, and this handler's looper
     * decides where the handle methods then run.
     */
    private Handler handler;

    public HandlerGattCallback(Handler handler) {
        this.handler = handler;
    }

    // Runs directly on the main looper, otherwise posts to the handler
    private void post(Runnable runnable) {
        // Looper.myLooper() is null on a thread without a looper, and that case also takes the
        // posting branch. On the main thread the runnable runs synchronously, before the callback
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The callbacks are final so that a subclass cannot override the dispatch and skip post(). The
     * same holds for every callback below.
     */
    @Override
    public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        post(new Runnable() {
            @Override
            public void run() {
                handleConnectionStateChange(gatt, status, newState);
            }
        });
    }

    @Override
    public final void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                handleServicesDiscovered(gatt, status);
            }
        });
    }

    @Override
    public final void onCharacteristicRead(final BluetoothGatt gatt,
                                           final BluetoothGattCharacteristic characteristic, final int status) {
        // The value is read now, on the calling thread, because the characteristic object is
        // shared and its value may be replaced before the posted runnable runs. setValue restores
        // this snapshot so the handler sees the bytes of this read.
        final byte[] value = characteristic.getValue();
        post(new Runnable() {
            @Override
            public void run() {
                characteristic.setValue(value);
                handleCharacteristicRead(gatt, characteristic, status);
            }
        });
    }

    @Override
    public final void onCharacteristicWrite(final BluetoothGatt gatt,
                                            final BluetoothGattCharacteristic characteristic, final int status) {
        // No value is copied here, so handleCharacteristicWrite sees whatever value the
        // characteristic holds when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                handleCharacteristicWrite(gatt, characteristic, status);
            }
        });
    }

    @Override
    public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // This takes the same snapshot as onCharacteristicRead, so each notification reaches its
        // handler with its own bytes even when several arrive before the handler runs.
        final byte[] value = characteristic.getValue();
        post(new Runnable() {
            @Override
            public void run() {
                characteristic.setValue(value);
                handleCharacteristicChanged(gatt, characteristic);
            }
        });
    }

    @Override
    public final void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                handleDescriptorWrite(gatt, descriptor, status);
            }
        });
    }

    @Override
    public final void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
        post(new Runnable() {
            @Override
            public void run() {
                handleMtuChanged(gatt, mtu, status);
            }
        });
    }


    /**
     * These hooks are package-private abstract methods, so only subclasses in this package can
     * implement them. Each one runs on the thread that post() chose.
     */
    abstract void handleServicesDiscovered(BluetoothGatt gatt, int status);

    abstract void handleConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    abstract void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    abstract void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                           int status);

    abstract void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    abstract void handleMtuChanged(BluetoothGatt gatt, int mtu, int status);

    abstract void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
