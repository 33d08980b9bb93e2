/*
 * One-shot, restartable timeout. startTimer posts a delayed message to a handler on the
 * BackgroundLooper's looper, and when the message arrives the listener's onTimout runs on that
 * thread. cancelTimer drops the pending message.
 */
package com.aliyun.alink.business.devicecenter;

import android.os.Handler;
import android.os.Message;

public class TimeoutTimer {
    public interface OnTimeoutListener {

        /**
         * 超时回调
         */
        void onTimout();
    }

    static final class TimeoutHandler extends Handler {

        private OnTimeoutListener listener = null;

        public TimeoutHandler(OnTimeoutListener listener) {
            super(BackgroundLooper.getInstance().getLooper());
            this.listener = listener;
        }


        /**
         * Only message code 2309 triggers the callback. A null listener makes timeouts silent.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            if (msg.what == 2309) {
                if (null != listener) {
                    listener.onTimout();
                }
            }
        }
    }

    private TimeoutHandler handler = null;

    public TimeoutTimer(OnTimeoutListener listener) {
        handler = new TimeoutHandler(listener);
    }

    /**
     * 启动超时定时
     */
    public void startTimer(int timeout) {
        // Removing the pending message first makes a restart replace the old countdown instead of
        // firing twice. The timeout is a delay in milliseconds.
        if (null != handler) {
            handler.removeMessages(2309);
            handler.sendEmptyMessageDelayed(2309, timeout);
        }
    }

    /**
     * 取消超时定时
     */
    public void cancelTimer() {
        if (null != handler) {
            handler.removeMessages(2309);
        }
    }
}
