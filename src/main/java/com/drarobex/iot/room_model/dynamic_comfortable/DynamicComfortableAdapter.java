/*
 * Shows a list of comfort pictures, each row loading its image from the item's URL, its name, and
 * a check mark when the item is marked chosen. Row taps are not handled here: they pass the row
 * position to whoever set the listener, which decides what choosing means.
 */
package com.drarobex.iot.room_model.dynamic_comfortable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarobex.iot.room_model.R;
import com.seltavex.iot.common.base.BaseRecyclerAdapter;
import com.seltavex.iot.common.beaninfo.DynamicComfortPictureItem;

public class DynamicComfortableAdapter extends BaseRecyclerAdapter<DynamicComfortPictureItem, DynamicComfortableAdapter.ViewHolder> {

    private  DynamicComfortableListener listener;
    public void setListener(DynamicComfortableListener listener){
        this.listener=listener;
    }

    public DynamicComfortableAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.dynamic_comfortable_recycler_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DynamicComfortPictureItem item, final int position) {
        // Glide loads asynchronously; the default device icon fills the slot while loading and
        // also when the URL fails to load.
        Glide.with(mContext).load(item.getUrl()).placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(holder.icon);
        holder.desc.setText(item.getName());
        // Both branches set visibility because holders are recycled, so a row that showed the mark
        // for an earlier item would otherwise keep it.
        if (item.isChoose()){
            holder.choosed.setVisibility(View.VISIBLE);
        }else {
            holder.choosed.setVisibility(View.GONE);
        }
        // A new click listener replaces the old one on every bind, so the position it reports is
        // the one this item was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.chooseItem(position);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.choosed)
        ImageView choosed;
        @BindView(R.id.desc)
        TextView desc;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface DynamicComfortableListener{
         void  chooseItem(int position);
    }
}
