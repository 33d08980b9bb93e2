/*
 * Adapts a list of UserDeviceInfo to device rows. Each row shows the device name, and the first
 * device of a run with the same room name also shows a room header. The base adapter inflates each
 * row from the item layout and hands the view to ViewHolder. Taps on a row are reported through
 * the DeviceListClick the owner sets.
 */
package com.drarobex.iot.device_model.device;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;

public class DeviceListAdapter extends BaseRecyclerAdapter<UserDeviceInfo, DeviceListAdapter.ViewHolder> {

    private DeviceListClick deviceListClick;

    public void setDeviceListClick(DeviceListClick deviceListClick) {
        this.deviceListClick = deviceListClick;
    }

    public DeviceListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_list_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final UserDeviceInfo mData, final int pos) {
        holder.deviceNameText.setText(mData.getDeviceName());
        holder.roomNameText.setText(mData.getUserRoomName());
        // Room header is shown only for the first device of each room
        if (pos > 0) {
            if (mData.getUserRoomName().equals(mList.get(pos - 1).getUserRoomName())) {
                holder.roomLayout.setVisibility(View.GONE);
            } else {
                holder.roomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.roomLayout.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the row's listener, so a recycled row reports the device it now
        // shows. setDeviceListClick must be called before any tap, because the callback is used
        // without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceListClick.itemClick(mData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.room_name_text)
        TextView roomNameText;
        @BindView(R2.id.room_layout)
        LinearLayout roomLayout;
        @BindView(R2.id.device_name_text)
        TextView deviceNameText;

        ViewHolder(View view) {
            super(view);
            // Fills the three fields from the row view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface DeviceListClick {
        void itemClick(UserDeviceInfo data);
    }
}
