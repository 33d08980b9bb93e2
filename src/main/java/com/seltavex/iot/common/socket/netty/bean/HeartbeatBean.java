package com.seltavex.iot.common.socket.netty.bean;

/**
 * Body of the heartBeat packet: who the connection belongs to.
 */
public class HeartbeatBean {
    private String token;
    private String appId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
