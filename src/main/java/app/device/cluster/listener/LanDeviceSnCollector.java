/*
 * Consumer that, for each LanClusterDeviceDb, adds the device's serial code to the given list. It
 * then posts a LanDeviceSyncTask to run 100 ms later, which sends a cluster-remove for that
 * device's LAN id and serial code.
 */
package app.device.cluster.listener;

import android.os.Handler;

import com.belroria.ifan.base.db.LanClusterDeviceDb;

import java.util.List;
import java.util.function.Consumer;

public final class LanDeviceSnCollector implements Consumer{
    public final ClusterItemClickListener callback;
    public final List snCodes;

    public LanDeviceSnCollector(ClusterItemClickListener callback, List snCodes) {
        this.callback = callback;
        this.snCodes = snCodes;
    }

    @Override
    public final void accept(Object item){
        ClusterItemClickListener clusterItemClickListener = callback;
        List list = snCodes;
        LanClusterDeviceDb deviceDb= (LanClusterDeviceDb) item;
        list.add(deviceDb.getSnCode());
        // A new Handler binds to the calling thread's Looper, so accept must run on a thread that
        // has one.
        new Handler().postDelayed(new LanDeviceSyncTask(clusterItemClickListener, deviceDb), 100);
    }
}
