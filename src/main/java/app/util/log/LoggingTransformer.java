/*
 * Wraps an Observable so that subscription work runs on the io scheduler and results arrive on the
 * Android main thread. Each item passes through ResponseMapper, subscription and termination are
 * logged at info level, and errors are replaced by the source that ErrorResumeFunction returns.
 */
package app.util.log;

import app.helper.ViewHelper;
import app.http.function.ErrorResumeFunction;
import app.http.function.ResponseMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class LoggingTransformer implements ObservableTransformer {
    @Override
    public ObservableSource apply(@NonNull Observable upstream) {
        // observeOn comes before map, so ResponseMapper runs on the main thread.
        Observable result = upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseMapper<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable t) throws Exception {
                        Disposable disposable = t;
                        // Logs whether the incoming disposable is already disposed at subscription
                        // time.
                        LogUtil.logInfo(ViewHelper.newBuilder("+++doOnSubscribe+++").append(disposable.isDisposed()).toString());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs once, after completion, error or disposal.
                        LogUtil.logInfo("+++doFinally+++");
                    }
                })
                .onErrorResumeNext(new ErrorResumeFunction());
        return result;
    }
}
