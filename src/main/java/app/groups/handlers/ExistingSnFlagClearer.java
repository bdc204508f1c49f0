/*
 * A Consumer for List.forEach over LanClusterDeviceDb entries: any entry whose serial number
 * equals the scanned DeviceStatu's serial sets the shared flag to false. Nothing here sets it back
 * to true, so a single match leaves it false after the pass.
 */
package app.groups.handlers;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Clears the flag when a listed device has the scanned device's serial number.
 */
public final class ExistingSnFlagClearer implements Consumer {
    public final DeviceStatuPro.DeviceStatu statu;
    public final AtomicBoolean found;


    @Override
    public final void accept(Object object) {
        DeviceStatuPro.DeviceStatu statu = this.statu;
        AtomicBoolean found = this.found;
        LanClusterDeviceDb device = (LanClusterDeviceDb) object;

        if (device.getSnCode().equals(statu.getDeviceSn())) {
            found.set(false);
        }
    }

    public ExistingSnFlagClearer(DeviceStatuPro.DeviceStatu statu, AtomicBoolean found) {
        this.statu = statu;
        this.found = found;
    }
}
