/*
 * Fling callback given both motion events and their velocities, returning a boolean.
 */
package com.seltavex.iot.common.view.zjyphotoview;

import android.view.MotionEvent;

/**
 * 快速滑动手势回调
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2 , float velocityX, float velocityY);
}
