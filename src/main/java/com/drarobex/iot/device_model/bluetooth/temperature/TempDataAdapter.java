/*
 * Feeds a RecyclerView with HealthDataDetailsByMonth records through BaseRecyclerAdapter.
 * getItemLayout names the row layout, and onCreateViewHolder wraps each row view in a ViewHolder
 * that binds its fields. onBindViewHolder turns a record's map of statistics into one line of text
 * plus its time. Tapping a row's container passes the three values, the time, the test duration
 * and the data id to the listener given by setListener. That listener must be set before any row
 * is tapped.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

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

import java.util.Map;

/**
 * Lists temperature records; each row shows the average, maximum and minimum values and the
 * record time, in the ECG record row.
 */
public class TempDataAdapter extends BaseRecyclerAdapter<HealthDataDetailsByMonth, TempDataAdapter.ViewHolder> {
    /**
     * Holds one row's views. ButterKnife.bind fills them from the row at construction, so every
     * field is set before onBindViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon)
        ImageView icon;
        @BindView(R2.id.ecg_data)
        TextView tempData;
        @BindView(R2.id.ecg_time)
        TextView tempTime;
        @BindView(R2.id.view)
        RelativeLayout view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public TempDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.ecg_data_recycler_item;
    }

    @Override
    protected TempDataAdapter.ViewHolder onCreateViewHolder(View view) {
        return new TempDataAdapter.ViewHolder(view);
    }

    /**
     * Reads the avgTemp, maxTemp and minTemp entries of the record; a missing entry leaves its
     * label and value empty.
     */
    @Override
    protected void onBindViewHolder(TempDataAdapter.ViewHolder holder, final HealthDataDetailsByMonth mData, int position) {
        String average_key = "", average_value = "";
        String max_key = "", max_value = "";
        String min_key = "", min_value = "";
        Map<String, HealthStatisticsByDayDataDetailInfo> map = mData.getDeviceData();
        HealthStatisticsByDayDataDetailInfo average_Bean = map.get("avgTemp");
        HealthStatisticsByDayDataDetailInfo max_Bean = map.get("maxTemp");
        HealthStatisticsByDayDataDetailInfo min_Bean = map.get("minTemp");
        if (null != average_Bean) {
            average_key = average_Bean.getDesc();
            average_value = average_Bean.getValue();
        }
        if (null != max_Bean) {
            max_key = max_Bean.getDesc();
            max_value = max_Bean.getValue();
        }
        if (null != min_Bean) {
            min_key = min_Bean.getDesc();
            min_value = min_Bean.getValue();
        }
        // Entries labelled A with 36.5, B with 37.2 and C with 36.1 give "A: 36.5℃\tB: 37.2℃\tC:
        // 36.1℃", with tabs separating the three parts.
        holder.tempData.setText(average_key + ": " + average_value + "℃\t" + max_key + ": " + max_value + "℃\t" + min_key + ": " + min_value + "℃");
        holder.tempTime.setText(mData.getRecordTime());

        // Copied into final locals because the anonymous click listener can capture only final
        // variables. The values are fixed at bind time.
        final String finalMax_value = max_value;
        final String finalMin_value = min_value;
        final String finalAverage_value = average_value;
        // A new listener is set on every bind, replacing the one from whatever record the recycled
        // row showed before.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ecgDataDetail(finalAverage_value, finalMax_value, finalMin_value, mData.getRecordTime(), mData.getTestDuration(), mData.getDataId());
            }
        });
    }

    /**
     * Read when a row is clicked, not at bind time, so a listener set later still applies to rows
     * already shown.
     */
    private TempDataAdapter.OnTempDataDetailListener listener;

    public void setListener(TempDataAdapter.OnTempDataDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a tapped record's average, maximum, minimum, record time, test duration and data
     * id, all as strings.
     */
    public interface OnTempDataDetailListener {
        void ecgDataDetail(String avgTemp, String maxTemp, String minTemp, String dataTime, String testLength, String dataId);
    }
}
