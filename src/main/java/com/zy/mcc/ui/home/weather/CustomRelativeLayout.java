/*
 * A RelativeLayout whose own touch handling can be switched: it reports touches as consumed only
 * after setIsConsumeTouch(true), and before any call or after false it leaves them unconsumed.
 */
package com.zy.mcc.ui.home.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 是否消耗自定义RelativeLayout事件
 */

public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Null until the first set call, and null is treated as false.
     */
    private Boolean isConsume;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 未设置时不消耗事件
        return isConsume != null && isConsume;
    }

    public void setIsConsumeTouch(boolean b) {
        this.isConsume = b;
    }
}
