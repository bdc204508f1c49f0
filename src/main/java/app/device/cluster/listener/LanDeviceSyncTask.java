/*
 * Runnable that asks the SelteMexClientManager singleton to remove one device, by LAN id and
 * serial code, from its cluster. LanDeviceSnCollector posts it.
 */
package app.device.cluster.listener;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.LanClusterDeviceDb;

public class LanDeviceSyncTask implements Runnable {
    public final LanClusterDeviceDb device;

    public LanDeviceSyncTask(ClusterItemClickListener listener, LanClusterDeviceDb device) {
        this.device = device;
    }

    @Override
    public void run() {
        SelteMexClientManager.getInstance().sendClusterRemove(device.getLanID(), device.getSnCode());
    }
}
