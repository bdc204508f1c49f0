package app.standalone;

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
        // Reads filteredMedia when it runs, not when it was posted.
        task.fragment.adapter.setNewData(task.fragment.filteredMedia);
    }
}
