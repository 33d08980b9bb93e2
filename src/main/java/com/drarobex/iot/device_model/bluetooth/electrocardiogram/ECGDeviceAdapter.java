package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

import android.content.Context;

import com.drarobex.iot.device_model.bluetooth.temperature.TempDeviceAdapter;

/**
 * The ECG screen's product list: the same row (ecg_device_recycler_item) and click listener as
 * TempDeviceAdapter, which was made from it.
 */
public class ECGDeviceAdapter extends TempDeviceAdapter {

    /**
     * Adds nothing of its own; the context goes straight to TempDeviceAdapter.
     */
    public ECGDeviceAdapter(Context mContext) {
        super(mContext);
    }
}
