/*
 * Turns monthly health records into body fat list rows. Each row shows the weight and body fat
 * descriptions with their values and units, plus the record time. Tapping a row opens the body fat
 * data detail screen with those values as string extras. The base adapter gets the item layout and
 * view holder from the two overrides, and onBindViewHolder fills each holder from its record.
 */
package com.drarobex.iot.device_model.bluetooth.bodyfat;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.tools.IntentUtil;

public class BodyFatDetailDataAdapter extends BaseRecyclerAdapter<HealthDataDetailsByMonth, BodyFatDetailDataAdapter.ViewHolder> {


    public BodyFatDetailDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.body_fat_detail_data_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, HealthDataDetailsByMonth mData, int position) {
      // Precondition: the record's device data map has both weight and bodyFat entries, since each
      // get is dereferenced directly. Example: descriptions Weight and Body fat with values 62.5
      // and 18.3 give "Weight：62.5kg  Body fat：18.3%".
      String data="";
      String data_RU=mData.getDeviceData().get("weight").getDesc();
        data+=data_RU+"："+mData.getDeviceData().get("weight").getValue()+"kg";
        data_RU=mData.getDeviceData().get("bodyFat").getDesc();
        data_RU+="："+mData.getDeviceData().get("bodyFat").getValue()+"%";
        data+="  "+data_RU;
        holder.weightData.setText(data);
        holder.time.setText(mData.getRecordTime());
        // The listener is replaced on every bind, so a recycled holder opens the record it
        // currently shows. The extra keys weight, bodyFat and time match those the detail screen
        // reads, and mContext must be an Activity for the cast.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.startnofinishwithbundle((Activity) mContext,BodyFatDataDetailActivity.class,"weight",mData.getDeviceData().get("weight").getValue(),
                        "bodyFat",mData.getDeviceData().get("bodyFat").getValue(),"time",mData.getRecordTime());
            }
        });

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view)
        RelativeLayout view;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.weight_Data)
        TextView weightData;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
