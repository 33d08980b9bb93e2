/*
 * Holds st, token and from for an auth token message and routes it to an AuthTokenNotify handler.
 * No field carries a @JSONField name, so its JSON key is the bean property name taken from its
 * getter and setter.
 */
package com.galdarix.uhome.smart.protocol.message;

import com.galdarix.uhome.smart.notify.AuthTokenNotify;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * The server hands the smart device service an auth token (or revokes it). Sent by the core as "smart_auth_token_notify".
 */
public class AuthTokenMessage extends BasicNotify {

    /**
     * st and from are ints and read 0 when not set.
     */
    private int st;
    private String token;
    private int from;

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        // A new handler instance is made on each call.
        return new AuthTokenNotify();
    }

    @Override
    public String toString() {
        return "AuthTokenMessage{"
                + "st=" + st
                + ", token=" + token
                + ", from=" + from + '}';
    }
}
