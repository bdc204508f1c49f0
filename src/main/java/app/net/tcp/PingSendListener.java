/*
 * Write-completion listener that logs, with the channel's remote address, whether a reply write
 * succeeded or failed.
 */
package app.net.tcp;

import app.log.Logger2;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class PingSendListener implements ChannelFutureListener {


	public PingSendListener(SelteMexTcpClient wallTcpClient){


	}

	@Override
	public void operationComplete(ChannelFuture future) throws Exception {

		ChannelFuture channelFuture = future;

		Channel channel = channelFuture.channel();
		// isSuccess is false both for writes that failed and for writes that were cancelled.
		Logger2.info("SelteMexTcpClient",  channel.remoteAddress()+"反馈发送"+(channelFuture.isSuccess()?"成功":"失败"));

	}
}
