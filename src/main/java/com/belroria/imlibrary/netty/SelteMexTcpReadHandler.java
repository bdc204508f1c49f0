/*
 * Sits at the end of the protobuf pipeline and reports channel events to the client. Activation is
 * reported through connected. An inactive channel or a caught exception closes the channel and
 * then calls disconnect. Each decoded Msg that has a head is passed to readData.
 */
package com.belroria.imlibrary.netty;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class SelteMexTcpReadHandler extends ChannelInboundHandlerAdapter {

    private SelteMexTcpClient imsClient = null;

    public SelteMexTcpReadHandler(SelteMexTcpClient nettyClient) {
        this.imsClient = nettyClient;
    }

    /**
     * 连接成功
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);

        System.err.println("TCPReadHandler channelActive()");

        // The client receives the channel itself, so it can send on it later.
        imsClient.connected(ctx.channel());
    }

    /**
     * 断开连接
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);

        System.err.println("TCPReadHandler channelInactive()");

        if (ctx.channel() != null) {
            ctx.channel().close();
            ctx.close();
        }

        // The closed channel is still passed to the client, so it can tell which connection ended.
        imsClient.disconnect(ctx.channel());
    }

    /**
     * 读取数据
     *
     * @param ctx channel上下文
     * @param msg 数据
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Any other object is dropped here and is neither passed on nor released.
        if(!(msg instanceof MessageProtobuf.Msg)){
            return;
        }

        MessageProtobuf.Msg message = (MessageProtobuf.Msg) msg;

        // Messages without a head are ignored, so readData only sees headed messages.
        if(message==null || message.getHead()==null){
            return;
        }

        System.out.println("收到消息，message="+message);

        imsClient.readData(ctx.channel(), message);


    }

    /**
     * 异常错误
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Because this handler is last, forwarding the exception makes Netty's pipeline tail log
        // it as unhandled.
        super.exceptionCaught(ctx, cause);

        System.err.println("TCPReadHandler exceptionCaught()");

        // Closes the channel before notifying the client, so the failed connection does not stay
        // open.
        if (ctx.channel() != null) {
            ctx.channel().close();
            ctx.close();
        }

        imsClient.disconnect(ctx.channel());
    }

}
