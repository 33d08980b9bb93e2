/*
 * Calls onLoadMore when a RecyclerView stops scrolling with its last adapter item visible, for
 * paging lists. onScrolled records the last visible position and onScrollStateChanged checks it on
 * each state change.
 */
package com.seltavex.iot.common.tools;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class BaseOnScrollListener extends RecyclerView.OnScrollListener {
    protected int lastVisibleItem;
    private boolean isScrolling;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Assumes a LinearLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            isScrolling = true;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滚动状态，代表手指已经离开屏幕并且滚动View已经停止移动了
            if (isScrolling) { // 由滚动状态转变为停止状态
                isScrolling = false;
            }
        }
        // Example: 20 items and lastVisibleItem 19 give 19 + 1 == 20, so onLoadMore fires once the
        // list comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()) {

            onLoadMore();
        }

    }

    public abstract void onLoadMore();
}
