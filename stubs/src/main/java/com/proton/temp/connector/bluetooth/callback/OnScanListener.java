// Stand-in for the thermometer SDK (com.proton.temp.connector, not served): scan events.
package com.proton.temp.connector.bluetooth.callback;

import com.proton.temp.connector.bean.DeviceBean;

public abstract class OnScanListener {

    public void onScanStart() {
    }

    public void onDeviceFound(DeviceBean device) {
    }

    public void onScanStopped() {
    }

    public void onScanCanceled() {
    }
}
