/*
 * Background loop that keeps asking the view to refresh while the store holds markers, and sleeps
 * 100ms while the store is empty. The view is held weakly, so this thread does not keep it alive.
 * Once the view is collected, the loop runs on but refreshes nothing.
 */
package app.ruler.touch.store;

import app.ruler.view.RulerView;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class MeasureThread extends Thread {
    public volatile WeakReference<RulerView> viewRef;
    public          boolean                  running;
    public          ItemStore                itemStore;
    public          ReentrantLock            lock = new ReentrantLock();

    public MeasureThread(ItemStore itemStore, RulerView viewRef) {
        this.itemStore = itemStore;
        this.viewRef = new WeakReference<>(viewRef);
        running = true;
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            boolean skip =
                    itemStore.touchItems == null || itemStore.touchItems
                            .size() == 0;
            if (skip) {
                // An interrupt during the nap is printed, and the loop continues.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                lock.lock();
                try {
                    // Reading the volatile field once keeps the null check and the get on the same
                    // reference.
                    WeakReference<RulerView> ref = viewRef;
                    RulerView view = ref != null ? ref.get() : null;
                    if (view != null) {
                        view.refresh();
                    }
                } finally {
                    lock.unlock();
                }
            }
        }

    }
}
