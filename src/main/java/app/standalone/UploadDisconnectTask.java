/*
 * Stops a media upload from inside an Observable.
 */
package app.standalone;

import com.belroria.ifan.module.point.StandAloneUploadMediaActivity;

import app.log.Logger2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

public class UploadDisconnectTask implements ObservableOnSubscribe<Integer> {

    public final StandAloneUploadMediaActivity activity;

    public UploadDisconnectTask(StandAloneUploadMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        try {
            Logger2.d(activity.TAG, "disconnectUploadMedia");
            // A live upload subscription is disposed and its field is set to null. A subscription
            // that is already disposed is left as it is.
            if(activity.uploadDisposable != null && !activity.uploadDisposable.isDisposed()) {
                activity.uploadDisposable.dispose();
                Logger2.d(activity.TAG, " uploadDisposable.dispose()");
                activity.uploadDisposable = null;
            }
            // ftpClient is disconnected but not set to null.
            if(activity.ftpClient != null) {
                activity.ftpClient.disconnect();
            }
            // The emitter receives 1 both after a clean disconnect and after an IOException, so
            // subscribers go on either way. It never calls onComplete.
            e.onNext(1);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            e.onNext(1);
        }
    }
}
