/*
 * A Consumer over LanClusterDeviceDb entries. It writes into the shared AtomicReference each
 * device with upgradeStatus 0 whose serial is in activity.selectedSnCodes. The last such device
 * visited wins; if none qualifies, the reference keeps its earlier value, possibly null.
 */
package app.groups.handlers;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.activitys.groups.GroupUpgradeDeviceActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Stores a selected device whose upgrade status is 0.
 */
public final class PendingUpgradeCollector implements Consumer {
    public final GroupUpgradeDeviceActivity activity;
    public final AtomicReference result;
    public PendingUpgradeCollector(GroupUpgradeDeviceActivity activity, AtomicReference result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void accept(Object deviceObject) {
        GroupUpgradeDeviceActivity activity = this.activity;
        AtomicReference result = this.result;
        LanClusterDeviceDb device = (LanClusterDeviceDb) deviceObject;
        if (device.upgradeStatus == 0
                && activity.selectedSnCodes.contains(device.getSnCode())) {
            result.set(device);
        }
    }
}
