/*
 * Shows a list of blood pressure records. The base adapter inflates the row layout named by
 * getItemLayout and wraps it in a ViewHolder whose views ButterKnife fills in; onBindViewHolder
 * then writes each record's pressure pair and time into that holder. Tapping a row opens the
 * detail activity, passing that record's systolic, diastolic, heart rate and time values as
 * extras.
 */
package com.drarobex.iot.device_model.bluetooth.bloodpressure;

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
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDataDetailInfo;
import com.seltavex.iot.common.tools.IntentUtil;

import java.util.HashMap;

/**
 * 血压指数 数据记录
 */

public class BloodPressureDetailDataAdapter extends
        BaseRecyclerAdapter<HealthDataDetailsByMonth, BloodPressureDetailDataAdapter.ViewHolder> {

    public BloodPressureDetailDataAdapter(Context context) {

        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.blood_pressure_detail_data_recycler_item;
    }


    @Override
    protected BloodPressureDetailDataAdapter.ViewHolder onCreateViewHolder(View itemLayoutView) {
        return new ViewHolder(itemLayoutView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final HealthDataDetailsByMonth mData, int position) {
        // Reads from a copy of the record's device data map, keyed by measurement name. The keys
        // sbp, dbp and heartRate must each have an entry, because getValue is called directly on
        // each looked-up result.
        HashMap<String, HealthStatisticsByDayDataDetailInfo> map = new HashMap<>(mData.getDeviceData());
        final String sbp = map.get("sbp").getValue();
        final String dbp = map.get("dbp").getValue();

        final String heartRate = map.get("heartRate").getValue();
        // Builds the shown text; for example, sbp "120" and dbp "80" give "120/80 mmHg".
        String data = sbp + "/" + dbp +" mmHg";
        holder.weightData.setText(data);
        holder.time.setText(mData.getRecordTime());

        // The listener is set on every bind, so a recycled row replaces its previous listener and
        // opens the record it now shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter's context must be an Activity for this cast to succeed.
                IntentUtil.startnofinishwithbundle((Activity) mContext, BloodPressureDataDetailActivity.class,
                        "sbp", sbp,
                        "dbp", dbp,
                        "heartRate", heartRate,
                        "time", mData.getRecordTime());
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
