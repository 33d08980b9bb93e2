/*
 * GridLayoutManager that reports it cannot scroll vertically, so a RecyclerView using it does not
 * scroll vertically.
 */
package com.zy.mcc.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 设置recyclerView不能滑动
 */
public class NoVerticalScrollGridlayoutManager extends GridLayoutManager {

    public NoVerticalScrollGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
