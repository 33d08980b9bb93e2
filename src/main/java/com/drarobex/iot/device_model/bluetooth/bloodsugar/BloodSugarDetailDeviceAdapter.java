/*
 * Adapter for a list of devices that shows each product's name and picture and, on tap, opens the
 * device guide screen through ARouter. onBindViewHolder fills a row from one
 * HealthStatisticsByDayDeviceListInfo and captures that item in the click listener. The listener
 * reads four product fields and passes them on as string extras.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceListInfo;

public class BloodSugarDetailDeviceAdapter extends BaseRecyclerAdapter<HealthStatisticsByDayDeviceListInfo, BloodSugarDetailDeviceAdapter.ViewHolder> {

    public BloodSugarDetailDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.blood_sugar_detail_device_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final HealthStatisticsByDayDeviceListInfo mData, int position) {
        holder.deviceName.setText(mData.getProductName());
        // Glide loads the picture asynchronously into the row's ImageView; loading into the same
        // ImageView again, as when a row is recycled, replaces the earlier request.
        Glide.with(mContext).load(mData.getProductPic()).into(holder.devicePic);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These fields are read when the row is tapped, from the item this listener was
                // created for; rebinding the row sets a new listener.
                String productName = mData.getProductName();
                String productSn = mData.getProductSn();
                String catKey = mData.getCatKey();
                String productVersion = mData.getProductVersion();

                // The route path and extra keys must match what the guide screen reads; productSn
                // travels under the key "model" and productName under "name".
                ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                        .withString("model", productSn)
                        .withString("catKey", catKey)
                        .withString("name", productName)
                        .withString("version", productVersion)
                        .navigation();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.device_Pic)
        ImageView devicePic;
        @BindView(R2.id.device_Name)
        TextView deviceName;
        @BindView(R2.id.view)
        LinearLayout view;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
