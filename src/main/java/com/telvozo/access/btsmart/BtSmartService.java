/*
 * Android service that owns one GATT connection and serializes its operations. currentRequest
 * marks the single operation in flight, and calls made while it is set are queued in
 * pendingRequests. Each perform path records currentRequest and starts a GATT call. If the call
 * cannot start, it sends REQUEST_FAILED to the request's handler and advances through
 * processNextRequest. Successful calls finish asynchronously in GattCallback, which receives this
 * service. connect clears currentRequest and replaces any earlier GATT client.
 */
package com.telvozo.access.btsmart;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public class BtSmartService extends Service {

    private static final String TAG = "BtSmartService";

    /**
     * Returned to every client in onBind; BtBinder is constructed with this service.
     */
    private final IBinder binder = new BtBinder(this);
    
    /**
     * Stored by connect; the request paths in this class take their handler per call instead.
     */
    Handler responseHandler = null;

    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter bluetoothAdapter  = null;

    /**
     * Null until connect; while it is null, the perform methods return before touching
     * currentRequest.
     */
    BluetoothGatt gatt = null;

    GattStateHelper gattState = new GattStateHelper(); //track the state of the GATT
    //remember the characteristic we need to unregister from later
    BluetoothGattCharacteristic notificationCharacteristic = null;

    /**
     * FIFO of requests made while another was in flight, drained one at a time by
     * processNextRequest.
     */
    Queue<BtRequest> pendingRequests = new LinkedList<BtRequest>();

    /**
     * Non-null means an operation is in flight, so entry points queue instead of starting;
     * processNextRequest sets it back to null once the queue is empty.
     */
    BtRequest currentRequest = null;

    private boolean logEnabled = true;
    
    private BluetoothGattCallback gattCallback = new GattCallback(this);
    /**
     * byte数组转化为HexString，用作Log显示
     */
    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits plus a space, so {0x0a, -1} gives "0a ff
            // ".
            sb.append(String.format("%02x ", b));
        }

        return sb.toString();
    }
      
    /**
     * Only reads the characteristic's client configuration descriptor; setNotificationEnabled is
     * what actually enables notifications.
     */
    private void performNotificationRequest(int requestId, UUID serviceId, UUID charId, Handler responseHandler) {
        if (gatt == null) return;

        currentRequest = new BtRequest(RequestType.CHARACTERISTIC_NOTIFICATION, requestId, serviceId, charId, null, responseHandler);
        boolean success = false;

        BluetoothGattService linkLossService = gatt.getService(currentRequest.serviceUuid);
        if (linkLossService != null) {
            notificationCharacteristic = linkLossService.getCharacteristic(charId);
            if (notificationCharacteristic != null) {
                final BluetoothGattDescriptor descriptor = notificationCharacteristic.getDescriptor(ClientConfig.CCC.uuid);
                if (descriptor != null && gatt.readDescriptor(descriptor)) {
                    success = true;
                }
            }
        } else {
            // A missing service triggers a GATT cache refresh, but the request is still reported
            // as failed below.
            refreshGattCache();
        }

        // A GATT call that returns false produces no callback, so the failure is reported and the
        // queue advanced here. processNextRequest may call back into this method, so a run of
        // failing queued requests nests calls.
        if (!success) {
            log("performNotificationRequest failed, requestId = "+currentRequest.requestId);
            notifyRequestFailed(responseHandler, currentRequest.requestId);
            Log.e(TAG, "processNextRequest 6");
            processNextRequest();
        }
    }

    private void performCharacWrite(int requestId, UUID serviceId, UUID characId, Handler responseHandler, byte[] value) {
        Log.v(TAG, "performCharacWrite requestId = "+requestId+", value " + toHexString(value));
        if (gatt == null){
            return;
        }
        // Recorded before the write starts, so callbacks for this write see it as currentRequest.
        currentRequest = new BtRequest(RequestType.WRITE_CHARACTERISTIC, requestId, serviceId, characId, responseHandler, value);
        boolean success = false;


        BluetoothGattService linkLossService = gatt.getService(serviceId);
        if (linkLossService != null) {
            BluetoothGattCharacteristic characteristic = linkLossService.getCharacteristic(characId);
            if (characteristic != null) {
                // setValue puts the bytes on the characteristic object, and writeCharacteristic
                // then sends them.
                characteristic.setValue(value);
            	if(!gatt.writeCharacteristic(characteristic)){
                    Log.w(TAG, "writeCharacteristic return false");
            	}else{
                    Log.i(TAG, "writeCharacteristic return true");
                    success = true;
                }
            }
        }

        if (!success) {
            log("performCharacWrite failed, requestId = "+currentRequest.requestId);
            notifyRequestFailed(responseHandler, currentRequest.requestId);
            Log.e(TAG, "processNextRequest 10");
            processNextRequest();
        }
    }

    /**
     * Sends an empty message with the given what code; a null handler does nothing.
     */
    static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            Message.obtain(handler, what).sendToTarget();
        }
    }

    /**
     * Static bridge that gives static and package code access to the private log method.
     */
    static void logMessage(BtSmartService service, String msg) {
        service.log(msg);
    }
  
  private void log(String msg)
  {
    // Messages are dropped while logEnabled is false.
    if (logEnabled) Log.i("BtSmartService",msg);
  }

    /**
     * Runs two steps in order: enable local delivery with setCharacteristicNotification, then
     * write ENABLE_NOTIFICATION_VALUE to the CCC descriptor so the peripheral starts sending.
     * Returns false at the first step that fails, and throws NullPointerException when there is no
     * GATT client.
     */
    static boolean setNotificationEnabled(BtSmartService service, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt localGatt = service.gatt;
        if (localGatt == null) {
            throw new NullPointerException("GATT client not started.");
        }
        if (!localGatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ClientConfig.CCC.uuid);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return service.gatt.writeDescriptor(descriptor);
    }

    /**
     * Same sequence as setNotificationEnabled, but writes ENABLE_INDICATION_VALUE so the
     * peripheral sends acknowledged indications.
     */
    static boolean setIndicationEnabled(BtSmartService service, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt localGatt = service.gatt;
        if (localGatt == null) {
            throw new NullPointerException("GATT client not started.");
        }
        if (!localGatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ClientConfig.CCC.uuid);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        return service.gatt.writeDescriptor(descriptor);
    }

    /**
     * ReadQueue之后的后续处理
     */
    final void processNextRequest() {
        // Each pass dequeues one request. The method returns once a request starts, and loops only
        // after an inline READ_DESCRIPTOR or INDICATION failure, so those advance without
        // recursion.
        while (true) {
            log("processNextRequest");

            // An empty queue ends the chain and clears currentRequest, so the next public call
            // starts at once.
            if (pendingRequests.isEmpty()) {
                currentRequest = null;
                return;
            }
            BtRequest next = pendingRequests.remove();

            log("request type = "+next.type);
            if (next.type == RequestType.CHARACTERISTIC_NOTIFICATION) {
                performNotificationRequest(next.requestId, next.serviceUuid, next.characteristicUuid, next.handler);
                return;
            } else if (next.type == RequestType.READ_DESCRIPTOR) {
                int requestId = next.requestId;
                UUID serviceId = next.serviceUuid;
                UUID charId = next.characteristicUuid;
                UUID descId = next.descriptorUuid;
                Handler responseHandler = next.handler;

                // The request has already been removed from the queue at this point, and
                // currentRequest keeps its earlier value.
                if (gatt == null) {
                    return;
                }

                currentRequest = new BtRequest(RequestType.READ_CHARACTERISTIC, requestId, serviceId, charId, descId, responseHandler);
                boolean success = false;

                BluetoothGattService s = gatt.getService(serviceId);
                if (s != null) {
                    BluetoothGattCharacteristic c = s.getCharacteristic(charId);
                    if (c != null) {
                        BluetoothGattDescriptor descriptor = c.getDescriptor(descId);
                        if (descriptor != null && gatt.readDescriptor(descriptor)) {
                            success = true;
                        }
                    }
                }
                if (!success) {
                    log("performDescValueRequest failed, request = "+currentRequest.requestId);
                    notifyRequestFailed(responseHandler, currentRequest.requestId);
                    Log.e(TAG, "processNextRequest 9");
                    // continue moves to the next queued request in this same loop.
                    continue;
                }
                return;
            }
            else if (next.type == RequestType.WRITE_CHARACTERISTIC) {
                performCharacWrite(next.requestId, next.serviceUuid, next.characteristicUuid, next.handler, next.value);
                return;
            } else if (next.type == RequestType.CHARACTERISTIC_INDICATION) {
                int requestId = next.requestId;
                UUID serviceId = next.serviceUuid;
                UUID charId = next.characteristicUuid;
                Handler responseHandler = next.handler;

                if (gatt == null) {
                    return;
                }

                currentRequest = new BtRequest(RequestType.CHARACTERISTIC_INDICATION, requestId, serviceId, charId, null, responseHandler);
                boolean success = false;


                BluetoothGattService linkLossService = gatt.getService(currentRequest.serviceUuid);
                if (linkLossService != null) {
                    notificationCharacteristic = linkLossService.getCharacteristic(charId);
                    if (notificationCharacteristic != null) {
                        final BluetoothGattDescriptor descriptor = notificationCharacteristic.getDescriptor(ClientConfig.CCC.uuid);
                        // As on the notification path, only the CCC descriptor is read here;
                        // setIndicationEnabled does the enabling write. A missing service does not
                        // refresh the cache on this path.
                        if (descriptor != null && gatt.readDescriptor(descriptor)) {
                            success = true;
                        }
                    }
                }

                if (!success) {
                    log("onCharacteristicRead failed, requestId = "+currentRequest.requestId);
                    notifyRequestFailed(responseHandler, currentRequest.requestId);
                    Log.e(TAG, "processNextRequest 7");
                    continue;
                }
                return;
            } else {
                return;
            }
        }
    }



    /**
     * 发送请求失败消息
     *
     * @param responseHandler *
     * @param clientRequestId *
     */
    static void notifyRequestFailed(Handler responseHandler, int clientRequestId) {
        if (responseHandler != null) {
            Bundle data = new Bundle();
            Message msg = Message.obtain(responseHandler, BtSmartService.REQUEST_FAILED);
            // The failed id travels in the bundle under CLIENTREQUESTID, so the receiver can match
            // it to its request; the what code is REQUEST_FAILED.
            data.putInt("CLIENTREQUESTID", clientRequestId);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    // 通过反射调用隐藏的 refresh 方法清除 GATT 缓存
    private boolean refreshGattCache() {

        BluetoothGatt localGatt = gatt;
        if (localGatt != null) {
            try {
                Method localMethod = localGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    // Returns the hidden method's boolean result; any reflection failure,
                    // including a missing method, is logged and yields false.
                    return ((Boolean) localMethod.invoke(localGatt)).booleanValue();
                }
            } catch (Exception localException) {
                Log.i(TAG, "An exception occured while refreshing device");
            }
        }
        return false;
    }

    /**
     * what code of failure messages built by notifyRequestFailed.
     */
    public static final int REQUEST_FAILED = 5;
  
  @Override
  public IBinder onBind(Intent intent){
    return binder;
  }
  
  @Override
  public void  onCreate() {
     // The adapter is looked up only while it is still null, which is the case on the first
     // create.
     if(bluetoothAdapter == null) {
     	bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
  		bluetoothAdapter = bluetoothManager.getAdapter();
     }
  }

  @Override
  public void onDestroy(){
	  // Closes the client without disconnecting first and without clearing the queue.
	  if (gatt != null){
          gatt.close();
	  }
	  super.onDestroy();
  }
  
  /**
   * Drops queued requests and the in-flight marker without failing them, so their handlers never
   * get REQUEST_FAILED; the client is disconnected but not closed.
   */
  public final void disconnectAndClear(){
        if(gatt != null)
            gatt.disconnect();
        if (pendingRequests != null){
            pendingRequests.clear();
        }
        currentRequest = null;
  }
    
  public final void writeCharacteristic(int requestId, UUID serviceId, UUID charId, byte[] value){
  	// Starts now if nothing is in flight, otherwise queues the request. No handler is attached
  	// either way, so a failed write sends no message.
  	if (currentRequest == null){
  		performCharacWrite(requestId, serviceId, charId, null, value);
  	}else{
  		pendingRequests.add(new BtRequest(RequestType.WRITE_CHARACTERISTIC, requestId, serviceId, charId, null, value));
  	}
  }
  
  public final void connect(BluetoothDevice device, android.os.Handler responseHandler){
    
      this.responseHandler = responseHandler;
      // Clearing the marker lets new requests start at once, but requests already queued remain in
      // pendingRequests.
      currentRequest = null;

      // Any earlier client is disconnected and closed first, so only one connection is held.
      if (gatt != null) {
          gatt.disconnect();
          gatt.close();
      }
      // autoConnect false asks for a direct connection; all results arrive on gattCallback.
      gatt = device.connectGatt(this, false, gattCallback);
}
  
  // 通知请求固定使用请求 id 4
  public final void enableNotification(UUID serviceId, UUID charId, Handler responseHandler){
	  	// Same start-or-queue rule as writeCharacteristic, but failures go to the caller's
	  	// handler.
	  	if (currentRequest == null){
	  		performNotificationRequest(4, serviceId, charId, responseHandler);
	  	}else{
	  		pendingRequests.add(new BtRequest(RequestType.CHARACTERISTIC_NOTIFICATION, 4, serviceId, charId, null, responseHandler));
	  	}
  }
  

  public final void enableLogging()
  {
    this.logEnabled = true;
  }
}
