/*
 * Maps RecyclerView's view-type based callbacks onto two simpler hooks. Creation inflates the
 * single row layout and hands the view to the subclass. Binding looks up the item by position
 * before calling the subclass.
 */
package com.zy.mcc.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList: subclasses give the row layout, make the holder from the inflated row
 * and bind one item. addRefreshData replaces the list, addLoadMoreData appends to it.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    /**
     * Stored for subclasses to use; the base class itself never calls it.
     */
    protected ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int getItemLayout();

    protected abstract VH onCreateViewHolder(View view);

    protected abstract void onBindViewHolder(VH holder, T data, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView. viewType is ignored, so every row uses the
        // one layout.
        return onCreateViewHolder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position stays below mList.size(), because getItemCount reports exactly that size.
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addRefreshData(List<T> list) {
        // A null list therefore empties the adapter instead of keeping the old rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Redraws every row, because the list changed without item-level notifications.
        notifyDataSetChanged();
    }

    public void addLoadMoreData(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
