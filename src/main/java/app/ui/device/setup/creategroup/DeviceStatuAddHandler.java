package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import app.util.CommonUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Adds a reported device to the activity's LAN device list unless it is a
 * wall device, is already known locally, or is already in the list.
 */
public final class DeviceStatuAddHandler implements Consumer<DeviceStatuPro.DeviceStatu> {

    public final GroupCreateActivity activity;

    public DeviceStatuAddHandler(GroupCreateActivity activity) {
        this.activity = activity;
    }

    /**
     * The first DivTime entry must exist, or get(0) throws. Devices already saved in a LAN cluster
     * and wall devices are skipped.
     */
    @Override
    public void accept(DeviceStatuPro.DeviceStatu devs) {
        if (devs.getDivTimeOrBuilderList().get(0).getMode().equals("wall")) {
            return;
        }
        if (CommonUtils.findLanClusterDeviceBySn(devs.getDeviceSn()) != null) {
            return;
        }
        // Check whether a device with this sn is already in the list
        AtomicBoolean deviceExists = new AtomicBoolean(false);
        // The matcher only sets the flag, and it is checked after the whole list has been scanned.
        activity.lanDevices.forEach(new SnCodeMatcher(devs.getDeviceSn(), deviceExists));
        if (deviceExists.get()) {
            return;
        }
        // Add the device to the list
        DeviceInfoBean bean = new DeviceInfoBean();
        bean.setSnCode(devs.getDeviceSn());
        bean.setName(devs.getDeviceSn());
        bean.setDeviceModel(devs
                .getDivTimeOrBuilderList().get(0).getMode());
        activity.lanDevices.add(bean);
    }
}
