/*
 * Stateless BiConsumer for a channel map's forEach that closes each value's channel and ignores
 * the key.
 */
package app.net.tcp;

import io.netty.channel.Channel;

import java.util.function.BiConsumer;

public final class CloseAction implements BiConsumer {
	public static final CloseAction INSTANCE = new CloseAction();

	@Override
	public final void accept(Object t,Object u) {
		((Channel) u).close();
	}
}
