package app.seltemex.listeners;

/**
 * 刷新媒体文件列表
 */
public class MediaListRefreshTask implements Runnable{

    public final MediaFilterTask task;

    public MediaListRefreshTask(MediaFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the main thread and hands the adapter the fragment's shared filtered list.
        task.fragment.mAdapter.setNewData(task.fragment.filteredFiles);
    }
}
