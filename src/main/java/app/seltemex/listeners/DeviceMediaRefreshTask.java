package app.seltemex.listeners;

/**
 * 刷新媒体文件列表
 */
public class DeviceMediaRefreshTask implements Runnable{

    public final DeviceMediaFilterTask task;

    public DeviceMediaRefreshTask(DeviceMediaFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the main thread and hands the adapter the fragment's shared filtered list.
        task.fragment.adapter.setNewData(task.fragment.filteredFiles);
    }
}
