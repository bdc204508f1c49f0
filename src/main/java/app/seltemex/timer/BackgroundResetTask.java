package app.seltemex.timer;

import android.os.Looper;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.common.view.SelteMexDeviceView;
import com.belroria.ifan.google.R;

import java.util.TimerTask;

/**
 * Task meant to fire once: it restores the device background, then stops and drops the device's
 * refresh timer.
 */
public class BackgroundResetTask extends TimerTask {
    public final SelteMexDeviceView device;

    public BackgroundResetTask(SelteMexDeviceView device) {
        this.device = device;
    }

    @Override
    public void run() {
        // The timer's thread may not touch the view, so the task runs again on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            BaseApplication.mainHandler.post(this);
            return;
        }
        // Any exception is printed and swallowed, so a failure never escapes into the thread
        // running this task.
        try {
            // re-apply the recorded background, then stop the timer
            if (device.columnCount == R.drawable.seltemex_device_bg_1) {
                device.setBackgroundResource(R.drawable.seltemex_device_bg_1);
            }
            if (device.columnCount == R.drawable.seltemex_device_bg_2) {
                device.setBackgroundResource(R.drawable.seltemex_device_bg_2);
            }
            device.refreshTimer.cancel();
            device.refreshTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
