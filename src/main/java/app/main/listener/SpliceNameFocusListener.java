/*
 * Gives the shared secondaryAlertView a bottom margin of 120 while the splice name field has focus
 * and the input method is active, and 0 otherwise.
 */
package app.main.listener;

import android.view.View;

import com.belroria.ifan.activity.MainActivity;

public class SpliceNameFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public SpliceNameFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        boolean show = activity.inputMethodManager.isActive();
        // The margin goes to whichever dialog the field holds at focus time.
        if (activity.secondaryAlertView != null) {
            activity.secondaryAlertView.setMarginBottom(show && focused ? 120 : 0);
        }
    }
}
