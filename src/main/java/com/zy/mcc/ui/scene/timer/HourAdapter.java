/*
 * Supplies the hour wheel with its labels, one item per entry of TimeInfo.HOURS, in array order.
 */
package com.zy.mcc.ui.scene.timer;

import com.zy.mcc.bean.TimeInfo;
import com.zy.mcc.view.wheel.WheelView;

public class HourAdapter extends WheelView.WheelAdapter{

    @Override
    protected int getItemCount() {
        return TimeInfo.HOURS.length;
    }

    @Override
    protected String getItem(int index) {
        return TimeInfo.HOURS[index];
    }
}
