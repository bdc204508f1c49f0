/*
 * Raises the Wi-Fi dialog with a bottom margin of 120 while the name field has focus and the input
 * method is active, and resets the margin to 0 otherwise.
 */
package lan.device.popup;

import android.view.View;

import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

public class WifiNameFocusListener implements  View.OnFocusChangeListener{
    public final LANDeviceActivity activity;

    public WifiNameFocusListener(LANDeviceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // inputMethodManager must already be set on the activity; WifiConfigAction sets it before
        // attaching this listener.
        boolean active = activity.inputMethodManager.isActive();
        if (activity.alertView != null) {
            activity.alertView.setMarginBottom(active && hasFocus ? 120 : 0);
        }
    }
}
