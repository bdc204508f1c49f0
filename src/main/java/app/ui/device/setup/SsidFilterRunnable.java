package app.ui.device.setup;

/**
 * Pushes the activity's current devices into its adapter. No filtering happens here.
 */
public class SsidFilterRunnable implements Runnable {
    public final DeviceNameFilterTask task;

    public SsidFilterRunnable(DeviceNameFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.adapter.replaceData(this.task.activity.devices);
    }
}
