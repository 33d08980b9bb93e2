/*
 * A RecyclerView adapter for the automation list. Each row shows the scene name, one summary line
 * built from the scene's detail entries, and an on/off label for the automation. Row taps go to
 * the AutoClick listener supplied by the host. setAutoListCheck switches the on/off label on or
 * off for every row at once.
 */
package com.seltavex.iot.scene.scenezje.autozje;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.beaninfo.ZjeSceneInfo;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.R2;

public class AutoZjeAdapter extends BaseRecyclerAdapter<ZjeSceneInfo, AutoZjeAdapter.ViewHolder> {

    /**
     * true:不显示开关状态
     * false：显示开关状态
     */
    private boolean autoListCheck = false;
    /**
     * Receives the ZjeSceneInfo of a tapped row. The host sets it through setAutoClick.
     */
    private AutoClick autoClick;

    public void setAutoClick(AutoClick autoClick) {
        this.autoClick = autoClick;
    }

    public AutoZjeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.auto_zje_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final ZjeSceneInfo mData, int position) {
        // Holders are recycled, so visibility is set in both branches. Setting only one branch
        // would let a row inherit the state of a previous row.
        if (autoListCheck) {
            holder.autoStateText.setVisibility(View.GONE);
        } else {
            holder.autoStateText.setVisibility(View.VISIBLE);
        }
        holder.autoNameText.setText(mData.getSceneName());
        //分类拼接文字
        StringBuffer buffer = new StringBuffer();
        // Each detail entry adds a phrase ending in the separator "、", chosen by type. Type 1 adds
        // its desc, type 2 adds an enable/disable phrase, and type 3 adds a run-scene phrase. Type
        // 4 adds nothing.
        for (SceneTaskDeviceActionInfo sceneTaskDeviceActionInfo : mData.getSceneDetail()) {
            //1,动作
            if (1 == sceneTaskDeviceActionInfo.getType()) {
                buffer.append(sceneTaskDeviceActionInfo.getDesc() + "、");
            }
            //2,自动化开关
            else if (2 == sceneTaskDeviceActionInfo.getType()) {
                // Only an enable of "0" or "1" produces text. Any other value leaves the entry
                // out.
                if ("0".equals(sceneTaskDeviceActionInfo.getEnable())) {//关闭状态
                    buffer.append("关闭自动化：" + sceneTaskDeviceActionInfo.getScene_Name() + "、");
                } else if ("1".equals(sceneTaskDeviceActionInfo.getEnable())) {//开启状态
                    buffer.append("开启自动化：" + sceneTaskDeviceActionInfo.getScene_Name() + "、");
                }
            }
            //3,场景
            else if (3 == sceneTaskDeviceActionInfo.getType()) {
                buffer.append("执行场景：" + sceneTaskDeviceActionInfo.getScene_Name() + "、");
            }
            //4,延时
            else if (4 == sceneTaskDeviceActionInfo.getType()) {
            }
        }
        // Drops the trailing separator. For example, "A、B、" becomes "A、B". If no phrases were
        // added, the buffer has no "、" and stays empty.
        if (-1 != buffer.lastIndexOf("、") && buffer.toString().length() > 0) {
            buffer.deleteCharAt(buffer.toString().length() - 1);
        }
        holder.autoActionText.setText(buffer.toString());
        //自动化的开关
        if (1 == mData.getAutoEnable()) {
            // An autoEnable of 1 shows the on label and 0 shows the off label. Other values leave
            // the text unchanged.
            holder.autoStateText.setText("开启");
        } else if (mData.getAutoEnable() == 0) {
            holder.autoStateText.setText("关闭");
        }

        // The listener is set on every bind so that it captures this position's mData rather than
        // the data of an earlier recycled item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoClick.onClick(mData);
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.auto_img)
        ImageView autoImg;
        @BindView(R2.id.auto_name_text)
        TextView autoNameText;
        @BindView(R2.id.auto_action_text)
        TextView autoActionText;
        @BindView(R2.id.auto_layout)
        LinearLayout autoLayout;
        @BindView(R2.id.more_img)
        ImageView moreImg;
        @BindView(R2.id.auto_state_text)
        TextView autoStateText;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }

    public interface AutoClick {
        void onClick(ZjeSceneInfo zjeSceneInfo);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the new visibility applies right away.
     */
    public void setAutoListCheck(boolean autoListCheck) {
        this.autoListCheck = autoListCheck;
        this.notifyDataSetChanged();
    }
}
