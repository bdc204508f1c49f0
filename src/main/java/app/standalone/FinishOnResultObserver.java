/*
 * Closes the upload-media activity when the observed stream emits the integer 1; other values are
 * ignored and errors are only printed. Every emitted item must be an Integer, because onNext
 * unboxes it with a cast.
 */
package app.standalone;

import com.belroria.ifan.module.point.StandAloneUploadMediaActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FinishOnResultObserver implements Observer{
    public final StandAloneUploadMediaActivity activity;

    public FinishOnResultObserver(StandAloneUploadMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        if ((int) o == 1)
            activity.finish();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
