/*
 * Applies the keyboard margin rule to the password field of the local Wi-Fi list dialog: 120 while
 * the input method is active and the field has focus, else 0.
 */
package app.ui.device.setup;

import android.view.View;

import com.belroria.ifan.module.device.LocalWifiListActivity;

public class LocalWifiPasswordFocusListener implements View.OnFocusChangeListener {

    public final LocalWifiListActivity activity;


    public LocalWifiPasswordFocusListener(LocalWifiListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        boolean isOpen=activity.inputMethodManager.isActive();

        if (activity.alertView != null) {

            activity.alertView.setMarginBottom(isOpen && hasFocus ? 120 : 0 );

        }

    }



}
