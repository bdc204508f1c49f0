package app.ui.device.setup.creategroup;

import android.view.View;

import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

/**
 * Focus listener for the name input field: offsets the alert view while the
 * field has focus and the input method is active.
 */
public class NameFocusListener implements View.OnFocusChangeListener {

    public final GroupCreateActivity activity;

    public NameFocusListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean isActive = activity.inputMethodManager.isActive();
        if (activity.alertView != null) {
            // The offset is 120 only while the field has focus and the input method is active, and
            // 0 otherwise. A null alertView is skipped.
            activity.alertView.setMarginBottom((isActive && hasFocus) ? 120 : 0);
        }
    }
}
