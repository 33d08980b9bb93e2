package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.ServerConnectedNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * The smart device service has connected to its server. Sent by the core as "smart_server_connected_notify".
 */
public class ServerConnectedMessage extends BasicNotify {

    /**
     * from is the only field: the event itself is the news, with no device data.
     */
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new ServerConnectedNotify is made per call.
        return new ServerConnectedNotify();
    }

    @Override
    public String toString() {
        return "ServerConnectedMessage{"
                + "from=" + from + '}';
    }
}
