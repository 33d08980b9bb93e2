/*
 * Supplies the row layout and the holder to its base adapter, which calls onBindViewHolder for
 * each reminder time. A delete tap goes out as the row's adapter position to the single listener
 * set through setItemDeleteListener.
 */
package com.zy.mcc.ui.remind.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.RemindTimeItemInfo;

/**
 * 已选的吃药时间：每行一个时间和删除按钮，删除交给页面处理。
 */
public class ReminderTimeActivityAdapter extends BaseRecyclerAdapter<RemindTimeItemInfo, ReminderTimeActivityAdapter.ViewHolder> {
    /**
     * Null until setItemDeleteListener is called; delete taps made before that are dropped.
     */
    private OnItemDeleteListener itemDeleteListener;

    public ReminderTimeActivityAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.activity_reminder_time_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, RemindTimeItemInfo info, int pos) {
        holder.tvTime.setText(info.getTime());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteListener != null) {
                    // The position is read at tap time instead of using the bind-time pos, so it
                    // stays correct after earlier rows are removed. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed, and the
                    // listener receives that value as it is.
                    itemDeleteListener.deleteItem(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void deleteItem(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            // Injects tvTime and ivDelete through the matching ViewBinding class, so both ids must
            // exist in the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
