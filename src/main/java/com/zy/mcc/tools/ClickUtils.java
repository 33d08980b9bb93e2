/*
 * Throttles clicks using one static timestamp shared by every caller and a 500 ms minimum gap.
 */
package com.zy.mcc.tools;

/**
 * 防止按钮暴力多次点击导致多次触发事件
 */

public class ClickUtils {

    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 距上次点击是否已超过最小间隔，并记录本次点击时间
     *
     * @return 间隔不小于 MIN_CLICK_DELAY_TIME 时为 true
     */
    public static boolean isFastClick(long clickTime) {
        boolean flag = false;
        if ((clickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is recorded even when the click is rejected, so steady tapping faster than 500
        // ms keeps returning false.
        lastClickTime = clickTime;
        return flag;
    }

}
