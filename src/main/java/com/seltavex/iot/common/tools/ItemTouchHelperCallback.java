/*
 * Bridges ItemTouchHelper to an ItemTouchMoveListener: the helper queries the movement flags and
 * the long-press switch, and each drag step arrives in onMove, which passes both adapter positions
 * on.
 */
package com.seltavex.iot.common.tools;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long-press drag up and down, handed to the listener; no swipe. Dragging is off until
 * setDragEnable(true).
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemTouchMoveListener moveListener;
    private boolean dragEnable;

    public ItemTouchHelperCallback(ItemTouchMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are allowed for every holder, and the swipe mask of 0 grants no swipe
        // direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's result goes back to ItemTouchHelper as whether this drag step moved the
        // item.
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        moveListener.onItemRemove(viewHolder.getAdapterPosition());
    }
}
