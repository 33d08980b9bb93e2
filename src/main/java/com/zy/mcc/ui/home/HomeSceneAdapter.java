/*
 * Fills each home-screen scene tile in a RecyclerView from a SceneInformation item, picking either
 * the item's own name and remote icon or a fixed built-in label and icon by its default scene
 * type. The base adapter supplies the item layout, the holder factory and mContext.
 * onBindViewHolder sets the tile's views and attaches a click handler that passes the bound
 * position to the listener given through setItemClickListener.
 */
package com.zy.mcc.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.SceneInformation;

/**
 * 首页的场景列表
 */

public class HomeSceneAdapter extends BaseRecyclerAdapter<SceneInformation, HomeSceneAdapter.ViewHolder> {
    /**
     * Receives the position of a tapped tile; it is read when the click happens, so it may be set
     * after the tiles are bound.
     */
    private HomeSceneAdapter.ItemClickListener itemClickListener;

    public void setItemClickListener(HomeSceneAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomeSceneAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_scene_layout;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneInformation sceneInformation, final int position) {
        // Type "0" is a user-defined scene, so its own name and icon URL are used, with one
        // drawable shown while loading and on load failure. Types "1" to "7" map to fixed Chinese
        // labels and bundled drawables, "7" being the add-scene tile. Any other type leaves the
        // recycled holder's previous text and image in place.
        if ("0".equals(sceneInformation.getDefaultSceneType())) {
            holder.sceneNameText.setText(sceneInformation.getSceneName());
            Glide.with(mContext).load(sceneInformation.getSceneIcon())
                    .placeholder(R.drawable.img_load_error_100x100px)
                    .error(R.drawable.img_load_error_100x100px)
                    .into(holder.sceneImg);
         }else if("1".equals(sceneInformation.getDefaultSceneType())) {
            holder.sceneNameText.setText("起床");
            holder.sceneImg.setImageResource(R.drawable.ic_geup);
        }
        else if("2".equals(sceneInformation.getDefaultSceneType())){
             holder.sceneNameText.setText("阅读");
             holder.sceneImg.setImageResource(R.drawable.ic_reading);

        }
        else if("3".equals(sceneInformation.getDefaultSceneType())){
            holder.sceneNameText.setText("睡眠");
            holder.sceneImg.setImageResource(R.drawable.ic_sleep);

        }
        else if("4".equals(sceneInformation.getDefaultSceneType())){
            holder.sceneNameText.setText("用餐");
            holder.sceneImg.setImageResource(R.drawable.ic_dine);

        }
        else if("5".equals(sceneInformation.getDefaultSceneType())){
            holder.sceneNameText.setText("会客");
            holder.sceneImg.setImageResource(R.drawable.ic_guest);

        }
        else if("6".equals(sceneInformation.getDefaultSceneType())){
            holder.sceneNameText.setText("观影");
            holder.sceneImg.setImageResource(R.drawable.ic_watch_movie);

        }
        else if("7".equals(sceneInformation.getDefaultSceneType())){
            holder.sceneNameText.setText("添加场景");
            holder.sceneImg.setImageResource(R.drawable.ic_scene_hone_add);

        }


        // Each bind replaces the previous listener, so a tile reports the position it was last
        // bound at, for example 3 for the fourth tile.
        holder.itemView.setOnClickListener(v -> {
            HomeSceneAdapter.this.itemClickListener.onItemClick(position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scene_img)
        ImageView sceneImg;
        @BindView(R.id.scene_name_text)
        TextView sceneNameText;


        ViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }
    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
