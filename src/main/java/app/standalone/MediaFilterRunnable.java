package app.standalone;

import java.util.ArrayList;

/**
 * Applies the filtered list to the adapter on the main thread.
 */
public class MediaFilterRunnable implements Runnable {

    public final MediaFilterTask task;

    public MediaFilterRunnable(MediaFilterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Refills filteredMedia with the task's matches when it runs, not when it was posted.
        if (task.fragment.filteredMedia == null)
            task.fragment.filteredMedia = new ArrayList<>();
        task.fragment.filteredMedia.clear();
        task.fragment.filteredMedia.addAll(task.matches);
        task.fragment.adapter.setNewData(task.fragment.filteredMedia);
    }
}
