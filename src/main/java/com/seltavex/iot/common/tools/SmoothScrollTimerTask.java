/*
 * Moves a LoopView's totalScrollY toward a target offset in tenth-sized steps, one step per run,
 * and signals the view's handler after each.
 */
package com.seltavex.iot.common.tools;

import com.seltavex.iot.common.view.LoopView;

public class SmoothScrollTimerTask implements Runnable {
    final LoopView loopView;
    int realTotalOffset;
    int realOffset;
    int offset;

    public SmoothScrollTimerTask(final LoopView loopView, final int offset) {
        this.loopView = loopView;
        this.offset = offset;
        // MAX_VALUE marks that run has not yet copied offset into the remaining distance.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        //把要滚动的范围细分成10小份，按10个小份单位来重绘
        realOffset = (int) ((float) realTotalOffset * 0.1F);

        // Truncation gives zero once under ten remains, so a step of one keeps progress; e.g. 25
        // moves 2, 2, 2, then 1s.
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }

        /*
         * 如果剩余总距离不在继续滑动的临界距离之内
         */
        if (Math.abs(realTotalOffset) <= 0) {
            // Reached only at exactly zero remaining, sending 3000; every other run sends 1000.
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(1000);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }
}
