/*
 * Keeps one process-wide TCP connection to CommonSdk.SOCKET_HOST and SOCKET_PORT and sends a
 * heartbeat over it once a minute. start builds the Netty bootstrap, connects, then launches a
 * background heartbeat thread that reconnects when no channel exists or a write fails. The
 * listener supplies credentials for each heartbeat and receives inbound messages, so setListener
 * must be called before start. The isConnect flag, shared by callers and the heartbeat thread,
 * decides whether heartbeats are sent.
 */
package com.seltavex.iot.common.socket.netty.netty;

import android.util.Log;

import com.google.gson.Gson;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.socket.netty.bean.HeartbeatBean;
import com.seltavex.iot.common.socket.netty.bean.PacketBean;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class NettyClient {

    /**
     * Eagerly created single instance that getInstance returns.
     */
    private static NettyClient nettyClient = new NettyClient();
    public static final String TAG = NettyClient.class.getName();

    private Bootstrap bootstrap;
    private Channel channel;
    private NettyListener listener;
    private EventLoopGroup group;
    private boolean isConnect = false;
    private final Gson gson = new Gson();
    private Thread thread;


    public static NettyClient getInstance() {
        return nettyClient;
    }

    /**
     * Each call creates a new NioEventLoopGroup and bootstrap, and the listener set at this moment
     * is the one handed to the pipeline initializer.
     */
    public synchronized NettyClient start() {

        group = new NioEventLoopGroup();
        bootstrap = new Bootstrap()
                .group(group)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_BACKLOG, 128)
                .option(ChannelOption.TCP_NODELAY, true)
                .channel(NioSocketChannel.class)
                .handler(new NettyClientInitializer(listener));
        connect();
        startSendMessage();
        return this;
    }

    public synchronized NettyClient connect() {
        try {
            // sync blocks the caller until the attempt finishes; a failure is printed and leaves
            // channel at its previous value, which is null before the first success.
            ChannelFuture future = bootstrap.connect(CommonSdk.SOCKET_HOST, CommonSdk.SOCKET_PORT).sync();
            if (future != null && future.isSuccess()) {
                channel = future.channel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Shuts down the event loop group and clears the flag; the heartbeat thread stays alive but
     * skips sending while the flag is false.
     */
    public void disconnect() {
        group.shutdownGracefully();
        this.isConnect = false;
    }


    private void startSendMessage() {
        isConnect = true;
        // Only one heartbeat thread runs: a new one is made only when none exists or the earlier
        // one has ended.
        if (thread == null || !thread.isAlive()) {
            Runnable heartbeatTask = new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            if (isConnect) {
                                HeartbeatBean hb = new HeartbeatBean();
                                hb.setToken(listener.getToken());
                                hb.setAppId(listener.getAppId());
                                // The packet carries the listener's app key, the heartBeat service
                                // code and a bean with token and app id, and is serialized to JSON
                                // with Gson.
                                PacketBean<HeartbeatBean> bean = new PacketBean<>(listener.getAppKey(), "heartBeat", hb);
                                String client_data = gson.toJson(bean);
                                if (channel != null) {
                                    // The write result arrives asynchronously; on failure connect
                                    // is called to open a new channel, on success it only logs.
                                    channel.writeAndFlush(client_data).addListener(new ChannelFutureListener() {
                                        @Override
                                        public void operationComplete(ChannelFuture future) throws Exception {
                                            if (!future.isSuccess()) {
                                                connect();
                                                Log.e(TAG, "----》发送失败，正在重连");
                                            } else {
                                                Log.e(TAG, "----》发送成功");
                                            }
                                        }
                                    });
                                    //每隔60秒发送一次心跳包
                                    Thread.sleep(60000);
                                } else {
                                    // With no channel yet, a connection is retried about once per
                                    // second until one succeeds.
                                    connect();
                                    Thread.sleep(1000);
                                    Log.e(TAG, "----》连接失败，正在重连");
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread = new Thread(heartbeatTask, "Heartbeat");
            thread.start();
        }
    }


    private void recreateBootstrap(Bootstrap b, EventLoop eventLoop) {
        if (b != null) {
            b.group(eventLoop);
            b.option(ChannelOption.SO_KEEPALIVE, true);
            b.option(ChannelOption.SO_BACKLOG, 128);
            b.option(ChannelOption.TCP_NODELAY, true);
            b.remoteAddress(CommonSdk.SOCKET_HOST, CommonSdk.SOCKET_PORT);
            b.channel(NioSocketChannel.class);
            b.handler(new NettyClientInitializer(listener));
            b.connect();
        }
    }


    public boolean getConnectStatus() {
        return isConnect;
    }

    /**
     * Lets callers pause or resume heartbeat sending without closing the channel.
     */
    public void setConnectStatus(boolean status) {
        this.isConnect = status;
    }

    /**
     * Rejects null with IllegalArgumentException, since start and the heartbeat thread dereference
     * this listener.
     */
    public void setListener(NettyListener listener) {
        if (listener == null) throw new IllegalArgumentException("listener == null ");
        this.listener = listener;

    }

}
