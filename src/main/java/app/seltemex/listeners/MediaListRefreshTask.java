package app.seltemex.listeners;

import com.belroria.ifan.base.db.PlayFileInfoDb;

import java.util.ArrayList;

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
        // Runs on the main thread: the same list instance is cleared and refilled with the task's
        // matches, so the adapter keeps the one list it was given.
        if (task.fragment.filteredFiles == null) {
            task.fragment.filteredFiles = new ArrayList<PlayFileInfoDb>();
        }
        task.fragment.filteredFiles.clear();
        task.fragment.filteredFiles.addAll(task.matches);
        task.fragment.mAdapter.setNewData(task.fragment.filteredFiles);
    }
}
