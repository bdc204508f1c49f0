package app.group.local;

public class FilterResultRunnable implements Runnable{
    public final MediaFilterTask task;

    public FilterResultRunnable(MediaFilterTask mediaFilterTask) {
        this.task = mediaFilterTask;
    }

    @Override
    public void run() {
        // Posted to the main handler, so the adapter is updated on the UI thread.
        task.fragment.mediaAdapter.setNewData(task.fragment.filteredMediaList);
    }
}
