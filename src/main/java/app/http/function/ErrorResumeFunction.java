package app.http.function;

import com.belroria.httplibrary.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Replaces any failure of the request pipeline with an ApiException error (status code or one of
 * its ERROR_ codes), so callbacks only ever see ApiException.
 */
public final class ErrorResumeFunction implements Function<Throwable, ObservableSource<String>> {

    @Override
    public ObservableSource<String> apply(Throwable throwable) {
        return Observable.error(ApiException.handleException(throwable));
    }
}
