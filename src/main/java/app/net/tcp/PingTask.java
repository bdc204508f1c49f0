/*
 * Timer task that runs PingAction over every registered channel on each tick.
 */
package app.net.tcp;

import java.util.TimerTask;

public class PingTask extends TimerTask {
	public static final int FLAG_NONE = 0;

	public final SelteMexTcpClient registry;
	public PingTask(SelteMexTcpClient registry) {
		this.registry = registry;
	}

	@Override
	public void run() {
		// Catching here keeps an exception from ending the Timer's thread, which would stop all
		// later pings.
		try {
				this.registry.channels.forEach(PingAction.INSTANCE);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
}
