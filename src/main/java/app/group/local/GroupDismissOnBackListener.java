/*
 * Dialog key listener that closes the dialog when the back key is pressed.
 */
package app.group.local;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

public class GroupDismissOnBackListener implements DialogInterface.OnKeyListener
{
    public GroupDismissOnBackListener(GroupLocalManagerFragment fragment)
    {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key. Any other key returns false, so the dialog handles
        // it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
