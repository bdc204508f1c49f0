// Part of the device stand-ins (stub.im.ImServer, stub.lan.LanDevice): the pipeline of their TCP servers.
package stub.common;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.util.function.Supplier;

/**
 * MessageProtobuf.Msg frames, each behind a varint32 length (as the app's netty clients write them) both ways,
 * then a new handler of the stand-in's for each connection.
 */
public class MsgChannelInitializer extends ChannelInitializer<SocketChannel> {
    private final Supplier<? extends ChannelHandler> handler;

    public MsgChannelInitializer(Supplier<? extends ChannelHandler> handler) {
        this.handler = handler;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder());
        ch.pipeline().addLast(new ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));
        ch.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
        ch.pipeline().addLast(new ProtobufEncoder());
        ch.pipeline().addLast(handler.get());
    }
}
