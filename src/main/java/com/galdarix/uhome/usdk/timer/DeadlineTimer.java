/*
 * Runs a countdown against a shared AtomicLong deadline, checked once a second on a
 * java.util.Timer thread. When the deadline has passed, onExpired runs and the timer is cancelled.
 * Unless the timer was built suspended, time spent in the background or with the screen off is
 * added back. Example: with base 10000 and a pause starting at 5000, a tick at 7000 sets the
 * deadline to 12000. The pause ends once the app is in the foreground with the screen on again.
 */
package com.galdarix.uhome.usdk.timer;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.service.ActivityLifecycleHandler;
import com.galdarix.uhome.usdk.base.service.SystemEventReceiver;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DeadlineTimer {
    private static final long INTERVAL_MS = 1000;
    /**
     * A cancelled Timer cannot be scheduled again, so calling start after stop throws
     * IllegalStateException.
     */
    private Timer timer = new Timer();
    private AtomicLong deadline;
    private boolean suspended;

    private long baseDeadline;
    private long pausedAtMillis = 0L;

    public DeadlineTimer(AtomicLong deadline, boolean suspended) {
        this.deadline = deadline;
        this.suspended = suspended;
    }

    public void start() {
        // Records the starting base so that the first pause extends from the deadline as it was at
        // start.
        baseDeadline = deadline.get();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long nowMillis = System.currentTimeMillis();
                if (deadline.get() < nowMillis) {
                    onExpired();
                    stop();
                }

                if (suspended) {
                    return;
                }

                if (pausedAtMillis == 0L) {
                    if (isOnlineAndReady()) {
                        baseDeadline = deadline.get();
                    } else {
                        pausedAtMillis = nowMillis;
                    }
                } else {
                    // Always measured from the base recorded before the pause, so repeated ticks
                    // during one pause do not compound.
                    deadline.set(baseDeadline + (nowMillis - pausedAtMillis));
                    uSDKLogger.d("dead line add %d to:%d", nowMillis - pausedAtMillis, deadline.get());

                    if (isOnlineAndReady()) {
                        pausedAtMillis = 0L;
                    }
                }
            }
        }, 0L, INTERVAL_MS);
    }

    public void stop() {
        timer.cancel();
    }

    public long getRemainingMillis() {
        return deadline.get() - System.currentTimeMillis();
    }

    public abstract void onExpired();

    /**
     * True only when the app is in the foreground and the screen is on.
     */
    private boolean isOnlineAndReady() {
        return ActivityLifecycleHandler.getInstance().isForeground() && SystemEventReceiver.getInstance().isScreenOn();
    }
}
