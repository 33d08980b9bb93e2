/*
 * Linear layout manager that reports it cannot scroll vertically, so the RecyclerView using it
 * never scrolls up or down on its own.
 */
package com.zy.mcc.ui.scene;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 控制recycleView 不可滑动
 */

public class NoVerticalScrollLinearLayoutManager extends LinearLayoutManager {
    public NoVerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // 禁止垂直滚动事件触发
        return false;
    }
}
