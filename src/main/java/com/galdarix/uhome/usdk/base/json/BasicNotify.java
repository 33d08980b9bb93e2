package com.galdarix.uhome.usdk.base.json;

import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Notification from the native core; each kind names the handler that processes it.
 */
public abstract class BasicNotify extends InComing {

    protected abstract NotifyHandler getNotifyHandler();

    @Override
    protected void dispatch() {
        NotifyHandler handler = getNotifyHandler();
        // A kind that returns null here is parsed but then dropped silently.
        if (handler != null) {
            handler.dispatchNotify(this);
        }
    }
}
