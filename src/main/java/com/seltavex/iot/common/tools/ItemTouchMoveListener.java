package com.seltavex.iot.common.tools;

/**
 * Receives the drag moves of ItemTouchHelperCallback; returns whether the move was made.
 */
public interface ItemTouchMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called from onSwiped with the item's adapter position.
     */
    boolean onItemRemove(int position);
}
