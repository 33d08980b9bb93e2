/*
 * Turns product records into rows showing an icon and a name. A tap on the name goes to the
 * listener given at construction, which DeviceListByCatActivity implements to open a setup guide.
 * Each bind loads the product picture and sets a fresh click handler for the row's current item.
 */
package com.drarobex.configure;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.ListProductBySecondCategroyCode;

public class DeviceListByCatAdapter extends BaseRecyclerAdapter<ListProductBySecondCategroyCode, DeviceListByCatAdapter.ViewHolder> {
    private DeviceListByCatListener listByCatListener;
    public DeviceListByCatAdapter(Context context,DeviceListByCatListener listByCatListener) {
        super(context);
        this.listByCatListener = listByCatListener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.device_list_by_cat_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final ListProductBySecondCategroyCode mData, int position) {
        // The default device icon is shown both while the picture loads and when loading fails.
        Glide.with(mContext).load(mData.getProductPic()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.deviceIcon);
        holder.catName.setText(mData.getProductName());
        // Only the name text is clickable, not the whole row; the handler captures this bind's
        // item, so a recycled holder gets a new handler for its new item.
        holder.catName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument order maps product fields onto the listener's names: productSn
                // arrives as model and productType as deviceType, which the activity then routes
                // on.
                listByCatListener.OnToBoneKit(mData.getProductName(), mData.getProductSn(), mData.getProductType(),mData.getShortModel(),mData.getNetworkConfigPic()
                        ,mData.getExtPlatform(),mData.getExtBindType(),mData.getExtLinkType(),mData.getProductBrand()
                        ,mData.getProductVersion());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.device_Icon)
        ImageView deviceIcon;
        @BindView(R2.id.cat_Name)
        TextView catName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface DeviceListByCatListener{
        void OnToBoneKit(String name, String model, String deviceType,String shortModel,String networkConfigPic
                ,String extPlatform,String extBindType,String extLinkType,String productBrand, String productVersion);
    }

}
