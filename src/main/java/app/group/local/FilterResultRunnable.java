package app.group.local;

import java.util.ArrayList;

public class FilterResultRunnable implements Runnable{
    public final MediaFilterTask task;

    public FilterResultRunnable(MediaFilterTask mediaFilterTask) {
        this.task = mediaFilterTask;
    }

    @Override
    public void run() {
        // Posted to the main handler, so the adapter is updated on the UI thread. The same list is
        // reused and refilled with the task's matches on every search.
        if (task.fragment.filteredMediaList == null) {
            task.fragment.filteredMediaList = new ArrayList<>();
        }
        task.fragment.filteredMediaList.clear();
        task.fragment.filteredMediaList.addAll(task.matches);
        task.fragment.mediaAdapter.setNewData(task.fragment.filteredMediaList);
    }
}
