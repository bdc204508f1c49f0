/*
 * Runnable that sends a 300/307 message with arguments 0 and 1 for the held device's id.
 * GroupDeleteCallback posts it 800 ms after a group is deleted.
 */
package app.device.cluster.listener;

import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.util.CommonUtils;

public class DeviceDelayedNotifier implements Runnable {
    public final MainDeviceInfobean device;

    public DeviceDelayedNotifier(GroupListRenderer renderer, MainDeviceInfobean device) {
        this.device = device;
    }

    @Override
    public void run() {
        CommonUtils.sendMessage(300, 307, device.getDeviceId(), 0, 1);
    }
}
