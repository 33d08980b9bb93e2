/*
 * Shows the actions of a scene being built, one row per SceneTaskDeviceActionInfo, using the
 * shared zje_scene_detail_item layout. Binding chooses row content by the action's type number:
 * type 1 fills device name, room, description and product picture, while types 2 and 3 fill scene
 * name, description and picture. Types 4 and 5 only adjust the arrow. A long press asks for
 * confirmation and then passes the row position to AddZjeSceneActionListener.removeAction. A plain
 * tap opens a detail screen, but only for types 1 and 2.
 */
package com.seltavex.iot.scene.scenezje.manualzje.addzjescene;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.SceneTaskDeviceActionInfo;
import com.seltavex.iot.common.tools.IntentUtil;
import com.seltavex.iot.common.view.StandardDialog;
import com.seltavex.iot.scene.R;
import com.seltavex.iot.scene.scenezje.condition_type.auto.AutoListForDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionForDetailActivity;

public class AddZjeManualActionAdapter extends BaseRecyclerAdapter<SceneTaskDeviceActionInfo, AddZjeManualActionAdapter.ViewHolder>{

    /**
     * This class only reports which position to remove; changing the list is left to this
     * listener.
     */
    private AddZjeSceneActionListener listener;
    public AddZjeManualActionAdapter(Context context, AddZjeSceneActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface AddZjeSceneActionListener {
        /**
         * Receives the position captured when the row was last bound, and only after the user
         * confirms the dialog.
         */
        void removeAction(int pos);
    }

    @Override
    protected int getItemLayout() {
        // This is the same row layout that ZjeManualDetailAdapter uses, so both holders bind the
        // same ids; this one also uses divider and right_img.
        return R.layout.zje_scene_detail_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so name, room, description, divider and icon are cleared first. Types 4
     * and 5 set only the arrow.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, final SceneTaskDeviceActionInfo mData, final int pos) {
        holder.deviceName.setText("");
        holder.deviceRoom.setText("");
        holder.deviceDesc.setText("");
        holder.divider.setVisibility(View.GONE);
        // Types 4 and 5 load no picture of their own, so they keep this default drawable.
        Glide.with(mContext).load(R.drawable.ic_device_default).into(holder.deviceIcon);
        if (mData.getType() == 1) {
            holder.deviceName.setText(mData.getDevice_Name());
            holder.deviceRoom.setText(mData.getRoom_Name());
            holder.deviceDesc.setText(mData.getDesc());
            holder.divider.setVisibility(View.VISIBLE);
            holder.rightImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.getProductPic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        } else if (mData.getType() == 3) {
            holder.deviceName.setText(mData.getScene_Name());
            holder.deviceDesc.setText(mData.getScene_Desc());
            // Type 3 is the only type that removes the arrow with GONE. Types 4 and 5 use
            // INVISIBLE, which keeps the arrow's space in the row.
            holder.divider.setVisibility(View.GONE);
            holder.rightImg.setVisibility(View.GONE);
            Glide.with(mContext).load(mData.getScene_Pic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        } else if (mData.getType() == 2) {
            holder.deviceName.setText(mData.getScene_Name());
            holder.deviceDesc.setText(mData.getScene_Desc());
            holder.divider.setVisibility(View.GONE);
            // Type 2 keeps the arrow visible like type 1, matching the tap handler below, which
            // opens a screen for those two types only.
            holder.rightImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.getScene_Pic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        } else if (4 == mData.getType()) {
            holder.rightImg.setVisibility(View.INVISIBLE);
        } else if (5 == mData.getType()) {
            holder.rightImg.setVisibility(View.INVISIBLE);
        }
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The builder is final so that both button callbacks can reach it to dismiss the
                // dialog.
                final StandardDialog.Builder builder = new StandardDialog.Builder(mContext, "", "删除动作", "取消", "确认", 0);
                builder.setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismissDialog();
                    }
                });
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // pos comes from the bind that installed this listener; removeAction runs
                        // before the dialog is dismissed.
                        listener.removeAction(pos);
                        builder.dismissDialog();
                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so the view does not also treat it
                // as an ordinary click.
                return true;
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.getType() == 1) {
                    // Type 1 opens DeviceActionForDetailActivity with the action under
                    // "sceneTask", plus the string extras "readType" = "1" and "autoType" = "0".
                    // mContext must be an Activity for the cast.
                    IntentUtil.startnofinishwithbundle((Activity) mContext, DeviceActionForDetailActivity.class, "readType", "1", "autoType", "0","sceneTask", mData);
                } else if (mData.getType() == 2) {
                    // Type 2 opens AutoListForDetailActivity with only the action; taps on rows of
                    // any other type do nothing.
                    IntentUtil.startnofinishwithbundle((Activity) mContext, AutoListForDetailActivity.class,"sceneTask", mData);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_Icon)
        ImageView deviceIcon;
        @BindView(R.id.device_Room)
        TextView deviceRoom;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.device_Name)
        TextView deviceName;
        @BindView(R.id.device_Desc)
        TextView deviceDesc;
        @BindView(R.id.right_img)
        ImageView rightImg;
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
