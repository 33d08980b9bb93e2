/*
 * Shows room background images in a RecyclerView, with one check box per image, so the user can
 * pick one of them. onBindViewHolder loads each picture with Glide and sets each check box from
 * mSelectedPos. A tap on either the check box or the whole row sends the image URL through the
 * PictureUrl callback and moves the selection to that row. setPictureUrl must be called before the
 * first tap, because both click handlers call the callback directly.
 */
package com.drarobex.iot.room_model.set;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.RoomImgInfo;

/*
* 房间背景适配器
* */
public class RoomBackAdapter extends BaseRecyclerAdapter<RoomImgInfo,RoomBackAdapter.ViewHolder> {
    /**
     * Adapter position of the chosen image, or -1 while nothing is chosen; binding checks only the
     * row whose position equals it.
     */
    private int mSelectedPos = -1;
    /**
     * Set by setPictureUrl and called on every tap; no tap may happen before it is set.
     */
    private PictureUrl pictureUrl;

    public RoomBackAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.room_back_item;
    }

    @Override
    protected RoomBackAdapter.ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final RoomImgInfo mData, final int pos) {
        // The same drawable serves as placeholder while loading and as fallback when the URL fails
        // to load.
        Glide.with(mContext).load(mData.getPictureUrl()).placeholder(R.drawable.ic_room_background).centerCrop()
                .error(R.drawable.ic_room_background).into(holder.roomBackImg);
        // Recycled holders keep their old check state, so it is reset from mSelectedPos on every
        // bind.
        holder.roomBackCheckBox.setChecked(mSelectedPos == pos);
        holder.roomBackCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is reported on every tap, even when the tapped row is already the chosen
                // one.
                pictureUrl.getImgUrl(mData.getPictureUrl());
                if (mSelectedPos != pos) {
                    holder.roomBackCheckBox.setChecked(true);
                    if (mSelectedPos != -1) {
                        // Asks for a redraw of the previously chosen row; mSelectedPos changes
                        // just below, so that row's check box is cleared when it is rebound.
                        notifyItemChanged(mSelectedPos,0);
                    }
                    mSelectedPos = pos;
                }
            }
        });

        // Row taps repeat the check box logic, so tapping either the image or the box selects it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictureUrl.getImgUrl(mData.getPictureUrl());
                if (mSelectedPos != pos) {
                    holder.roomBackCheckBox.setChecked(true);
                    if (mSelectedPos != -1) {
                        notifyItemChanged(mSelectedPos,0);
                    }
                    mSelectedPos = pos;
                }
            }
        });

    }

    // 定义接口,获取链接地址
    public interface PictureUrl{
        void getImgUrl(String url);
    }
    // 设置接口
    public void setPictureUrl(PictureUrl pictureUrl){
        this.pictureUrl = pictureUrl;
    }

    /**
     * Its two fields are filled by ButterKnife.bind in the constructor, through
     * RoomBackAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_back_img)
        ImageView roomBackImg;
        @BindView(R.id.room_back_check_box)
        CheckBox roomBackCheckBox;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
