/*
 * Configures each new Netty channel to exchange varint32-length-prefixed protobuf Msg messages.
 * Decoded messages are handed to a read handler bound to the same client.
 */
package com.belroria.imlibrary.netty;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

public class SelteMexTcpChannelInitializerHandler extends ChannelInitializer<Channel> {

    private SelteMexTcpClient imsClient = null;

    public SelteMexTcpChannelInitializerHandler(SelteMexTcpClient nettyClient) {
        this.imsClient = nettyClient;
    }

    @Override
    public void initChannel(Channel channel) throws Exception {

        // Inbound handlers run in the order added: the frame decoder splits out one
        // length-delimited frame before ProtobufDecoder parses it. Outbound handlers run in
        // reverse: ProtobufEncoder serializes first, then the prepender adds the length.
        ChannelPipeline pipeline = channel.pipeline();

        //黏包
        channel.pipeline().addLast(new ProtobufVarint32FrameDecoder());
        channel.pipeline().addLast("decoder", new ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));
        channel.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
        channel.pipeline().addLast("encoder", new ProtobufEncoder());

        //设置好各种自定义的handler和解码器
        pipeline.addLast(SelteMexTcpReadHandler.class.getSimpleName(), new SelteMexTcpReadHandler(imsClient));
    }
}
