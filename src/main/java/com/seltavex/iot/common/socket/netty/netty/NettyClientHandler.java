/*
 * Receives each inbound String message from the server on the connection's pipeline, logs it and
 * hands it to the NettyListener given at construction; connection-active and inactive events do
 * nothing.
 */
package com.seltavex.iot.common.socket.netty.netty;

import android.util.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class NettyClientHandler extends SimpleChannelInboundHandler<String> {

    private final static String TAG = NettyClientHandler.class.getName();
    private NettyListener listener;

    public NettyClientHandler(NettyListener listener) {
        this.listener = listener;
    }

    /**
     * 当客户端连接服务器完成就会触发该方法
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {

    }

    /**
     * Runs once per decoded message; the listener is not null-checked here, while NettyClient's
     * setListener rejects null.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, String msg) throws Exception {
        Log.e(TAG, "----》来自服务器的消息" + msg);
        listener.onMessageResponse(msg);
    }

    /**
     * 客户端断开时触发
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {

    }


}
