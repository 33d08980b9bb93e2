/*
 * Binds SceneIconInfo items into a RecyclerView grid: each cell's ImageView gets its picture
 * loaded by Glide from the item's URL, and tapping the picture reports that cell's position to the
 * SceneIconListener given at construction. Layout inflation and the item list come from
 * BaseRecyclerAdapter, which calls getItemLayout, onCreateViewHolder and onBindViewHolder.
 */
package com.seltavex.iot.scene.scene_icon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.SceneIconInfo;
import com.seltavex.iot.scene.R;

/**
 * Grid of scene pictures; a tap hands the cell's position to the listener.
 */
public class SceneIconAdapter extends BaseRecyclerAdapter<SceneIconInfo, SceneIconAdapter.ViewHolder> {

    /**
     * Set once in the constructor and called on every tap.
     */
    private SceneIconListener listener;

    public SceneIconAdapter(Context context, SceneIconListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.scene_icon_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The click handler captures the position passed in at bind time, so the listener receives the
     * adapter index the cell had when it was last bound.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneIconInfo info, final int position) {
        // The load targets the holder's image, so a recycled cell is given the new item's picture.
        Glide.with(mContext).load(info.getPictureUrl()).into(holder.sceneIcon);
        holder.sceneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemOnClick(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sceneIcon;

        /**
         * Looks up the picture view once per holder, so binding does not search the layout again.
         */
        ViewHolder(View view) {
            super(view);
            sceneIcon = (ImageView) view.findViewById(R.id.scene_Icon);
        }
    }

    public interface SceneIconListener {
        void OnItemOnClick(int position);
    }
}
