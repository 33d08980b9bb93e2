package com.zy.mcc.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager whose scrolling can be turned off, so that a list inside a scrolling
 * layout shows all its rows and leaves scrolling to that layout.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow it: with the flag off, vertical scrolling stops; with it on, the
        // decision still depends on the layout's orientation.
        return isScrollEnabled && super.canScrollVertically();
    }
}
