/*
 * Shows a list of rooms, each row with its picture, its name and an online and total device count,
 * and passes taps to the listener given through setOnClick. Rows use the room_recycler_item layout
 * and are filled in onBindViewHolder. The counts are only read from each entry, so whoever
 * supplies the list sets them first.
 */
package com.drarobex.iot.room_model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.RoomDeviceListInfo;

public class RoomAdapter extends BaseRecyclerAdapter<RoomDeviceListInfo, RoomAdapter.ViewHolder> {

    /**
     * Receives the tapped row's position; the hosting screen sets it.
     */
    private OnClick onClick;
    private ScaleAnimation animation;
    private AnimationSet animationSet;


    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public RoomAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.room_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, RoomDeviceListInfo entry, int position) {
        entry.getDeviceList().size();
        // Loads the room picture into the row, showing ic_room_list while it loads and
        // ic_room_detail_default if it fails, caching on disk and skipping the fade-in.
        Glide.with(mContext).load(entry.getRoomPicture()).placeholder(R.drawable.ic_room_list).centerCrop().error(R.drawable.ic_room_detail_default).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.roomImg);
        holder.roomNameText.setText(entry.getUserRoomName());
        // An entry with onlineCount 2 and allCount 5 shows "2/5" followed by a fixed suffix.
        holder.roomCountText.setText(entry.getOnlineCount()+"/"+entry.getAllCount()+"在线");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not captured from the position
                // parameter, so it stays correct after rows move without being rebound.
                onClick.onClick(holder.getAdapterPosition());
            }
        });


    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.room_img)
        ImageView roomImg;
        @BindView(R2.id.room_name_text)
        TextView roomNameText;
        @BindView(R2.id.room_count_text)
        TextView roomCountText;
        @BindView(R2.id.room_state_text)
        TextView roomStateText;
        @BindView(R2.id.room_info_layout)
        LinearLayout roomInfoLayout;
        @BindView(R2.id.pm_img)
        ImageView pmImg;
        @BindView(R2.id.pm_text)
        TextView pmText;
        @BindView(R2.id.tem_img)
        ImageView temImg;
        @BindView(R2.id.tem_text)
        TextView temText;
        @BindView(R2.id.sidu_img)
        ImageView siduImg;
        @BindView(R2.id.sidu_text)
        TextView siduText;
        @BindView(R2.id.all_layout)
        LinearLayout allLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClick{
        void onClick(int position);
    }
}
