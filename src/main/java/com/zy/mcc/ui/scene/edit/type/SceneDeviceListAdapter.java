/*
 * Lists DeviceInfoSh entries for picking a device while editing a scene, and groups the rows under
 * room headers. BaseRecyclerAdapter gets the row layout from getItemLayout, builds holders through
 * onCreateViewHolder and calls onBindViewHolder with each entry and its position. Tapping a row
 * passes that entry to the registered OnDeviceSelectListener. The grouping only works if entries
 * of the same room sit next to each other in mList.
 */
package com.zy.mcc.ui.scene.edit.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DeviceInfoSh;

public class SceneDeviceListAdapter extends BaseRecyclerAdapter<DeviceInfoSh, SceneDeviceListAdapter.ViewHolder> {


    public SceneDeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_scene_list_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final DeviceInfoSh deviceInfo, int position) {
        // The header shows on the first row and is hidden when the previous row has the same room
        // name; for example, rooms A, A, B give visible, gone, visible. If either room name is
        // null, the visibility is not set at all, so a reused holder keeps whatever state its last
        // row left.
        if (position >= 1) {
            if (deviceInfo.getRoomName() != null)
                if (mList.get(position - 1).getRoomName() != null)
                    if (deviceInfo.getRoomName().equals(mList.get(position - 1).getRoomName())) {
                        holder.roomLayout.setVisibility(View.GONE);
                    } else {
                        holder.roomLayout.setVisibility(View.VISIBLE);
                    }
        } else {
            holder.roomLayout.setVisibility(View.VISIBLE);
        }

        holder.roomNameText.setText(deviceInfo.getRoomName());
        holder.deviceNameText.setText(deviceInfo.getDeviceName());
        String productPic = deviceInfo.getProductPic();
        // The same drawable is shown while the picture loads and when loading fails.
        Glide.with(mContext)
                .load(productPic)
                .placeholder(R.drawable.device_loading)
                .error(R.drawable.device_loading)
                .centerCrop()
                .into(holder.ivDevicePic);

        // The listener is read when the click happens, so a listener set after binding still gets
        // the taps; with none set, a tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onDeviceSelectListener != null)
                onDeviceSelectListener.OnDeviceSelect(deviceInfo);
        });
    }

    public void setOnDeviceSelectListener(OnDeviceSelectListener onDeviceSelectListener) {
        this.onDeviceSelectListener = onDeviceSelectListener;
    }

    private OnDeviceSelectListener onDeviceSelectListener;

    public interface OnDeviceSelectListener {
        void OnDeviceSelect(DeviceInfoSh deviceInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_name_text)
        TextView roomNameText;
        @BindView(R.id.room_layout)
        LinearLayout roomLayout;
        @BindView(R.id.iv_Device_Pic)
        ImageView ivDevicePic;
        @BindView(R.id.device_name_text)
        TextView deviceNameText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
