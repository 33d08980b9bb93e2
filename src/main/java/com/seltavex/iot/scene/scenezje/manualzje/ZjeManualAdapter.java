/*
 * Shows manual scenes as rows, each with a name, a picture, an optional status icon and an execute
 * button, and hands row actions back to the owning screen through SceneListener. Two adapter-wide
 * flags, set together by controlStatus, apply to every row. They decide whether the status icon
 * shows, which drawable it uses, and whether tapping the name opens the editor or asks the
 * listener for the weather dialog. The source string given to the constructor is passed back
 * unchanged with each status-icon tap.
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.manualzje.editscene.EditZjeManualActivity;

public class ZjeManualAdapter extends BaseRecyclerAdapter<ZjeSceneInfo, ZjeManualAdapter.ViewHolder>{

    private SceneListener listener;
    /**
     * When false, status icons are hidden and tapping a scene name opens EditZjeManualActivity.
     * When true, the icons show and the name tap calls showWeatherDialog instead.
     */
    private boolean show_Control = false;
    /**
     * 0 selects the ic_room_delete drawable for the status icon; any other value, including the
     * default 1, selects addscenetofirstpage.
     */
    private int control_Status = 1;
    private String source = "";
    public ZjeManualAdapter(Context context, SceneListener listener, String source) {
        super(context);
        this.listener = listener;
        this.source = source;
    }

    public interface SceneListener {
        void changeSceneStatus(int pos, String source);
        void showWeatherDialog();
        void executeManual(String id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scene_Name)
        TextView sceneName;
        @BindView(R.id.scene_Icon)
        ImageView sceneIcon;
        @BindView(R.id.change_Scene_Status)
        ImageView changeSceneStatus;
        @BindView(R.id.bt_execute)
        Button btExecute;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void controlStatus(boolean show_Control, int control_Status) {
        this.show_Control = show_Control;
        this.control_Status = control_Status;
        // Both flags are read only during binding, so all rows must be rebound for them to take
        // effect. For example, controlStatus(true, 0) makes every row show the delete icon and
        // routes name taps to the listener.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zje_scene_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final ZjeSceneInfo mData, final int pos) {
        holder.sceneName.setText(mData.getSceneName());
        // Glide shows the default device drawable while the picture loads, and keeps it if loading
        // fails.
        Glide.with(mContext).load(mData.getScenePic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.sceneIcon);
        if (control_Status == 0) {
            holder.changeSceneStatus.setImageResource(R.drawable.ic_room_delete);
        } else {
            holder.changeSceneStatus.setImageResource(R.drawable.addscenetofirstpage);
        }
        if (!show_Control) {
            holder.changeSceneStatus.setVisibility(View.GONE);
        } else {
            holder.changeSceneStatus.setVisibility(View.VISIBLE);
        }
        holder.changeSceneStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.changeSceneStatus(pos, source);
            }
        });
        holder.sceneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!show_Control) {
                    // The cast requires the adapter to be built with an Activity context. The
                    // whole scene object goes along as the "sceneInfo" extra.
                    IntentUtil.startnofinishwithbundle((Activity) mContext,EditZjeManualActivity.class,"sceneInfo",mData);
                } else {
                    listener.showWeatherDialog();
                }
            }
        });
        holder.btExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the id as text, built by concatenating it onto an empty
                // string.
                listener.executeManual(""+mData.getId());
            }
        });

    }
}
