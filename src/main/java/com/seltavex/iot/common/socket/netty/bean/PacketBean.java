package com.seltavex.iot.common.socket.netty.bean;

/**
 * One socket packet, one JSON line: {"appKey": ..., "service": an AppServiceEnum code, "data": ...}.
 */
public class PacketBean<T> {
    /**
     * The fields are set once in the constructor; there are no setters.
     */
    private String appKey;
    private String service;
    private T data;

    public PacketBean(String appKey, String service, T data) {
        this.appKey = appKey;
        this.service = service;
        this.data = data;
    }
}
