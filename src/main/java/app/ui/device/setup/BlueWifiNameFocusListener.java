/*
 * Raises the alert dialog by a bottom margin of 120 while the input method is active and this
 * field has focus, and drops it to 0 in every other case.
 */
package app.ui.device.setup;

import android.view.View;

import com.belroria.ifan.module.device.BlueWifiControlActivity;

/*
*
*
* wifi名
* */
public class BlueWifiNameFocusListener implements View.OnFocusChangeListener {

    public final BlueWifiControlActivity activity;


    public BlueWifiNameFocusListener(BlueWifiControlActivity activity) {

        this.activity = activity;
    }




    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        boolean isOpen=activity.inputMethodManager.isActive();

        if (activity.alertView != null) {


            activity.alertView.setMarginBottom(isOpen && hasFocus ? 120 : 0);

        }

    }
}
