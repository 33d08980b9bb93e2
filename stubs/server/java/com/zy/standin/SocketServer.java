package com.zy.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.LineEncoder;
import io.netty.handler.codec.string.LineSeparator;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the socket server of the app's NettyClient: Netty on 127.0.0.1, one JSON packet per
 * line ({"appKey", "service", "data"}). It keeps every packet received (the heartbeats) and push()
 * sends a packet to every connected client, as the cloud does for stateChange / deviceJoin.
 * start() binds the system property iot.socketPort (with iot.socketHost 127.0.0.1) or a free port and
 * sets both properties and the app's CommonSdk.SOCKET_HOST / SOCKET_PORT, which the app read from them
 * when it started; start(port) binds that port (to come back on the same port).
 */
public class SocketServer {
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private EventLoopGroup group;
    private Channel serverChannel;
    private int port;

    public SocketServer start() throws InterruptedException {
        boolean preset = "127.0.0.1".equals(System.getProperty("iot.socketHost"));
        start(preset ? Backend.freeOrZero(Integer.getInteger("iot.socketPort", 0)) : 0);
        System.setProperty("iot.socketHost", "127.0.0.1");
        System.setProperty("iot.socketPort", String.valueOf(port));
        CommonSdk.SOCKET_HOST = "127.0.0.1";
        CommonSdk.SOCKET_PORT = port;
        return this;
    }

    public SocketServer start(int wantedPort) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LineBasedFrameDecoder(1024 * 1024),
                                new StringDecoder(StandardCharsets.UTF_8),
                                new LineEncoder(LineSeparator.UNIX, StandardCharsets.UTF_8),
                                new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    public void channelActive(ChannelHandlerContext ctx) {
                                        clients.add(ctx.channel());
                                    }

                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                                        received.add(JSON.parseObject(line));
                                    }
                                });
                    }
                })
                .bind(new InetSocketAddress("127.0.0.1", wantedPort)).sync().channel();
        port = ((InetSocketAddress) serverChannel.localAddress()).getPort();
        return this;
    }

    public int port() {
        return port;
    }

    /** Packets received so far, oldest first. */
    public List<JSONObject> received() {
        return received;
    }

    public int connectedClients() {
        return clients.size();
    }

    public void push(String service, Object data) {
        JSONObject packet = new JSONObject();
        packet.put("service", service);
        packet.put("data", data);
        clients.writeAndFlush(packet.toJSONString());
    }

    public void stop() {
        clients.close().syncUninterruptibly();
        serverChannel.close().syncUninterruptibly();
        group.shutdownGracefully().syncUninterruptibly();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Socket server stand-in: 127.0.0.1:" + new SocketServer().start().port());
        Thread.currentThread().join();
    }
}
