/*
 * Handles the device's reply to the password write sent by PasswordInputHandler: a code of 0
 * counts as success and anything else as a wrong password.
 */
package app.ui.device.setup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.helper.ViewHelper;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public class BleWriteResponseHandler implements BleWriteResponse {

    public final ApNetCombinModelActivity activity;

    public BleWriteResponseHandler(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i) {
        Logger2.d("ApNetCombinModelActivity", "" + "setNotifyToDevice.code=" + i);

        // On failure the saved password is cleared and the password dialog is shown again, so the
        // user can enter another one.
        if (i != 0) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.device_password_error));
            ViewHelper.putString(SpUtils.getInstance().prefs,
                    "SharedPrefe_StandAlonePassword", "");
            ApNetCombinModelActivity.showPasswordDialog(activity);

        } else {

            // On success a toast confirms it and false is stored under the first-time key.
            ToastUtils.show(activity, CommonUtils.getString2(R.string.device_password_success));
            SpUtils.getInstance().prefs.edit()
                    .putBoolean("POINT_FIRST_IN_STAND_ALONE", false)
                    .apply();
            // The field is set to null after dismissing so later code can tell that no password
            // dialog is open.
            if (activity.passwordDialog != null) {
                activity.passwordDialog.dismiss();
                activity.passwordDialog = null;
            }
        }
    }
}
