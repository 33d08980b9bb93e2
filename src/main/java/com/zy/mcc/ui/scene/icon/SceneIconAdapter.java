/*
 * Adapter that loads each SelectPictureInfo's URL into an image view with Glide and reports taps
 * through SceneIconListener. Item views come from scene_icon_item and are wrapped in ViewHolder,
 * whose sceneIcon field ButterKnife fills.
 */
package com.zy.mcc.ui.scene.icon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.SelectPictureInfo;

public class SceneIconAdapter extends BaseRecyclerAdapter<SelectPictureInfo, SceneIconAdapter.ViewHolder> {

    /**
     * Set through setListener. It must be set before the grid is shown and tapped, because onClick
     * calls it directly.
     */
    private SceneIconListener listener;

    public SceneIconAdapter(Context context) {
        super(context);
    }

    public void setListener(SceneIconListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final SelectPictureInfo info, final int pos) {

        // Glide loads the image asynchronously into the view; a recycled holder gets the new URL
        // on each bind.
        Glide.with(mContext).load(info.getPictureUrl()).into(holder.sceneIcon);

        holder.sceneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read again from mList at the bound position rather than taken from
                // info, so it reflects the list contents at the moment of the tap.
                listener.OnItemOnClick(mList.get(pos).getPictureUrl());
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.scene_icon_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scene_Icon)
        ImageView sceneIcon;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface SceneIconListener {
        void OnItemOnClick(String icon);
    }
}
