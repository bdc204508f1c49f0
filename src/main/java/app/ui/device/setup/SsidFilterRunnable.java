package app.ui.device.setup;

/**
 * Puts the task's matches into the activity's devices and pushes them into its adapter. No
 * filtering happens here.
 */
public class SsidFilterRunnable implements Runnable {
    public final DeviceNameFilterTask task;

    public SsidFilterRunnable(DeviceNameFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.devices.clear();
        this.task.activity.devices.addAll(this.task.matches);
        this.task.activity.adapter.replaceData(this.task.activity.devices);
    }
}
