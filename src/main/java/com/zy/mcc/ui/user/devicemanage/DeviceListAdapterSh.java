/*
 * RecyclerView adapter that shows each device as a row with its name, a room header and a picture
 * loaded by Glide. The header appears only where the room name changes from the previous row, so
 * the list must be ordered room by room. Tapping a row opens DeviceDetailActivitySh with the
 * device passed as a Serializable extra.
 */
package com.zy.mcc.ui.user.devicemanage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DeviceInfoSh;
import com.zy.mcc.ui.user.devicemanage.detail.DeviceDetailActivitySh;

import java.io.Serializable;

public class DeviceListAdapterSh extends BaseRecyclerAdapter<DeviceInfoSh, DeviceListAdapterSh.ViewHolder> {

    public DeviceListAdapterSh(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_list_item_sh;
    }

    @Override
    protected ViewHolder onCreateViewHolder(final View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, DeviceInfoSh model, final int pos) {
        holder.deviceNameText.setText(mList.get(pos).getDeviceName());
        holder.roomNameText.setText(mList.get(pos).getRoomName());

        // Show the room header only for the first device of each room
        if (pos > 0) {
            // Example: rooms [Kitchen, Kitchen, Hall] show the header at rows 0 and 2 and hide it
            // at row 1. Both branches set visibility, because a recycled holder keeps whatever
            // state it had before.
            if (mList.get(pos).getRoomName().equals(mList.get(pos - 1).getRoomName())) {
                holder.roomLayout.setVisibility(View.GONE);
            } else {
                holder.roomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.roomLayout.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext)
                .load(mList.get(pos).getProductPic())
                .placeholder(R.drawable.img_load_error_100x100px)//加载成功前显示的图片
                .error(R.drawable.img_load_error_100x100px)//加载错误之后的错误图片
                .into(holder.ivDevicePic);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, DeviceDetailActivitySh.class);
                // The cast requires DeviceInfoSh to implement Serializable; otherwise a
                // ClassCastException is thrown at click time.
                intent.putExtra("userDeviceInfo", (Serializable) mList.get(pos));
                // Sends the constant string "0", not the row index.
                intent.putExtra("pos", "0");
                intent.putExtra("device", "deviceList");
                mContext.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.room_name_text)
        TextView roomNameText;
        @BindView(R.id.room_layout)
        LinearLayout roomLayout;
        @BindView(R.id.iv_Device_Pic)
        ImageView ivDevicePic;
        @BindView(R.id.device_name_text)
        TextView deviceNameText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
