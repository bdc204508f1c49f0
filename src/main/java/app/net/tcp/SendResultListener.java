/*
 * Passes a channel future's outcome to a Marker: when the future completes, its success flag goes
 * to onMsgSend.
 */
package app.net.tcp;

import app.netty.callback.Marker;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class SendResultListener implements ChannelFutureListener {

    public final Marker callback;

    public SendResultListener(NettyTcpClient2 tcpClient, Marker callback) {
        this.callback = callback;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        ChannelFuture channelFuture = (ChannelFuture) future;
        // isSuccess() is false for failed and cancelled futures alike.
        callback.onMsgSend(channelFuture.isSuccess());
    }
}
