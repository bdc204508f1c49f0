/*
 * Adds one to the AtomicInteger given at construction for each DeviceDb row whose serial code
 * SelteMexClientManager reports as a live device; after forEach over three rows with two live, a
 * counter starting at 0 holds 2.
 */
package device.combin.presenter;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.DeviceDb;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class OnlineDeviceCounter implements Consumer {
    public final AtomicInteger counter;

    @Override
    public final void accept(Object src) {
        AtomicInteger atomicInt = this.counter;
        DeviceDb db = (DeviceDb) src;
        boolean hasLiveDevice = SelteMexClientManager.getInstance().hasLiveDevice(db.getSnCode());
        if (hasLiveDevice) {
            atomicInt.getAndIncrement();
        }
    }

    public OnlineDeviceCounter(AtomicInteger atomicInt) {
        this.counter = atomicInt;
    }
}
