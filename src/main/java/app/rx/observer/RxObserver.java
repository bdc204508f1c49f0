/*
 * Abstract DisposableObserver base whose onNext casts each item to Long; when the cast fails it
 * prints the stack trace and hands the exception to onError. onError is final, so subclasses
 * cannot replace it, while onStart and onComplete are empty hooks they may override.
 */
package app.rx.observer;

import com.belroria.library.rxutil.exception.RxException;

import io.reactivex.observers.DisposableObserver;

public abstract class RxObserver<T> extends DisposableObserver<T> {

    public RxObserver() {}

    public void onStart() {
    }

    public void onNext(T t) {
        try {
            // anything that is not a Long ends up in onError
            Long data = (Long) t;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onError(throwable);
        }
    }

    public void onComplete() {
    }

    public final void onError(Throwable e) {
        try {
            if (e instanceof RxException) {
                RxException exception = (RxException) e;
                exception.getMessage();
            } else { // 其它异常
                Throwable exception = e;
                exception.getMessage();
                RxException rxException = new RxException(e, -1);
            }
        } catch (Throwable throwable) {
            e.printStackTrace();
        }
    }
}
