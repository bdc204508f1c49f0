/*
 * Keeps one protobuf-over-TCP connection alive, with an optional heartbeat and automatic
 * reconnection. connect() holds this object's lock and blocks its caller for the whole life of a
 * connection. It builds a fresh event loop group and pipeline, waits for the connect, and then
 * waits for the channel to close. Its finally block resets the flags, reports status to the
 * listener, frees the group and calls reconnect(). reconnect() sleeps, then either sets
 * reconnectPending so connect()'s loop runs again or, from an unlocked caller, calls connect()
 * itself. The volatile connected and connecting flags are written from Netty event loop threads
 * and read by the connecting thread.
 */
package app.net.tcp;

import android.util.Log;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import app.netty.callback.ConnectionListener;
import app.netty.client.NettyClientHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * Netty 使用 protobuf 来自定义数据包格式
 */
public class NettyTcpClient2 {

    private static final String TAG                    = "FspNettyTcpClient";
    //服务器的地址与端口，地址可以是IP也可以是域名
    public               String host                   = "";
    public               int    port;
    public               boolean autoReconnect = true;
    /**
     * Pause before each reconnect attempt, in milliseconds; the sleep runs on the connecting
     * thread while it still holds the lock.
     */
    public               long   reconnectDelayMillis = 5000;


    public Channel         channel;
    public EventLoopGroup  workerGroup;

    //连接成功或失败的监听
    public ConnectionListener listener;
    public volatile boolean connected = false;
    /**
     * Value that retriesLeft is reset to after every successful connect; the default means retries
     * practically never run out.
     */
    public int initialRetries = Integer.MAX_VALUE;
    //重新连接的次数，断线后重新连接的计数方式
    public int retriesLeft = Integer.MAX_VALUE;
    /**
     * Writer-idle time for the IdleStateHandler, used only when heartbeatEnabled is set before
     * connect() builds the pipeline.
     */
    public long pingIntervalSeconds = 5;
    public boolean heartbeatEnabled = false;
    public long timeoutMillis;
    public volatile boolean connecting = false;
    public Object extra;
    /**
     * Set by reconnect() when it runs under this object's lock; connect()'s do-while loop checks
     * it to try again without recursion.
     */
    private boolean reconnectPending = false;

    public NettyTcpClient2(String host, int port, long timeoutMillis, ConnectThread connectThread) {
        this.host = host;
        this.port = port;
        this.timeoutMillis = timeoutMillis;
    }

    public final void connect() {
        synchronized (this) {
            do {
            reconnectPending = false;
            // If already connected, the body is skipped and, with reconnectPending just cleared,
            // the loop exits at once.
            if (!connected) {
                connecting = true;
                ChannelFuture future = null;
                // A new group is needed for each attempt because the finally block shuts the
                // previous one down.
                workerGroup = new NioEventLoopGroup();
                Bootstrap bootstrap = new Bootstrap().group(workerGroup).option(ChannelOption.TCP_NODELAY, true) // 无延时，小数据包请求，请求无延迟
                        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)  //连接超时 5s
                        .channel(NioSocketChannel.class)
                        .handler(new ChannelInitializer() {
                            @Override
                            public void initChannel(Channel channel) throws Exception {
                                SocketChannel socketChannel = (SocketChannel) channel;
                                if (heartbeatEnabled){
                                    socketChannel.pipeline().addLast("ping", new IdleStateHandler(0, pingIntervalSeconds,0, TimeUnit.SECONDS));

                                }
                                // The link counts as connected before the handler hears of it: the login it sends
                                // on channelActive would be dropped if the connect listener below ran later.
                                socketChannel.pipeline().addLast(new io.netty.channel.ChannelInboundHandlerAdapter() {
                                    @Override
                                    public void channelActive(io.netty.channel.ChannelHandlerContext ctx) throws Exception {
                                        connected = true;
                                        NettyTcpClient2.this.channel = ctx.channel();
                                        super.channelActive(ctx);
                                    }
                                });
                                // Inbound bytes are split on their varint32 length prefix and
                                // parsed as Msg; outbound messages are encoded and given the same
                                // prefix.
                                socketChannel.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                                socketChannel.pipeline().addLast(new ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));
                                socketChannel.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                                socketChannel.pipeline().addLast(new ProtobufEncoder());
                                socketChannel.pipeline().addLast(new NettyClientHandler(listener, timeoutMillis, heartbeatEnabled, extra));


                            }
                        });
                try {
                    // sync() waits for the connect attempt; on failure Netty rethrows its cause,
                    // which lands in the catch and then the finally.
                    future = bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            ChannelFuture channelFuture = (ChannelFuture) future;
                            if (channelFuture.isSuccess()) {
                                Log.e(TAG, "连接成功");
                                // A success restores the full budget, so only reconnects since the
                                // last successful connect use it up.
                                retriesLeft = initialRetries;
                                connected = true;
                                channel = channelFuture.channel();
                            } else {
                                Log.e(TAG, "连接失败");
                                connected = false;
                            }
                            connecting = false;   //连接动作完成，标识为false
                        }
                    }).sync();
                    // Blocks here for the connection's whole life and returns once the channel
                    // closes from either side.
                    future.channel().closeFuture().sync();
                    Log.e(TAG, " 断开连接");

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    connected = false;
                    connecting = false;
                    // Reached after every attempt, whether it failed or closed later, so the
                    // listener hears status 0 each time.
                    listener.onStatus(0, timeoutMillis);
                    if(future != null && future.channel() != null && future.channel().isOpen()){
                        future.channel().close();
                    }
                    //所有资料释放完后，清空资料，再丢给GC回收
                    workerGroup.shutdownGracefully();
                    // A reconnect on this thread repeats the loop below instead of nesting a call.
                    reconnect();
                }

            }
            } while (reconnectPending);
        }
    }


    /**
     * 自动重连开启、仍有剩余次数且未连接时，等待一段时间后重新连接
     */
    public void reconnect() {

        Log.e(TAG,"reconnect");

        // Example: with retriesLeft 1, a failure decrements it to 0 and one more attempt runs; if
        // that fails too, this check is false and connect() returns.
        if (autoReconnect && retriesLeft > 0 && !connected) {
            //休眠一段时间再重连接
            try {
                Thread.sleep(reconnectDelayMillis);
            } catch (InterruptedException e) {
                // An interrupt ends reconnection: the flag is restored and no new attempt is
                // queued, so connect()'s loop finishes.
                Thread.currentThread().interrupt();
                return;
            }

            // Checked again because the state may change during the sleep, for example
            // autoReconnect being turned off or a link coming up.
            if (autoReconnect && retriesLeft > 0 && !connected) {
                retriesLeft--;
                Log.e(TAG, "重新连接");
                // True when reached from connect()'s finally block; calling connect() there would
                // nest another blocking loop on the same stack.
                if (Thread.holdsLock(this)) {
                    reconnectPending = true;
                } else {
                    connect();
                }
            }

        }


    }


}
