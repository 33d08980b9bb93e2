/*
 * Static helpers that find the device's Bluetooth adapter, check that Bluetooth Low Energy is
 * present and switched on, and power-cycle the adapter, all through the shared context from
 * ContextProvider.
 */
package com.galdarix.uhome.usdk.base.util;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galdarix.uhome.usdk.base.service.ContextProvider;

/**
 * a helper for bluetooth
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothHelper {

    @SuppressWarnings("deprecation")
    public static BluetoothAdapter getBluetoothAdapter() {
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            return null;
        }

        BluetoothAdapter adapter = null;
        // API 17 and below use the static default adapter; API 18 and above ask the
        // BluetoothManager system service.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager manager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager.getAdapter();
        }
        return adapter;
    }

    public static boolean isBluetoothEnabled() {
        // True only when an adapter exists, the device declares BLE, and the adapter is on.
        return getBluetoothAdapter() != null && isBleSupported() && getBluetoothAdapter().isEnabled();
    }

    public static boolean isBleSupported() {
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            return false;
        }

        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static void restartBluetooth() throws InterruptedException {
        BluetoothAdapter adapter = getBluetoothAdapter();
        // Sleeps one second on the calling thread between disable and enable; an interrupt during
        // the sleep throws before enable runs, leaving the adapter off.
        if (adapter == null) return;
        adapter.disable();
        Thread.sleep(1000);
        adapter.enable();
    }
}
