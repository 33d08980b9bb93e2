/*
 * Shows a list of TriggerParamDeviceActionInfo entries as rows with a device picture, device name,
 * description and room name, and reports taps through the AutoAddParamsClick callback.
 * BaseRecyclerAdapter inflates auto_add_zje_recycler_item for each row, onCreateViewHolder wraps
 * it in a ViewHolder whose fields ButterKnife fills, and onBindViewHolder copies one entry into
 * that holder. The owner must install the callback with setAutoAddParamsClick before any row is
 * tapped, because both listeners call it without a null check.
 */
package com.seltavex.iot.scene.scenezje.autozje.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.TriggerParamDeviceActionInfo;
import com.seltavex.iot.scene.R;

public class AutoZjeDetailTriggerAdapter extends BaseRecyclerAdapter<TriggerParamDeviceActionInfo, AutoZjeDetailTriggerAdapter.ViewHolder> {

    /**
     * Receives the row position on tap and on long press; the adapter itself keeps no selection
     * state.
     */
    private AutoAddParamsClick autoAddParamsClick;

    public void setAutoAddParamsClick(AutoAddParamsClick autoAddParamsClick) {
        this.autoAddParamsClick = autoAddParamsClick;
    }

    public AutoZjeDetailTriggerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.auto_add_zje_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, TriggerParamDeviceActionInfo triggerParamDeviceActionInfo, final int pos) {

        // Glide loads the product picture asynchronously into the image view and shows
        // ic_device_default when the load fails.
        Glide
                .with(mContext)
                .load(triggerParamDeviceActionInfo.getProductPic())
                .error(R.drawable.ic_device_default)
                .into(holder.autoImg);

        holder.autoNameText.setText(triggerParamDeviceActionInfo.getDevice_Name());
        holder.deviceDescText.setText(triggerParamDeviceActionInfo.getDesc());
        holder.roomNameText.setText(triggerParamDeviceActionInfo.getRoom_Name());

        // The listener captures pos from this bind call, so the position it reports is the one the
        // row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoAddParamsClick.onItemClick(pos);
            }
        });

        // Returning true consumes the long press, so the click listener does not also fire after
        // the callback.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                autoAddParamsClick.onLongItemClick(pos);
                return true;
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.auto_img)
        ImageView autoImg;
        @BindView(R.id.auto_name_text)
        TextView autoNameText;
        @BindView(R.id.room_name_text)
        TextView roomNameText;
        @BindView(R.id.view)
        TextView view;
        @BindView(R.id.device_desc_text)
        TextView deviceDescText;
        @BindView(R.id.auto_layout)
        LinearLayout autoLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Implemented by the screen that owns the list; both methods receive the adapter position of
     * the row.
     */
    public interface AutoAddParamsClick {

        void onItemClick(int pos);

        void onLongItemClick(int pos);
    }
}
