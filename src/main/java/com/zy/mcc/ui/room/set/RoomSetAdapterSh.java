/*
 * Lists devices for the room settings screen and lets the user pick unselected ones to move into
 * the current room. Each bind compares the device's room id with the roomId given by
 * setIsRoomDevice, stores the result in the item's checked flag and sets the matching icon. Click
 * handlers on the icon and on the whole row read that flag. A tap on an unchecked device either
 * moves it at once or, when it belongs to another room, first asks for confirmation; the
 * DeviceClick owner carries out the move itself.
 */
package com.zy.mcc.ui.room.set;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.view.StandardDialog;
import com.zy.mcc.R;
import com.zy.mcc.bean.DeviceInfoSh;

public class RoomSetAdapterSh extends BaseRecyclerAdapter<DeviceInfoSh, RoomSetAdapterSh.ViewHolder> {
    private DeviceClick deviceClick;
    /**
     * Room being edited. It stays null until setIsRoomDevice is called, so until then equals
     * returns false and every row binds as unselected.
     */
    private String roomId;
    /**
     * Holds the dialog builder of the latest prompt so its own button listeners can dismiss it.
     */
    private StandardDialog.Builder moveDialog;
    private StandardDialog.Builder removeDialog;

    public void setDeviceClick(DeviceClick deviceClick) {
        this.deviceClick = deviceClick;
    }

    public interface DeviceClick {
        void moveDevice(String devId, String platForm);

        void removeDevice(String devId, String platForm);
    }

    public RoomSetAdapterSh(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, DeviceInfoSh deviceInfoSh, final int pos) {
        holder.tvDeviceName.setText(mList.get(pos).getDeviceName());
        holder.tvRoomName.setText(mList.get(pos).getRoomName());

        // The checked flag lives on the list item, not on the view, so the click handlers below
        // see the state set at the latest bind.
        if (mList.get(pos).getRoomId().equals(roomId)) {
            holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
            mList.get(pos).setChecked(true);
        } else {
            mList.get(pos).setChecked(false);
            holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_un_select_sh));
        }

        holder.ivRoomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already checked does nothing. A device whose room id is
                // "0" is moved without a prompt; any other room id shows a dialog naming that room
                // before moving.
                if (!mList.get(pos).isChecked()) {
                    if (mList.get(pos).getRoomId().equals("0")) {
                        deviceClick.moveDevice(mList.get(pos).getDevId(), mList.get(pos).getExtPlatForm());
                        // The icon and the flag switch to selected at once, before the request
                        // finishes; the activity's reload after a successful move rebinds the row
                        // from server data.
                        holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                        mList.get(pos).setChecked(true);
                    } else {
                        moveDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到" + mList.get(pos).getRoomName() + "，确定要移动到当前房间吗？", "取消", "确定", 0);
                        moveDialog.setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming runs the same move as the direct path and then
                                // dismisses the dialog; cancelling only dismisses it, leaving the
                                // row unselected.
                                deviceClick.moveDevice(mList.get(pos).getDevId(), mList.get(pos).getExtPlatForm());
                                holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                                mList.get(pos).setChecked(true);
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.create().show();
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handling as the icon click, so a tap anywhere on the row behaves like
                // tapping the icon.
                if (!mList.get(pos).isChecked()) {
                    if (mList.get(pos).getRoomId().equals("0")) {
                        deviceClick.moveDevice(mList.get(pos).getDevId(), mList.get(pos).getExtPlatForm());
                        holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                        mList.get(pos).setChecked(true);
                    } else {
                        moveDialog = new StandardDialog.Builder(mContext, "", "该设备已经关联到" + mList.get(pos).getRoomName() + "，确定要移动到当前房间吗？", "取消", "确定", 0);
                        moveDialog.setCancelButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                moveDialog.dismissDialog();
                            }
                        });
                        moveDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deviceClick.moveDevice(mList.get(pos).getDevId(), mList.get(pos).getExtPlatForm());
                                holder.ivRoomSet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_list_select_sh));
                                mList.get(pos).setChecked(true);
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
     * Sets the room to compare against and rebinds every row. It is called after the list data is
     * replaced, so the checked flags are recomputed.
     */
    public void setIsRoomDevice(String roomId) {
        this.roomId = roomId;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_room_set;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.iv_room_set)
        ImageView ivRoomSet;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
