/*
 * Shows the user's items as rows. The row whose id matches the stored selected id gets the
 * selected icon and blue text, and every other row gets the unselected icon and white text. A tap
 * on any row passes that row's item to the listener registered through setItemClick, and
 * setItemCheck changes the selected id and redraws the list.
 */
package com.zy.mcc.ui.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.zy.mcc.R;
import com.zy.mcc.bean.UserItemInfoSh;

public class HomeItemAdapter extends BaseRecyclerAdapter<UserItemInfoSh, HomeItemAdapter.ViewHolder> {

    private String itemId = "";

    public HomeItemAdapter(Context context) {
        super(context);
    }

    private ItemClick itemClick;

    public interface ItemClick {
        void itemClick(UserItemInfoSh info);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected HomeItemAdapter.ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(HomeItemAdapter.ViewHolder holder, UserItemInfoSh infoSh, final int pos) {
        // Compares by id string, so a replaced list keeps its highlight as long as the same id is
        // still present.
        if (itemId.equals(mList.get(pos).getId())) {
            holder.ivItemIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_item_selected_sh));
            holder.itemNameText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_ef));
        } else {
            holder.ivItemIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_item_un_selected_sh));
            holder.itemNameText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        holder.itemNameText.setText(mList.get(pos).getItemName());
        // Each rebind replaces the listener, so pos is the position at that bind. setItemClick
        // must already have been called before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.itemClick(mList.get(pos));
            }
        });
    }

    /**
     * Redraws every row because both the previously selected row and the new one change.
     */
    public void setItemCheck(String itemId) {
        this.itemId = itemId;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_icon) ImageView ivItemIcon;
        @BindView(R.id.tv_item_name) TextView itemNameText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_home_item_layout;
    }
}
