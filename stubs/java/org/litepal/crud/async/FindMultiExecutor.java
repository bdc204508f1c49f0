// Stands in for LitePal (org.litepal.guolindev:core): runs a find off the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs its query on a worker thread once a listener is set, then hands the rows to the listener
 * on the main thread.
 */
public class FindMultiExecutor<T> {
    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<T> rows;
                try {
                    rows = query.call();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish(rows);
                        }
                    });
                }
            }
        }, "LitePal-find").start();
    }
}
