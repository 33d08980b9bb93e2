/*
 * Supplies the minute wheel with its labels from TimeInfo.SECONDS, so each wheel position indexes
 * that array directly.
 */
package com.zy.mcc.ui.scene.timer;

import com.zy.mcc.bean.TimeInfo;
import com.zy.mcc.view.wheel.WheelView;

public class MinuteAdapter extends WheelView.WheelAdapter {
    @Override
    protected int getItemCount() {
        return TimeInfo.SECONDS.length;
    }

    @Override
    protected String getItem(int index) {
        return TimeInfo.SECONDS[index];
    }
}
