/*
 * Applies a stored device status, loaded asynchronously through LitePal, to the group manager
 * fragment's controls: the power switch and one of three play-mode radio buttons. Only the first
 * record of the result is read.
 */
package app.device.groupcombin;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.helper.ViewHelper;
import app.log.Logger2;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class DeviceStatusCallback implements FindMultiCallback<NetDeviceStatuInfoDb> {
    public final DeviceGroupManagerFragment fragment;

    public DeviceStatusCallback(DeviceGroupManagerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onFinish(List<NetDeviceStatuInfoDb> allModels) {
        // Logs the name of the thread that delivers the query result.
        Logger2.d(this.fragment.tag, ViewHelper.newBuilder("").append(Thread.currentThread().getName()).toString());
        // A null or empty result leaves every control unchanged.
        if (allModels != null && allModels.size() > 0) {
            NetDeviceStatuInfoDb netDeviceStatuInfoDb = allModels.get(0);
            // A null record or a missing switch view stops before any control is touched, so the
            // radios are never set without the switch.
            if (null == netDeviceStatuInfoDb || null == this.fragment.turnOnOffItem) {
                Logger2.d(this.fragment.tag, "bean is null or view is null");
                return;
            }
            this.fragment.turnOnOffItem.setSwitchToggle(netDeviceStatuInfoDb.isTurnOn());
            // Play mode 2 checks divRadio and 3 checks randomRadio; every other value, 0 or 1 for
            // example, falls back to sequentialRadio.
            switch (netDeviceStatuInfoDb.getPlayMode()) {
                case 2:
                    this.fragment.divRadio.setChecked(true);
                    return;
                case 3:
                    this.fragment.randomRadio.setChecked(true);
                    return;
                default:
                    this.fragment.sequentialRadio.setChecked(true);
                    return;
            }
        }
    }
}
