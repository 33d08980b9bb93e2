/*
 * Recycler adapter whose rows show a device name and an image toggle for the entry's push_disabled
 * string. onBindViewHolder draws the toggle from that string: "1" shows the off image and "0" the
 * on image. A click flips the image, reports the new value through MessageClick and writes it back
 * onto the entry, so a later rebind shows the new state. setMessageClick must run before any
 * toggle is clicked, since the click path calls the listener without a null check.
 */
package com.drarobex.iot.message_model.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.message_model.R;
import com.drarobex.iot.message_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.MessageNoRemindInfo;

public class MessageNoRemindAdapter extends BaseRecyclerAdapter<MessageNoRemindInfo, MessageNoRemindAdapter.ViewHolder> {

    public void setMessageClick(MessageClick messageClick) {
        this.messageClick = messageClick;
    }

    private MessageClick messageClick;

    public MessageNoRemindAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.message_no_remind_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final MessageNoRemindInfo mData, int position) {
        holder.deviceNameText.setText(mData.getDeviceName());

        // Any other value, including null, leaves whatever image the recycled holder already had.
        if ("1".equals(mData.getPush_disabled())) {
            holder.noRemindImg.setImageResource(R.drawable.ic_tog_off);
        } else if ("0".equals(mData.getPush_disabled())) {
            holder.noRemindImg.setImageResource(R.drawable.ic_tog_on);
        }

        holder.noRemindImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read at click time, not bind time, so clicks alternate: "1" reports
                // openClick with "0" and stores "0", and the next click reports closeClick with
                // "1" and stores "1".
                if ("1".equals(mData.getPush_disabled())) {
                    holder.noRemindImg.setImageResource(R.drawable.ic_tog_on);
                    // The listener runs before the entry is updated, so it sees the old value on
                    // the entry and the new one as its argument.
                    messageClick.openClick(mData.getUuid(), "0");
                    mData.setPush_disabled("0");
                } else if ("0".equals(mData.getPush_disabled())) {
                    holder.noRemindImg.setImageResource(R.drawable.ic_tog_off);
                    messageClick.closeClick(mData.getUuid(), "1");
                    mData.setPush_disabled("1");
                }
            }
        });

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.device_name_text)
        TextView deviceNameText;

        @BindView(R2.id.no_remind_img)
        ImageView noRemindImg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * openClick receives "0" and closeClick receives "1", each with the entry's uuid.
     */
    public interface MessageClick {
        void openClick(String uuid, String pushDisabled);

        void closeClick(String uuid, String pushDisabled);
    }


}
