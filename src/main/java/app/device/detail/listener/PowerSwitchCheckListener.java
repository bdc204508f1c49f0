/*
 * Sends the device's power command when the switch changes. The message is chosen by device
 * source, firmware version and the new checked state.
 */
package app.device.detail.listener;

import android.widget.CompoundButton;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.log.Logger2;
import app.util.CommonUtils;
import im.netty.NettyImManager;

public class PowerSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DeviceManagerFragment fragment ;

    public PowerSwitchCheckListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Android also calls this on a setChecked call from code, so setting the switch from device
     * state sends a command unless the listener is detached first.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger2.d(fragment.tag, "version=" + fragment.deviceVersion);
        // Source 3 always sends message 424 with extra 5, carrying show when checked and null when
        // unchecked.
        if (fragment.deviceInfo.getSourceFrom() == 3) {
            NettyImManager.getInstance().sendMessageWithExtend(400, 424,
                    fragment.deviceInfo.getDeviceId(), -1L, 5, isChecked ? "show" : null);
        } else {
            // For other sources: checking on version 300226 or higher sends 424 with extra 1 and
            // show, and checking on a lower version sends message 413. Unchecking always sends 424
            // with extra 1 and null.
            if (isChecked && fragment.deviceVersion >= 300226L) {
                NettyImManager.getInstance().sendMessageWithExtend(400, 424,
                        fragment.deviceInfo.getDeviceId(), -1L, 1, isChecked ? "show" : null);
            } else if (isChecked) {
                // older firmware gets the plain power command
                CommonUtils.sendDefaultMessage(400, 413, fragment.deviceInfo.getDeviceId(), 0L);
            } else {
                NettyImManager.getInstance().sendMessageWithExtend(400, 424,
                        fragment.deviceInfo.getDeviceId(), -1L, 1, isChecked ? "show" : null);

            }
        }
    }
}
