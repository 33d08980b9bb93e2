/*
 * Shows uSDKDevice entries as rows of the device_item layout, one per element of the inherited
 * mList, and reports a tapped row's device to the listener set through setOnDeviceSelected. The
 * base adapter uses getItemLayout and onCreateViewHolder to build each holder, whose constructor
 * binds its four text views. onBindViewHolder then fills those views and attaches the click
 * handler.
 */
package com.zy.mcc.ui.configure.haier_configure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;

public class DeviceAdapter extends BaseRecyclerAdapter<uSDKDevice, DeviceAdapter.ViewHolder> {

    private OnDeviceSelected onDeviceSelected;

    public DeviceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected DeviceAdapter.ViewHolder onCreateViewHolder(View convertView) {
        return new DeviceAdapter.ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, uSDKDevice device, final int pos) {
        // Every text is read from mList.get(pos); type and net type are shown through their
        // getValue strings.
        holder.deviceId.setText(mList.get(pos).getDeviceId());
        holder.type.setText(mList.get(pos).getType().getValue());
        holder.netType.setText(mList.get(pos).getNetType().getValue());
        holder.softwareType.setText(mList.get(pos).getSoftwareType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; the device is looked up in mList when
                // the tap happens, using the pos captured at bind time.
                if (onDeviceSelected != null) {
                    onDeviceSelected.onDeviceSelected(mList.get(pos));
                }
            }
        });
    }

    public void setOnDeviceSelected(OnDeviceSelected onDeviceSelected) {
        this.onDeviceSelected = onDeviceSelected;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_id)
        TextView deviceId;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.net_type)
        TextView netType;
        @BindView(R.id.software_type)
        TextView softwareType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnDeviceSelected {
        void onDeviceSelected(uSDKDevice device);
    }
}
