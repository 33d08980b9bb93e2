// Replacement for FastBle's BleScanCallback (com.clj.fastble, not served); called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every advertisement seen, repeats included. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each device the first time it is seen. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The distinct devices seen, when the scan ends. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
