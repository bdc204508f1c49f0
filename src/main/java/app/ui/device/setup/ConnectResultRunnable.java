/*
 * After a connect attempt, refreshes the activity's connection state from its connected flag and
 * the device, calls toggleConnectingDialog with 0, and asks for a password when the device name
 * starts with the prefix checked below.
 */
package app.ui.device.setup;

import android.text.TextUtils;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;

public class ConnectResultRunnable implements Runnable {

    public final ConnectCallback connectResult;

    public ConnectResultRunnable(ConnectCallback connectResult) {
        this.connectResult = connectResult;
    }

    @Override
    public void run() {
        ApNetCombinModelActivity.updateConnectionState(this.connectResult.parent.activity
                , this.connectResult.parent.activity.connected, this.connectResult.device);
        ApNetCombinModelActivity.toggleConnectingDialog(this.connectResult.parent.activity,0, null);

        // isEmpty also covers a null name, which would otherwise throw in startsWith.
        if (!TextUtils.isEmpty(this.connectResult.device.getName())
                && this.connectResult.device.getName().startsWith("iFAN")) {
            ApNetCombinModelActivity.showPasswordDialog(this.connectResult.parent.activity);
        }

    }
}
