package app.seltemex.listeners;

import com.belroria.ifan.base.db.PlayFileInfoDb;

import java.util.ArrayList;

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
        // Runs on the main thread: the fragment's shared filtered list is cleared and refilled in
        // place with the task's matches, so the adapter keeps the same instance.
        if (task.fragment.filteredFiles == null) {
            task.fragment.filteredFiles = new ArrayList<PlayFileInfoDb>();
        }
        task.fragment.filteredFiles.clear();
        task.fragment.filteredFiles.addAll(task.matches);
        task.fragment.adapter.setNewData(task.fragment.filteredFiles);
    }
}
