package com.seltavex.iot.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row layout per adapter (getItemLayout), bound entry by entry. addRefreshData shows a copy of
 * the given list: a caller that keeps its own list beside the rows (and removes or adds on both)
 * stays in step, and one that clears and refills its list sees its rows when it hands it in again.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Inflated for every row; all rows share this one view type.
     */
    protected abstract int getItemLayout();

    protected abstract VH onCreateViewHolder(View view);

    protected abstract void onBindViewHolder(VH holder, T entry, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        return onCreateViewHolder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position indexes mList, so mList may only change together with a notify call.
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void addRefreshData(List<T> list) {
        // A null list shows no rows.
        mList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }
}
