/*
 * Owns a single-thread executor that can be torn down and rebuilt. restart shuts down any existing
 * pool and then creates a fresh one. Every method locks on the instance, so shutdown and restart
 * never interleave.
 */
package app.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
    public ExecutorService executor;

    public synchronized void shutdown() {
        if (executor != null) {
            try {
                // shutdownNow interrupts running tasks and drops queued ones. The finally nulls
                // the field even if this throws.
                executor.shutdownNow();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                executor = null;
            }
        }
    }

    public synchronized void flush() {
    }

    public void restart() {
        synchronized (this) {
            shutdown();
            executor = Executors.newFixedThreadPool(1);
        }
    }
}
