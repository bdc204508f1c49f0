// Stands in for LitePal (org.litepal.guolindev:core): callback of an asynchronous find.
package org.litepal.crud.callback;

import java.util.List;

/**
 * Receives the rows of an asynchronous find on the main thread.
 */
public interface FindMultiCallback<T> {

    void onFinish(List<T> list);
}
