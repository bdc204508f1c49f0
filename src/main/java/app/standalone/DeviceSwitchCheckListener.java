/*
 * Sends the state of a switch to the device over CommunicationManager, using module id 400.
 * Devices older than version 300226 that are switched on get a plain signal. Every other case gets
 * an optional text command.
 */
package app.standalone;

import android.widget.CompoundButton;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import im.websocket.CommunicationManager;

public class DeviceSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final StandAloneDeviceManagerFragment fragment;

    public DeviceSwitchCheckListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int MOD_ID = 400;
        // For example, version 300225 switched on sends signal 413 and stops. Any version switched
        // off falls through to command 424.
        if (isChecked && fragment.version < 300226L) {
            int SEND_SIGNAL_SHOWANDHIDEDANMUOFF = 413;
            CommunicationManager.getInstance().sendSignalMessage(MOD_ID, SEND_SIGNAL_SHOWANDHIDEDANMUOFF);
            return;
        }
        int SEND_OPTIONAL_COMMAND_HIDEFAULT = 424;
        // The text is "show" when the switch is on and null when it is off.
        CommunicationManager.getInstance().sendOptionalTextMessage(MOD_ID, SEND_OPTIONAL_COMMAND_HIDEFAULT, isChecked ? "show" : null);
    }
}
