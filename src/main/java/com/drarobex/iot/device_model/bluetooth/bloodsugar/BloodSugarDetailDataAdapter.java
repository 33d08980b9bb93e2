/*
 * Adapter for a list of monthly health records that shows one glucose reading per row and opens
 * the detail screen on tap. onBindViewHolder chooses between the record's "fbg" and "pbg" entries
 * and writes the chosen entry's description, value and mmol/L unit, plus the record time. It also
 * attaches a click listener that passes the same value, the time and a type code as extras to
 * BloodSugarDataDetailActivity. Row views come from the item layout through the ViewHolder's
 * bindings.
 */
package com.drarobex.iot.device_model.bluetooth.bloodsugar;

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
import com.drarobex.iot.device_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.HealthDataDetailsByMonth;
import com.seltavex.iot.common.tools.IntentUtil;

public class BloodSugarDetailDataAdapter extends BaseRecyclerAdapter<HealthDataDetailsByMonth, BloodSugarDetailDataAdapter.ViewHolder> {

    public BloodSugarDetailDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.blood_sugar_detail_data_recycler_item;
    }

    @Override
    protected BloodSugarDetailDataAdapter.ViewHolder onCreateViewHolder(View view) {
        return new BloodSugarDetailDataAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final HealthDataDetailsByMonth mData, final int position) {

        // A fasting value of 0 means the record holds a postprandial ("pbg") reading instead
        final int fastingGlucose = (int) Double.parseDouble(mData.getDeviceData().get("fbg").getValue());

        // The value is truncated before the test, so "5.4" counts as 5 and shows fbg, while "0.0"
        // gives 0 and shows pbg.
        if (fastingGlucose == 0) {
            // The displayed text is the description, a full-width colon, the raw value string and
            // "mmol/L"; for example, a value of "7.2" ends in 7.2mmol/L.
            holder.weightData.setText((mData.getDeviceData().get("pbg").getDesc()) + "：" + mData.getDeviceData().get("pbg").getValue() + "mmol/L");
        } else {
            holder.weightData.setText((mData.getDeviceData().get("fbg").getDesc()) + "：" + mData.getDeviceData().get("fbg").getValue() + "mmol/L");

        }
        holder.time.setText(mData.getRecordTime());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the same choice, so the screen that opens shows the value the row
                // displays.
                if (fastingGlucose == 0) {
                    // Type "2" makes the detail screen highlight its non-fasting label; the cast
                    // requires the adapter to be built with an Activity context, otherwise it
                    // throws ClassCastException.
                    IntentUtil.startnofinishwithbundle((Activity) mContext, BloodSugarDataDetailActivity.class, "sugar", mData.getDeviceData().get("pbg").getValue(), "time", mData.getRecordTime(), "type", "2");
                } else {
                    // Type "1" selects the fasting label in BloodSugarDataDetailActivity.
                    IntentUtil.startnofinishwithbundle((Activity) mContext, BloodSugarDataDetailActivity.class, "sugar", mData.getDeviceData().get("fbg").getValue(), "time", mData.getRecordTime(), "type", "1");

                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon)
        ImageView icon;
        @BindView(R2.id.weight_Data)
        TextView weightData;
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.view)
        RelativeLayout view;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the item view; the row layout must hold all four
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
