/*
 * Reports the LoopView's selected item to its onItemSelectedListener, reading the selection only
 * when run, so it can be posted for later.
 */
package com.seltavex.iot.common.tools;

import com.seltavex.iot.common.view.LoopView;

public class OnItemSelectedRunnable implements Runnable {
    final LoopView loopView;

    public OnItemSelectedRunnable(final LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
