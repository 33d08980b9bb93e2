/*
 * Supplies room rows to the RecyclerView. Items live in the base adapter's mList, and each row
 * uses the gateway_item_sh layout. Holders get their text view through ButterKnife, each row shows
 * the room name, and a tap is forwarded to the RoomClick set through setGatewayClick.
 */
package com.zy.mcc.ui.configure.room_chose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.UserRoomInfoSh;

/**
 * 类描述：房间列表适配器
 */

public class RoomsAdapter extends BaseRecyclerAdapter<UserRoomInfoSh,RoomsAdapter.ViewHolder> {

    private RoomClick roomClick;

    public void setGatewayClick(RoomClick roomClick) {
        this.roomClick = roomClick;
    }

    public RoomsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RoomsAdapter.ViewHolder onCreateViewHolder(View view) {
        return new RoomsAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RoomsAdapter.ViewHolder holder, UserRoomInfoSh item, final int pos) {
        // The room is read from mList by position rather than from item. Because pos is captured
        // when the row is bound, a tap reports the room that sat at that position at bind time.
        holder.deviceNameText.setText(mList.get(pos).getRoomName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomClick.itemClick(mList.get(pos));
            }
        });

    }

    /**
     * Implemented by RoomChoseActivity, which saves the tapped room's id and opens the product
     * list.
     */
    public interface RoomClick{
        void itemClick(UserRoomInfoSh userRoomInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gateway_name)
        TextView deviceNameText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.gateway_item_sh;
    }
}
