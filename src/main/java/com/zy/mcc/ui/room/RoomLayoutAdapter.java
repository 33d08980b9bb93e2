/*
 * Shows unplaced rooms as name tiles in the layout screen's grid. The item in the last position
 * shows an add icon and opens RoomAddActivitySh; other tiles report their current position to an
 * ItemClickListener. addRoom and removeRoom edit mList and send the matching notify call, and
 * inserts land before the last item so the add tile stays at the end.
 */
package com.zy.mcc.ui.room;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.tools.IntentUtil;
import com.zy.mcc.R;
import com.zy.mcc.bean.UserRoomInfoSh;
import com.zy.mcc.tools.ClickUtils;
import com.zy.mcc.ui.room.add.RoomAddActivitySh;

public class RoomLayoutAdapter extends BaseRecyclerAdapter<UserRoomInfoSh, RoomLayoutAdapter.ViewHolder> {
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public RoomLayoutAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_room_name_layout;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, UserRoomInfoSh item, int position) {

        viewHolder.tvRoomName.setText(item.getRoomName());

        // The add icon is chosen by position at bind time; only the final entry shows it.
        if (position == mList.size() - 1) {
            viewHolder.ivRoomAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRoomAdd.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch uses the icon's visibility rather than the position, so a tile bound
                // as the add tile keeps acting as one.
                if (viewHolder.ivRoomAdd.getVisibility() == View.VISIBLE) {
                    //去添加
                    IntentUtil.startnofinish((Activity) mContext, RoomAddActivitySh.class);
                } else {
                    // Forwards only when ClickUtils.isFastClick returns true, so
                    // setItemClickListener must have been called before a room tile is tapped.
                    // getAdapterPosition gives the position after any earlier removals.
                    if (ClickUtils.isFastClick(System.currentTimeMillis())) {
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition());
                    }
                }
            }
        });
    }

    public void removeRoom(int position) {

        mList.remove(position);
        notifyItemRemoved(position);

    }

    public void addRoom(UserRoomInfoSh itemUserRoomInfo) {
        // Inserting before the last element keeps the add tile at the end; for example [A, B, +]
        // of size 3 inserts at 2 and becomes [A, B, C, +].
        int lastAddPosition = mList.size() - 1;
        mList.add(lastAddPosition, itemUserRoomInfo);
        notifyItemInserted(lastAddPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.iv_room_add)
        ImageView ivRoomAdd;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

}
