/*
 * Dialog key listener that closes both the dialog and the activity behind it when the back key is
 * pressed.
 */
package app.ui.device.setup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;

public class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final ApNetCombinModelActivity activity;

    public BackKeyDismissListener(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
            // Returning true consumes the back key; every other key returns false so the dialog
            // handles it as usual.
            return true;
        }
        return false;
    }
}
