/*
 * Shows service menu entries as icon-and-name tiles in a RecyclerView and reports the tapped
 * ServiceItemInfo to a listener. Each bind reads the entry from the base adapter's mList at the
 * bound position and loads its icon URL with Glide into the holder. It then attaches a click
 * handler that looks the entry up in mList again when the tile is tapped.
 */
package com.zy.mcc.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.ServiceItemInfo;

public class HomeServiceMenuAdapter extends BaseRecyclerAdapter<ServiceItemInfo, HomeServiceMenuAdapter.ViewHolder> {
    private HomeServiceMenuAdapter.ItemClickListener itemClickListener;

    public void setItemClickListener(HomeServiceMenuAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HomeServiceMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_sevice_menu;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ServiceItemInfo serviceMenuInfo, final int pos) {
        holder.tvMenuName.setText(mList.get(pos).getName());
        // The same drawable serves as the placeholder while the icon loads and as the image when
        // loading fails.
        Glide.with(mContext).load(mList.get(pos).getIcon())
                .placeholder(R.drawable.img_load_error_100x100px)
                .error(R.drawable.img_load_error_100x100px)
                .into(holder.ivMenuIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mList is indexed at tap time, so the entry reported is whatever sits at pos at
                // that moment, not necessarily the one that was bound.
                itemClickListener.onItemClick(mList.get(pos));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_menu_name)
        TextView tvMenuName;
        @BindView(R.id.iv_menu_icon)
        ImageView ivMenuIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(ServiceItemInfo item);
    }
}
