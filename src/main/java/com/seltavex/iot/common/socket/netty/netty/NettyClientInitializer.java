/*
 * Builds each new channel's pipeline. Inbound bytes are cut at line ends, decoded as UTF-8 and
 * handed to a NettyClientHandler that carries the listener, while outbound strings are encoded
 * with a Unix line end appended.
 */
package com.seltavex.iot.common.socket.netty.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.LineEncoder;
import io.netty.handler.codec.string.LineSeparator;
import io.netty.handler.codec.string.StringDecoder;

import java.nio.charset.Charset;

/**
 * Packets are UTF-8 JSON strings, one per line: lines in, strings out with a line end added.
 */
public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final NettyListener listener;

    public NettyClientInitializer(NettyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        // A line longer than 1024 * 1024 = 1,048,576 bytes without a line end makes the decoder
        // raise TooLongFrameException instead of buffering it without limit.
        pipeline.addLast(new LineBasedFrameDecoder(1024 * 1024));
        pipeline.addLast(new StringDecoder(UTF_8));
        pipeline.addLast(new LineEncoder(LineSeparator.UNIX, UTF_8));
        // The handler is added last, so it receives already decoded strings, and its writes pass
        // back through LineEncoder on their way out.
        pipeline.addLast(new NettyClientHandler(listener));
    }
}
