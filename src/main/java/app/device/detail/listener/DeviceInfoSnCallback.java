/*
 * Receives the result of an asynchronous LitePal status query and passes the first row to the info
 * fragment through updateDeviceInfo. It also shows that row's device serial number in the
 * fragment's snItem. A null or empty result changes nothing.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.module.device.detailsingle.DeviceInfoFragment;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class DeviceInfoSnCallback implements FindMultiCallback<NetDeviceStatuInfoDb> {

    public final DeviceInfoFragment fragment;

    public DeviceInfoSnCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<NetDeviceStatuInfoDb> netDeviceStatuInfoDbs) {
        Logger2.d(fragment.tag, "" + Thread.currentThread().getName());
        if (netDeviceStatuInfoDbs != null && netDeviceStatuInfoDbs.size() > 0) {
            fragment.updateDeviceInfo(netDeviceStatuInfoDbs.get(0));
            fragment.snItem.setContentStr(netDeviceStatuInfoDbs.get(0).getDeviceSn());
        }
    }
}
