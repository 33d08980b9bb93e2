/*
 * Shows scanned BLE devices in a RecyclerView, one row per ExpandBleDevice, using the row layout
 * and holder it hands to the base adapter. Each bound row shows the device name and MAC and ticks
 * the checkbox from the item's selected flag. A click on the row goes to the registered
 * DeviceSelectListener with the item and its position.
 */
package com.drarobex.configure.ble_configure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.drarobex.configure.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;

public class BleDeviceAdapter extends BaseRecyclerAdapter<ExpandBleDevice,BleDeviceAdapter.ViewHolder> {

    /**
     * Must be set through setSelectListener before any row is clicked, because the click handler
     * calls it directly.
     */
    private DeviceSelectListener deviceSelectListener;

    public BleDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.ble_device_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final ExpandBleDevice bleDevice, final int pos) {
        final BleDevice bleDevice1=bleDevice.getBleDevice();
        holder.bleDeviceName.setText(bleDevice1.getName());
        holder.bleDeviceAddress.setText(bleDevice1.getMac());
        // Both branches set the checkbox because a recycled holder keeps the state of the row it
        // showed before.
        if(bleDevice.isSelected()) holder.cbDeviceSelect.setChecked(true);
        else holder.cbDeviceSelect.setChecked(false);
        holder.bleDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceSelectListener.deviceChoose(bleDevice,pos);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ble_device_name)
        TextView bleDeviceName;
        @BindView(R.id.ble_device)
        RelativeLayout bleDevice;
        @BindView(R.id.ble_device_address)
        TextView bleDeviceAddress;
        @BindView(R.id.cb_device_select)
        CheckBox cbDeviceSelect;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectListener(DeviceSelectListener deviceSelectListener){
        this.deviceSelectListener=deviceSelectListener;
    }

    public interface DeviceSelectListener {
        void deviceChoose(ExpandBleDevice bleDevice,int position);
    }
}
