/*
 * Fills each list row from one HealthDeviceInfo: Glide loads the product picture into the icon,
 * and the device name goes into the text view. Tapping the name hands that item to the
 * OnDeviceSelectListener given at construction. The base adapter supplies the row layout, creates
 * holders through onCreateViewHolder and calls onBindViewHolder for each position.
 */
package com.drarobex.iot.device_model.bluetooth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.base.HealthDeviceInfo;

public class BinddedDeviceAdapter extends BaseRecyclerAdapter<HealthDeviceInfo, BinddedDeviceAdapter.ViewHolder> {
    private OnDeviceSelectListener onDeviceSelectListener;

    @Override
    protected int getItemLayout() {
        return R.layout.bind_device_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HealthDeviceInfo mData, int position) {
        // The default device icon shows while the picture loads and stays if loading fails.
        Glide.with(mContext).load(mData.getProductPic())
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(holder.deviceIcon);
        holder.catName.setText(mData.getDeviceName());
        // Only the name text is clickable, not the whole row. Each bind replaces the listener, so
        // a recycled holder reports the item it now shows.
        holder.catName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeviceSelectListener.onDeviceSelect(mData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_Icon)
        ImageView deviceIcon;
        @BindView(R.id.cat_Name)
        TextView catName;

        ViewHolder(View view) {
            super(view);
            // Fills deviceIcon and catName by looking up their ids in the row view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeviceSelectListener {
        void onDeviceSelect(HealthDeviceInfo device);
    }

    public BinddedDeviceAdapter(Context mContext, OnDeviceSelectListener onDeviceSelectListener) {
        super(mContext);
        this.onDeviceSelectListener = onDeviceSelectListener;
    }
}
