/*
 * A Consumer over LanClusterDeviceDb entries that writes the given status into upgradeStatus of
 * every entry whose serial equals that of the device held in result.
 */
package app.groups.handlers;

import com.belroria.ifan.base.db.LanClusterDeviceDb;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Sets the upgrade status on the device matching the stored device's serial number.
 */
public final class UpgradeStatusUpdater implements Consumer {
    public final int status;
    public final AtomicReference result;

    public UpgradeStatusUpdater(AtomicReference result, int status) {
        this.result = result;
        this.status = status;
    }

    @Override
    public final void accept(Object deviceObject) {
        AtomicReference result = this.result;
        int status = this.status;
        LanClusterDeviceDb device = (LanClusterDeviceDb) deviceObject;
        // result.get() is read for each entry and must hold a non-null LanClusterDeviceDb, or the
        // cast or the getSnCode() call fails.
        if (device.getSnCode().equals(((LanClusterDeviceDb)result.get()).getSnCode())) {
            device.upgradeStatus = status;
        }
    }
}
