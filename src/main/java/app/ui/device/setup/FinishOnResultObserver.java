/*
 * Observer that finishes the upgrade activity when the stream emits 1, the value
 * UploadDisconnectSubscriber emits after disconnecting.
 */
package app.ui.device.setup;

import com.belroria.ifan.module.device.SystemUpgradeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FinishOnResultObserver implements Observer {

    public final SystemUpgradeActivity activity;

    public FinishOnResultObserver(SystemUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // Any other value is ignored, and a value that is not an Integer throws
        // ClassCastException.
        if (((Integer) o).intValue() == 1) {
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
