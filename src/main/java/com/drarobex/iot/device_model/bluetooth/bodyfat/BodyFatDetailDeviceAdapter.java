/*
 * Shows the devices behind a set of health readings as a list, one row per device with its product
 * picture and name. The base adapter supplies the context, the item layout from getItemLayout and
 * holder creation from onCreateViewHolder. Tapping a row routes to the health device guide screen
 * with that device's details.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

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
 * desc:  检测数据 设备列表
 */

public class BodyFatDetailDeviceAdapter extends BaseRecyclerAdapter<HealthStatisticsByDayDeviceListInfo, BodyFatDetailDeviceAdapter.ViewHolder> {
    /**
     * Holds one row's views; ButterKnife fills them from the row layout through the generated
     * binding class.
     */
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

    public BodyFatDetailDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.body_fat_detail_device_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final HealthStatisticsByDayDeviceListInfo mData, int position) {
        // Glide loads the picture asynchronously, so a recycled row may briefly show the previous
        // device's image.
        holder.deviceName.setText(mData.getProductName());
        Glide.with(mContext).load(mData.getProductPic()).into(holder.devicePic);
        // The listener captures this row's data item, so each tap sends that item's values even
        // after the holder is reused.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String model = mData.getProductName();
                String productSn = mData.getProductSn();
                String catKey = mData.getCatKey();
                String version = mData.getProductVersion();
                // The "model" extra carries the product serial number, while "name" carries the
                // product name read into the local called model.
                ARouter.getInstance().build("/configure/HealthDeviceGuideActivity")
                        .withString("model", productSn)
                        .withString("catKey", catKey)
                        .withString("name", model)
                        .withString("version", version)
                        .navigation();

            }
        });
    }
}
