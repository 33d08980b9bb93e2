/*
 * Shows a list of scene actions, one row per SceneAction, filling the same icon, name, value and
 * description views in one of three ways chosen by the action's URI. The base adapter builds rows
 * from getItemLayout and onCreateViewHolder. onBindViewHolder fills each row and attaches click
 * handlers that report the bound action to listeners set from outside. With no listener set, a
 * click does nothing, and a long press is still consumed.
 */
package com.zy.mcc.ui.scene.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.ActionParams;
import com.zy.mcc.bean.PropertyItemDesc;
import com.zy.mcc.bean.SceneAction;

import java.util.HashMap;

public class SceneActionAdapter extends BaseRecyclerAdapter<SceneAction, SceneActionAdapter.ViewHolder> {

    /**
     * Both listeners are optional and are read at click time, so setting one after rows are bound
     * still takes effect.
     */
    private LongClickListener longClickListener;
    private ShortClickListener shortClickListener;

    public SceneActionAdapter(Context context) {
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
    protected void onBindViewHolder(ViewHolder holder, SceneAction bean, final int position) {
        ActionParams params = bean.getParams();
        // Device property action: the icon is loaded from the device picture, with the loading
        // drawable shown while it loads and on error; name and value show the device and room
        // names.
        if ("action/device/setProperty".equals(bean.getUri())) {
            //设置参数
            Glide.with(mContext)
                    .load(params.getDevicePic())
                    .placeholder(R.drawable.device_loading)
                    .error(R.drawable.device_loading)
                    .into(holder.ivSceneAddIcon);
            holder.tvSceneConditionActionName.setText(params.getDeviceName());
            holder.tvSceneConditionActionValue.setText(params.getRoomName());
            HashMap<String, String> propertyItems = params.getPropertyItems();
            HashMap<String, PropertyItemDesc> propertyNamesItems = params.getPropertyNamesItems();
            // Each entry except cmdId writes "ability name : value name" into the same description
            // view, so with several entries only the last one the HashMap iterates over stays
            // visible.
            for (String key : propertyItems.keySet()) {
                PropertyItemDesc value = propertyNamesItems.get(key);
                if (!key.equals("cmdId")) {
                    String content = value.getAbilityName() + " : " + value.getValueName();
                    holder.tvSceneConditionActionDesc.setText(content);
                }
            }
        } else if ("action/automation/setSwitch".equals(bean.getUri())) {
            //自动化场景开关
            holder.ivSceneAddIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_scene_auto_sh));
            holder.tvSceneConditionActionName.setText("自动化场景开关");
            // A switch status of "0" shows the off label; any other value, such as "1", shows the
            // on label.
            if (params.getSwitchStatus().equals("0")) {
                holder.tvSceneConditionActionValue.setText("关闭");
            } else {
                holder.tvSceneConditionActionValue.setText("开启");
            }
            holder.tvSceneConditionActionDesc.setText(params.getSceneName());
        } else if ("action/scene/trigger".equals(bean.getUri())) {
            // Manual scene trigger: fixed icon and labels, with the target scene's name as the
            // description; other URIs set none of the four views here.
            holder.ivSceneAddIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_scene_condition_hand_sh));
            holder.tvSceneConditionActionName.setText("执行手动场景");
            holder.tvSceneConditionActionDesc.setText(params.getSceneName());
            holder.tvSceneConditionActionValue.setText("执行");
        }

        // The handler captures the bean and position from this bind, so a click reports what the
        // row held when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (shortClickListener != null) {
                shortClickListener.onShortClick(bean, position);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick(bean);
            }
            // Returning true consumes the long press even when no listener is set, so no plain
            // click follows it.
            return true;
        });

    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setShortClickListener(ShortClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    /**
     * Holds the four row views; ButterKnife fills the annotated fields from the item view in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_scene_add_icon)
        ImageView ivSceneAddIcon;
        @BindView(R.id.tv_scene_add_name)
        TextView tvSceneConditionActionName;
        @BindView(R.id.tv_scene_add_value)
        TextView tvSceneConditionActionValue;
        @BindView(R.id.tv_scene_add_desc)
        TextView tvSceneConditionActionDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface LongClickListener {
        void onLongClick(SceneAction scene);
    }

    public interface ShortClickListener {
        void onShortClick(SceneAction sceneAction,int position);
    }

}
