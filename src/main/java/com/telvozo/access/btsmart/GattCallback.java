/*
 * Updates the service's gattState and posts connection codes and notifications to
 * service.responseHandler. It also ends service.currentRequest: each request callback first checks
 * that the current request has the matching type. finish then reports success or failure to that
 * request's handler and calls processNextRequest, so a failed request does not hold up the queue.
 * The only state this class uses is in the service: gattState, responseHandler and currentRequest.
 */
package com.telvozo.access.btsmart;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Arrays;

/**
 * GATT events of BtSmartService's connection: moves its request queue on and tells the
 * connection's handler (what = one of the codes below, or BtSmartService.REQUEST_FAILED).
 */
public class GattCallback extends BluetoothGattCallback {

    public static final int GATT_CONNECTED = 1;
    public static final int GATT_DISCONNECTED = 2;
    public static final int GATT_SERVICES_DISCOVERED = 3;
    /** A request finished; data "CLIENTREQUESTID" names it. */
    public static final int REQUEST_SUCCESS = 4;
    /** A notification arrived; data "CHARACTERISTIC" (UUID text) and "VALUE" (bytes). */
    public static final int CHARACTERISTIC_CHANGED = 6;

    private final BtSmartService service;

    public GattCallback(BtSmartService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BtSmartService.logMessage(service, "onConnectionStateChange status = " + status + ", newState = " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.gattState.setState(GattStateHelper.CONNECTED);
            BtSmartService.sendMessage(service.responseHandler, GATT_CONNECTED);
            // If discovery cannot start, the link is dropped instead of staying connected with no
            // services.
            if (!gatt.discoverServices()) {
                gatt.disconnect();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.gattState.setState(GattStateHelper.DISCONNECTED);
            BtSmartService.sendMessage(service.responseHandler, GATT_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Failed discovery sends no code of its own; it only disconnects.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.gattState.setState(GattStateHelper.SERVICES_DISCOVERED);
            BtSmartService.sendMessage(service.responseHandler, GATT_SERVICES_DISCOVERED);
        } else {
            gatt.disconnect();
        }
    }

    /**
     * A CCC read is the first step of a notification / indication request: when the peer already
     * has it switched on only the local side is enabled, else the descriptor is written.
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // A descriptor read with no current request is ignored.
        BtRequest request = service.currentRequest;
        if (request == null) {
            return;
        }
        if (request.type == RequestType.CHARACTERISTIC_NOTIFICATION || request.type == RequestType.CHARACTERISTIC_INDICATION) {
            boolean indication = request.type == RequestType.CHARACTERISTIC_INDICATION;
            byte[] wanted = indication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            // If the peer already has the wanted value and notifications are switched on locally,
            // the request ends with no descriptor write.
            if (status == BluetoothGatt.GATT_SUCCESS && Arrays.equals(descriptor.getValue(), wanted)
                    && gatt.setCharacteristicNotification(characteristic, true)) {
                finish(request, true, null);
                return;
            }
            // Otherwise the descriptor is written: on success the request waits for
            // onDescriptorWrite; a failed read or a failed start of the write ends it as failed
            // now.
            boolean written = status == BluetoothGatt.GATT_SUCCESS && (indication
                    ? BtSmartService.setIndicationEnabled(service, characteristic)
                    : BtSmartService.setNotificationEnabled(service, characteristic));
            if (!written) {
                finish(request, false, null);
            }
        } else if (request.type == RequestType.READ_CHARACTERISTIC) {
            // A descriptor read (queued as READ_DESCRIPTOR): its value goes to the handler.
            finish(request, status == BluetoothGatt.GATT_SUCCESS, descriptor.getValue());
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BtRequest request = service.currentRequest;
        // Only notification and indication requests end on a descriptor write.
        if (request != null && (request.type == RequestType.CHARACTERISTIC_NOTIFICATION || request.type == RequestType.CHARACTERISTIC_INDICATION)) {
            finish(request, status == BluetoothGatt.GATT_SUCCESS, null);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        BtRequest request = service.currentRequest;
        // A characteristic write ends only a WRITE_CHARACTERISTIC request.
        if (request != null && request.type == RequestType.WRITE_CHARACTERISTIC) {
            finish(request, status == BluetoothGatt.GATT_SUCCESS, null);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are not tied to any request; they go to the connection's handler, and are
        // dropped when it is null.
        Handler handler = service.responseHandler;
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain(handler, CHARACTERISTIC_CHANGED);
        Bundle data = new Bundle();
        data.putString("CHARACTERISTIC", characteristic.getUuid().toString());
        data.putByteArray("VALUE", characteristic.getValue());
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * A success message is sent only when the request has a handler, and it carries the id and any
     * value. Failures go through notifyRequestFailed either way.
     */
    private void finish(BtRequest request, boolean success, byte[] value) {
        if (success) {
            if (request.handler != null) {
                Message msg = Message.obtain(request.handler, REQUEST_SUCCESS);
                Bundle data = new Bundle();
                data.putInt("CLIENTREQUESTID", request.requestId);
                if (value != null) {
                    data.putByteArray("VALUE", value);
                }
                msg.setData(data);
                msg.sendToTarget();
            }
        } else {
            BtSmartService.notifyRequestFailed(request.handler, request.requestId);
        }
        // Always runs, after success or failure, so the next queued request starts.
        service.processNextRequest();
    }
}
