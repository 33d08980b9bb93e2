/*
 * Shows one row for each HealthStatisticsByDayDeviceListInfo in a RecyclerView. The base adapter
 * inflates the layout named by getItemLayout and asks onCreateViewHolder for a holder, whose views
 * ButterKnife fills in. Each bind shows the product name, loads the product picture with Glide and
 * routes taps on the row to the listener given through setListener.
 */
package com.drarobex.iot.device_model.bluetooth.temperature;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarobex.iot.device_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.HealthStatisticsByDayDeviceListInfo;

public class TempDeviceAdapter extends BaseRecyclerAdapter<HealthStatisticsByDayDeviceListInfo,TempDeviceAdapter.ViewHolder> {

    /**
     * setListener has to be called before any row is tapped, because the row click handler calls
     * this field directly.
     */
    private OnDeviceClickListener listener;


    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public TempDeviceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.ecg_device_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final HealthStatisticsByDayDeviceListInfo mData, int position) {
        holder.deviceName.setText(mData.getProductName());
        Glide.with(mContext)
                .load(mData.getProductPic())
                .into(holder.devicePic);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mData.getExtDevIds();
                listener.deviceClick(mData);

            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_Pic)
        ImageView devicePic;
        @BindView(R.id.device_Name)
        TextView deviceName;
        @BindView(R.id.view)
        LinearLayout view;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated
            // TempDeviceAdapter$ViewHolder_ViewBinding, which throws if the item layout lacks any
            // of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the whole data item of the tapped row.
     */
    public interface OnDeviceClickListener{
        void deviceClick(HealthStatisticsByDayDeviceListInfo mMData);
    }


}
