package com.belroria.imlibrary.netty;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client for devices that speak varint32-framed MessageProtobuf.Msg over TCP, built on
 * SelteMexTcpChannelInitializerHandler. Open channels are kept by remote address; every received
 * Msg goes to the listener.
 */
public class SelteMexTcpClient {

    /** Receives connection changes and messages; all calls come on a netty thread. */
    public interface Listener {
        void onConnected(Channel channel);

        void onDisconnected(Channel channel);

        void onMessage(Channel channel, MessageProtobuf.Msg msg);
    }

    public final Map<String, Channel> channels = new ConcurrentHashMap<>();
    public final EventLoopGroup workerGroup = new NioEventLoopGroup(2);
    public final Bootstrap bootstrap;
    public Listener listener;

    public SelteMexTcpClient() {
        bootstrap = new Bootstrap().group(workerGroup)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 3000)
                .channel(NioSocketChannel.class)
                .handler(new SelteMexTcpChannelInitializerHandler(this));
    }

    /** Connects and waits for the outcome; true when the channel is open. */
    public boolean connect(String host, int port) {
        try {
            ChannelFuture future = bootstrap.connect(host, port).sync();
            return future.isSuccess();
        } catch (Exception e) {
            System.err.println("connect " + host + ":" + port + " failed: " + e.getMessage());
            return false;
        }
    }

    /** Sends one Msg on the open channel whose remote address (as text) is that key. */
    public boolean send(String address, MessageProtobuf.Msg msg) {
        Channel channel = channels.get(address);
        if (channel == null || !channel.isActive()) {
            return false;
        }
        channel.writeAndFlush(msg);
        return true;
    }

    public void connected(Channel channel) {
        channels.put(String.valueOf(channel.remoteAddress()), channel);
        if (listener != null) {
            listener.onConnected(channel);
        }
    }

    /** Called for inactive and failed channels; a channel already removed is reported once only. */
    public void disconnect(Channel channel) {
        if (channel == null) {
            return;
        }
        if (channels.remove(String.valueOf(channel.remoteAddress()), channel) && listener != null) {
            listener.onDisconnected(channel);
        }
    }

    public void readData(Channel channel, MessageProtobuf.Msg msg) {
        if (listener != null) {
            listener.onMessage(channel, msg);
        }
    }

    public void close() {
        for (Channel channel : channels.values()) {
            channel.close();
        }
        workerGroup.shutdownGracefully();
    }
}
