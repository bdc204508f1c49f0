package app.rx.observer;

import io.reactivex.functions.Consumer;

/**
 * Each item is cast to Throwable, so passing any other type throws ClassCastException.
 */
public final class ErrorConsumer implements Consumer {

    public ErrorConsumer(String tag) {
    }

    @Override
    public void accept(Object o) throws Exception {
        // the error is ignored
        Throwable throwable = (Throwable) o;
    }
}
