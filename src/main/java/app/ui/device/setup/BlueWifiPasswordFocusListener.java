/*
 * Applies the same margin rule to the password field: 120 when the input method is active and
 * focus arrives, 0 when focus leaves or no input method is active.
 */
package app.ui.device.setup;

import android.view.View;

import com.belroria.ifan.module.device.BlueWifiControlActivity;

/*
*
* 焦点变化的处理。
*
* */
public class BlueWifiPasswordFocusListener implements View.OnFocusChangeListener {

    public final BlueWifiControlActivity activity;


    public BlueWifiPasswordFocusListener(BlueWifiControlActivity activity) {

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
