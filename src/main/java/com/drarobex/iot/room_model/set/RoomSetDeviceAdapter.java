/*
 * Lists user devices on the room settings screen and lets the user tick a device into the current
 * room or untick it out. onBindViewHolder compares each device's room id with the id given to
 * setIsRoomDevice, stores the result in the device's checked flag, and shows a checked or
 * unchecked icon. A tap on the icon or anywhere on the row runs the same logic. A checked device
 * asks for confirmation before removal; an unchecked device in room "0" moves at once, and one in
 * any other room asks first. The change goes out through DeviceClick, and the icon and flag change
 * immediately, before any server answer.
 */
package com.drarobex.iot.room_model.set;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarobex.iot.room_model.R;
import com.drarobex.iot.room_model.R2;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.UserDeviceInfo;
import com.seltavex.iot.common.view.StandardDialog;

public class RoomSetDeviceAdapter extends BaseRecyclerAdapter<UserDeviceInfo, RoomSetDeviceAdapter.ViewHolder> {


    /**
     * Hold the most recently built confirmation dialogs; their button handlers read these fields
     * when dismissing.
     */
    private StandardDialog.Builder moveDialog;
    private StandardDialog.Builder removeDialog;
    /**
     * Must be set through setDeviceClick before the user taps a row, because the click handlers
     * call it directly.
     */
    private DeviceClick deviceClick;
    /**
     * Current room id; null until setIsRoomDevice runs, and while null no row shows as checked.
     */
    private String roomId;



    public void setDeviceClick(DeviceClick deviceClick) {
        this.deviceClick = deviceClick;
    }


    public RoomSetDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.room_set_device_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UserDeviceInfo mData, int position) {
        holder.deviceNameText.setText(mData.getDeviceName());
        // getUserRoomId must be non-null for each device, because the membership test calls equals
        // on it.
        holder.deviceRoomNameText.setText(mData.getUserRoomName());
        //说明是当前房间
        if (mData.getUserRoomId().equals(roomId)) {
            //打勾
            holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_checked));
            mData.setChecked(true);
        } else {
            mData.setChecked(false);
            holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_un_check));
            // 不在当前房间
            //1、没有关联到其他房间
            //2、关联到其他房间

        }
        // A new listener is set on every bind and captures this row's item and holder, so a
        // recycled view always acts on its current device.
        holder.roomSetImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked means the device is in this room, so the tap offers removal.
                if (mData.isChecked()) {
                    removeDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到"+mData.getUserRoomName()+"，确定要从当前房间移除吗", "取消", "确定", 0);
                    removeDialog.setCancelButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            removeDialog.dismissDialog();
                        }
                    });
                    removeDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 移除
                            deviceClick.removeDevice(mData.getId(),mData.getExtPlatform());
                            // The icon and flag flip as soon as the request is sent, not when
                            // removeSuccess arrives; the activity's reload later rebuilds the list
                            // from server data.
                            holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_un_check));
                            mData.setChecked(false);
                            removeDialog.dismissDialog();
                        }
                    });
                    removeDialog.create().show();
                } else {
                    // A device whose room id is "0" moves without a dialog; any other room id gets
                    // a confirmation that names that room.
                    if (mData.getUserRoomId().equals("0")) {
                        deviceClick.moveDevice(mData.getId(),mData.getExtPlatform());
                        holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_checked));
                        mData.setChecked(true);
                    } else {
                        moveDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到"+mData.getUserRoomName()+"，确定要移动到当前房间吗？", "取消", "确定", 0);
                        moveDialog.setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //移动
                                deviceClick.moveDevice(mData.getId(),mData.getExtPlatform());
                                // Same immediate update as the direct move, after the user
                                // confirms.
                                holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_checked));
                                mData.setChecked(true);
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.create().show();

                    }
                }
            }
        });
        // A tap anywhere on the row repeats the icon's logic line for line, so any change must be
        // made in both handlers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.isChecked()) {
                    removeDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到"+mData.getUserRoomName()+"，确定要从当前房间移除吗", "取消", "确定", 0);
                    removeDialog.setCancelButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            removeDialog.dismissDialog();
                        }
                    });
                    removeDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 移除
                            deviceClick.removeDevice(mData.getId(),mData.getExtPlatform());
                            holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_un_check));
                            mData.setChecked(false);
                            removeDialog.dismissDialog();
                        }
                    });
                    removeDialog.create().show();
                } else {
                    if (mData.getUserRoomId().equals("0")) {
                        deviceClick.moveDevice(mData.getId(),mData.getExtPlatform());
                        holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_checked));
                        mData.setChecked(true);
                    } else {
                        moveDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到"+mData.getUserRoomName()+"，确定要移动到当前房间吗？", "取消", "确定", 0);
                        moveDialog.setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //移动
                                deviceClick.moveDevice(mData.getId(),mData.getExtPlatform());
                                holder.roomSetImg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.ic_message_checked));
                                mData.setChecked(true);
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.create().show();

                    }
                }
            }
        });


    }

    /**
     * Stores the current room and redraws all rows so their check marks are recomputed against it.
     */
    public void setIsRoomDevice(String roomId) {
        this.roomId = roomId;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields once per holder through
     * RoomSetDeviceAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.device_name_text)
        TextView deviceNameText;
        @BindView(R2.id.device_room_name_text)
        TextView deviceRoomNameText;
        @BindView(R2.id.room_set_img)
        ImageView roomSetImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by RoomSetActivity; id is the device's getId value and extPlatform its platform
     * tag, and both go straight to the presenter.
     */
    public interface DeviceClick {
        void moveDevice(String id,String extPlatform);
        void removeDevice(String id,String extPlatform);
    }

}
