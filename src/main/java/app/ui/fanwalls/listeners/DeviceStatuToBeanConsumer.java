/*
 * Turns each visited DeviceStatu into a new DeviceInfoBean and appends it to
 * SelteMexSelectDeviceActivity.selectedDevices.
 */
package app.ui.fanwalls.listeners;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.function.Consumer;

public final class DeviceStatuToBeanConsumer implements Consumer {
    public final SelteMexSelectDeviceActivity activity;
    public DeviceStatuToBeanConsumer(SelteMexSelectDeviceActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object value) {
        DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) value;
        DeviceInfoBean bean = new DeviceInfoBean();
        bean.setSnCode(statu.getDeviceSn());
        // Only the serial is copied from the status, so it also serves as the display name.
        // Duplicate serials produce duplicate beans, since nothing is deduplicated.
        bean.setName(statu.getDeviceSn());
        activity.selectedDevices.add(bean);
    }
}
