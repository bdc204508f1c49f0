package com.belroria.imlibrary.netty;

import app.im.api.ImClient;
import app.im.connect.ConnectionCallback;
import app.im.connect.ConnectionConfig;
import app.net.IdleHandler;
import app.net.MsgDispatcher;
import app.net.ResendManager;
import app.net.ThreadPoolHolder;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * IM long connection over TCP: varint32-framed MessageProtobuf.Msg. On connect it sends the
 * handshake; when nothing was written for one heartbeat interval it sends the heartbeat, and when
 * nothing was read for three intervals it reconnects. Messages sent with isNeedStatus are resent by
 * the ResendManager until the server's sent-report arrives. Connecting runs on the
 * ThreadPoolHolder's single thread.
 * <p>
 * Settings and the handshake/heartbeat messages come from the ConnectionConfig, which is also the
 * MsgDispatcher's listener: every received message (and every resend failure report) is passed to
 * its sendMsg. Connection changes go to the ConnectionCallback (may be null).
 */
public class NettyTcpClient implements ImClient {
    public final String host;
    public final int port;
    public final ConnectionConfig connectionConfig;
    public final ConnectionCallback callback;
    public final MsgDispatcher msgDispatcher = new MsgDispatcher();
    public final ResendManager resendManager;
    public final ThreadPoolHolder threadPool = new ThreadPoolHolder();

    public volatile Channel channel;
    public volatile EventLoopGroup workerGroup;
    public volatile boolean closed = true;

    public NettyTcpClient(String host, int port, ConnectionConfig config, ConnectionCallback callback) {
        this.host = host;
        this.port = port;
        this.connectionConfig = config;
        this.callback = callback;
        this.resendManager = new ResendManager(this);
        msgDispatcher.setOnEventListener(config);
    }

    /** Starts connecting (again) in the background. */
    public void connect() {
        closed = false;
        resetConnect();
    }

    /** Closes the connection for good: no more reconnects or resends. */
    public void close() {
        closed = true;
        threadPool.shutdown();
        closeChannel();
        for (String msgId : resendManager.timers.keySet()) {
            resendManager.removeTimer(msgId);
        }
    }

    @Override
    public void resetConnect() {
        if (closed) {
            return;
        }
        // restart() stops a connect loop still running, so only one loop is ever active.
        synchronized (threadPool) {
            threadPool.restart();
            threadPool.executor.execute(this::connectLoop);
        }
    }

    private void connectLoop() {
        closeChannel();
        int failures = 0;
        while (!closed && !Thread.currentThread().isInterrupted()) {
            if (connectOnce()) {
                if (closed) {
                    // close() ran while connecting: release what this attempt opened.
                    closeChannel();
                    return;
                }
                if (callback != null) {
                    callback.onConnected();
                }
                MessageProtobuf.Msg handshake = getHandshakeMsg();
                if (handshake != null) {
                    sendMsg(handshake, false);
                }
                return;
            }
            if (callback != null) {
                callback.onConnectFailed();
            }
            failures++;
            if (!connectionConfig.isReconnecting() || failures > connectionConfig.getReconnectCount()) {
                return;
            }
            try {
                Thread.sleep(Math.max(0, connectionConfig.getReconnectInterval()));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean connectOnce() {
        EventLoopGroup group = new NioEventLoopGroup(1);
        final int heartbeat = connectionConfig.getHeartbeatInterval();
        Bootstrap bootstrap = new Bootstrap().group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectionConfig.getConnectTimeout())
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ChannelPipeline pipeline = ch.pipeline();
                        if (heartbeat > 0) {
                            pipeline.addLast(new IdleStateHandler(heartbeat * 3L, heartbeat, 0, TimeUnit.MILLISECONDS));
                            pipeline.addLast(new IdleHandler(NettyTcpClient.this));
                        }
                        pipeline.addLast(new ProtobufVarint32FrameDecoder());
                        pipeline.addLast(new ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));
                        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
                        pipeline.addLast(new ProtobufEncoder());
                        pipeline.addLast(new ReadHandler());
                    }
                });
        try {
            Channel ch = bootstrap.connect(host, port).sync().channel();
            workerGroup = group;
            channel = ch;
            return true;
        } catch (Exception e) {
            System.err.println("IM connect " + host + ":" + port + " failed: " + e);
            group.shutdownGracefully();
            return false;
        }
    }

    private void closeChannel() {
        // Cleared first, so the inactive event of this channel is recognised as stale.
        Channel ch = channel;
        EventLoopGroup group = workerGroup;
        channel = null;
        workerGroup = null;
        if (ch != null) {
            ch.close();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
    }

    @Override
    public void sendMsg(MessageProtobuf.Msg msg, boolean isNeedStatus) {
        if (msg == null) {
            return;
        }
        if (isNeedStatus) {
            resendManager.add(msg);
        }
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            // Not connected: a message needing a status stays with its resend timer.
            return;
        }
        ch.writeAndFlush(msg);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public MsgDispatcher getMsgDispatcher() {
        return msgDispatcher;
    }

    @Override
    public MessageProtobuf.Msg getHandshakeMsg() {
        return connectionConfig.getHandshakeMsg();
    }

    @Override
    public MessageProtobuf.Msg getHeartbeatMsg() {
        return connectionConfig.getHeartbeatMsg();
    }

    @Override
    public int getClientReceivedReportMsgType() {
        return connectionConfig.getClientReceivedReportMsgType();
    }

    @Override
    public int getServerSentReportMsgType() {
        return connectionConfig.getServerSentReportMsgType();
    }

    @Override
    public int getResendInterval() {
        return connectionConfig.getResendInterval();
    }

    @Override
    public int getResendCount() {
        return connectionConfig.getResendCount();
    }

    @Override
    public ResendManager getMsgTimeoutTimerManager() {
        return resendManager;
    }

    /** Last handler: heartbeats on idle, server reports, receipts and dispatch of received messages. */
    public class ReadHandler extends SimpleChannelInboundHandler<MessageProtobuf.Msg> {
        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                switch (((IdleStateEvent) evt).state()) {
                    case READER_IDLE:
                        // Nothing heard for three heartbeats: the connection is considered dead.
                        resetConnect();
                        break;
                    case WRITER_IDLE:
                        MessageProtobuf.Msg heartbeat = getHeartbeatMsg();
                        if (heartbeat != null) {
                            sendMsg(heartbeat, false);
                        }
                        break;
                    default:
                        break;
                }
            }
            super.userEventTriggered(ctx, evt);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProtobuf.Msg msg) {
            MessageProtobuf.Head head = msg.getHead();
            if (head.getMsgType() == getServerSentReportMsgType()) {
                // The server got one of our messages: stop resending it.
                resendManager.removeTimer(head.getMsgId());
                return;
            }
            if (head.getStatusReport() == 1) {
                MessageProtobuf.Head.Builder report = MessageProtobuf.Head.newBuilder()
                        .setMsgId(head.getMsgId())
                        .setMsgType(getClientReceivedReportMsgType())
                        .setTimeStamp(System.currentTimeMillis())
                        .setStatusReport(0);
                sendMsg(MessageProtobuf.Msg.newBuilder().setHead(report).build(), false);
            }
            ConnectionConfig listener = msgDispatcher.listener;
            if (listener != null) {
                listener.sendMsg(msg);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            // Only the current channel counts; one closed by closeChannel is already replaced.
            if (ctx.channel() == channel) {
                channel = null;
                if (callback != null) {
                    callback.onDisconnected();
                }
                resetConnect();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.err.println("IM channel error: " + cause);
            ctx.close();
        }
    }
}
