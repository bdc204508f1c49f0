/*
 * Runnable posted after an unbind; it sends one message with codes 300 and 307 for the removed
 * device id through CommonUtils.sendMessage.
 */
package app.device.single;

import app.util.CommonUtils;

public class MediaDeleteTask implements Runnable {
    public final long deviceId;
    public MediaDeleteTask(SingleFragmentHolder singleFragmentHolder, long deviceId) {
        this.deviceId=deviceId;
    }

    @Override
    public void run() {
        CommonUtils.sendMessage(300, 307, deviceId, 0L, 1);
    }
}
