/*
 * Shows the actions of a manual scene being edited as rows of a recycler list, one
 * SceneTaskDeviceActionInfo per row. Each row's look is chosen by the action's numeric type.
 * Binding resets a row, fills it for a device, automation or scene action, and attaches two
 * handlers. A long press asks for confirmation and then reports the row position to the
 * EditSceneActionListener given at construction, which carries out the removal. A tap on a device
 * or automation row opens its detail activity with the action passed along.
 */
package com.seltavex.iot.scene.scenezje.manualzje.editscene;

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
import com.seltavex.iot.scene.R2;
import com.seltavex.iot.scene.scenezje.condition_type.auto.AutoListForDetailActivity;
import com.seltavex.iot.scene.scenezje.condition_type.device_action.DeviceActionForDetailActivity;

public class EditZjeManualActionAdapter extends BaseRecyclerAdapter<SceneTaskDeviceActionInfo, EditZjeManualActionAdapter.ViewHolder> {


    /**
     * Receives the position of each confirmed delete; nothing in this adapter removes the item
     * itself.
     */
    private EditSceneActionListener listener;

    public EditZjeManualActionAdapter(Context context, EditSceneActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.scene_detail_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final SceneTaskDeviceActionInfo mData, final int pos) {
        // Rows are recycled, so text, divider and icon are cleared first. Otherwise a row bound to
        // a type that leaves a field untouched, such as 4 or 5, would keep the previous item's
        // values.
        holder.deviceName.setText("");
        holder.deviceRoom.setText("");
        holder.deviceDesc.setText("");
        holder.divider.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.ic_device_default).into(holder.deviceIcon);
        // Type 1 is a device action: name, room, description, divider and arrow are shown. The
        // product picture replaces the default icon, which stays as the fallback while loading or
        // on error.
        if (mData.getType() == 1) {
            holder.deviceName.setText(mData.getDevice_Name());
            // The empty check comes first and is null-safe; an empty or null room name shows the
            // fixed default-room label.
            if ("".equals(mData.getRoom_Name()) || mData.getRoom_Name() == null) {
                holder.deviceRoom.setText("默认房间");
            } else {
                holder.deviceRoom.setText(mData.getRoom_Name());
            }
            holder.deviceDesc.setText(mData.getDesc());
            holder.divider.setVisibility(View.VISIBLE);
            holder.rightImg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.getProductPic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        } else if (mData.getType() == 3) {
            holder.deviceName.setText(mData.getScene_Name());
            holder.deviceDesc.setText("执行场景：" + mData.getScene_Name());
            holder.divider.setVisibility(View.GONE);
            holder.rightImg.setVisibility(View.GONE);
            Glide.with(mContext).load(mData.getScene_Pic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        } else if (mData.getType() == 2) {
            // Only an enable value of exactly "1" gives the switch-on label; null, "0" or any
            // other string gives the switch-off label. No picture is requested here, so the
            // default icon from above remains.
            String type = "1".equals(mData.getEnable()) ? "开启自动化" : "关闭自动化";
            holder.deviceName.setText(mData.getScene_Name());
            holder.deviceDesc.setText(type + "：" + mData.getScene_Name());
            holder.divider.setVisibility(View.GONE);
            holder.rightImg.setVisibility(View.VISIBLE);
        } else if (4 == mData.getType()) {
            holder.rightImg.setVisibility(View.INVISIBLE);
        } else if (5 == mData.getType()) {
            holder.rightImg.setVisibility(View.INVISIBLE);
        }
        // A long press on the row container opens a confirmation dialog for deleting this action.
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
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
                        // Reports the position captured when this row was bound, not one looked up
                        // at click time.
                        listener.removeAction(pos);
                        builder.dismissDialog();
                    }
                });
                builder.create().show();
                // Returning true consumes the long press, so the click listener does not also fire.
                return true;
            }
        });

        // Only types 1 and 2 react to a tap; the item itself goes into the extras under
        // "sceneTask".
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.getType() == 1) {
                    // Requires the adapter's context to be an Activity, or the cast throws. The
                    // readType and autoType extras are passed as the strings "1" and "0".
                    IntentUtil.startnofinishwithbundle((Activity) mContext, DeviceActionForDetailActivity.class, "readType", "1", "autoType", "0", "sceneTask", mData);
                } else if (mData.getType() == 2) {//自动化
                    IntentUtil.startnofinishwithbundle((Activity) mContext, AutoListForDetailActivity.class, "sceneTask", mData);
                }

            }
        });

    }

    /**
     * Holds the row's child views, which ButterKnife fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.device_Icon)
        ImageView deviceIcon;
        @BindView(R2.id.device_Name)
        TextView deviceName;
        @BindView(R2.id.device_Desc)
        TextView deviceDesc;
        @BindView(R2.id.divider)
        View divider;
        @BindView(R2.id.right_img)
        ImageView rightImg;
        @BindView(R2.id.device_Room)
        TextView deviceRoom;
        @BindView(R2.id.device)
        LinearLayout device;
        @BindView(R2.id.view)
        LinearLayout view;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner of the list data to carry out a removal at the given adapter
     * position.
     */
    public interface EditSceneActionListener {
        public void removeAction(int position);
    }
}
