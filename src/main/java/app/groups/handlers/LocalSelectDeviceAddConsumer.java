/*
 * For each scanned DeviceStatu, builds a DeviceInfoBean and appends it to
 * activity.selectedDevices. It skips the device if its first div time mode is "wall", if its
 * serial matches an entry in devices, or if CommonUtils.findLanClusterDeviceBySn already returns a
 * device for it.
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
public final class LocalSelectDeviceAddConsumer implements Consumer {
    public final GroupLocalSelectDeviceActivity activity;
    public final List devices;

    @Override
    public final void accept(Object statuObject) {
        GroupLocalSelectDeviceActivity activity = this.activity;
        List devices = this.devices;
        DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) statuObject;

        // Only the first entry of getDivTimeOrBuilderList is checked, and an empty list throws
        // IndexOutOfBoundsException here.
        if (statu.getDivTimeOrBuilderList().get(0).getMode().equals("wall")) {
            return;
        }

        // The flag starts true, and ExistingSnFlagClearer drops it to false on a serial match; a
        // null or empty devices list skips the check and keeps it true.
        AtomicBoolean found = new AtomicBoolean(true);
        if (devices != null && devices.size() > 0) {
            devices.forEach(new ExistingSnFlagClearer(statu,found));
        }

        if (!found.get()) {
            return;
        }

        if (CommonUtils.findLanClusterDeviceBySn(statu.getDeviceSn()) != null) {
            return;
        }

        DeviceInfoBean dib = new DeviceInfoBean();
        dib.setSnCode(statu.getDeviceSn());
        // The serial also serves as the display name.
        dib.setName(statu.getDeviceSn());
        dib.setDeviceModel(statu.getDivTimeOrBuilderList().get(0).getMode());
        activity.selectedDevices.add(dib);
    }
    public LocalSelectDeviceAddConsumer(GroupLocalSelectDeviceActivity activity, List devices) {
        this.activity = activity;
        this.devices = devices;
    }
}
