/*
 * Receives a ping result for one channel. A false result closes that channel, and a true result is
 * only logged.
 */
package app.net.tcp;

import app.log.Logger2;
import app.util.task.ResultCallback;

import io.netty.channel.Channel;

public final class PingCallback implements ResultCallback {

    public final String address;
    public final Channel channel;

    public PingCallback(String address,Channel channel) {
        this.address=address;
        this.channel=channel;
    }

    @Override
    public final void onResult(Object obj) {
        Logger2.d("SelteMexTcpClient", this.address + " ping =" + (Boolean) obj);
        // Unboxing expects a non-null Boolean. Any other result type throws here.
        if(!((Boolean) obj)){
            channel.close();
        }
    }
}
