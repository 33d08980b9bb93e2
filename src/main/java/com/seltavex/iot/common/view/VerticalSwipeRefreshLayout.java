/*
 * Pull-to-refresh layout that leaves touches which drift far enough sideways to its child views.
 * It keeps the x position from the down event, and each later move compares its horizontal
 * distance against the touch slop plus a fixed margin before deferring to the parent's
 * interception.
 */
package com.seltavex.iot.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout{

    private int mTouchSlop;//系统认定为滑动的最小距离
    private float mPrevX;//记录按下时的横坐标

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //getScaledTouchSlop是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。如果小于这个距离就不触发移动控件
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    //用x方向的距离判断，如果左右滑动超过一定距离，
    // 就不拦截事件，交给子控件处理，
    // 否则仍按SwipeRefreshLayout的下拉刷新处理

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();//当前的X坐标
                //当前的X坐标 与 down事件的X坐标  的距离
                float xDiff = Math.abs(eventX - mPrevX);

                // Example: with a slop of 16 px the limit is 96, so a move 97 px from the down
                // point returns false and the parent never sees it, while a move of 96 px still
                // reaches the parent.
                if (xDiff > mTouchSlop + 80) {//水平滑动距离过大，不拦截该事件
                    return false;
                }
        }
        return super.onInterceptTouchEvent(event);
    }
}
