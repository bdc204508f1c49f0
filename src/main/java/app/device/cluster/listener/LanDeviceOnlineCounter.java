/*
 * Consumer that increments the shared AtomicInteger for each LanClusterDeviceDb whose serial code
 * the SelteMexClientManager singleton reports through hasLanDevice. Records without a match leave
 * the count unchanged.
 */
package app.device.cluster.listener;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.LanClusterDeviceDb;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

// Counts the LAN cluster devices known to the client manager
public final class LanDeviceOnlineCounter implements Consumer{
    public final AtomicInteger counter;

    public LanDeviceOnlineCounter(AtomicInteger counter) {
        this.counter = counter;
    }

    @Override
    public final void accept(Object item){
        AtomicInteger counter2 = counter;
        LanClusterDeviceDb deviceDb = (LanClusterDeviceDb) item;
        boolean hasLanDevice = SelteMexClientManager.getInstance().hasLanDevice(deviceDb.getSnCode());
        if(hasLanDevice){
            // The field is final but the AtomicInteger is mutable, so the caller's instance holds
            // the total after iteration.
            counter2.getAndIncrement();
        }
    }
}
