/*
 * Gives backPressAlertView a bottom margin of 120 while the name field has focus and the input
 * method is active, and 0 otherwise.
 */
package app.main.listener;

import android.view.View;

import com.belroria.ifan.activity.MainActivity;

public class SingleNameFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public SingleNameFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // inputMethodManager must already be set; AddMenuClickListener assigns it before attaching
        // this listener.
        boolean show = activity.inputMethodManager.isActive();
        if (activity.backPressAlertView != null) {
            activity.backPressAlertView.setMarginBottom(show && focused ? 120 : 0);
        }
    }
}
