/*
 * Hands the activity's current device list to its adapter; it is posted by LastSeenConsumer after
 * stale devices have been removed.
 */
package lan.device.popup;

public class RefreshDevicesRunnable implements Runnable {
    public final LastSeenConsumer owner;
    public RefreshDevicesRunnable(LastSeenConsumer owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        owner.activity.deviceAdapter.replaceData(owner.activity.devices);

    }
}
