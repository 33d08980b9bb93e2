// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): the thermometers in
// range are those a test or run puts in DEVICES_IN_RANGE; a scan reports each of them, then stops.
package com.proton.temp.connector.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.proton.temp.connector.bean.DeviceBean;
import com.proton.temp.connector.bluetooth.callback.OnScanListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleConnector {

    public static final List<DeviceBean> DEVICES_IN_RANGE = new CopyOnWriteArrayList<>();
    private static final long SCAN_TIME = 3000;

    public static void scanDevice(final OnScanListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        listener.onScanStart();
        for (final DeviceBean device : DEVICES_IN_RANGE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeviceFound(device);
                }
            });
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onScanStopped();
            }
        }, SCAN_TIME);
    }
}
