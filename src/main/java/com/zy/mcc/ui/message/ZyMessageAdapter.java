/*
 * Shows message rows for a load-more list, giving each row its time, content and date, with the
 * date shown only on the first row of each day. ButterKnife fills the ViewHolder fields from the
 * views in R.layout.zy_message_recycler_item.
 */
package com.zy.mcc.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseLoadMoreAdapter;
import com.seltavex.iot.common.beaninfo.MessageZjeInfo;
import com.seltavex.iot.common.tools.TimeUtils;
import com.zy.mcc.R;

public class ZyMessageAdapter extends BaseLoadMoreAdapter<MessageZjeInfo, ZyMessageAdapter.ViewHolder> {


    public ZyMessageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MessageZjeInfo info, int position) {
        holder.timeText.setText(TimeUtils.getInstance().getTime(info.getCreateTime()));
        holder.dateText.setText(TimeUtils.getInstance().getDate(info.getCreateTime()));
        holder.messageText.setText(info.getContent());
        // Resets the date to visible first because a recycled row may still be GONE from an
        // earlier binding; the row at position 0 always keeps its date.
        holder.dateText.setVisibility(View.VISIBLE);
        if (position > 0) {
            MessageZjeInfo messageZjeInfo = mList.get(position - 1);
            // Compares formatted dates, not timestamps. Two messages at 09:00 and 15:30 that
            // format to the same date hide the second row's date, while a message on the next day
            // shows its date.
            if (TimeUtils.getInstance().getDate(info.getCreateTime()).equals(TimeUtils.getInstance().getDate(messageZjeInfo.getCreateTime()))) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zy_message_recycler_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_text)
        TextView dateText;
        @BindView(R.id.message_text)
        TextView messageText;
        @BindView(R.id.time_text)
        TextView timeText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
