/*
 * Builds each new device channel's pipeline. Inbound bytes are split by their varint32 length
 * prefix, then decoded into Msg. Outbound Msg objects are encoded, then length-prefixed.
 * ClientHandler sits last and receives the decoded messages. Order matters: inbound handlers run
 * first to last and outbound handlers last to first, so the frame decoder must precede
 * ProtobufDecoder, and the prepender must be added before ProtobufEncoder.
 */
package app.net.tcp;

import com.belroria.imlibrary.protobuf.MessageProtobuf;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

/**
 * 定义一个PipelineInitializer用于SocketChannel的初始化
 *
 */
public class PipelineInitializer extends ChannelInitializer {
	public final SelteMexTcpClient registry;

	public PipelineInitializer(SelteMexTcpClient registry, SelteMexTcpClient client) {
		this.registry = client;
	}

	@Override
	public void initChannel(Channel channel ) throws Exception {
		SocketChannel socketChannel = (SocketChannel) channel;

		socketChannel.pipeline().addLast(new ProtobufVarint32FrameDecoder());
		socketChannel.pipeline().addLast(new ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));
		socketChannel.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
		socketChannel.pipeline().addLast(new ProtobufEncoder());
		// Each channel gets a new ClientHandler, and all of them share the same client registry.
		socketChannel.pipeline().addLast(new ClientHandler(registry));
	}

}
