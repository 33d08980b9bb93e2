package com.galdarix.uhome.ble.hal.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.StringUtil;

import java.util.ArrayList;

/**
 * The scan dispatcher.
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScanDispatcher implements BluetoothAdapter.LeScanCallback {

    /**
     * A plain list with no locking; listeners are called in the order they were added.
     */
    private final ArrayList<ScanListener> listeners;

    ScanDispatcher() {
        listeners = new ArrayList<>();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        dispatchFound(device, scanRecord);
    }

    /**
     * Dispatch when the scan started.
     */
    void dispatchStarted() {
        uSDKLogger.d("BLE", "HAL", "postStarted");
        for (ScanListener listener : listeners) {
            listener.onStarted();
        }
    }

    /**
     * Dispatch when the scan stopped.
     */
    void dispatchStopped() {
        uSDKLogger.d("BLE", "HAL", "postStopped");
        for (ScanListener listener : listeners) {
            listener.onStopped();
        }
    }

    /**
     * Dispatch when the scan canceled.
     */
    void dispatchCanceled() {
        uSDKLogger.d("BLE", "HAL", "postCanceled");
        for (ScanListener listener : listeners) {
            listener.onCanceled();
        }
    }

    /**
     * Dispatch when a scanned device found.
     *
     * @param device     the device.
     * @param scanRecord the scan record.
     */
    private void dispatchFound(BluetoothDevice device, byte[] scanRecord) {
        // Callbacks with a null device are ignored.
        if (device != null) {
            // Upper-cased so listeners get one spelling of each address, as ScanListener
            // documents.
            String mac = device.getAddress().toUpperCase();
            String deviceName = device.getName();
            if (TextUtils.isEmpty(deviceName)) {
                // Listeners never get an empty or null name.
                deviceName = "Unknow";
            }
            if (scanRecord == null) {
                // Listeners never get a null record; they get a zero-length array instead.
                scanRecord = new byte[0];
            }
            uSDKLogger.d("BLE", "HAL", "mac:%s,name:%s,scanRecord:%s"
                    , mac, deviceName, StringUtil.printHex(scanRecord));
            for (ScanListener listener : listeners) {
                listener.onFound(mac, deviceName, scanRecord);
            }
        }
    }

    /**
     * Dispatch when the scan failed to start.
     */
    void dispatchStartFailed() {
        uSDKLogger.d("BLE", "HAL", "postStartFail");
        for (ScanListener listener : listeners) {
            listener.onStartFailed();
        }
    }

    /**
     * Add a scan listener.
     *
     * @param listener the scan listener.
     */
    public void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a specified scan listener.
     *
     * @param listener the scan listener.
     */
    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }
}
