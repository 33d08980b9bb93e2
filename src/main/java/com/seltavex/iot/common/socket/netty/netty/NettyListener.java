/*
 * Callback contract the socket client uses to deliver server messages and to obtain connection
 * settings and heartbeat credentials.
 */
package com.seltavex.iot.common.socket.netty.netty;

public interface NettyListener {


    byte STATUS_CONNECT_ERROR = 0;
    byte STATUS_CONNECT_SUCCESS = 1;
    byte STATUS_CONNECT_CLOSED = 2;


    /**
     * 接口返回的响应
     */
    void onMessageResponse(String message);

    String getHost();


    String getPort();


    String getAppId();


    String getAppKey();


    String getToken();
}
