/*
 * Receives the result of an asynchronous LitePal status query, logs the running thread's name, and
 * passes the first row to the info fragment through updateDeviceInfo; a null or empty result
 * leaves the fragment unchanged.
 */
package app.device.detail.listener;

import app.log.Logger2;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.module.device.detailsingle.DeviceInfoFragment;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class DeviceInfoLoadCallback implements FindMultiCallback<NetDeviceStatuInfoDb> {
    public final DeviceInfoFragment fragment;

    public DeviceInfoLoadCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<NetDeviceStatuInfoDb> netDeviceStatuInfoDbs) {
        Logger2.d(fragment.tag, "" + Thread.currentThread().getName());
        if (netDeviceStatuInfoDbs != null && netDeviceStatuInfoDbs.size() > 0) {
            fragment.updateDeviceInfo(netDeviceStatuInfoDbs.get(0));
        }
    }
}
