/*
 * Scans DeviceDb records and stores in resultRef a record whose upgradeStatus is 0 and whose
 * serial is in the activity's selectedSnList.
 */
package app.ui.fanwalls.listeners;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUpgradeDeviceActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class UpgradingDeviceFinder implements Consumer {
    public final SelteMexUpgradeDeviceActivity activity;
    public final AtomicReference resultRef;
    public UpgradingDeviceFinder(SelteMexUpgradeDeviceActivity activity, AtomicReference resultRef) {
        this.activity = activity;
        this.resultRef = resultRef;
    }
    @Override
    public final void accept(Object value) {
        DeviceDb db = (DeviceDb) value;
        // Each match overwrites resultRef, so the last qualifying record visited wins; if none
        // qualifies, resultRef keeps its prior value.
        if (db.upgradeStatus == 0 && activity.selectedSnList.contains(db.getSnCode())) {
            resultRef.set(db);
        }
    }
}
