/*
 * Sends signal 442 when the high radio button becomes checked and 443 for the low one, both with
 * code 400. Any other id, including -1 after the group is cleared, falls to the default branch and
 * sends nothing.
 */
package app.standalone;

import android.widget.RadioGroup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import im.websocket.CommunicationManager;

public class PrecisionRadioListener implements RadioGroup.OnCheckedChangeListener{
    public PrecisionRadioListener(StandAloneDeviceManagerFragment fragment) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_high:
                CommunicationManager.getInstance().sendSignalMessage(400, 442);
                break;
            case R.id.radio_low:
                CommunicationManager.getInstance().sendSignalMessage(400, 443);
                break;
            default:
                break;
        }
    }
}
