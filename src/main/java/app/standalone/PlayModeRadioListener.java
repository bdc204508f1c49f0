/*
 * Sends a play-mode signal with code 400 whenever the checked radio button changes: sequential
 * sends 408, random sends 406 and the div button sends 407. Any other id, including -1 when the
 * group is cleared, sends nothing.
 */
package app.standalone;

import android.widget.RadioGroup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import im.websocket.CommunicationManager;

public class PlayModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public PlayModeRadioListener(StandAloneDeviceManagerFragment fragment) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_sequential:
                CommunicationManager.getInstance().sendSignalMessage(400, 408);
                break;
            case R.id.radio_random:
                CommunicationManager.getInstance().sendSignalMessage(400, 406);
                break;
            case R.id.radio_div:
                CommunicationManager.getInstance().sendSignalMessage(400, 407);
                break;
        }
    }
}
