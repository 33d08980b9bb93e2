/*
 * Adds a gap below each RecyclerView item by setting the item's bottom offset to a fixed height.
 * Nothing is drawn, so the gap shows whatever lies behind the items.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    /**
     * The context is not kept, and dividerHeight is used directly as a pixel offset.
     */
    public ItemDecoration(Context mContext, int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
    }
}
