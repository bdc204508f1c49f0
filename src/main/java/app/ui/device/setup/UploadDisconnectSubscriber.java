/*
 * Observable source that stops an upload: it disposes the activity's live disposable, disconnects
 * its client and emits 1, which FinishOnResultObserver takes as the signal to close the activity.
 */
package app.ui.device.setup;

import com.belroria.ifan.module.device.SystemUpgradeActivity;

import app.log.Logger2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public class UploadDisconnectSubscriber implements ObservableOnSubscribe<Integer> {

    public final SystemUpgradeActivity activity;

    public UploadDisconnectSubscriber(SystemUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        try {
            Logger2.d("SystemUpgradeActivity", "disconnectUploadMedia");

            if (null != activity.disposable && !activity.disposable.isDisposed()) {
                activity.disposable.dispose();
                Logger2.d("SystemUpgradeActivity", " uploadDisposable.dispose()");
                // Nulling the field after disposing lets a later call skip this step.
                activity.disposable = null;
            }

            if (activity.client != null) {
                activity.client.disconnect();
            }
            emitter.onNext(1);
        } catch (IOException e) {
            // An IOException still emits 1, so the activity closes even when disconnecting fails;
            // no onComplete is sent in either case.
            e.printStackTrace();
            emitter.onNext(1);
        }
    }
}
