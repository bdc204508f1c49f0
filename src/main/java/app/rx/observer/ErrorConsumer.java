/*
 * Rx error consumer that casts each item to Throwable and passes it to Logger2.d under the tag
 * given at construction, after a fixed prefix.
 */
package app.rx.observer;

import app.log.Logger2;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    private final String tag;

    public ErrorConsumer(String tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Object o) throws Exception {
        // the error is logged with the tag
        Throwable throwable = (Throwable) o;
        Logger2.d(tag, "stream error: " + throwable);
    }
}
