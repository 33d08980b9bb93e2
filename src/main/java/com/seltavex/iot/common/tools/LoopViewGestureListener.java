/*
 * Turns fling gestures on a LoopView into scrolling.
 */
package com.seltavex.iot.common.tools;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.seltavex.iot.common.view.LoopView;

public class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    public LoopViewGestureListener(final LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the vertical velocity is passed on, so horizontal flings are ignored; returning
        // true marks the fling as consumed.
        loopView.scrollBy(velocityY);
        return true;
    }
}
