/*
 * bluetoothOpenDoor starts a one-shot DoorOpening, and its callbacks pass control along. Scan,
 * then bind the service, then the GATT connection, then service discovery, then enable
 * notifications and write the frame, then wait for the reply notification. Each outcome, including
 * the timeout armed at start, goes through finish. The done flag makes finish run once; it stops
 * the scan, disconnects, unbinds and then tells the listener. isOpened judges the door's reply
 * frame by its header, its byte sum and the two bytes after the header.
 */
package com.telvozo.access;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.telvozo.access.btsmart.BtBinder;
import com.telvozo.access.btsmart.BtSmartService;
import com.telvozo.access.btsmart.GattCallback;
import com.telvozo.access.entity.TelvozoGateInfo;
import com.telvozo.access.interfaces.TelvozoBluetoothAccessListener;
import com.telvozo.access.protocol.PacketBuilder;
import com.telvozo.access.utils.ByteUtils;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙门禁入口：扫描名称在列表中的门，经 BtSmartService 连接，写入开门帧，等门回执。
 */
public class TelvoZoAccess {

    /** The door's GATT service: frames are written to WRITE_UUID, replies arrive on NOTIFY_UUID. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /** Payload: CMD_OPEN then the card number (ASCII); the door answers CMD_OPEN and a status, 0 = opened. */
    public static final byte CMD_OPEN = 0x01;

    /** 错误码 */
    private static final String ERR_BLUETOOTH = "1001";      //蓝牙未开启或不可用
    private static final String ERR_NOT_FOUND = "1002";      //超时未扫描到门禁
    private static final String ERR_CONNECT = "1003";        //连接失败或断开
    private static final String ERR_REFUSED = "1004";        //门禁拒绝开门
    private static final String ERR_NO_REPLY = "1005";       //超时无回执

    /**
     * isOpened reads the command byte at this offset and the status byte right after it.
     */
    private static final int HEADER_LENGTH = 33;             //PacketBuilder 的帧头长度
    /**
     * Tags the write; the REQUEST_SUCCESS that echoes it falls to the default branch, because only
     * the notification decides the result.
     */
    private static final int OPEN_REQUEST_ID = 1;

    /**
     * Opens the first door in range whose Bluetooth name is in deviceNames. The whole job gets
     * officeTime seconds; the listener hears the outcome once, on the main thread.
     */
    public static void bluetoothOpenDoor(Context context, String cardNumber, List<String> deviceNames,
                                         boolean logEnabled, int officeTime, TelvozoBluetoothAccessListener listener) {
        // The object is reached only through its own callbacks; the application context is used
        // for the Bluetooth lookup and for service binding.
        new DoorOpening(context.getApplicationContext(), cardNumber, deviceNames, logEnabled, listener).start(officeTime);
    }

    /**
     * True for a well-formed reply frame (header, zero byte sum) saying the door opened.
     */
    static boolean isOpened(byte[] frame) {
        // With a 33-byte header, frames shorter than 38 bytes are rejected before any index is
        // read.
        if (frame == null || frame.length < HEADER_LENGTH + 2 + 3) {
            return false;
        }
        // The byte sum wraps modulo 256: bytes totalling 256 or 512 leave sum 0, which the final
        // check requires.
        byte sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        // The frame must start with every byte of PacketBuilder.HEADER.
        for (int i = 0; i < PacketBuilder.HEADER.length; i++) {
            if (frame[i] != PacketBuilder.HEADER[i]) {
                return false;
            }
        }
        // Example: a frame with the right header, zero sum, 0x01 at index 33 and 0 at index 34
        // counts as opened; any other status counts as refused.
        return sum == 0 && frame[HEADER_LENGTH] == CMD_OPEN && frame[HEADER_LENGTH + 1] == 0;
    }

    /**
     * A single object is scan callback, service connection, handler callback and timeout task, so
     * stopScan(this), unbindService(this) and removeCallbacks(this) all undo exactly what this job
     * registered.
     */
    private static final class DoorOpening extends ScanCallback implements ServiceConnection, Handler.Callback, Runnable {

        private final Context context;
        private final String cardNumber;
        private final List<String> deviceNames;
        private final boolean logEnabled;
        private final TelvozoBluetoothAccessListener listener;
        /**
         * GATT messages and the timeout both run through this main-looper handler.
         */
        private final Handler handler = new Handler(Looper.getMainLooper(), this);

        private BluetoothAdapter adapter;
        private BluetoothLeScanner scanner;
        private BluetoothDevice device;
        private TelvozoGateInfo gate;
        private BtSmartService service;
        private boolean bound;
        /**
         * gate set means a door was chosen; done set means finish already ran and later events are
         * ignored.
         */
        private boolean done;

        DoorOpening(Context context, String cardNumber, List<String> deviceNames, boolean logEnabled,
                    TelvozoBluetoothAccessListener listener) {
            this.context = context;
            this.cardNumber = cardNumber;
            this.deviceNames = deviceNames;
            this.logEnabled = logEnabled;
            this.listener = listener;
        }

        /**
         * seconds is multiplied as a long, so large values do not overflow int.
         */
        void start(int seconds) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager == null ? null : manager.getAdapter();
            // The scanner is null when the manager or adapter is missing or Bluetooth is off, and
            // all three cases report ERR_BLUETOOTH.
            scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                finish(false, ERR_BLUETOOTH);
                return;
            }
            // The timeout is armed before scanning, so it covers the whole job, not just the scan.
            handler.postDelayed(this, seconds * 1000L);
            // No filters: every advertisement reaches onScanResult and is matched by name there.
            scanner.startScan(null,
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // After the first match, late results are ignored.
            if (done || gate != null) {
                return;
            }
            BluetoothDevice found = result.getDevice();
            String name = found.getName();
            // Falls back to the name in the advertisement when the device has no name.
            if (name == null && result.getScanRecord() != null) {
                name = result.getScanRecord().getDeviceName();
            }
            // The match is exact and case-sensitive, through List.contains.
            if (name == null || !deviceNames.contains(name)) {
                return;
            }
            scanner.stopScan(this);
            gate = new TelvozoGateInfo(name, found.getAddress());
            device = found;
            // bound records whether finish must unbind; if binding is refused, the job ends with
            // ERR_CONNECT.
            bound = context.bindService(new Intent(context, BtSmartService.class), this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                finish(false, ERR_CONNECT);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            finish(false, ERR_BLUETOOTH);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service can connect after a timeout or failure; done prevents starting a GATT
            // connection then.
            if (done) {
                return;
            }
            service = ((BtBinder) binder).getService();
            if (logEnabled) {
                service.enableLogging();
            }
            // GATT events for this connection come back to handleMessage through this handler.
            service.connect(device, handler);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared first so finish does not call disconnectAndClear on a service that is gone.
            service = null;
            finish(false, ERR_CONNECT);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (done) {
                return true;
            }
            switch (msg.what) {
                case GattCallback.GATT_SERVICES_DISCOVERED:
                    // The reply comes as a notification, so it is switched on before the frame is
                    // written; the service queues the write behind it.
                    service.enableNotification(SERVICE_UUID, NOTIFY_UUID, handler);
                    service.writeCharacteristic(OPEN_REQUEST_ID, SERVICE_UUID, WRITE_UUID, buildOpenFrame());
                    break;
                case BtSmartService.REQUEST_FAILED:
                case GattCallback.GATT_DISCONNECTED:
                    finish(false, ERR_CONNECT);
                    break;
                case GattCallback.CHARACTERISTIC_CHANGED:
                    // Only notifications from NOTIFY_UUID end the job; other characteristics are
                    // ignored.
                    if (NOTIFY_UUID.toString().equals(msg.getData().getString("CHARACTERISTIC"))) {
                        // A malformed frame and a refusal both end as ERR_REFUSED.
                        finish(isOpened(msg.getData().getByteArray("VALUE")), ERR_REFUSED);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * 超时
         */
        @Override
        public void run() {
            // The code depends on progress: no door chosen gives ERR_NOT_FOUND; a door chosen but
            // no reply in time gives ERR_NO_REPLY.
            finish(false, gate == null ? ERR_NOT_FOUND : ERR_NO_REPLY);
        }

        private byte[] buildOpenFrame() {
            // Characters outside ASCII become '?' under this charset.
            final byte[] card = cardNumber.getBytes(Charset.forName("US-ASCII"));
            // The payload this builder supplies on reset: card "123" gives the 4 bytes 0x01, '1',
            // '2', '3'.
            PacketBuilder builder = new PacketBuilder() {
                @Override
                protected synchronized boolean resetPayload() {
                    payload = new byte[card.length + 1];
                    payload[0] = CMD_OPEN;
                    System.arraycopy(card, 0, payload, 1, card.length);
                    return true;
                }
            };
            // The door's MAC is both the builder's deviceId and the second address of the frame;
            // the local adapter's address is the first.
            byte[] door = ByteUtils.macToBytes(gate.getMac());
            builder.deviceId = door;
            return builder.buildFrame(ByteUtils.macToBytes(adapter.getAddress()), door);
        }

        private void finish(boolean success, String errMsg) {
            if (done) {
                return;
            }
            done = true;
            handler.removeCallbacks(this);
            // The scan is still running only if no door was chosen, since onScanResult stops it as
            // soon as one is.
            if (scanner != null && gate == null) {
                scanner.stopScan(this);
            }
            if (service != null) {
                // The GATT connection is dropped before the service is unbound.
                service.disconnectAndClear();
            }
            if (bound) {
                context.unbindService(this);
            }
            if (success) {
                // On success the listener gets a one-item list holding the chosen door.
                listener.onSuccess(true, Collections.singletonList(gate));
            } else {
                listener.onFailure(true, errMsg);
            }
        }
    }
}
