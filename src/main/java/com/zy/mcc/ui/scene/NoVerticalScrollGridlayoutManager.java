/*
 * Grid layout manager with the given span count that reports it cannot scroll vertically, so its
 * RecyclerView never scrolls up or down on its own.
 */
package com.zy.mcc.ui.scene;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager禁止滚动
 */

public class NoVerticalScrollGridlayoutManager extends GridLayoutManager {
    public NoVerticalScrollGridlayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滚动事件触发
        return false;
    }
}
