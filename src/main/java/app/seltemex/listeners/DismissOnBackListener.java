/*
 * Dialog key listener that closes the dialog when the back key is pressed.
 */
package app.seltemex.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

public class DismissOnBackListener implements DialogInterface.OnKeyListener
{
    public DismissOnBackListener(SelteMexLocalManagerFragment fragment)
    {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key. Every other key returns false, so the dialog
        // processes it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
