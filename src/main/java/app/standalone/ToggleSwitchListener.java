/*
 * Sends a signal with code 400 whenever the switch changes state: 401 when it becomes checked and
 * 402 when it becomes unchecked, whether the change comes from the user or from code.
 */
package app.standalone;

import android.widget.CompoundButton;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import im.websocket.CommunicationManager;

public class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener{
    public ToggleSwitchListener(StandAloneDeviceManagerFragment fragment) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommunicationManager.getInstance().sendSignalMessage(
                400, isChecked ? 401 : 402);
    }
}
