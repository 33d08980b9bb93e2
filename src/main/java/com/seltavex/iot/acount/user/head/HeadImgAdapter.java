/*
 * Shows avatar candidates as image cells, each with a check-mark image whose visibility follows
 * the item's check flag. A tap toggles that flag, clears the others so at most one stays checked,
 * rebinds all rows and reports the chosen URL to the single HeadIconListener, or an empty string
 * on deselect.
 */
package com.seltavex.iot.acount.user.head;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.acount.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;

public class HeadImgAdapter extends BaseRecyclerAdapter<SceneIconInfo,HeadImgAdapter.ViewHolder>{

    private HeadIconListener headIconListener;

    /**
     * Must be set before the first tap, because the click handler calls the listener without a
     * null check.
     */
    public void setHeadIconListener(HeadIconListener headIconListener) {
        this.headIconListener = headIconListener;
    }

    public HeadImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.head_img_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }



    @Override
    protected void onBindViewHolder(final ViewHolder holder, final SceneIconInfo mData, final int pos) {
        // The default device drawable shows while the image loads and when the URL fails to load.
        Glide.with(mContext).load(mData.getPictureUrl()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.sceneIcon);
        // INVISIBLE rather than GONE keeps the check-mark view taking up its space whether or not
        // the item is checked.
        if (mData.isCheck()) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.INVISIBLE);
        }
            holder.sceneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already checked item deselects it and leaves nothing checked.
                    if (mData.isCheck()) {
                        holder.view.setVisibility(View.INVISIBLE);
                        mData.setCheck(false);
                        headIconListener.OnItemOnClick("");
                    } else {
                        holder.view.setVisibility(View.VISIBLE);
                        // Example: with items 0 to 2 and item 1 checked, tapping item 2 clears 0
                        // and 1, checks 2 and reports item 2's URL once.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == pos) {
                                mData.setCheck(true);
                                headIconListener.OnItemOnClick(mData.getPictureUrl());
                            } else {
                                mList.get(i).setCheck(false);
                            }
                        }
                    }
                    // A full rebind so every other cell's check mark matches the flags just
                    // changed.
                    notifyDataSetChanged();
                }
            });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scene_Icon)
        ImageView sceneIcon;
        @BindView(R.id.view)
        ImageView view;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public interface HeadIconListener {
        void OnItemOnClick(String iconUrl);
    }

}
