/*
 * Lists ECG records, one row per record, with a one-line summary of average, maximum and minimum
 * values and the record time. Each row reads its values out of the record's device-data map. A tap
 * passes that record's id, the three values, the test duration and the record time to a listener
 * registered through setListener, which has to be set before any row is tapped.
 */
package com.drarobex.iot.device_model.bluetooth.electrocardiogram;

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

public class ECGDataAdapter extends BaseRecyclerAdapter<HealthDataDetailsByMonth, ECGDataAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.icon)
        ImageView icon;
        @BindView(R2.id.ecg_data)
        TextView ecgData;
        @BindView(R2.id.ecg_time)
        TextView ecgTime;
        @BindView(R2.id.view)
        RelativeLayout view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ECGDataAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.ecg_data_recycler_item;
    }

    @Override
    protected ECGDataAdapter.ViewHolder onCreateViewHolder(View view) {
        return new ECGDataAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ECGDataAdapter.ViewHolder holder, final HealthDataDetailsByMonth mData, int position) {

        //获取每组数据中最大值、最小值、平均值
        String average_value = "";
        String max_value = "";
        String min_value = "";
        // The map is keyed by statistic name; only the "avgEcg", "maxEcg" and "minEcg" entries are
        // used.
        Map<String, HealthStatisticsByDayDataDetailInfo> map = mData.getDeviceData();
        HealthStatisticsByDayDataDetailInfo average_Bean = map.get("avgEcg");
        HealthStatisticsByDayDataDetailInfo max_Bean = map.get("maxEcg");
        HealthStatisticsByDayDataDetailInfo min_Bean = map.get("minEcg");
        String average_key = "";
        String max_key = "";
        String min_key = "";
        // A missing entry keeps both its label and its value empty; for example, with no "maxEcg"
        // that part of the line reads ": bpm".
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
        // Each part has the form label, colon, value, then "bpm", and tabs separate the three
        // parts.
        holder.ecgData.setText(average_key + ": " + average_value + "bpm\t" + max_key + ": " + max_value + "bpm\t" + min_key + ": " + min_value + "bpm");
        holder.ecgTime.setText(mData.getRecordTime());

        // Copies into final locals so that the anonymous listener can capture the values picked
        // above.
        final String finalMax_value = max_value;
        final String finalMin_value = min_value;
        final String finalAverage_value = average_value;
        holder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // listener is not null-checked, so setListener must have been called before a row
                // is tapped.
                listener.ecgDataDetail(mData.getDataId(), finalMax_value, finalMin_value, finalAverage_value, mData.getTestDuration(), mData.getRecordTime());
            }
        });
    }

    /**
     * Receives row taps; it stays null until setListener is called.
     */
    private ECGDataAdapter.OnECGDataDetailListener listener;

    public void setListener(ECGDataAdapter.OnECGDataDetailListener listener) {
        this.listener = listener;
    }

    public interface OnECGDataDetailListener {
        void ecgDataDetail(String dataId, String maxData, String minData, String averageData, String testLong, String recordTime);
    }
}
