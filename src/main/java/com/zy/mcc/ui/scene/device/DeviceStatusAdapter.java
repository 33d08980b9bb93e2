/*
 * Lists the enumerated values of a device property, showing each value's description. A tap on a
 * row passes that row's EnumerationSh to the registered OnStatusSelectListener; with no listener
 * set, taps are ignored. Row layout and view holder creation are supplied to BaseRecyclerAdapter
 * through its overridden hooks.
 */
package com.zy.mcc.ui.scene.device;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.EnumerationSh;

public class DeviceStatusAdapter extends BaseRecyclerAdapter<EnumerationSh, DeviceStatusAdapter.ViewHolder> {

    private OnStatusSelectListener onStatusSelectListener;

    public DeviceStatusAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_action_chose_item;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, EnumerationSh item, int position) {
        holder.tvActionName.setText(item.getDesc());
        // A new click listener is set on each bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (onStatusSelectListener != null) {
                onStatusSelectListener.onStatusSelect(item);
            }
        });
    }

    public void setOnStatusSelectListener(OnStatusSelectListener onStatusSelectListener) {
        this.onStatusSelectListener = onStatusSelectListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_action_name)
        TextView tvActionName;

        /**
         * ButterKnife.bind fills tvActionName from the row's view.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnStatusSelectListener {
        void onStatusSelect(EnumerationSh status);
    }
}
