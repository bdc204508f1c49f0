/*
 * Receives the rows from a database find for NetDeviceStatuInfoDb and hands the first row to the
 * fragment's setViewFullData.
 */
package app.device.detail.listener;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class DeviceStatuQueryCallback implements FindMultiCallback<NetDeviceStatuInfoDb> {

    public final DeviceManagerFragment fragment;

    public DeviceStatuQueryCallback(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<NetDeviceStatuInfoDb> netDeviceStatuInfoDbList) {
        // A null or empty list leaves the view unchanged. When several rows match, only index 0 is
        // used.
        if (netDeviceStatuInfoDbList != null && netDeviceStatuInfoDbList.size() > 0) {
            fragment.setViewFullData(netDeviceStatuInfoDbList.get(0));
        }
    }
}
