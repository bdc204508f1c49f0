/*
 * Stateless BiConsumer for forEach over the channel map. It pings each channel's remote host on a
 * cached thread pool, and the PingCallback it builds closes the channel if the ping reports false.
 */
package app.net.tcp;

import app.log.Logger2;
import app.util.task.PingRunnable;

import com.blankj.utilcode.util.ThreadUtils;

import io.netty.channel.Channel;

import java.util.function.BiConsumer;

public final class PingAction implements BiConsumer {
	public static final PingAction INSTANCE = new PingAction();

	@Override
	public final void accept(Object t,Object u) {
		Channel channel = (Channel) u;

        String logTag = "SelteMexTcpClient";
        String address =channel.remoteAddress().toString();
        Logger2.info(logTag, address + "开始ping");
        String ipAddress;
        int lastIndex = address.lastIndexOf(":");
        ipAddress = address.substring(1, lastIndex);
        // 在线程池中异步ping该地址，结果交给PingCallback处理
        PingCallback callback = new PingCallback(address, channel);
        PingRunnable pingRunnable = new PingRunnable(callback, ipAddress);
        ThreadUtils.getCachedPool().execute(pingRunnable);
	}
}
