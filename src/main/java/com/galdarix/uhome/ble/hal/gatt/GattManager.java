/*
 * Drives BLE GATT sessions for several devices at once, keyed by Bluetooth address, and reports
 * outcomes to CallbackRegistry. Connection work (connect, disconnect, MTU request, service
 * discovery) is posted to a main-looper handler and run in handleMessage. Reads, writes and
 * notification changes are enqueued on CommandQueue and started by its listener through the
 * process methods. Once a link is up, the callback chains an MTU request (Lollipop and later) into
 * discovery, which ends in onServicesDiscovered. gattMap holds the live session per address and
 * registeredAddresses decides who hears state changes; both drop an address when it disconnects.
 */
package com.galdarix.uhome.ble.hal.gatt;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.ble.BleConstants;
import com.galdarix.uhome.ble.hal.jni.CallbackRegistry;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.BluetoothHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattManager implements Handler.Callback {

    /**
     * Serialises read, write and notification requests. Every request it hands out ends in
     * completeCurrent, either from the matching GATT callback or from a failure path in the
     * process methods.
     */
    private CommandQueue commandQueue;

    /**
     * Main-looper handler given to the GATT callback wrapper below.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Live sessions by device address. An entry is added only when connectGatt returns a GATT
     * object and removed when that address reports STATE_DISCONNECTED; most callbacks for
     * addresses not in the map stop early.
     */
    private HashMap<String, DeviceGatt> gattMap;

    /**
     * Addresses that receive onConnectionStateChanged reports. It is an ArrayList, so the same
     * address can appear more than once.
     */
    private ArrayList<String> registeredAddresses;

    /**
     * Receives platform GATT events through HandlerGattCallback, built with mainHandler. Each
     * event becomes a CallbackRegistry report and, where a queued request or connection step is
     * waiting, the next action.
     */
    private BluetoothGattCallback gattCallback = new HandlerGattCallback(mainHandler) {

        @Override
        void handleConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s, status = %d, newState = %d", address, status, newState);

            // Only registered addresses hear state changes. Any newState other than
            // STATE_CONNECTED, including intermediate states, is reported as DISCONNECTED and also
            // completes the current queue request.
            if (registeredAddresses.contains(address)) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    CallbackRegistry.getInstance().onConnectionStateChanged(ConnectionState.CONNECTED.getValue(), address);
                } else {
                    CallbackRegistry.getInstance().onConnectionStateChanged(ConnectionState.DISCONNECTED.getValue(), address);
                    commandQueue.completeCurrent();
                }
            }

            // The steps below apply only to sessions this class opened; a registered address with
            // no gattMap entry stops after the report above.
            DeviceGatt deviceGatt = gattMap.get(address);
            if (deviceGatt == null) {
                return;
            }

            // Connected: continue the setup chain. On Lollipop and later this is an MTU request,
            // then handleMtuChanged, then discovery; earlier versions go straight to discovery.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // From Lollipop on, the MTU is raised before services are discovered
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    requestMtu(address);
                } else {
                    requestDiscovery(address);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnected: drop the session, unregister the address and close the GATT
                // object. Because the address leaves registeredAddresses here, a later reconnect
                // reports no state changes unless registerDevice is called again.
                gattMap.remove(address);
                registeredAddresses.remove(address);
                gatt.close();
            }
        }

        @Override
        public void handleServicesDiscovered(BluetoothGatt gatt, int status) {
            String deviceMac = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,status = %d", deviceMac, status);

            // Discovery results count only for addresses with a live session.
            if (!gattMap.containsKey(deviceMac)) {
                uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "cae not case this device <%d> .", deviceMac);
                return;
            } else {
                // On success the full service tree is sent as the JSON string from
                // buildServiceProfile; on any other status the platform status is passed through
                // with a null profile.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    String serviceProfile = buildServiceProfile(gatt);
                    uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,serviceProfile = %s", deviceMac, serviceProfile);
                    CallbackRegistry.getInstance().onServicesDiscovered(status, deviceMac, serviceProfile);
                } else {
                    CallbackRegistry.getInstance().onServicesDiscovered(status, deviceMac, null);
                }
            }
        }

        @Override
        void handleMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            String address = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,mtu = %d,status = %d", address, mtu, status);
            // The MTU status is not checked. For any live session discovery is requested next, so
            // a refused MTU change still leads to discovery.
            if (!gattMap.containsKey(address)) {
                uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "cae not case this device <%d> .", address);
            } else {
                requestDiscovery(address);
            }
        }

        @Override
        public void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String address = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,status = %d", address, status);

            String serviceUuid = characteristic.getService().getUuid().toString();
            String characterId = characteristic.getUuid().toString();
            // A null value becomes an empty array so the registry never receives null. The result
            // is reported before the queue request is completed.
            byte[] buff = characteristic.getValue();
            if (null == buff) {
                buff = new byte[0];
            }

            CallbackRegistry.getInstance().onCharacteristicRead(status, address, serviceUuid, characterId, buff);
            commandQueue.completeCurrent();
        }

        @Override
        public void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String address = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,status = %d", address, status);

            String serviceUuid = characteristic.getService().getUuid().toString();
            String characterId = characteristic.getUuid().toString();

            CallbackRegistry.getInstance().onCharacteristicWrite(status, address, serviceUuid, characterId);
            // Completes the queued WRITE request whatever the status.
            commandQueue.completeCurrent();
        }

        @Override
        public void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String address = gatt.getDevice().getAddress();
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s", address);

            String serviceUuid = characteristic.getService().getUuid().toString();
            String characterId = characteristic.getUuid().toString();
            byte[] buff = characteristic.getValue();
            if (buff == null) {
                buff = new byte[0];
            }

            // Notifications are not queue requests, so unlike read and write this callback does
            // not call completeCurrent.
            CallbackRegistry.getInstance().onCharacteristicChanged(address, serviceUuid, characterId, buff);
        }

        @Override
        public void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "mac = %s,status = %d", gatt.getDevice().getAddress(), status);
            // Ends the notification request whose descriptor write processNotification started; no
            // result is sent to CallbackRegistry for it.
            commandQueue.completeCurrent();
        }
    };

    /**
     * Runs connection-level work on the main looper, with this class's handleMessage as the
     * callback.
     */
    private Handler messageHandler;

    public GattManager() {
        commandQueue = new CommandQueue();
        gattMap = new HashMap<>();
        registeredAddresses = new ArrayList<>();
        messageHandler = new Handler(Looper.getMainLooper(), this);

        // Maps each queued request type to the process method that starts its GATT operation.
        commandQueue.setRequestListener(new GattRequestListener() {

            @Override
            public void handleRequest(GattRequest request) {
                uSDKLogger.d("handleRequest <%s>", request);
                if (request == null) {
                    return;
                }
                switch (request.getType()) {
                    case READ: {
                        processRead(request.getAddress(), request.getServiceUuid(), request.getCharacteristicUuid());
                    }
                    break;
                    case WRITE: {
                        processWrite(request.getAddress(), request.getServiceUuid(), request.getCharacteristicUuid(), request.getPayload());
                    }
                    break;
                    case ENABLE_NOTIFICATION: {
                        processNotification(request.getAddress(), request.getServiceUuid(), request.getCharacteristicUuid(), true);
                    }
                    break;
                    case DISABLE_NOTIFICATION:
                        processNotification(request.getAddress(), request.getServiceUuid(), request.getCharacteristicUuid(), false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a JSON array with one object per discovered service. Each service holds uuid and
     * characters, each characteristic holds uuid and descriptors, and each descriptor holds uuid,
     * value and value_len.
     */
    private String buildServiceProfile(BluetoothGatt gatt) {
        JSONArray servicesArr = new JSONArray();
        for (BluetoothGattService gattService : gatt.getServices()) {
            JSONObject service = new JSONObject();
            service.put("uuid", gattService.getUuid());
            JSONArray charsArr = new JSONArray();
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                JSONObject charObj = new JSONObject();
                charObj.put("uuid", characteristic.getUuid());
                JSONArray descArr = new JSONArray();
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    JSONObject desc = new JSONObject();
                    desc.put("uuid", descriptor.getUuid());
                    byte[] buff = descriptor.getValue();
                    if (buff == null) {
                        buff = new byte[0];
                    }
                    // value is the raw descriptor bytes passed through Base64.decode and turned
                    // into a String with the platform charset. value_len counts the raw bytes
                    // before decoding. A descriptor with no cached value gives an empty value and
                    // length 0.
                    desc.put("value", new String(Base64.decode(buff, Base64.NO_WRAP)));
                    desc.put("value_len", buff.length);
                    descArr.add(desc);
                }
                charObj.put("descriptors", descArr);
                charsArr.add(charObj);
            }
            service.put("characters", charsArr);
            servicesArr.add(service);
        }
        return servicesArr.toString();
    }

    /**
     * Returns at once; doConnect runs later on the main looper. The outcome arrives through the
     * GATT callback or, on early failure, through onServicesDiscovered.
     */
    public void connect(final String address) {
        GattMessage msg = new GattMessage();
        msg.setAddress(address);
        messageHandler.obtainMessage(MSG_CONNECT, msg).sendToTarget();
    }

    /**
     * Queued like connect. The result comes either from doDisconnect's error report or from the
     * later STATE_DISCONNECTED callback.
     */
    public void disconnect(final String address) {
        GattMessage msg = new GattMessage();
        msg.setAddress(address);
        messageHandler.obtainMessage(MSG_DISCONNECT, msg).sendToTarget();
    }

    private void requestDiscovery(final String address) {
        GattMessage msg = new GattMessage();
        msg.setAddress(address);
        messageHandler.obtainMessage(MSG_DISCOVER, msg).sendToTarget();
    }

    private void requestMtu(final String address) {
        GattMessage msg = new GattMessage();
        msg.setAddress(address);
        messageHandler.obtainMessage(MSG_REQUEST_MTU, msg).sendToTarget();
    }

    /**
     * Adds the address to the state-change list and always returns RET_USDK_OK. Duplicates are
     * kept: registering twice and unregistering once leaves the address registered, since
     * ArrayList.remove drops only the first match.
     */
    public int registerDevice(final String address) {
        registeredAddresses.add(address);

        return ErrorConst.RET_USDK_OK.getErrorId();
    }

    /**
     * Removes one occurrence of the address and returns RET_USDK_OK even when the address was not
     * registered.
     */
    public int unregisterDevice(final String address) {
        registeredAddresses.remove(address);

        return ErrorConst.RET_USDK_OK.getErrorId();
    }

    enum ConnectionState {
        CONNECTED, DISCONNECTED;

        /**
         * The value sent to the registry is the ordinal, so CONNECTED is 0 and DISCONNECTED is 1;
         * reordering the constants changes what receivers see.
         */
        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Message codes for the connection-level steps dispatched by handleMessage.
     */
    private static final int MSG_CONNECT = 1;

    private static final int MSG_DISCONNECT = 2;

    private static final int MSG_DISCOVER = 3;

    private static final int MSG_REQUEST_MTU = 4;

    @Override
    public boolean handleMessage(Message msg) {
        // Every message this class posts carries a GattMessage with only the address set, so the
        // cast and getAddress hold for all four codes.
        GattMessage try_msg = (GattMessage) msg.obj;
        uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "msg what = %d,mac= %s", msg.what, try_msg.getAddress());

        switch (msg.what) {

            case MSG_CONNECT:
                doConnect(try_msg.getAddress());
                break;
            case MSG_DISCONNECT:
                doDisconnect(try_msg.getAddress());
                break;
            case MSG_DISCOVER:
                doDiscover(try_msg.getAddress());
                break;
            case MSG_REQUEST_MTU:
                doRequestMtu(try_msg.getAddress());
                break;
            default:
                break;
        }

        // Returning true tells the Handler the message was consumed.
        return true;
    }

    /**
     * Opens a session. A missing context, adapter or device, or a null result from connectGatt, is
     * reported as onServicesDiscovered with ERR_USDK_DEVICE_NOT_FOUND, so connect failures surface
     * as discovery failures.
     */
    private void doConnect(final String address) {

        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "context is null.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            return;
        }

        BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter();
        if (adapter == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "adapter is null.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            return;
        }
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(address);
        if (bluetoothDevice == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "device is null.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            return;
        }

        uSDKLogger.d("start connect %s", address);
        BluetoothGatt gatt;
        // From Marshmallow on, the LE transport is requested explicitly. autoConnect is false in
        // both branches, so a direct connection is made rather than a background one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = bluetoothDevice.connectGatt(context, false, gattCallback);
        }

        if (gatt != null) {
            uSDKLogger.d("start connect %s, ret = %s", address, gatt.hashCode());
            // Storing the session lets the callbacks above act on this address; any earlier entry
            // for the same address is replaced.
            gattMap.put(address, new DeviceGatt(gatt));
        } else {
            uSDKLogger.d("start connect %s failed!", address);
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
        }
    }

    /**
     * Disconnect fails fast through onDisconnectResult when Bluetooth is off or the address has no
     * live session.
     */
    private void doDisconnect(final String address) {
        if (!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "adapter not enable.");
            CallbackRegistry.getInstance().onDisconnectResult(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address);
            return;
        }

        DeviceGatt deviceGatt = gattMap.get(address);

        if (deviceGatt == null) {
            uSDKLogger.i(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gatt is null.");
            CallbackRegistry.getInstance().onDisconnectResult(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address);
            return;
        }
        // This only asks the stack to disconnect. Map cleanup and gatt.close happen later in
        // handleConnectionStateChange on STATE_DISCONNECTED.
        deviceGatt.disconnect();
    }

    /**
     * Each failure, including a false return from discoverServices, is reported as a discovery
     * failure with a null profile and also calls completeCurrent. On success the answer arrives in
     * handleServicesDiscovered.
     */
    private void doDiscover(final String address) {
        if (!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "adapter not enable.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
            return;
        }

        DeviceGatt deviceGatt = gattMap.get(address);
        if (deviceGatt == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gatt is null.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
            return;
        }
        boolean ret = deviceGatt.discoverServices();
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "ret = %s", ret);
        if (!ret) {
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
        }
    }

    /**
     * Same failure handling as doDiscover. On success, handleMtuChanged continues with discovery.
     */
    private void doRequestMtu(final String address) {
        if (!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "adapter not enable.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
            return;
        }

        DeviceGatt deviceGatt = gattMap.get(address);
        if (deviceGatt == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gatt is null.");
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
            return;
        }

        // Requests an MTU of 512; the value actually agreed is only logged in handleMtuChanged.
        boolean ret = deviceGatt.requestMtu(512);
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "ret = %s", ret);
        if (!ret) {
            CallbackRegistry.getInstance().onServicesDiscovered(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, null);
            commandQueue.completeCurrent();
        }
    }

    /**
     * Each enqueue method only builds a GattRequest and queues it. Work starts when CommandQueue
     * passes the request to the listener set in the constructor.
     */
    public void readCharacteristic(final String address, final String serviceUuid, final String characteristicUuid) {
        commandQueue.enqueue(GattRequest.read(address, serviceUuid, characteristicUuid));
    }

    public void writeCharacteristic(final String address, final String serviceUuid, final String characteristicUuid, byte[] payload) {
        commandQueue.enqueue(GattRequest.write(address, serviceUuid, characteristicUuid, payload));
    }

    public void enableNotification(final String address, final String serviceUuid, final String characteristicUuid) {
        commandQueue.enqueue(GattRequest.enableNotification(address, serviceUuid, characteristicUuid));
    }

    public void disableNotification(final String address, final String serviceUuid, final String characteristicUuid) {
        commandQueue.enqueue(GattRequest.disableNotification(address, serviceUuid, characteristicUuid));
    }

    public void enableIndication(final String address, final String serviceUuid, final String characteristicUuid) {
        commandQueue.enqueue(GattRequest.enableIndication(address, serviceUuid, characteristicUuid));
    }

    public void disableIndication(final String address, final String serviceUuid, final String characteristicUuid) {
        commandQueue.enqueue(GattRequest.disableIndication(address, serviceUuid, characteristicUuid));
    }

    /**
     * Starts a queued read. Each failure reports onCharacteristicRead with an empty array and
     * completes the request. A missing characteristic gives
     * ERR_USDK_BLE_CHARACTERISTICS_NOT_FOUND, a missing read property gives
     * ERR_USDK_BLE_OPERATION_NOT_SUPPORT, and a refused start gives ERR_USDK_DEVICE_NOT_FOUND.
     */
    private void processRead(final String address, final String serviceUuid, final String characteristicUuid) {
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "processGattRead %s %s %s", address, serviceUuid, characteristicUuid);

        DeviceGatt deviceGatt = gattMap.get(address);
        // findCharacteristic returns null for a null deviceGatt, so deviceGatt is non-null once
        // this check passes.
        BluetoothGattCharacteristic gattCharacteristic = findCharacteristic(deviceGatt, serviceUuid, characteristicUuid);
        if (gattCharacteristic == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gattCharacteristic is null.");
            CallbackRegistry.getInstance().onCharacteristicRead(ErrorConst.ERR_USDK_BLE_CHARACTERISTICS_NOT_FOUND.getErrorId(), address, serviceUuid, characteristicUuid, new byte[0]);
            commandQueue.completeCurrent();
            return;
        }

        // Tests the PROPERTY_READ bit (0x02). For example, properties 0x0A (read plus write) pass,
        // while 0x10 (notify only) is rejected.
        if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "Characteristic is not readable.");
            CallbackRegistry.getInstance().onCharacteristicRead(ErrorConst.ERR_USDK_BLE_OPERATION_NOT_SUPPORT.getErrorId(), address, serviceUuid, characteristicUuid, new byte[0]);
            commandQueue.completeCurrent();
            return;
        }

        // On true the request stays current until handleCharacteristicRead completes it.
        boolean ret = deviceGatt.readCharacteristic(gattCharacteristic);
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "ret = %s", ret);
        if (!ret) {
            CallbackRegistry.getInstance().onCharacteristicRead(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, serviceUuid, characteristicUuid, new byte[0]);
            commandQueue.completeCurrent();
        }
    }

    /**
     * Starts a queued write with the same error codes as processRead, reported through
     * onCharacteristicWrite.
     */
    private void processWrite(final String address, final String serviceUuid, final String characteristicUuid, byte[] payload) {
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "processGattWrite %s %s %s-%s", address, serviceUuid, characteristicUuid, StringUtil.printHex(payload));

        DeviceGatt deviceGatt = gattMap.get(address);
        BluetoothGattCharacteristic gattCharacteristic = findCharacteristic(deviceGatt, serviceUuid, characteristicUuid);
        if (gattCharacteristic == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gattCharacteristic is null.");
            CallbackRegistry.getInstance().onCharacteristicWrite(ErrorConst.ERR_USDK_BLE_CHARACTERISTICS_NOT_FOUND.getErrorId(), address, serviceUuid, characteristicUuid);
            commandQueue.completeCurrent();
            return;
        }

        // Only the PROPERTY_WRITE bit is accepted, so a characteristic offering just
        // write-without-response is answered with ERR_USDK_BLE_OPERATION_NOT_SUPPORT.
        if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "Characteristic can not written.");
            CallbackRegistry.getInstance().onCharacteristicWrite(ErrorConst.ERR_USDK_BLE_OPERATION_NOT_SUPPORT.getErrorId(), address, serviceUuid, characteristicUuid);
            commandQueue.completeCurrent();
            return;
        }

        // The payload must be stored on the characteristic first, because writeCharacteristic
        // sends the characteristic's current value; on success handleCharacteristicWrite completes
        // the request.
        gattCharacteristic.setValue(payload);
        boolean ret = deviceGatt.writeCharacteristic(gattCharacteristic);
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "ret = %s", ret);
        if (!ret) {
            CallbackRegistry.getInstance().onCharacteristicWrite(ErrorConst.ERR_USDK_DEVICE_NOT_FOUND.getErrorId(), address, serviceUuid, characteristicUuid);
            commandQueue.completeCurrent();
        }
    }

    /**
     * Turns notifications on or off in two steps: the local setNotification, then a write of the
     * Client Characteristic Configuration descriptor. Every failure is only logged and completes
     * the request, with no CallbackRegistry report.
     */
    private void processNotification(final String address, final String serviceUuid, final String characteristicUuid, boolean enable) {
        uSDKLogger.d(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "processSetCharacteristicNotification %s %s %s", address, serviceUuid, characteristicUuid);

        DeviceGatt deviceGatt = gattMap.get(address);
        BluetoothGattCharacteristic gattCharacteristic = findCharacteristic(deviceGatt, serviceUuid, characteristicUuid);
        if (gattCharacteristic == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gattCharacteristic is null.");
            commandQueue.completeCurrent();
            return;
        }

        // Only PROPERTY_NOTIFY is checked, for both enabling and disabling.
        if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "Characteristic not supports notification");
            commandQueue.completeCurrent();
            return;
        }

        if (!deviceGatt.setNotification(gattCharacteristic, enable)) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "processCharacteristicNotification  failed");
            commandQueue.completeCurrent();
            return;
        }

        // The remote side learns of the change only through this descriptor. If it is missing, the
        // local setting made above stays as it is.
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(BleConstants.CCC_DESCRIPTOR_UUID);
        if (descriptor == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "descriptor for notify is null!");
            commandQueue.completeCurrent();
            return;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        // On success, handleDescriptorWrite completes the request.
        if (!deviceGatt.writeDescriptor(descriptor)) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "writeDescriptor for notify failed");
            commandQueue.completeCurrent();
        }
    }

    /**
     * Resolves a characteristic from string UUIDs. It returns null when Bluetooth is off, the
     * session or its GATT object is missing, the service is absent, the characteristic UUID is
     * malformed, or the characteristic is absent.
     */
    private BluetoothGattCharacteristic findCharacteristic(final DeviceGatt haierBlueGatt, final String serviceUuid, final String characteristicUuid) {
        if (!BluetoothHelper.isBluetoothEnabled()) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "adapter not enable.");
            return null;
        }

        if (haierBlueGatt == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "haierBlueGatt is null.");
            return null;
        }

        BluetoothGatt gatt = haierBlueGatt.getGatt();
        if (gatt == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gatt is null.");
            return null;
        }

        BluetoothGattService gattService = gatt.getService(UUID.fromString(serviceUuid));
        if (gattService == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gattService is null.");
            return null;
        }

        UUID character = null;
        try {
            character = UUID.fromString(characteristicUuid);
        } catch (IllegalArgumentException e) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "character is null or wrong format.");
            return null;
        }

        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(character);
        if (gattCharacteristic == null) {
            uSDKLogger.e(BleConstants.TYPE_BLE, BleConstants.TYPE_HAL, "gattCharacteristic is null.");
            return null;
        }
        return gattCharacteristic;
    }
}
