/*
 * Lists health devices in rows that ButterKnife binds into a ViewHolder, using the item layout and
 * the bind step the base adapter calls for each position. Each row shows the product's name and a
 * picture that Glide loads from the product's picture reference. Tapping a row navigates through
 * ARouter to the health device guide screen with the product's serial, category key, name and
 * version.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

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

/**
 * 血压指数 数据明细 设别 布局
 */

public class BloodPressureDetailDeviceAdapter extends
        BaseRecyclerAdapter<HealthStatisticsByDayDeviceListInfo, BloodPressureDetailDeviceAdapter.ViewHolder> {

    public BloodPressureDetailDeviceAdapter(Context context) {

        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.blood_sugar_detail_device_recycler_item;
    }


    @Override
    protected BloodPressureDetailDeviceAdapter.ViewHolder onCreateViewHolder(View itemLayoutView) {
        return new BloodPressureDetailDeviceAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    protected void onBindViewHolder(BloodPressureDetailDeviceAdapter.ViewHolder holder, final HealthStatisticsByDayDeviceListInfo mData, int position) {
        holder.deviceName.setText(mData.getProductName());
        // Glide loads the picture in the background and sets it on the ImageView when it is ready;
        // loading into the same view for a recycled row replaces that view's earlier request.
        Glide.with(mContext).load(mData.getProductPic()).into(holder.devicePic);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values are read from the captured record when the row is clicked, not when
                // it is bound.
                String productName = mData.getProductName();
                String productSn = mData.getProductSn();
                String catKey = mData.getCatKey();
                String productVersion = mData.getProductVersion();

                // The extras travel under the keys model, catKey, name and version, and the guide
                // screen must read them by the same names; model carries the product serial.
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
