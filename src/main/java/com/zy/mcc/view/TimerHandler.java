/*
 * Sends messages whose what is 10086 to storedRobot on the RobotView given at construction; any
 * other code falls through to the default Handler handling.
 */
package com.zy.mcc.view;

import android.os.Handler;
import android.os.Message;

/**
 * Description：定时器消息处理
 */
public class TimerHandler extends Handler {
    private final RobotView mRobotView;

    public TimerHandler(RobotView robotView) {
        this.mRobotView = robotView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10086:
                mRobotView.storedRobot();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
