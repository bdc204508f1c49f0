/*
 * On each focus change of the field it is attached to, sets the activity's alert view bottom
 * margin to 120 when the input method is active and the field has focus, and to 0 otherwise.
 * Nothing happens while the alert view is null.
 */
package app.mine.profile;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.module.mine.MinePersonInfoActivity;

public class NickFocusListener implements View.OnFocusChangeListener
{
    public final MinePersonInfoActivity activity;

    public NickFocusListener(MinePersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean imActive = activity.inputMethodManager.isActive();
        FspAlertView alertView = activity.alertView;
        if(alertView != null) {
            // For example, gaining focus with the input method active gives 2 * 60 = 120, and
            // losing focus gives 0 even if the input method stays active.
            alertView.setMarginBottom(imActive && hasFocus ? 2 * 60 : 0);
        }
    }
}
