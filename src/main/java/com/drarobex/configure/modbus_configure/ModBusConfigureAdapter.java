/*
 * Shows a list of device names from BaseRecyclerAdapter, one text row per name, with no click
 * handling.
 */
package com.drarobex.configure.modbus_configure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarobex.configure.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;

/**
 * 配网过程中新入网设备的名称列表
 */
public class ModBusConfigureAdapter extends BaseRecyclerAdapter<String, ModBusConfigureAdapter.ViewHolder> {

    public ModBusConfigureAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.modbus_configure_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, String deviceName, int position) {
        // The string item itself is the text shown; rows have no other data.
        holder.deviceName.setText(deviceName);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;

        ViewHolder(View view) {
            super(view);
            // The name view is looked up once per holder and reused on each bind.
            deviceName = view.findViewById(R.id.device_name);
        }
    }
}
