/*
 * Turns a list of DeviceFirstCategoryCountSh into grid tiles showing a category name, a device
 * count and an icon. Tapping a tile opens DeviceListActivity and passes that category under the
 * key "categoryInfo". The items are the mList of BaseRecyclerAdapter, which DeviceFragment fills
 * through addRefreshData.
 */
package com.zy.mcc.ui.device;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.view.SingleLineTextView;
import com.zy.mcc.R;
import com.zy.mcc.bean.DeviceFirstCategoryCountSh;
import com.zy.mcc.tools.IntentUtils;
import com.zy.mcc.ui.device.devicelist.DeviceListActivity;

public class DeviceFragmentAdapter extends BaseRecyclerAdapter<DeviceFirstCategoryCountSh, DeviceFragmentAdapter.ViewHolder> {
    public DeviceFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_device_list_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DeviceFirstCategoryCountSh data, int position) {
        holder.sltvCategoryName.setText(mList.get(position).getCategoryFirstName());
        // The count gets the suffix "个设备" (devices), so a count of 3 is shown as "3个设备".
        holder.sltvDeviceNumber.setText(String.format("%s个设备", mList.get(position).getDeviceNum()));
        //加载图片
        Glide.with(mContext).load(mList.get(position).getIcon()).placeholder(R.drawable.img_load_error_100x100px).error(R.drawable.img_load_error_100x100px).into(holder.ivCategory);

        //跳转到设备列表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter has to be built with an Activity,
                // as DeviceFragment does with mActivity. The position used here is the one
                // captured when the tile was bound.
                IntentUtils.startnofinishwithbundle((Activity) mContext, DeviceListActivity.class, "categoryInfo", mList.get(position));
            }
        });
    }

    public interface OnClick {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sltv_Category_Name)
        SingleLineTextView sltvCategoryName;
        @BindView(R.id.sltv_Device_Number)
        SingleLineTextView sltvDeviceNumber;
        @BindView(R.id.iv_Category)
        ImageView ivCategory;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // DeviceFragmentAdapter$ViewHolder_ViewBinding; they are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
