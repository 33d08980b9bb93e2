/*
 * Lists scenes as rows of the zje_scene_detail_item layout, filling in only the name text of each
 * row. Tapping the name opens EditZjeManualActivity for that scene and passes just its id under
 * "sceneId". ZjeManualAdapter, by contrast, opens the same screen with the whole scene object
 * under "sceneInfo".
 */
package com.seltavex.iot.scene.scenezje.manualzje;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.SceneInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.manualzje.editscene.EditZjeManualActivity;

public class ZjeManualDetailAdapter extends BaseRecyclerAdapter<SceneInfo, ZjeManualDetailAdapter.ViewHolder> {

    public ZjeManualDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.zje_scene_detail_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final SceneInfo mData, int pos) {
         holder.deviceName.setText(mData.getSceneName());
         holder.deviceName.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The cast requires the adapter's context to be an Activity; the scene's id is
                 // the only extra sent.
                 IntentUtil.startnofinishwithbundle((Activity) mContext, EditZjeManualActivity.class,"sceneId", mData.getId());
             }
         });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_Icon)
        ImageView deviceIcon;
        @BindView(R.id.device_Name)
        TextView deviceName;
        @BindView(R.id.device_Room)
        TextView deviceRoom;
        @BindView(R.id.device_Desc)
        TextView deviceDesc;
        @BindView(R.id.device)
        LinearLayout device;
        @BindView(R.id.view)
        LinearLayout view;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
