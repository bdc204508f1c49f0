/*
 * Sends the signal with codes 400 and 403 when the alert reports position 0; any other position
 * does nothing.
 */
package app.standalone;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.seltemex.alert.ItemCallback;
import im.websocket.CommunicationManager;

public class RebootConfirmCallback implements ItemCallback {
    public RebootConfirmCallback(StandAloneDeviceManagerFragment fragment) {
    }

    @Override
    public void onItemAction(Object item, int position) {
        if (position == 0) {
            CommunicationManager.getInstance().sendSignalMessage(400, 403);
        }
    }
}
