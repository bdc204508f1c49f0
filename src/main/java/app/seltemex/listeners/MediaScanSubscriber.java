/*
 * Runs SelteMexLocalMediaFragment.checkDeviceMedia for one device when an Observable built on this
 * class is subscribed. No value, completion or error is ever passed to the emitter. Any exception
 * from the check is caught and only logged, together with the current thread's name and the
 * device's snCode.
 */
package app.seltemex.listeners;

import android.util.Log;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 检测设备媒体的任务
 */
public class MediaScanSubscriber implements ObservableOnSubscribe<Integer> {

    /**
     * 引用的Fragment
     */
    public final SelteMexLocalMediaFragment fragment;

    /**
     * 要检测的设备
     */
    public final DeviceDb device;

    public MediaScanSubscriber(SelteMexLocalMediaFragment fragment, DeviceDb device){
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observer) {
        try {
            SelteMexLocalMediaFragment.checkDeviceMedia(fragment, device);
        } catch (Exception e){
            Log.i(fragment.tag,  Thread.currentThread().getName() + "开始检测媒体,device="+device.getSnCode() +" error="+e.getMessage());
        }
    }
}
