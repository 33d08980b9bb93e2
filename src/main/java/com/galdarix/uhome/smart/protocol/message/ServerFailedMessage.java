/*
 * Reports a count and a source value from the core, and dispatch passes the message to a new
 * ServerFailedNotify.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.ServerFailedNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * The smart device service failed to connect to its server. Sent by the core as "smart_server_failed_notify".
 */
public class ServerFailedMessage extends BasicNotify {

    /**
     * Kept as given with no range check. It reads 0 until setCnt runs.
     */
    private int cnt;
    private int from;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler is created for every dispatch.
        return new ServerFailedNotify();
    }

    @Override
    public String toString() {
        return "ServerFailedMessage{"
                + "cnt=" + cnt
                + ", from=" + from + '}';
    }
}
