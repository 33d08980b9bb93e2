/*
 * Shows a RecyclerView of room background pictures, each loaded with Glide, and tracks one
 * selected position across all rows. Tapping either the row or its check box reports that
 * picture's URL to the registered PictureUrl callback and checks the tapped row. It then asks the
 * adapter to rebind the previously selected row so that row shows unchecked. setPictureUrl has to
 * be called before the first tap, because both click handlers call the callback directly.
 */
package com.zy.mcc.ui.room.set;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.SelectPictureInfo;

public class RoomBackAdapterSh extends BaseRecyclerAdapter<SelectPictureInfo, RoomBackAdapterSh.ViewHolder> {
    /**
     * Index of the single selected row, or -1 while nothing has been picked; only the row whose
     * position equals this value shows checked.
     */
    private int mSelectedPos = -1;
    private PictureUrl pictureUrl;

    public void setPictureUrl(PictureUrl pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public interface PictureUrl{
        void getImgUrl(String url);
    }

    public RoomBackAdapterSh(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, SelectPictureInfo info, final int pos) {
        Glide.with(mContext).load(mList.get(pos).getPictureUrl()).placeholder(R.drawable.img_load_error_324x540px).error(R.drawable.img_load_error_324x540px).centerCrop().into(holder.ivRoomBack);
        // This is recomputed on every bind, so recycled rows and rows rebound by notifyItemChanged
        // show checked only when they are the selected position.
        holder.checkBoxRoomBack.setChecked(mSelectedPos == pos);
        holder.checkBoxRoomBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUrl pictureImgUrl;
                pictureImgUrl = pictureUrl;
                pictureImgUrl.getImgUrl(mList.get(pos).getPictureUrl());
                if (mSelectedPos != pos) {
                    holder.checkBoxRoomBack.setChecked(true);
                    // notifyItemChanged only schedules a rebind for a later layout pass, which
                    // runs after mSelectedPos is reassigned below, so the old row binds as
                    // unchecked. With -1 there is no old row to refresh.
                    if (mSelectedPos != -1) { // 如果之前有选中过的
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = pos;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureUrl pictureImgUrl;
                pictureImgUrl = pictureUrl;
                pictureImgUrl.getImgUrl(mList.get(pos).getPictureUrl());
                if (mSelectedPos != pos) {
                    holder.checkBoxRoomBack.setChecked(true);
                    if (mSelectedPos != -1) { // 如果之前有选中过的
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = pos;
                }
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_room_back;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_room_back)
        ImageView ivRoomBack;
        @BindView(R.id.checkbox_room_back)
        CheckBox checkBoxRoomBack;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
