/*
 * Carries the cloud connection state and a source value from a core notification, and dispatch
 * passes the message to a new CloudStateNotify. Both ints read 0 until their setters run.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.CloudStateNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * Cloud connection state of the smart device service. Sent by the core as "smart_cloud_state_notify".
 */
public class CloudStateMessage extends BasicNotify {

    private int state;
    private int from;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is built for every dispatch, so no handler state is kept between messages.
        return new CloudStateNotify();
    }

    @Override
    public String toString() {
        return "CloudStateMessage{"
                + "state=" + state
                + ", from=" + from + '}';
    }
}
