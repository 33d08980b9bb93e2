package com.seltavex.iot.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list read page by page (PAGE_SIZE rows a page): addRefreshData starts over with the first page,
 * addLoadMoreData appends the next; a page shorter than PAGE_SIZE was the last one.
 */
public abstract class BaseLoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    public static final int PAGE_SIZE = 20;
    private boolean hasMore;

    public BaseLoadMoreAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void addRefreshData(List<T> list) {
        List<T> page = list == null ? new ArrayList<T>() : list;
        // A full page counts as "more": if the last page holds exactly PAGE_SIZE rows, hasMore
        // stays true until a later empty or short page clears it.
        hasMore = page.size() >= PAGE_SIZE;
        super.addRefreshData(new ArrayList<>(page));
    }

    public void addLoadMoreData(List<T> list) {
        List<T> page = list == null ? new ArrayList<T>() : list;
        hasMore = page.size() >= PAGE_SIZE;
        // Only the appended range is announced, so existing rows keep their binding. A null page
        // appends nothing and ends loading.
        int start = mList.size();
        mList.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public boolean canLoadMore() {
        return hasMore;
    }
}
