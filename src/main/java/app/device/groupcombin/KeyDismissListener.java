/*
 * Dialog key listener that closes the dialog on the Back key and returns true, so the key is
 * consumed. Every other key returns false and keeps the dialog's default handling.
 */
package app.device.groupcombin;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class KeyDismissListener implements DialogInterface.OnKeyListener {
    public KeyDismissListener(DeviceGroupManagerFragment fragment) {

    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
