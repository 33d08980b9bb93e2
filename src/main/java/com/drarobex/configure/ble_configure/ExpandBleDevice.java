/*
 * Wraps a scanned BleDevice with a selection flag that starts as false and sets the row checkbox
 * in BleDeviceAdapter.
 */
package com.drarobex.configure.ble_configure;

import com.clj.fastble.data.BleDevice;

public class ExpandBleDevice {
    private BleDevice bleDevice;
    private Boolean isSelected=false;

    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }


}
