/*
 * Sets upgradeStatus to targetStatus on each visited DeviceDb whose serial equals that of the
 * DeviceDb held in resultRef, and leaves every other record unchanged.
 */
package app.ui.fanwalls.listeners;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUpgradeDeviceActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class UpgradeStatusUpdater implements Consumer {
    public final AtomicReference resultRef;
    public final int targetStatus;
    public UpgradeStatusUpdater(AtomicReference resultRef, int targetStatus) {
        this.resultRef = resultRef;
        this.targetStatus = targetStatus;
    }
    @Override
    public final void accept(Object value) {
        DeviceDb db = (DeviceDb) value;
        int state = SelteMexUpgradeDeviceActivity.DEFAULT_VALUE;
        // resultRef must hold a DeviceDb before iteration starts. For example, with resultRef on
        // serial A, every record with serial A is updated, including duplicates.
        if (db.getSnCode().equals(((DeviceDb) resultRef.get()).getSnCode())) {
            db.upgradeStatus = targetStatus;
        }
    }
}
