/*
 * RecyclerView adapter that shows each FieldInfoSh by its description and reports taps to a single
 * listener. It supplies the item layout and ViewHolder to BaseRecyclerAdapter, and dims fields
 * marked as checked.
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
import com.zy.mcc.bean.FieldInfoSh;

public class DeviceActionAdapter extends BaseRecyclerAdapter<FieldInfoSh, DeviceActionAdapter.ViewHolder> {

    private OnActionSelectListener onActionSelectListener;

    public DeviceActionAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final FieldInfoSh fieldInfo, int position) {
        holder.tvActionName.setText(fieldInfo.getDesc());
        // The listener is read at click time, so it may be set after binding. While it is null,
        // taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onActionSelectListener != null) {
                onActionSelectListener.onActionSelect(fieldInfo);
            }
        });

        // Order matters: setOnClickListener makes the view clickable, so setClickable(false) must
        // follow it to disable used rows. A recycled row bound to an unchecked field becomes
        // clickable again through that same listener call.
        if (fieldInfo.isChecked()) {
            holder.itemView.setAlpha(0.5f);
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setAlpha(1f);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_action_name)
        TextView tvActionName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_action_chose_item;
    }

    public void setOnActionSelectListener(OnActionSelectListener onActionSelectListener) {
        this.onActionSelectListener = onActionSelectListener;
    }

    public interface OnActionSelectListener {
        void onActionSelect(FieldInfoSh fieldInfo);
    }
}
