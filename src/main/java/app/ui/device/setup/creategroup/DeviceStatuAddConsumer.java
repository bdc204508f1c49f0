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
public final class DeviceStatuAddConsumer implements Consumer<DeviceStatuPro.DeviceStatu> {

    public final GroupCreateActivity activity;

    public DeviceStatuAddConsumer(GroupCreateActivity activity) {
        this.activity = activity;
    }

    /**
     * The DivTime list must have at least one entry, or get(0) throws. The first entry's mode is
     * both the wall filter and the stored model.
     */
    @Override
    public void accept(DeviceStatuPro.DeviceStatu devs) {
        if (devs.getDivTimeOrBuilderList().get(0).getMode().equals("wall")) {
            return;
        }
        // A device already saved in a local LAN cluster is not offered again.
        if (CommonUtils.findLanClusterDeviceBySn(devs.getDeviceSn()) != null) {
            return;
        }
        // Check whether a device with this sn is already in the list
        AtomicBoolean deviceExists = new AtomicBoolean(false);
        // forEach cannot stop early, so the matcher sets the flag and it is read after the full
        // scan.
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
