/*
 * RecyclerView adapter for the recommended room names. Its base class holds the string list in
 * mList and inflates getItemLayout for each cell. Each bound cell shows the name at its position,
 * and a tap passes that name to the listener set through setItemClickListener. The room-add
 * activity uses that listener to fill its name field.
 */
package com.zy.mcc.ui.room.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;

public class RoomAddAdapterSh extends BaseRecyclerAdapter<String, RoomAddAdapterSh.ViewHolder> {
    private RoomAddAdapterSh.ItemClickListener itemClickListener;


    public RoomAddAdapterSh(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, String item, final int position) {
        // The label and the name passed on a click are both read from mList at the bound position,
        // not from the item argument.
        holder.tvRoomName.setText(mList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is read again when the click happens, so the
                // name reported is whatever mList holds at that index then. itemClickListener must
                // be set before the first tap.
                itemClickListener.onItemClick(mList.get(position));
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_room_name_layout;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(String name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.iv_room_add)
        ImageView ivRoomAdd;


        ViewHolder(View view) {
            super(view);
            // ButterKnife fills tvRoomName and ivRoomAdd from the annotated ids at this point.
            // Both fields are null before this call.
            ButterKnife.bind(this, view);

        }
    }
}
