/*
 * Makes the back key close the dialog this listener is attached to and consumes that event. Every
 * other key returns false, so the dialog handles it as usual.
 */
package app.device.detail.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public DialogKeyListener(DeviceManagerFragment fragment) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
