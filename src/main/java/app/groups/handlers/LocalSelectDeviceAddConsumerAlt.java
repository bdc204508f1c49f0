/*
 * Filters scanned DeviceStatu entries into activity.selectedDevices. A device is added as a new
 * DeviceInfoBean only when its first div time mode is not "wall", no LanClusterDeviceDb in devices
 * shares its serial, and CommonUtils.findLanClusterDeviceBySn returns null for that serial.
 */
package app.groups.handlers;

import app.util.CommonUtils;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.groups.GroupLocalSelectDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Adds a scanned device that is not a wall, not in the given list and not yet known to the activity's device list.
 */
public final class LocalSelectDeviceAddConsumerAlt implements Consumer {
    public final GroupLocalSelectDeviceActivity activity;
    public final List devices;

    @Override
    public final void accept(Object statuObject) {
        GroupLocalSelectDeviceActivity activity = this.activity;
        List devices = this.devices;
        DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) statuObject;

        // getDivTimeOrBuilderList().get(0) is read twice, here and for the model below, so a
        // status with no div time entries throws before anything is added.
        if (statu.getDivTimeOrBuilderList().get(0).getMode().equals("wall")) {
            return;
        }

        // true means no serial match yet; the forEach pass can only clear it, and it is skipped
        // entirely when devices is null or empty.
        AtomicBoolean found = new AtomicBoolean(true);
        if (devices != null && devices.size() > 0) {
            devices.forEach(new ExistingSnFlagClearerAlt(statu,found));
        }

        if (!found.get()) {
            return;
        }

        if (CommonUtils.findLanClusterDeviceBySn(statu.getDeviceSn()) != null) {
            return;
        }

        DeviceInfoBean dib = new DeviceInfoBean();
        dib.setSnCode(statu.getDeviceSn());
        dib.setName(statu.getDeviceSn());
        dib.setDeviceModel(statu.getDivTimeOrBuilderList().get(0).getMode());
        activity.selectedDevices.add(dib);
    }



    public LocalSelectDeviceAddConsumerAlt(GroupLocalSelectDeviceActivity activity, List devices) {
        this.activity = activity;
        this.devices = devices;
    }
}
