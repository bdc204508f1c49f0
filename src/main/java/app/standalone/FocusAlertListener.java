/*
 * Sets a bottom margin of 120 on the fragment's alert view when the watched view gains focus while
 * the input method manager reports itself active, and 0 in every other case. Nothing happens if no
 * alert view exists.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

public class FocusAlertListener implements View.OnFocusChangeListener{
    public final StandAloneDeviceManagerFragment fragment;

    public FocusAlertListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean isPopActivity = fragment.inputMethodManager.isActive();
        if (fragment.alertView != null)
            fragment.alertView.setMarginBottom(isPopActivity && hasFocus ? 120 : 0);
    }
}
