/*
 * Shows a grid of picture items, each with a remote image, a name and a dot showing whether it is
 * chosen, and reports taps to a listener. It fills in three hooks for BaseRecyclerAdapter:
 * getItemLayout, onCreateViewHolder and onBindViewHolder. The adapter keeps no selection of its
 * own. It reads each item's isChoose flag while binding and leaves the listener to change the
 * flags and refresh the data.
 */
package com.zy.mcc.ui.room.detail.dynamic;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zy.mcc.R;
import com.zy.mcc.base.BaseRecyclerAdapter;
import com.zy.mcc.bean.DynamicComfortPictureItemSh;

public class DynamicComfortableAdapter extends BaseRecyclerAdapter<DynamicComfortPictureItemSh,DynamicComfortableAdapter.ViewHolder> {

    private DynamicComfortableListener listener;
    public DynamicComfortableAdapter(Context context) {
        super(context);
    }

    public void setListener(DynamicComfortableListener listener) {
        this.listener = listener;
    }
    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DynamicComfortPictureItemSh item, int position) {
        // The same error image is the placeholder while loading and the fallback when the URL
        // cannot be loaded.
        Glide.with(mContext).load(item.getUrl())
                .placeholder(R.drawable.img_load_error_100x100px)
                .error(R.drawable.img_load_error_100x100px)
                .into(holder.icon);
        holder.desc.setText(item.getName());
        // Both branches set the background, so a recycled row never keeps the dot of the item it
        // showed before.
        if(item.isChoose()){
            holder.choosed.setBackground(ContextCompat.getDrawable(mContext,R.drawable.dynamic_blue_dot));
        }else{
            holder.choosed.setBackground(ContextCompat.getDrawable(mContext,R.drawable.dynamic_gray_dot));
        }
        final int pos = position;
        // The listener gets the position captured at bind time; setListener must have been called
        // before any row is tapped, since onClick calls the listener directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.chooseItem(pos);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.dynamic_comfortable_recycler_item_sh;
    }

    /**
     * The fields are package-visible, not private, so the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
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

    public interface DynamicComfortableListener {
         void chooseItem(int position);
    }
}
