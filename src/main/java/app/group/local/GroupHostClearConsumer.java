/*
 * Clears the host role on any visited cluster device that holds it. It notifies the device side
 * first and then updates the stored record.
 */
package app.group.local;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalDeviceFragment;

import java.util.function.Consumer;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;

public final class GroupHostClearConsumer implements Consumer {
    public final GroupLocalDeviceFragment listener;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupLocalDeviceFragment listener = this.listener;
        LanClusterDeviceDb lanClusterDeviceDb = (LanClusterDeviceDb) obj;
        // Devices that are not hosts are skipped, so running this over every device of a cluster
        // clears only the current host or hosts.
        if (lanClusterDeviceDb.getIsHost()) {
            SelteMexClientManager.getInstance().sendClusterUpdate(listener.lanId, lanClusterDeviceDb.getSnCode(), false);
            // The flag is cleared and saved on the record re-read by LAN id and serial. The stored
            // row is therefore what changes, whether or not the passed object is that same
            // instance.
            LanClusterDeviceDb storedDevice = CommonUtils.findLanClusterDevice(listener.lanId, lanClusterDeviceDb.getSnCode());
            storedDevice.setIsHost(false);
            storedDevice.save();
        }
    }

    public GroupHostClearConsumer(GroupLocalDeviceFragment listener) {
        this.listener = listener;
    }
}
