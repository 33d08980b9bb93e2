package com.seltavex.iot.common.tools;

/**
 * Receives the selected index; OnItemSelectedRunnable calls it with getSelectedItem().
 */
public interface OnItemSelectedListener {
    /**
     * Notifies that a new item in the LoopView has been selected
     * @param index The index that is now selected
     */
    void onItemSelected(int index);
}
