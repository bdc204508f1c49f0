/*
 * On/off switch listener for the device shown in the fragment. It sends operation 401 when checked
 * and 402 when unchecked, both under 400, and records the time of the toggle in lastToggleTime.
 */
package app.device.detail.listener;

import android.widget.CompoundButton;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;
import app.log.Logger2;

public class DeviceManagerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceManagerFragment fragment;

    public DeviceManagerSwitchListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger2.d(fragment.tag, "detail_manager_turnonoff.onCheckedChanged1." + isChecked);

        int opCode = isChecked ? 401 : 402;

        // Devices with source 3 get the explicit last argument 5; other sources use
        // sendDefaultMessage.
        if (fragment.deviceInfo.getSourceFrom() == 3) {
            CommonUtils.sendMessage(400, opCode, fragment.deviceInfo.getDeviceId(), 0, 5);
        } else {
            CommonUtils.sendDefaultMessage(400, opCode, fragment.deviceInfo.getDeviceId(), 0);
        }

        fragment.lastToggleTime = System.currentTimeMillis();
    }
}
