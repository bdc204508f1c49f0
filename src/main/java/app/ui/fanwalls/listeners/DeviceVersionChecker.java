/*
 * Checks each visited serial against the live device status and clears the shared flagRef when a
 * live device's version differs from the activity's majorVersion. The flag is only ever set to
 * false here, so the caller must set it true before iterating. If it is still true afterwards, no
 * live device had a different version.
 */
package app.ui.fanwalls.listeners;

import app.device.status.SelteMexClientManager;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUpgradeDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import app.helper.ViewHelper;
import app.log.Logger2;

public final class DeviceVersionChecker implements Consumer {
    public final SelteMexUpgradeDeviceActivity activity;
    public final AtomicBoolean flagRef;
    public DeviceVersionChecker(SelteMexUpgradeDeviceActivity activity, AtomicBoolean flagRef) {
        this.activity = activity;
        this.flagRef = flagRef;
    }
    @Override
    public final void accept(Object value) {
        String snCode = (String) value;
        // Serials with no live status are skipped and leave the flag unchanged.
        DeviceStatuPro.DeviceStatu statu = SelteMexClientManager.getInstance().findLiveDevice(snCode);
        if (statu != null && statu.getVersion() != activity.majorVersion) {
            Logger2.d("SelteMexUpgradeDeviceActivity", ViewHelper.newBuilder("onePosInt=").append(statu.getVersion()).toString());
            flagRef.set(false);
        }
    }
}
