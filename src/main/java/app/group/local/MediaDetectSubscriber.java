/*
 * Runs the media scan of one cluster device when the observable is subscribed to. Any exception
 * from the scan is caught and logged with the current thread name and the device serial, so it is
 * not passed on to the emitter.
 */
package app.group.local;

import android.util.Log;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class MediaDetectSubscriber implements ObservableOnSubscribe<Integer> {
    public final GroupLocalMediaFragment fragment;
    public final LanClusterDeviceDb device;

    public MediaDetectSubscriber(GroupLocalMediaFragment fragment, LanClusterDeviceDb device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            // The scan runs on whatever thread the subscription uses, which the log line records.
            GroupLocalMediaFragment.scanDeviceMedia(fragment, device);
        } catch (Exception ex) {
            Log.i(fragment.tag, Thread.currentThread().getName()
                    + "开始检测媒体,device=" + device.getSnCode() + " error=" + ex.getMessage());
        }
    }
}
