package com.seltavex.iot.common.view.zjyphotoview;

/**
 *
 * 拖拽事件回调
 */

public interface OnViewDragListener {

    /**
     * 拖拽的动作回调
     * @param dx 当前的坐标，和之前的坐标差异值
     * @param dy
     */
    void onDrag(float dx, float dy);
}
