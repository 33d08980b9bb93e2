/*
 * Supplies the rows of the room list and holds two flags: an edit flag that switches every row
 * between a plain arrow and delete/drag controls, and a reorder flag set by the first drag move.
 * Row taps and delete taps are passed to the activity through RoomClick. Deletes and moves change
 * mList in place, and getRoomList returns that same list, so when saving the activity reads the
 * dragged order straight from it.
 */
package com.drarobex.iot.room_model.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.RoomListInfo;
import com.seltavex.iot.common.tools.ItemTouchMoveListener;

import java.util.Collections;
import java.util.List;

public class RoomManagerAdapter extends BaseRecyclerAdapter<RoomListInfo, RoomManagerAdapter.ViewHolder> implements ItemTouchMoveListener {
    /**
     * 是否处于编辑状态
     */
    private boolean isRoomEdit;
    /**
     * 是否重新排了顺序
     */
    private boolean isReorder;

    /**
     * Must be set before any row is tapped, because both row listeners call it without a null
     * check.
     */
    private RoomClick roomClick;

    public RoomManagerAdapter(Context mContext) {
        super(mContext);
    }

    public void setRoomClick(RoomClick roomClick) {
        this.roomClick = roomClick;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.room_manager_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final RoomListInfo mData, int position) {
        // In edit mode the arrow is INVISIBLE, so it still takes up space; outside edit mode the
        // delete and drag images are GONE and take none.
        if (isRoomEdit) {
            //编辑状态，拖动按钮和删除按钮可见，箭头和点击事件不可见
            holder.roomDeleteImg.setVisibility(View.VISIBLE);
            holder.roomTuoImg.setVisibility(View.VISIBLE);
            holder.roomRight.setVisibility(View.INVISIBLE);
        } else {
            //非编辑状态，箭头可见
            holder.roomRight.setVisibility(View.VISIBLE);
            //删除按钮和拖动按钮隐藏
            holder.roomDeleteImg.setVisibility(View.GONE);
            holder.roomTuoImg.setVisibility(View.GONE);
        }

        holder.roomNameText.setText(mData.getRoomName());
        // The listener reads isRoomEdit when tapped, not when bound, so taps on any row are
        // ignored while editing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件，跳转到房间设置
                if (!isRoomEdit) {
                    roomClick.onClick(mData.getId(), mData.getRoomName(), mData.getRoomPicture());
                }
            }
        });
        holder.roomDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed from the shared list before the server request is made; the
                // room id comes from the item this holder was bound to.
                mList.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                roomClick.deleteRoom(mData.getId());
            }
        });
    }

    public void setRoomEdit(boolean isRoomEdit) {
        this.isRoomEdit = isRoomEdit;
        // Rebinds every row so each one switches its controls to the new mode.
        notifyDataSetChanged();
    }

    public boolean getRoomEdit() {
        return isRoomEdit;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        isReorder=true;
        // Swaps the two entries, e.g. onItemMove(2, 1) on [A, B, C] gives [A, C, B], and marks the
        // order as changed.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public List<RoomListInfo> getRoomList() {
        // Returns the adapter's own list, so changes made through it also change the rows.
        return mList;
    }

    public boolean isReorder() {
        return isReorder;
    }

    @Override
    public boolean onItemRemove(int position) {
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.room_delete_img)
        ImageView roomDeleteImg;
        @BindView(R2.id.room_name_text)
        TextView roomNameText;
        @BindView(R2.id.room_right)
        ImageView roomRight;
        @BindView(R2.id.room_tuo_img)
        ImageView roomTuoImg;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * onClick is only called outside edit mode; deleteRoom is called after the row has already
     * been removed locally.
     */
    public interface RoomClick {
        void onClick(String roomId, String roomName, String roomPicture);

        void deleteRoom(String roomId);
    }
}
