/*
 * Binds scene records to rows that show an icon loaded with Glide, the scene name, an added marker
 * and a type label. Taps and long presses go to listeners set by the hosting screen. The sceneType
 * chooses both the fallback icon and the label. Rows marked used ignore short taps but still
 * report long presses.
 */
package com.zy.mcc.ui.scene.scene_actions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.SceneInformation;

/**
 * Rows of manual scenes or automations (sceneType "3"). A scene marked used is already an action
 * of the scene being edited: it shows "已添加" and a tap on it is ignored.
 */
public class ManualOrAutoActionAdapter extends BaseRecyclerAdapter<SceneInformation, ManualOrAutoActionAdapter.ViewHolder> {

    /**
     * Either listener may stay null; the row handlers check for null before calling.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ManualOrAutoActionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_scene_add;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneInformation information, int position) {
        // Example: sceneType "3" gives the auto icon, while "0", "1" or null give the manual one.
        // A null type is safe because equals is called on the literal.
        int icon = "3".equals(information.getSceneType()) ? R.drawable.ic_scene_auto_sh : R.drawable.ic_scene_condition_hand_sh;
        // The same drawable serves as placeholder and error image, so a missing or failed icon URL
        // still shows the type icon.
        Glide.with(mContext).load(information.getSceneIcon()).placeholder(icon).error(icon).into(holder.ivIcon);
        holder.tvName.setText(information.getSceneName());
        // The text is set on every bind, including the empty case, so a recycled row never keeps
        // the marker of the scene it showed before.
        holder.tvValue.setText(information.isUsed() ? "已添加" : "");
        holder.tvDesc.setText("3".equals(information.getSceneType()) ? "自动化场景" : "手动场景");
        // Listeners are attached again on each bind and capture this row's item. isUsed is read on
        // that object at the moment of the click.
        holder.itemView.setOnClickListener(v -> {
            if (!information.isUsed() && onItemClickListener != null) {
                onItemClickListener.onItemClick(information);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(information);
            }
            // Returning true consumes the long press even when no listener is set, so no short
            // click follows it.
            return true;
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvValue;
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_scene_add_icon);
            tvName = (TextView) view.findViewById(R.id.tv_scene_add_name);
            tvValue = (TextView) view.findViewById(R.id.tv_scene_add_value);
            tvDesc = (TextView) view.findViewById(R.id.tv_scene_add_desc);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SceneInformation information);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(SceneInformation information);
    }
}
