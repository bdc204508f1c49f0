/*
 * Starts LANDeviceActivity from the main activity when the view is clicked, using an explicit
 * Intent with no extras; the main activity is the Context for both building the Intent and
 * launching it.
 */
package app.main.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

public class LanDeviceClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public LanDeviceClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.mainActivity;
        activity.startActivity(new Intent(activity, LANDeviceActivity.class));
    }
}
