/*
 * Gives secondaryAlertView a bottom margin of 120 while the video-wall name field has focus and
 * the input method is active, and 0 otherwise.
 */
package app.main.listener;

import android.view.View;

import com.belroria.ifan.activity.MainActivity;

public class VideoWallNameFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public VideoWallNameFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Relies on AddMenuClickListener having cached inputMethodManager before attaching this
        // listener.
        boolean show = activity.inputMethodManager.isActive();
        if (activity.secondaryAlertView != null) {
            activity.secondaryAlertView.setMarginBottom(show && focused ? 120 : 0);
        }
    }
}
