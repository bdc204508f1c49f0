/*
 * A Consumer over serial number strings that looks up each serial among live devices via
 * SelteMexClientManager. When a live device's version differs from activity.firstVersionNumber,
 * the version is logged and the shared flag is set to false.
 */
package app.groups.handlers;

import app.device.status.SelteMexClientManager;
import app.log.Logger2;
import com.belroria.ifan.ui.activitys.groups.GroupUpgradeDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Clears the flag when a live device reports a version other than the activity's.
 */
public final class UpgradeVersionChecker implements Consumer {
    public final GroupUpgradeDeviceActivity activity;
    public final AtomicBoolean found;
    public UpgradeVersionChecker(GroupUpgradeDeviceActivity activity, AtomicBoolean found) {
        this.activity = activity;
        this.found = found;
    }

    @Override
    public final void accept(Object snObject) {
        GroupUpgradeDeviceActivity activity = this.activity;
        AtomicBoolean found = this.found;
        String sn = (String) snObject;
        DeviceStatuPro.DeviceStatu statu = SelteMexClientManager.getInstance().findLiveDevice(sn);
        // Serials with no live device are skipped and never clear the flag. A flag still true
        // after the pass means every live device matched, or none was live.
        if (statu != null && statu.getVersion() != activity.firstVersionNumber) {
            Logger2.d("GroupUpgradeDeviceActivity","onePosInt="+statu.getVersion());
            found.set(false);
        }
    }

}
