/*
 * Used with forEach to store each bean as a LanClusterDeviceDb row tied to the cluster's LAN id,
 * with isHost and isBing false and isOnLine true. Each row is saved through
 * CommonUtils.saveLanClusterDevice. The serial is then appended to the caller's list, so the list
 * holds the saved serials in order.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import app.util.CommonUtils;

import java.util.List;
import java.util.function.Consumer;

/**
 * Saves each device as an online, non-host entry of the given LAN cluster
 * and records its SN code.
 */
public final class LanDeviceSaver implements Consumer<DeviceInfoBean> {

    public final LanClusterDb lanCluster;
    public final List<String> snCodes;

    public LanDeviceSaver(LanClusterDb lanCluster, List<String> snCodes) {
        this.lanCluster = lanCluster;
        this.snCodes = snCodes;
    }

    @Override
    public void accept(DeviceInfoBean bean) {
        LanClusterDeviceDb deviceDb = new LanClusterDeviceDb();
        deviceDb.setLanID(lanCluster.getLanID());
        // The serial, not bean.getName(), is stored as the device name.
        deviceDb.setDeviceName(bean.getSnCode());
        deviceDb.setIsHost(false);
        deviceDb.setIsBing(false);
        deviceDb.setIsOnLine(true);
        deviceDb.setSnCode(bean.getSnCode());
        CommonUtils.saveLanClusterDevice(deviceDb);
        snCodes.add(bean.getSnCode());
    }
}
